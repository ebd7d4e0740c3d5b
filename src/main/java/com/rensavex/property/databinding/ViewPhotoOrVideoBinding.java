/*
 * Gives typed access to twelve views of the photo-or-video layout plus its ConstraintLayout root.
 * inflate expands R.layout.view_photo_or_video and passes the root to bind, which looks each view
 * up by id in a fixed order. bind stops at the first null with a NullPointerException naming that
 * id, and otherwise builds the object through the private constructor. The image fields come in
 * numbered sets: one size1 image, two size2 images and three size3 images. A FrameLayout field
 * goes with size1 and LinearLayout fields go with sizes 2 and 3.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ViewPhotoOrVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flItemSize1;

  @NonNull
  public final ImageView ivItemPlay;

  @NonNull
  public final ImageView ivItemSize1;

  @NonNull
  public final ImageView ivItemSize21;

  @NonNull
  public final ImageView ivItemSize22;

  @NonNull
  public final ImageView ivItemSize31;

  @NonNull
  public final ImageView ivItemSize32;

  @NonNull
  public final ImageView ivItemSize33;

  @NonNull
  public final LinearLayout llItemSize2;

  @NonNull
  public final LinearLayout llItemSize3;

  @NonNull
  public final FrameLayout llPhotoContent;

  @NonNull
  public final TextView tvItemSize1PhotoSize;

  private ViewPhotoOrVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flItemSize1, @NonNull ImageView ivItemPlay,
      @NonNull ImageView ivItemSize1, @NonNull ImageView ivItemSize21,
      @NonNull ImageView ivItemSize22, @NonNull ImageView ivItemSize31,
      @NonNull ImageView ivItemSize32, @NonNull ImageView ivItemSize33,
      @NonNull LinearLayout llItemSize2, @NonNull LinearLayout llItemSize3,
      @NonNull FrameLayout llPhotoContent, @NonNull TextView tvItemSize1PhotoSize) {
    this.rootView = rootView;
    this.flItemSize1 = flItemSize1;
    this.ivItemPlay = ivItemPlay;
    this.ivItemSize1 = ivItemSize1;
    this.ivItemSize21 = ivItemSize21;
    this.ivItemSize22 = ivItemSize22;
    this.ivItemSize31 = ivItemSize31;
    this.ivItemSize32 = ivItemSize32;
    this.ivItemSize33 = ivItemSize33;
    this.llItemSize2 = llItemSize2;
    this.llItemSize3 = llItemSize3;
    this.llPhotoContent = llPhotoContent;
    this.tvItemSize1PhotoSize = tvItemSize1PhotoSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call and is done by addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_photo_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoOrVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id assignment precedes its lookup, so the break reports the first gap. With
    // fl_item_size_1 and ivItemPlay found but iv_item_size1 absent, id exits as R.id.iv_item_size1
    // and the nine later lookups are skipped.
    missingId: {
      id = R.id.fl_item_size_1;
      FrameLayout flItemSize1 = rootView.findViewById(id);
      if (flItemSize1 == null) {
        break missingId;
      }

      // This id is spelled ivItemPlay, not in the underscore style of the other ids, so the layout
      // must use exactly that spelling.
      id = R.id.ivItemPlay;
      ImageView ivItemPlay = rootView.findViewById(id);
      if (ivItemPlay == null) {
        break missingId;
      }

      id = R.id.iv_item_size1;
      ImageView ivItemSize1 = rootView.findViewById(id);
      if (ivItemSize1 == null) {
        break missingId;
      }

      id = R.id.iv_item_size2_1;
      ImageView ivItemSize21 = rootView.findViewById(id);
      if (ivItemSize21 == null) {
        break missingId;
      }

      id = R.id.iv_item_size2_2;
      ImageView ivItemSize22 = rootView.findViewById(id);
      if (ivItemSize22 == null) {
        break missingId;
      }

      id = R.id.iv_item_size3_1;
      ImageView ivItemSize31 = rootView.findViewById(id);
      if (ivItemSize31 == null) {
        break missingId;
      }

      id = R.id.iv_item_size3_2;
      ImageView ivItemSize32 = rootView.findViewById(id);
      if (ivItemSize32 == null) {
        break missingId;
      }

      id = R.id.iv_item_size3_3;
      ImageView ivItemSize33 = rootView.findViewById(id);
      if (ivItemSize33 == null) {
        break missingId;
      }

      id = R.id.ll_item_size2;
      LinearLayout llItemSize2 = rootView.findViewById(id);
      if (llItemSize2 == null) {
        break missingId;
      }

      id = R.id.ll_item_size3;
      LinearLayout llItemSize3 = rootView.findViewById(id);
      if (llItemSize3 == null) {
        break missingId;
      }

      id = R.id.ll_photo_content;
      // findViewById is generic, so the view with id ll_photo_content must be a FrameLayout. Any
      // other type throws ClassCastException on this assignment instead of reaching the
      // missing-view path.
      FrameLayout llPhotoContent = rootView.findViewById(id);
      if (llPhotoContent == null) {
        break missingId;
      }

      id = R.id.tv_item_size1_photo_size;
      TextView tvItemSize1PhotoSize = rootView.findViewById(id);
      if (tvItemSize1PhotoSize == null) {
        break missingId;
      }

      // Built only after all twelve lookups succeed. The root is cast to ConstraintLayout here, so
      // another root type throws ClassCastException.
      return new ViewPhotoOrVideoBinding((ConstraintLayout) rootView, flItemSize1, ivItemPlay,
          ivItemSize1, ivItemSize21, ivItemSize22, ivItemSize31, ivItemSize32, ivItemSize33,
          llItemSize2, llItemSize3, llPhotoContent, tvItemSize1PhotoSize);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
