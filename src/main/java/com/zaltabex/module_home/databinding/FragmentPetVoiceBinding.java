/*
 * Binds the fragment_pet_voice layout, which has one required child, a RecyclerView, under a
 * ConstraintLayout root. With just one view to check, bind uses a plain if instead of a labeled
 * block. The outcome matches the other bindings: a binding on success, or a NullPointerException
 * naming the missing ID.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

public final class FragmentPetVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPetVoice;

  private FragmentPetVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPetVoice) {
    this.rootView = rootView;
    this.rvPetVoice = rvPetVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetVoiceBinding bind(@NonNull View rootView) {
    int id = R.id.rv_pet_voice;
    RecyclerView rvPetVoice = rootView.findViewById(id);
    // If rv_pet_voice is absent, the message reads "Missing required view with ID:" followed by
    // the name in package:id/rv_pet_voice form.
    if (rvPetVoice == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast happens after the lookup, so a root of the wrong type surfaces as
    // ClassCastException, not as the missing-ID error.
    return new FragmentPetVoiceBinding((ConstraintLayout) rootView, rvPetVoice);
  }
}
