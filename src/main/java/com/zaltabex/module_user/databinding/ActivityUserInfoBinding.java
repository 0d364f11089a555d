/*
 * Wraps the views of the activity_user_info layout in typed final fields, so callers reach them
 * without their own lookups. The inflate methods inflate the layout and hand its root to bind.
 * bind finds each required id in field order and builds the instance through the private
 * constructor only when all of them exist. If any view is absent, bind throws a
 * NullPointerException whose message names the first missing id, and no binding is returned.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root view. bind casts it to ConstraintLayout only after all children are found, so a layout
   * whose root has another type throws ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteUser;

  @NonNull
  public final Button btnDownloadUserInfo;

  @NonNull
  public final Button btnLoginOut;

  /**
   * The only editable view in this binding. The field is final, so it always refers to the same
   * EditText, while the text inside it can change.
   */
  @NonNull
  public final EditText etUserSignature;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RelativeLayout rlVipContainer;

  /**
   * Despite its name, this field holds a RelativeLayout, not a TextView. bind casts the view found
   * under R.id.tvOpenVip to RelativeLayout, so TextView methods such as setText cannot be called
   * on it.
   */
  @NonNull
  public final RelativeLayout tvOpenVip;

  @NonNull
  public final TextView tvShardId;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipDay;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final RelativeLayout vipDayContainer;

  @NonNull
  public final RelativeLayout vipLevelContainer;

  /**
   * Private, so instances come only from bind with every view present. Many parameters share the
   * TextView or RelativeLayout type, so a reordering here or at the call in bind would compile and
   * silently mix up fields.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteUser, @NonNull Button btnDownloadUserInfo,
      @NonNull Button btnLoginOut, @NonNull EditText etUserSignature, @NonNull ImageView ivBack,
      @NonNull ImageView ivProfile, @NonNull ImageView ivTopBg,
      @NonNull RelativeLayout rlVipContainer, @NonNull RelativeLayout tvOpenVip,
      @NonNull TextView tvShardId, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName, @NonNull TextView tvVipDay,
      @NonNull TextView tvVipLevel, @NonNull RelativeLayout vipDayContainer,
      @NonNull RelativeLayout vipLevelContainer) {
    this.rootView = rootView;
    this.btnDeleteUser = btnDeleteUser;
    this.btnDownloadUserInfo = btnDownloadUserInfo;
    this.btnLoginOut = btnLoginOut;
    this.etUserSignature = etUserSignature;
    this.ivBack = ivBack;
    this.ivProfile = ivProfile;
    this.ivTopBg = ivTopBg;
    this.rlVipContainer = rlVipContainer;
    this.tvOpenVip = tvOpenVip;
    this.tvShardId = tvShardId;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVipDay = tvVipDay;
    this.tvVipLevel = tvVipLevel;
    this.vipDayContainer = vipDayContainer;
    this.vipLevelContainer = vipLevelContainer;
  }

  /**
   * Hands back the ConstraintLayout given to bind, with its concrete type kept instead of the View
   * type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and false, so the root gets no parent-based
   * layout parameters and is attached nowhere.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested, so the returned view is the
    // layout root that bind expects. Passing the parent still lets the root's layout parameters be
    // resolved against it.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // A true flag with a null parent fails on this addView call before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The views are checked in the order listed, from btnDeleteUser to vipLevelContainer. If
    // tvTips and tvUserId were both missing, id would hold R.id.tvTips at the break and only that
    // name would reach the message.
    missingId: {
      id = R.id.btnDeleteUser;
      Button btnDeleteUser = (Button) rootView.findViewById(id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.btnDownloadUserInfo;
      Button btnDownloadUserInfo = (Button) rootView.findViewById(id);
      if (btnDownloadUserInfo == null) {
        break missingId;
      }

      id = R.id.btnLoginOut;
      Button btnLoginOut = (Button) rootView.findViewById(id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.etUserSignature;
      EditText etUserSignature = (EditText) rootView.findViewById(id);
      if (etUserSignature == null) {
        break missingId;
      }

      // The ids iv_back and tv_title use underscores, while most others here are camel case. The
      // field names differ from the id names for these, so a search by field name alone will not
      // find the ids.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rlVipContainer;
      RelativeLayout rlVipContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlVipContainer == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      RelativeLayout tvOpenVip = (RelativeLayout) rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tvShardId;
      TextView tvShardId = (TextView) rootView.findViewById(id);
      if (tvShardId == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipDay;
      TextView tvVipDay = (TextView) rootView.findViewById(id);
      if (tvVipDay == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = (TextView) rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.vipDayContainer;
      RelativeLayout vipDayContainer = (RelativeLayout) rootView.findViewById(id);
      if (vipDayContainer == null) {
        break missingId;
      }

      id = R.id.vipLevelContainer;
      RelativeLayout vipLevelContainer = (RelativeLayout) rootView.findViewById(id);
      if (vipLevelContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The instance is built with every found
      // view in constructor order.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, btnDeleteUser,
          btnDownloadUserInfo, btnLoginOut, etUserSignature, ivBack, ivProfile, ivTopBg,
          rlVipContainer, tvOpenVip, tvShardId, tvTips, tvTitle, tvUserId, tvUserName, tvVipDay,
          tvVipLevel, vipDayContainer, vipLevelContainer);
    }
    // getResourceName turns the int id into its full resource name for the message. The local
    // shares its name with the block label, which Java allows because labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull result of bind always comes with complete
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
