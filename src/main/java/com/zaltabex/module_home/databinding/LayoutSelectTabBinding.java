/*
 * Binds the layout_select_tab layout, whose root is itself a BoldTextView with no children to look
 * up. bind casts the root and stores it in both rootView and tvTabSelect, so getRoot and
 * tvTabSelect return the same view.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.BoldTextView;
import com.zaltabex.module_home.R;

public final class LayoutSelectTabBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView tvTabSelect;

  private LayoutSelectTabBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView tvTabSelect) {
    this.rootView = rootView;
    this.tvTabSelect = tvTabSelect;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectTabBinding bind(@NonNull View rootView) {
    // A null root is rejected here despite the non-null annotation. Casting null would succeed and
    // leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here. No missing-ID message applies,
    // because nothing is looked up by ID.
    BoldTextView tvTabSelect = (BoldTextView) rootView;

    return new LayoutSelectTabBinding((BoldTextView) rootView, tvTabSelect);
  }
}
