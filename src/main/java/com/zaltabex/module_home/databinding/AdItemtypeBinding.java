/*
 * View binding for a list item layout with a ConstraintLayout root and a single FrameLayout,
 * flayout, looked up by ID. inflate builds the layout and hands it to bind, which returns the
 * binding or throws if flayout is absent.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

/**
 * A view binding class for the layout {@link com.zaltabex.module_home.R.layout#ad_itemtype}.
 */
public final class AdItemtypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flayout;

    private AdItemtypeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flayout) {
        this.rootView = rootView;
        this.flayout = flayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdItemtypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdItemtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached first, then added to the parent only when attachToParent
        // is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.ad_itemtype, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdItemtypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one ID is required, so when the lookup fails, id can name nothing but flayout.
            id = R.id.flayout;
            FrameLayout flayout = rootView.findViewById(id);
            if (flayout == null) {
                break missingId;
            }

            return new AdItemtypeBinding((ConstraintLayout) rootView, flayout);
        }
        // The resource name of the missing ID is built into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
