/*
 * Wraps the views of the activity_open_vip layout in typed final fields, so callers do not have to
 * look each view up themselves. Callers either use one of the inflate methods, which inflate the
 * layout and pass the root to bind, or call bind on a view tree they already hold. bind looks up
 * each required id in a fixed order and passes the results to the private constructor, so an
 * instance exists only when every view was found. A missing view stops construction with a
 * NullPointerException that names the first absent id.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * Root of the tree. It is exposed only through getRoot, and bind casts it to ConstraintLayout
   * after all lookups succeed, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpenVip;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final ConstraintLayout clZfb;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPayWx;

  @NonNull
  public final ImageView ivPayZfb;

  @NonNull
  public final ImageView ivTitleVipType;

  @NonNull
  public final ImageView ivTopbar;

  @NonNull
  public final ImageView ivVipDesc;

  @NonNull
  public final ImageView ivVipTypesBg;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivZfb;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llVipType;

  @NonNull
  public final RecyclerView rvVipType;

  @NonNull
  public final TextView tvBuyTip;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvYuan;

  /**
   * Private, so bind is the only way to build an instance, and each field is non-null from then
   * on. The argument order must match the call at the end of bind, because several parameters
   * share a type and a swap would still compile.
   */
  private ActivityOpenVipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOpenVip,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clWx,
      @NonNull ConstraintLayout clZfb, @NonNull ImageView ivBack, @NonNull ImageView ivPayWx,
      @NonNull ImageView ivPayZfb, @NonNull ImageView ivTitleVipType, @NonNull ImageView ivTopbar,
      @NonNull ImageView ivVipDesc, @NonNull ImageView ivVipTypesBg, @NonNull ImageView ivWx,
      @NonNull ImageView ivZfb, @NonNull LinearLayout llPayType, @NonNull LinearLayout llVipType,
      @NonNull RecyclerView rvVipType, @NonNull TextView tvBuyTip, @NonNull TextView tvPayMoney,
      @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.btnOpenVip = btnOpenVip;
    this.clBottomBar = clBottomBar;
    this.clWx = clWx;
    this.clZfb = clZfb;
    this.ivBack = ivBack;
    this.ivPayWx = ivPayWx;
    this.ivPayZfb = ivPayZfb;
    this.ivTitleVipType = ivTitleVipType;
    this.ivTopbar = ivTopbar;
    this.ivVipDesc = ivVipDesc;
    this.ivVipTypesBg = ivVipTypesBg;
    this.ivWx = ivWx;
    this.ivZfb = ivZfb;
    this.llPayType = llPayType;
    this.llVipType = llVipType;
    this.rvVipType = rvVipType;
    this.tvBuyTip = tvBuyTip;
    this.tvPayMoney = tvPayMoney;
    this.tvYuan = tvYuan;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout rather than the plain View that
   * ViewBinding declares, so ConstraintLayout methods need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater resolves no container layout parameters for the root
   * and attaches nothing.
   */
  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root and not the parent.
    // The parent is still passed so the root's layout parameters are resolved against it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Only the first missing id in this order is reported. If both cl_wx and iv_zfb were absent,
    // id would still hold R.id.cl_wx when the block is left, and the message would name cl_wx
    // alone.
    missingId: {
      id = R.id.btnOpenVip;
      Button btnOpenVip = (Button) rootView.findViewById(id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = (ConstraintLayout) rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_wx;
      ConstraintLayout clWx = (ConstraintLayout) rootView.findViewById(id);
      if (clWx == null) {
        break missingId;
      }

      id = R.id.cl_zfb;
      ConstraintLayout clZfb = (ConstraintLayout) rootView.findViewById(id);
      if (clZfb == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pay_wx;
      ImageView ivPayWx = (ImageView) rootView.findViewById(id);
      if (ivPayWx == null) {
        break missingId;
      }

      id = R.id.iv_pay_zfb;
      ImageView ivPayZfb = (ImageView) rootView.findViewById(id);
      if (ivPayZfb == null) {
        break missingId;
      }

      id = R.id.iv_title_vip_type;
      ImageView ivTitleVipType = (ImageView) rootView.findViewById(id);
      if (ivTitleVipType == null) {
        break missingId;
      }

      id = R.id.iv_topbar;
      ImageView ivTopbar = (ImageView) rootView.findViewById(id);
      if (ivTopbar == null) {
        break missingId;
      }

      id = R.id.iv_vip_desc;
      ImageView ivVipDesc = (ImageView) rootView.findViewById(id);
      if (ivVipDesc == null) {
        break missingId;
      }

      id = R.id.iv_vip_types_bg;
      ImageView ivVipTypesBg = (ImageView) rootView.findViewById(id);
      if (ivVipTypesBg == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = (ImageView) rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.iv_zfb;
      ImageView ivZfb = (ImageView) rootView.findViewById(id);
      if (ivZfb == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = (LinearLayout) rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_vip_type;
      LinearLayout llVipType = (LinearLayout) rootView.findViewById(id);
      if (llVipType == null) {
        break missingId;
      }

      id = R.id.rv_vip_type;
      RecyclerView rvVipType = (RecyclerView) rootView.findViewById(id);
      if (rvVipType == null) {
        break missingId;
      }

      id = R.id.tvBuyTip;
      TextView tvBuyTip = (TextView) rootView.findViewById(id);
      if (tvBuyTip == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = (TextView) rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tvYuan;
      TextView tvYuan = (TextView) rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root cast happens here, after
      // all the children were found.
      return new ActivityOpenVipBinding((ConstraintLayout) rootView, btnOpenVip, clBottomBar, clWx,
          clZfb, ivBack, ivPayWx, ivPayZfb, ivTitleVipType, ivTopbar, ivVipDesc, ivVipTypesBg, ivWx,
          ivZfb, llPayType, llVipType, rvVipType, tvBuyTip, tvPayMoney, tvYuan);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the message.
    // This local and the block label can share the name missingId because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise of bind, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
