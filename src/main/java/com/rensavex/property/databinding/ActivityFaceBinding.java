/*
 * Binds the face screen: a ConstraintLayout root holding an ImageView and a SurfaceView. inflate
 * builds the tree from the layout resource and passes it to bind. bind checks the image first and
 * the surface second, and throws naming whichever is missing first.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ActivityFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final SurfaceView mainSfCamera;

  private ActivityFaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull SurfaceView mainSfCamera) {
    this.rootView = rootView;
    this.iv = iv;
    this.mainSfCamera = mainSfCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent below only when attachToParent is true, which makes a non-null
    // parent required in that case.
    View root = inflater.inflate(R.layout.activity_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.main_sf_camera;
      // The SurfaceView is only located here; no surface holder or callback is touched by the
      // binding.
      SurfaceView mainSfCamera = rootView.findViewById(id);
      if (mainSfCamera == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout at the top of the layout; any other type
      // throws ClassCastException.
      return new ActivityFaceBinding((ConstraintLayout) rootView, iv, mainSfCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
