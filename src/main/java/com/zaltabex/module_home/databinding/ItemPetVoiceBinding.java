/*
 * Binds the item_pet_voice layout: a ConstraintLayout root, a nested lock container, play and
 * voice icons, a default voice icon and a title. The root is exposed twice, through getRoot and as
 * clPetVoice, so both names refer to the same view. bind checks the five looked-up children in
 * order and builds the binding only when all are found.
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

import com.zaltabex.module_home.R;

public final class ItemPetVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either are visible through both.
   */
  @NonNull
  public final ConstraintLayout clPetVoice;

  @NonNull
  public final ConstraintLayout clVoiceLock;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoiceDefault;

  @NonNull
  public final TextView tvTitle;

  private ItemPetVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPetVoice, @NonNull ConstraintLayout clVoiceLock,
      @NonNull ImageView ivPlay, @NonNull ImageView ivVoice, @NonNull ImageView ivVoiceDefault,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPetVoice = clPetVoice;
    this.clVoiceLock = clVoiceLock;
    this.ivPlay = ivPlay;
    this.ivVoice = ivVoice;
    this.ivVoiceDefault = ivVoiceDefault;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the pet voice container.
      ConstraintLayout clPetVoice = (ConstraintLayout) rootView;

      // The root needs no lookup, so the first check that can fail is cl_voice_lock. A root that
      // is not a ConstraintLayout throws ClassCastException at the cast above, before any lookup
      // runs.
      id = R.id.cl_voice_lock;
      ConstraintLayout clVoiceLock = rootView.findViewById(id);
      if (clVoiceLock == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      // iv_voice and iv_voice_default are separate IDs, so each needs its own view in the layout;
      // having one does not satisfy the other.
      id = R.id.iv_voice_default;
      ImageView ivVoiceDefault = rootView.findViewById(id);
      if (ivVoiceDefault == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here and passed as both the first and second argument, which makes
      // rootView and clPetVoice the same reference.
      return new ItemPetVoiceBinding((ConstraintLayout) rootView, clPetVoice, clVoiceLock, ivPlay,
          ivVoice, ivVoiceDefault, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
