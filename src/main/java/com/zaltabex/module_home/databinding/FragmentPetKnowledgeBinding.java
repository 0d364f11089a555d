/*
 * Wraps the fragment_pet_knowledge layout, exposing its SmartTabLayout and ViewPager as final
 * fields alongside the ConstraintLayout root. Callers either inflate a fresh tree or bind one they
 * already hold. Both paths end in bind, which looks up the tab strip first and the pager second.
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

public final class FragmentPetKnowledgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartTabLayout stlPetKnowledge;

  @NonNull
  public final ViewPager vpPetKnowledge;

  private FragmentPetKnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartTabLayout stlPetKnowledge, @NonNull ViewPager vpPetKnowledge) {
    this.rootView = rootView;
    this.stlPetKnowledge = stlPetKnowledge;
    this.vpPetKnowledge = vpPetKnowledge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; with attach set, the
    // inflater would hand back the parent instead.
    View root = inflater.inflate(R.layout.fragment_pet_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetKnowledgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches the view it is called on, so an ID placed on the root itself
      // would satisfy this lookup too.
      id = R.id.stl_pet_knowledge;
      SmartTabLayout stlPetKnowledge = rootView.findViewById(id);
      if (stlPetKnowledge == null) {
        break missingId;
      }

      id = R.id.vp_pet_knowledge;
      ViewPager vpPetKnowledge = rootView.findViewById(id);
      if (vpPetKnowledge == null) {
        break missingId;
      }

      return new FragmentPetKnowledgeBinding((ConstraintLayout) rootView, stlPetKnowledge,
          vpPetKnowledge);
    }
    // Reached only by a break. getResourceName turns the numeric ID into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
