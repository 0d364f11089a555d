/*
 * Gives typed access to the four child views of the item_jingxuan layout: a rounded image, a
 * profile image and two text views under a ConstraintLayout root. Inflation and binding are split,
 * so a caller can either create a new row from the layout or bind a view it already holds. Both
 * routes run the same ordered lookups in bind and share its error handling.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.RoundImageView;
import com.zaltabex.module_home.R;

public final class ItemJingxuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivJingxuan;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvStarCount;

  @NonNull
  public final TextView tvTitle;

  private ItemJingxuanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivJingxuan, @NonNull ImageView ivProfile,
      @NonNull TextView tvStarCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivJingxuan = ivJingxuan;
    this.ivProfile = ivProfile;
    this.tvStarCount = tvStarCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJingxuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJingxuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params while
    // still returning the item's own root.
    View root = inflater.inflate(R.layout.item_jingxuan, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJingxuanBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break always leaves it pointing at the view
    // that failed. For example, a row missing tv_star_count and tv_title reports only
    // tv_star_count, since tv_title is never checked.
    missingId: {
      id = R.id.iv_jingxuan;
      RoundImageView ivJingxuan = rootView.findViewById(id);
      if (ivJingxuan == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_star_count;
      TextView tvStarCount = rootView.findViewById(id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemJingxuanBinding((ConstraintLayout) rootView, ivJingxuan, ivProfile,
          tvStarCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
