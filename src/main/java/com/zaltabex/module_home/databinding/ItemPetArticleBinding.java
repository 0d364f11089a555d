/*
 * Binds the item_pet_article layout to six views: a rounded pet image, profile and star icons, and
 * author, star-count and title text. bind resolves them in that order inside a labeled block. Any
 * failed lookup jumps straight to the error path, so the binding is built only when all six exist.
 * A binding never changes after construction, so it is tied to exactly one inflated tree.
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

public final class ItemPetArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivPet;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvStarCount;

  @NonNull
  public final TextView tvTitle;

  private ItemPetArticleBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivPet,
      @NonNull ImageView ivProfile, @NonNull ImageView ivStar, @NonNull TextView tvAuthor,
      @NonNull TextView tvStarCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPet = ivPet;
    this.ivProfile = ivProfile;
    this.ivStar = ivStar;
    this.tvAuthor = tvAuthor;
    this.tvStarCount = tvStarCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetArticleBinding bind(@NonNull View rootView) {
    int id;
    // If iv_star and tv_author are both absent, the break after iv_star fires first, so only
    // iv_star appears in the message and tv_author is never looked up.
    missingId: {
      id = R.id.iv_pet;
      RoundImageView ivPet = rootView.findViewById(id);
      if (ivPet == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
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

      // ivProfile and ivStar share a type, as do the three TextViews, so the compiler would not
      // catch two swapped arguments. Each argument must keep the position of its constructor
      // parameter or the wrong views get bound.
      return new ItemPetArticleBinding((ConstraintLayout) rootView, ivPet, ivProfile, ivStar,
          tvAuthor, tvStarCount, tvTitle);
    }
    // getResourceName converts the failing numeric ID into its resource name so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
