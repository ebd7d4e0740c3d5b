/*
 * Binds the item_square_photo layout to a ConstraintLayout root plus two ImageViews, one for a
 * photo and one for a video. inflate builds the tree and delegates to bind, which finds both
 * children in a fixed order and fails on the first one that is absent.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

@SuppressWarnings("CanBeFinal")
public final class ItemSquarePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSquarePhoto;

  @NonNull
  public final ImageView ivItemSquareVideo;

  private ItemSquarePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSquarePhoto, @NonNull ImageView ivItemSquareVideo) {
    this.rootView = rootView;
    this.ivItemSquarePhoto = ivItemSquarePhoto;
    this.ivItemSquareVideo = ivItemSquareVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemSquarePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemSquarePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_square_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemSquarePhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      // The ids here are literal integers rather than R fields. They match only while the layout's
      // resource ids keep these exact values, since findViewById compares them as plain ints.
      id = 2131296594;
      ImageView ivItemSquarePhoto = rootView.findViewById(id);
      if (ivItemSquarePhoto == null) {
        break missingId;
      }

      // Reached only when the photo view was found. If both views are absent, the photo id is the
      // one reported, because id still holds it at the break.
      id = 2131296595;
      ImageView ivItemSquareVideo = rootView.findViewById(id);
      if (ivItemSquareVideo == null) {
        break missingId;
      }

      return new ItemSquarePhotoBinding((ConstraintLayout) rootView, ivItemSquarePhoto,
          ivItemSquareVideo);
    }
    // getResourceName turns the int into a package:type/name string for the message. It throws its
    // own NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
