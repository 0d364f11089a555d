/*
 * Binds the delete-account layout, five views under a ConstraintLayout root, to typed fields.
 * inflate creates the view tree and, when asked, adds it to the parent, then bind looks the views
 * up in field order. The first view not found aborts with an exception that names its id, so the
 * constructor runs only once all five are found.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

/**
 * Holds the views of activity_delete_account; bind throws before construction if any is missing.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etInputVerifyCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Private and called only from bind after all five lookups succeed.
   */
  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComplete, @NonNull EditText etInputPhone,
      @NonNull EditText etInputVerifyCode, @NonNull ImageView ivClose,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.etInputPhone = etInputPhone;
    this.etInputVerifyCode = etInputVerifyCode;
    this.ivClose = ivClose;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The order of checks decides which id is reported: if btnComplete and tvSendCode are both
    // absent, the message names btnComplete.
    missingId: {
      id = R.id.btnComplete;
      Button btnComplete = (Button) rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.etInputPhone;
      EditText etInputPhone = (EditText) rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.etInputVerifyCode;
      EditText etInputVerifyCode = (EditText) rootView.findViewById(id);
      if (etInputVerifyCode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = (TextView) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast even when
      // all five views exist.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, btnComplete,
          etInputPhone, etInputVerifyCode, ivClose, tvSendCode);
    }
    // id still holds the last id tried, which is the one not found, and here it becomes its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
