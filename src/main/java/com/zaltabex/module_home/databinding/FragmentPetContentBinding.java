/*
 * Binds the fragment_pet_content layout, whose root is a NestedScrollView, to five typed child
 * views: a ConstraintLayout, a FrameLayout, a RoundImageView, a RecyclerView and a TextView.
 * inflate builds the view tree and hands it to bind. bind resolves the children in a fixed order
 * and constructs the binding only once all five are present. The fields are final, so a binding
 * always refers to the one tree it was created from.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.RoundImageView;
import com.zaltabex.module_home.R;

public final class FragmentPetContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout cltag;

  @NonNull
  public final FrameLayout flayout;

  @NonNull
  public final RoundImageView ivPet;

  @NonNull
  public final RecyclerView rvPetContent;

  @NonNull
  public final TextView tvTitle;

  private FragmentPetContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout cltag, @NonNull FrameLayout flayout, @NonNull RoundImageView ivPet,
      @NonNull RecyclerView rvPetContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cltag = cltag;
    this.flayout = flayout;
    this.ivPet = ivPet;
    this.rvPetContent = rvPetContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_width and
    // similar attributes on the root take effect only once some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order cltag, flayout, iv_pet, rv_pet_content, tv_title decides which ID is
    // reported when several are missing: only the first absent one is named, and later ones are
    // never looked up.
    missingId: {
      id = R.id.cltag;
      ConstraintLayout cltag = rootView.findViewById(id);
      if (cltag == null) {
        break missingId;
      }

      id = R.id.flayout;
      FrameLayout flayout = rootView.findViewById(id);
      if (flayout == null) {
        break missingId;
      }

      id = R.id.iv_pet;
      RoundImageView ivPet = rootView.findViewById(id);
      if (ivPet == null) {
        break missingId;
      }

      id = R.id.rv_pet_content;
      RecyclerView rvPetContent = rootView.findViewById(id);
      if (rvPetContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a NestedScrollView
      // therefore fails here with ClassCastException rather than with the missing-ID error.
      return new FragmentPetContentBinding((NestedScrollView) rootView, cltag, flayout, ivPet,
          rvPetContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
