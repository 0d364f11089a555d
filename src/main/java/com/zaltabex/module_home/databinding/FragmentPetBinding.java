/*
 * Holds typed references to the tab strip and pager of the fragment_pet layout, so callers avoid
 * repeated lookups. Both inflate overloads lead into bind, which checks each required view in
 * turn. It then either builds the immutable binding or throws, naming the first missing ID.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaltabex.module_home.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartTabLayout stlPetVoice;

  @NonNull
  public final ViewPager vpPetVoice;

  private FragmentPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartTabLayout stlPetVoice, @NonNull ViewPager vpPetVoice) {
    this.rootView = rootView;
    this.stlPetVoice = stlPetVoice;
    this.vpPetVoice = vpPetVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it. Attaching is
    // done separately because inflating with attach set to true would return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_pet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found;
    // reaching the return means every view was found.
    missingId: {
      id = R.id.stl_pet_voice;
      SmartTabLayout stlPetVoice = rootView.findViewById(id);
      if (stlPetVoice == null) {
        break missingId;
      }

      id = R.id.vp_pet_voice;
      ViewPager vpPetVoice = rootView.findViewById(id);
      if (vpPetVoice == null) {
        break missingId;
      }

      return new FragmentPetBinding((ConstraintLayout) rootView, stlPetVoice, vpPetVoice);
    }
    // For example, if only vp_pet_voice is absent, id is R.id.vp_pet_voice and the message ends
    // with its resource name in package:id/vp_pet_voice form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
