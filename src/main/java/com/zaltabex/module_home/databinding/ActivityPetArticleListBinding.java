/*
 * View binding for the pet article list screen, holding typed references to ten views found by ID
 * under a ConstraintLayout root. Callers get it through inflate, which inflates the layout and
 * hands the root to bind, or they call bind directly on a view that is already inflated. bind
 * looks up each ID in a fixed order and either returns a fully filled instance or throws, so no
 * field is null once the binding exists.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.libbasecoreui.widget.RoundImageView;
import com.zaltabex.module_home.R;

/**
 * A view binding class for the layout {@link com.zaltabex.module_home.R.layout#activity_pet_article_list}.
 */
public final class ActivityPetArticleListBinding implements ViewBinding {
    /**
     * The root passed to bind and returned by getRoot; it is not looked up by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cltag;

    @NonNull
    public final FrameLayout flayout;

    @NonNull
    public final RoundImageView ivPet;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final MyActionBar myActionBar;

    @NonNull
    public final RecyclerView rvPetArticle;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvStarCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityPetArticleListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cltag,
            @NonNull FrameLayout flayout, @NonNull RoundImageView ivPet,
            @NonNull ImageView ivProfile, @NonNull ImageView ivStar, @NonNull MyActionBar myActionBar,
            @NonNull RecyclerView rvPetArticle, @NonNull TextView tvAuthor, @NonNull TextView tvStarCount,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cltag = cltag;
        this.flayout = flayout;
        this.ivPet = ivPet;
        this.ivProfile = ivProfile;
        this.ivStar = ivStar;
        this.myActionBar = myActionBar;
        this.rvPetArticle = rvPetArticle;
        this.tvAuthor = tvAuthor;
        this.tvStarCount = tvStarCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPetArticleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPetArticleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added afterwards, so bind always
        // receives the layout root rather than the parent. Passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_pet_article_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPetArticleListBinding bind(@NonNull View rootView) {
        // id holds the ID being looked up, so when a lookup returns null, the break leaves the
        // block with id naming the first missing view.
        int id;
        missingId: {
            id = R.id.cltag;
            ConstraintLayout cltag = rootView.findViewById(id);
            if (cltag == null) {
                break missingId;
            }

            id = R.id.flayout;
            FrameLayout flayout = rootView.findViewById(id);
            if (flayout == null) {
                break missingId;
            }

            id = R.id.iv_pet;
            RoundImageView ivPet = rootView.findViewById(id);
            if (ivPet == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = rootView.findViewById(id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.iv_star;
            ImageView ivStar = rootView.findViewById(id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.myActionBar;
            MyActionBar myActionBar = rootView.findViewById(id);
            if (myActionBar == null) {
                break missingId;
            }

            // Lookups search the whole subtree under rootView, so a view nested inside flayout or
            // cltag is still found.
            id = R.id.rv_pet_article;
            RecyclerView rvPetArticle = rootView.findViewById(id);
            if (rvPetArticle == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_star_count;
            TextView tvStarCount = rootView.findViewById(id);
            if (tvStarCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast requires the given root to be
            // a ConstraintLayout.
            return new ActivityPetArticleListBinding((ConstraintLayout) rootView, cltag, flayout,
                    ivPet, ivProfile, ivStar, myActionBar, rvPetArticle, tvAuthor, tvStarCount,
                    tvTitle);
        }
        // getResourceName turns the numeric ID into its resource name, for example one ending in
        // id/tv_author, so the message says which view is absent from the inflated layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
