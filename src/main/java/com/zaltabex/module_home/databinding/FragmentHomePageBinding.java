/*
 * View binding for the home page fragment layout, holding nine views under a ConstraintLayout
 * root: four images, a RecyclerView and four text views. A caller inflates it with inflate or
 * wraps an existing view with bind. Both paths end in bind, which checks each ID in turn and
 * builds the binding only when all nine are present, so every public field is non-null afterwards.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

/**
 * A view binding class for the layout {@link com.zaltabex.module_home.R.layout#fragment_home_page}.
 */
public final class FragmentHomePageBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the View return type of ViewBinding
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGouyuTraslation;

    @NonNull
    public final ImageView ivHomeTop;

    @NonNull
    public final ImageView ivJingxuan;

    @NonNull
    public final ImageView ivMaoyuTraslation;

    /**
     * RecyclerView taken from the layout; this class only finds it and sets no adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView rvJingxuan;

    @NonNull
    public final TextView tvGouyuTraslation;

    @NonNull
    public final TextView tvMaoyuTranslation;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitleHome;

    /**
     * Constructor parameters follow the same order as the lookups in bind.
     */
    private FragmentHomePageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivGouyuTraslation, @NonNull ImageView ivHomeTop,
            @NonNull ImageView ivJingxuan, @NonNull ImageView ivMaoyuTraslation,
            @NonNull RecyclerView rvJingxuan, @NonNull TextView tvGouyuTraslation,
            @NonNull TextView tvMaoyuTranslation, @NonNull TextView tvMore, @NonNull TextView tvTitleHome) {
        this.rootView = rootView;
        this.ivGouyuTraslation = ivGouyuTraslation;
        this.ivHomeTop = ivHomeTop;
        this.ivJingxuan = ivJingxuan;
        this.ivMaoyuTraslation = ivMaoyuTraslation;
        this.rvJingxuan = rvJingxuan;
        this.tvGouyuTraslation = tvGouyuTraslation;
        this.tvMaoyuTranslation = tvMaoyuTranslation;
        this.tvMore = tvMore;
        this.tvTitleHome = tvTitleHome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to attach to, so attachToParent is fixed to false here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added by addView, so bind is called on
        // the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomePageBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after it can still read the last ID
        // tried.
        int id;
        missingId: {
            // Each step stores the ID before the lookup, so the break after a null result leaves
            // id pointing at the missing view. For example, a layout without tv_more exits with id
            // equal to R.id.tv_more after the first seven views were found.
            id = R.id.iv_gouyu_traslation;
            ImageView ivGouyuTraslation = rootView.findViewById(id);
            if (ivGouyuTraslation == null) {
                break missingId;
            }

            id = R.id.iv_home_top;
            ImageView ivHomeTop = rootView.findViewById(id);
            if (ivHomeTop == null) {
                break missingId;
            }

            id = R.id.iv_jingxuan;
            ImageView ivJingxuan = rootView.findViewById(id);
            if (ivJingxuan == null) {
                break missingId;
            }

            id = R.id.iv_maoyu_traslation;
            ImageView ivMaoyuTraslation = rootView.findViewById(id);
            if (ivMaoyuTraslation == null) {
                break missingId;
            }

            id = R.id.rv_jingxuan;
            RecyclerView rvJingxuan = rootView.findViewById(id);
            if (rvJingxuan == null) {
                break missingId;
            }

            id = R.id.tv_gouyu_traslation;
            TextView tvGouyuTraslation = rootView.findViewById(id);
            if (tvGouyuTraslation == null) {
                break missingId;
            }

            id = R.id.tv_maoyu_translation;
            TextView tvMaoyuTranslation = rootView.findViewById(id);
            if (tvMaoyuTranslation == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title_home;
            TextView tvTitleHome = rootView.findViewById(id);
            if (tvTitleHome == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // ConstraintLayout.
            return new FragmentHomePageBinding((ConstraintLayout) rootView, ivGouyuTraslation, ivHomeTop,
                    ivJingxuan, ivMaoyuTraslation, rvJingxuan, tvGouyuTraslation, tvMaoyuTranslation, tvMore,
                    tvTitleHome);
        }
        // The message uses the resource name rather than the integer, so it reads like the ID
        // declared in the layout XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
