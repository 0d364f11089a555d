/*
 * Wraps the views of the vip_price_item_layout layout, a RelativeLayout root holding a container
 * and four text views, in typed final fields. The inflate methods inflate the layout and hand the
 * root to bind, and a caller can also call bind on a view inflated elsewhere. bind looks up each
 * id in field order and constructs the binding only when every view exists; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

public final class VipPriceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id under the root. View.findViewById also matches the root itself, so if the root
   * carried R.id.itemContainer, this field and getRoot() would be the same object.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView tvFirstPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvRmbSymbol;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private, so every instance comes from bind with all five views found. The four TextView
   * parameters share one type, so their order must match the call in bind.
   */
  private VipPriceItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull TextView tvFirstPrice,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvRmbSymbol, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.tvFirstPrice = tvFirstPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvRmbSymbol = tvRmbSymbol;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false inflates the root with layout parameters resolved
   * against that parent, without adding it.
   */
  @NonNull
  public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the item root that bind
    // needs.
    View root = inflater.inflate(R.layout.vip_price_item_layout, parent, false);
    // With attachToParent true, a null parent fails on addView before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPriceItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Checks itemContainer, then tvFirstPrice, tvOriginPrice, tvRmbSymbol and tvVipName. If both
    // price views were missing, only tvFirstPrice would be reported.
    missingId: {
      id = R.id.itemContainer;
      RelativeLayout itemContainer = (RelativeLayout) rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tvFirstPrice;
      TextView tvFirstPrice = (TextView) rootView.findViewById(id);
      if (tvFirstPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = (TextView) rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvRmbSymbol;
      TextView tvRmbSymbol = (TextView) rootView.findViewById(id);
      if (tvRmbSymbol == null) {
        break missingId;
      }

      id = R.id.tvVipName;
      TextView tvVipName = (TextView) rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The RelativeLayout cast on the root happens
      // here, last.
      return new VipPriceItemLayoutBinding((RelativeLayout) rootView, itemContainer, tvFirstPrice,
          tvOriginPrice, tvRmbSymbol, tvVipName);
    }
    // Turns the missing view's numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
