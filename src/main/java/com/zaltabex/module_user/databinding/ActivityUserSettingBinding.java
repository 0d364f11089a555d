/*
 * Wraps the views of the activity_user_setting layout, a ConstraintLayout root holding an action
 * bar and four SuperTextView rows, in typed final fields. The inflate methods inflate the layout
 * and pass its root to bind. bind looks up each child and constructs the binding only when all of
 * them are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.module_user.R;

public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root itself for both.
   */
  @NonNull
  public final ConstraintLayout framLayout;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final SuperTextView stAboutUs;

  @NonNull
  public final SuperTextView stClearCache;

  @NonNull
  public final SuperTextView stUserFeedBack;

  @NonNull
  public final SuperTextView stVipContainer;

  /**
   * Private, so bind is the only source of instances, and each field is non-null once built.
   */
  private ActivityUserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout framLayout, @NonNull MyActionBar myActionBar,
      @NonNull SuperTextView stAboutUs, @NonNull SuperTextView stClearCache,
      @NonNull SuperTextView stUserFeedBack, @NonNull SuperTextView stVipContainer) {
    this.rootView = rootView;
    this.framLayout = framLayout;
    this.myActionBar = myActionBar;
    this.stAboutUs = stAboutUs;
    this.stClearCache = stClearCache;
    this.stUserFeedBack = stUserFeedBack;
    this.stVipContainer = stVipContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The parent is used only for resolving
    // layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The root itself, cast rather than looked up, so it has no null check and can never be the
      // missing view.
      ConstraintLayout framLayout = (ConstraintLayout) rootView;

      // id is first assigned here, before any break, so it always holds a value when the message
      // below is built.
      id = R.id.myActionBar;
      // These casts require the layout to declare MyActionBar and SuperTextView, or subclasses of
      // them. A view of another type throws ClassCastException instead of taking the missing-view
      // path.
      MyActionBar myActionBar = (MyActionBar) rootView.findViewById(id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.stAboutUs;
      SuperTextView stAboutUs = (SuperTextView) rootView.findViewById(id);
      if (stAboutUs == null) {
        break missingId;
      }

      id = R.id.stClearCache;
      SuperTextView stClearCache = (SuperTextView) rootView.findViewById(id);
      if (stClearCache == null) {
        break missingId;
      }

      id = R.id.stUserFeedBack;
      SuperTextView stUserFeedBack = (SuperTextView) rootView.findViewById(id);
      if (stUserFeedBack == null) {
        break missingId;
      }

      id = R.id.stVipContainer;
      SuperTextView stVipContainer = (SuperTextView) rootView.findViewById(id);
      if (stVipContainer == null) {
        break missingId;
      }

      return new ActivityUserSettingBinding((ConstraintLayout) rootView, framLayout, myActionBar,
          stAboutUs, stClearCache, stUserFeedBack, stVipContainer);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
