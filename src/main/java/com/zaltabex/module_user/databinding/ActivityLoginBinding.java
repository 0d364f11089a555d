/*
 * Binds the login layout to typed view fields under one ConstraintLayout root; the layout holds
 * the login form, the register form, the other-login row and the agreement tip. inflate builds the
 * tree detached, optionally adds it to a parent, and calls bind. bind looks up all nineteen child
 * views in declaration order and either constructs the binding or throws on the first id it cannot
 * find. This class only holds both sets of views; it shows or hides nothing.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

/**
 * Holds the views of activity_login, both the login and the register form; every field is
 * non-null because bind throws before construction if any is missing.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root view as passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clLoginWx;

  @NonNull
  public final ConstraintLayout clOnekeylogin;

  @NonNull
  public final ConstraintLayout clRegister;

  /**
   * Spelled exactly as its id, R.id.etLoginInpuPhone, which bind looks up.
   */
  @NonNull
  public final EditText etLoginInpuPhone;

  @NonNull
  public final EditText etLoginInputPassword;

  @NonNull
  public final EditText etRegisterInputConfirmPassword;

  @NonNull
  public final EditText etRegisterInputConfirmPhone;

  @NonNull
  public final EditText etRegisterInputPassword;

  @NonNull
  public final EditText etRegisterInputPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final TextView tvAgreementTip;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull ImageView checkView, @NonNull ConstraintLayout clLogin,
      @NonNull ConstraintLayout clLoginWx, @NonNull ConstraintLayout clOnekeylogin,
      @NonNull ConstraintLayout clRegister, @NonNull EditText etLoginInpuPhone,
      @NonNull EditText etLoginInputPassword, @NonNull EditText etRegisterInputConfirmPassword,
      @NonNull EditText etRegisterInputConfirmPhone, @NonNull EditText etRegisterInputPassword,
      @NonNull EditText etRegisterInputPhone, @NonNull ImageView ivClose,
      @NonNull LinearLayout llOtherLogin, @NonNull TextView tvAgreementTip,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.checkView = checkView;
    this.clLogin = clLogin;
    this.clLoginWx = clLoginWx;
    this.clOnekeylogin = clOnekeylogin;
    this.clRegister = clRegister;
    this.etLoginInpuPhone = etLoginInpuPhone;
    this.etLoginInputPassword = etLoginInputPassword;
    this.etRegisterInputConfirmPassword = etRegisterInputConfirmPassword;
    this.etRegisterInputConfirmPhone = etRegisterInputConfirmPhone;
    this.etRegisterInputPassword = etRegisterInputPassword;
    this.etRegisterInputPhone = etRegisterInputPhone;
    this.ivClose = ivClose;
    this.llOtherLogin = llOtherLogin;
    this.tvAgreementTip = tvAgreementTip;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller, for example through
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so the inflated root, not
    // the parent, is bound.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in field order, so when several views are absent the message names the earliest
    // one; a layout lacking both cl_login and tv_login reports cl_login.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = (Button) rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkView;
      ImageView checkView = (ImageView) rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case locals and fields: R.id.cl_login is stored as clLogin,
      // and the same holds for cl_login_wx, cl_onekeylogin, cl_register, ll_other_login, tv_login
      // and tv_register.
      id = R.id.cl_login;
      ConstraintLayout clLogin = (ConstraintLayout) rootView.findViewById(id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_login_wx;
      ConstraintLayout clLoginWx = (ConstraintLayout) rootView.findViewById(id);
      if (clLoginWx == null) {
        break missingId;
      }

      id = R.id.cl_onekeylogin;
      ConstraintLayout clOnekeylogin = (ConstraintLayout) rootView.findViewById(id);
      if (clOnekeylogin == null) {
        break missingId;
      }

      id = R.id.cl_register;
      ConstraintLayout clRegister = (ConstraintLayout) rootView.findViewById(id);
      if (clRegister == null) {
        break missingId;
      }

      id = R.id.etLoginInpuPhone;
      EditText etLoginInpuPhone = (EditText) rootView.findViewById(id);
      if (etLoginInpuPhone == null) {
        break missingId;
      }

      id = R.id.etLoginInputPassword;
      EditText etLoginInputPassword = (EditText) rootView.findViewById(id);
      if (etLoginInputPassword == null) {
        break missingId;
      }

      // The register fields are required as strictly as the login ones, so a layout with only the
      // login form cannot be bound.
      id = R.id.etRegisterInputConfirmPassword;
      EditText etRegisterInputConfirmPassword = (EditText) rootView.findViewById(id);
      if (etRegisterInputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etRegisterInputConfirmPhone;
      EditText etRegisterInputConfirmPhone = (EditText) rootView.findViewById(id);
      if (etRegisterInputConfirmPhone == null) {
        break missingId;
      }

      id = R.id.etRegisterInputPassword;
      EditText etRegisterInputPassword = (EditText) rootView.findViewById(id);
      if (etRegisterInputPassword == null) {
        break missingId;
      }

      id = R.id.etRegisterInputPhone;
      EditText etRegisterInputPhone = (EditText) rootView.findViewById(id);
      if (etRegisterInputPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Cast to LinearLayout, unlike the ConstraintLayout sections above; if this id sits on a
      // different view type, the cast throws ClassCastException instead of the missing-view error.
      id = R.id.ll_other_login;
      LinearLayout llOtherLogin = (LinearLayout) rootView.findViewById(id);
      if (llOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvAgreementTip;
      TextView tvAgreementTip = (TextView) rootView.findViewById(id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = (TextView) rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = (TextView) rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, so this cast is the last point that can fail
      // after all the lookups pass.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnRegister, checkView,
          clLogin, clLoginWx, clOnekeylogin, clRegister, etLoginInpuPhone, etLoginInputPassword,
          etRegisterInputConfirmPassword, etRegisterInputConfirmPhone, etRegisterInputPassword,
          etRegisterInputPhone, ivClose, llOtherLogin, tvAgreementTip, tvForgetPassword, tvLogin,
          tvRegister);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match therefore fails at inflate or bind time rather than leaving
    // null fields to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
