/*
 * Binds the fragment_mine layout to 24 public view fields plus its root ConstraintLayout, each
 * found once by id, so callers use typed fields instead of repeated lookups. The inflate overloads
 * inflate the layout and pass it to bind. bind looks up the views in alphabetical order of field
 * name and throws NullPointerException naming the first missing id, so when two views are missing
 * only the earlier one is reported. A successful bind returns an object whose fields are all
 * non-null.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once through bind; callers read the views directly.
   */
  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ConstraintLayout clAboutUs;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCacheClear;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clUserLogin;

  @NonNull
  public final ImageView icAboutUs;

  @NonNull
  public final ImageView icLxkf;

  @NonNull
  public final ImageView icPrivacy;

  @NonNull
  public final ImageView icScore;

  @NonNull
  public final ImageView ivCacheClear;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ConstraintLayout lxkf;

  /**
   * Typed as plain View, so the layout may use any view class at space_1 and space_2.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvTitleMine;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: instances come only from bind, which supplies every view in field order.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout banner,
      @NonNull ConstraintLayout clAboutUs, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCacheClear, @NonNull ConstraintLayout clFeedback,
      @NonNull ConstraintLayout clPrivacy, @NonNull ConstraintLayout clScore,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clUserLogin,
      @NonNull ImageView icAboutUs, @NonNull ImageView icLxkf, @NonNull ImageView icPrivacy,
      @NonNull ImageView icScore, @NonNull ImageView ivCacheClear, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivOpenVip, @NonNull ImageView ivProfile, @NonNull LinearLayout llLogin,
      @NonNull ConstraintLayout lxkf, @NonNull View space1, @NonNull View space2,
      @NonNull TextView tvGoLogin, @NonNull TextView tvTitleMine, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.banner = banner;
    this.clAboutUs = clAboutUs;
    this.clBottom = clBottom;
    this.clCacheClear = clCacheClear;
    this.clFeedback = clFeedback;
    this.clPrivacy = clPrivacy;
    this.clScore = clScore;
    this.clTop = clTop;
    this.clUserLogin = clUserLogin;
    this.icAboutUs = icAboutUs;
    this.icLxkf = icLxkf;
    this.icPrivacy = icPrivacy;
    this.icScore = icScore;
    this.ivCacheClear = ivCacheClear;
    this.ivFeedback = ivFeedback;
    this.ivOpenVip = ivOpenVip;
    this.ivProfile = ivProfile;
    this.llLogin = llLogin;
    this.lxkf = lxkf;
    this.space1 = space1;
    this.space2 = space2;
    this.tvGoLogin = tvGoLogin;
    this.tvTitleMine = tvTitleMine;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root from the XML are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root is added by hand, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      // findViewById searches rootView and all its descendants. A view of the wrong class at this
      // id throws ClassCastException at this assignment instead of reaching the null check.
      FrameLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // Field names are the ids in camel case: cl_about_us becomes clAboutUs.
      id = R.id.cl_about_us;
      ConstraintLayout clAboutUs = rootView.findViewById(id);
      if (clAboutUs == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_cache_clear;
      ConstraintLayout clCacheClear = rootView.findViewById(id);
      if (clCacheClear == null) {
        break missingId;
      }

      // This id is already in camel case, so the field keeps it as is; the same holds for
      // tvGoLogin and tvUserName.
      id = R.id.clFeedback;
      ConstraintLayout clFeedback = rootView.findViewById(id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.cl_privacy;
      ConstraintLayout clPrivacy = rootView.findViewById(id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout clScore = rootView.findViewById(id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_user_login;
      ConstraintLayout clUserLogin = rootView.findViewById(id);
      if (clUserLogin == null) {
        break missingId;
      }

      id = R.id.ic_about_us;
      ImageView icAboutUs = rootView.findViewById(id);
      if (icAboutUs == null) {
        break missingId;
      }

      id = R.id.ic_lxkf;
      ImageView icLxkf = rootView.findViewById(id);
      if (icLxkf == null) {
        break missingId;
      }

      id = R.id.ic_privacy;
      ImageView icPrivacy = rootView.findViewById(id);
      if (icPrivacy == null) {
        break missingId;
      }

      id = R.id.ic_score;
      ImageView icScore = rootView.findViewById(id);
      if (icScore == null) {
        break missingId;
      }

      id = R.id.iv_cache_clear;
      ImageView ivCacheClear = rootView.findViewById(id);
      if (ivCacheClear == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_open_vip;
      ImageView ivOpenVip = rootView.findViewById(id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      // lxkf and ic_lxkf are separate ids; this one must be a ConstraintLayout and the other an
      // ImageView.
      id = R.id.lxkf;
      ConstraintLayout lxkf = rootView.findViewById(id);
      if (lxkf == null) {
        break missingId;
      }

      // An underscore before a digit is dropped too, so space_1 becomes space1.
      id = R.id.space_1;
      View space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tvGoLogin;
      TextView tvGoLogin = rootView.findViewById(id);
      if (tvGoLogin == null) {
        break missingId;
      }

      // tv_title_mine sits between tvGoLogin and tvUserName because the lookups are ordered by
      // field name, not by id.
      id = R.id.tv_title_mine;
      TextView tvTitleMine = rootView.findViewById(id);
      if (tvTitleMine == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast assumes fragment_mine has a ConstraintLayout at its top. The arguments
      // follow the constructor's field order, so swapping two views of the same type would still
      // compile but bind the wrong views.
      return new FragmentMineBinding((ConstraintLayout) rootView, banner, clAboutUs, clBottom,
          clCacheClear, clFeedback, clPrivacy, clScore, clTop, clUserLogin, icAboutUs, icLxkf,
          icPrivacy, icScore, ivCacheClear, ivFeedback, ivOpenVip, ivProfile, llLogin, lxkf, space1,
          space2, tvGoLogin, tvTitleMine, tvUserName);
    }
    // id still holds the lookup that failed, since each step sets it before searching.
    // getResourceName turns it into a full name such as package:id/tvUserName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
