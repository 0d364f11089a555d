/*
 * Pairs the item_pet_knowledge root ConstraintLayout with its rounded image and its title text.
 * Callers inflate or bind, and bind resolves iv_pet, then tv_title, before constructing the
 * binding. A missing view ends in a NullPointerException naming it.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.RoundImageView;
import com.zaltabex.module_home.R;

public final class ItemPetKnowledgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivPet;

  @NonNull
  public final TextView tvTitle;

  private ItemPetKnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivPet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPet = ivPet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching, leaving the caller to
    // place the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetKnowledgeBinding bind(@NonNull View rootView) {
    int id;
    // tv_title is also used by other layouts in this module. findViewById searches only this root
    // and its descendants, so the same ID elsewhere does not interfere.
    missingId: {
      id = R.id.iv_pet;
      RoundImageView ivPet = rootView.findViewById(id);
      if (ivPet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type throws
      // ClassCastException at this point.
      return new ItemPetKnowledgeBinding((ConstraintLayout) rootView, ivPet, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
