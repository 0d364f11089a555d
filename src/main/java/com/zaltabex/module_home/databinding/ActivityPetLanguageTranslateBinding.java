/*
 * View binding for the pet language translate screen, holding eight views under a LinearLayout
 * root: the back image and seven text views. Instances come only from bind, reached either
 * directly or through inflate. A layout missing any of the eight IDs makes bind throw instead of
 * returning a partly filled binding.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

/**
 * A view binding class for the layout {@link com.zaltabex.module_home.R.layout#activity_pet_language_translate}.
 */
public final class ActivityPetLanguageTranslateBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the given view to LinearLayout, so binding a root of
     * any other type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView mianzeShengming;

    @NonNull
    public final TextView mianzeShengming1;

    @NonNull
    public final TextView recHumanRet;

    @NonNull
    public final TextView recPetRet;

    @NonNull
    public final TextView recordHuman;

    @NonNull
    public final TextView recordPet;

    @NonNull
    public final TextView tvTitle;

    private ActivityPetLanguageTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView mianzeShengming, @NonNull TextView mianzeShengming1,
            @NonNull TextView recHumanRet, @NonNull TextView recPetRet, @NonNull TextView recordHuman,
            @NonNull TextView recordPet, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.mianzeShengming = mianzeShengming;
        this.mianzeShengming1 = mianzeShengming1;
        this.recHumanRet = recHumanRet;
        this.recPetRet = recPetRet;
        this.recordHuman = recordHuman;
        this.recordPet = recordPet;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPetLanguageTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with no parent and no attaching, so no layout params from a parent
        // are applied to the root in this form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPetLanguageTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the inflater build layout params for the
        // root from that parent; attaching is then done by addView.
        View root = inflater.inflate(R.layout.activity_pet_language_translate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPetLanguageTranslateBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the same error path with a single
        // break.
        missingId: {
            // Lookups run in field order, so when several views are absent, the exception names
            // the first one in this sequence, with iv_back checked before the rest.
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.mianze_shengming;
            TextView mianzeShengming = rootView.findViewById(id);
            if (mianzeShengming == null) {
                break missingId;
            }

            id = R.id.mianze_shengming1;
            TextView mianzeShengming1 = rootView.findViewById(id);
            if (mianzeShengming1 == null) {
                break missingId;
            }

            id = R.id.rec_human_ret;
            TextView recHumanRet = rootView.findViewById(id);
            if (recHumanRet == null) {
                break missingId;
            }

            id = R.id.rec_pet_ret;
            TextView recPetRet = rootView.findViewById(id);
            if (recPetRet == null) {
                break missingId;
            }

            id = R.id.record_human;
            TextView recordHuman = rootView.findViewById(id);
            if (recordHuman == null) {
                break missingId;
            }

            id = R.id.record_pet;
            TextView recordPet = rootView.findViewById(id);
            if (recordPet == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // All eight views were found; they are passed in the same order as the constructor
            // parameters.
            return new ActivityPetLanguageTranslateBinding((LinearLayout) rootView, ivBack, mianzeShengming,
                    mianzeShengming1, recHumanRet, recPetRet, recordHuman, recordPet, tvTitle);
        }
        // The exception type is NullPointerException even though nothing was dereferenced, so
        // callers that want to catch a missing view must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
