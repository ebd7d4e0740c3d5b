/*
 * Gives typed access to the three children of the photo-or-video content layout, a FrameLayout, an
 * ImageView and a RecyclerView, which bind finds by id and stores with the LinearLayout root.
 * inflate expands R.layout.view_content_photo_or_video and delegates to bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ViewContentPhotoOrVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentVideo;

  @NonNull
  public final ImageView ivContentVideo;

  @NonNull
  public final RecyclerView rlContentPhoto;

  private ViewContentPhotoOrVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentVideo, @NonNull ImageView ivContentVideo,
      @NonNull RecyclerView rlContentPhoto) {
    this.rootView = rootView;
    this.flContentVideo = flContentVideo;
    this.ivContentVideo = ivContentVideo;
    this.rlContentPhoto = rlContentPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentPhotoOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentPhotoOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_content_photo_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentPhotoOrVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves id on the first missing view. For example, with fl_content_video present but
    // iv_content_video absent, id exits as R.id.iv_content_video.
    missingId: {
      id = R.id.fl_content_video;
      FrameLayout flContentVideo = rootView.findViewById(id);
      if (flContentVideo == null) {
        break missingId;
      }

      id = R.id.iv_content_video;
      ImageView ivContentVideo = rootView.findViewById(id);
      if (ivContentVideo == null) {
        break missingId;
      }

      id = R.id.rl_content_photo;
      // The view under rl_content_photo must be a RecyclerView. findViewById is generic, so
      // another type throws ClassCastException at this assignment instead of reaching the
      // missing-view error.
      RecyclerView rlContentPhoto = rootView.findViewById(id);
      if (rlContentPhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all three lookups succeed.
      return new ViewContentPhotoOrVideoBinding((LinearLayout) rootView, flContentVideo,
          ivContentVideo, rlContentPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
