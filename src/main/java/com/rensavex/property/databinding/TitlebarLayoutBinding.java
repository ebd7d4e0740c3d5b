/*
 * Binds the titlebar_layout view tree to typed fields: a left FrameLayout and ImageView, a right
 * ImageView and TextView, a left TextView, the title TextView and a bottom line View. The root
 * RelativeLayout is exposed both by getRoot and as rlTitleBarRoot. inflate creates the tree,
 * attaches it only on request and calls bind. bind checks the seven child IDs in a fixed order and
 * throws at the first one that is absent.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class TitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLeftBtn;

  @NonNull
  public final ImageView ivLeftBtn;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final RelativeLayout rlTitleBarRoot;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  private TitlebarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLeftBtn, @NonNull ImageView ivLeftBtn, @NonNull ImageView ivRightBtn,
      @NonNull RelativeLayout rlTitleBarRoot, @NonNull TextView tvLeft,
      @NonNull TextView tvRightBtn, @NonNull TextView tvTitle, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.flLeftBtn = flLeftBtn;
    this.ivLeftBtn = ivLeftBtn;
    this.ivRightBtn = ivRightBtn;
    this.rlTitleBarRoot = rlTitleBarRoot;
    this.tvLeft = tvLeft;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; parent.addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the failing view.
    // For example, if fl_left_btn and iv_left_btn are found but iv_right_btn is not, the exception
    // names iv_right_btn.
    missingId: {
      id = R.id.fl_left_btn;
      FrameLayout flLeftBtn = (FrameLayout) rootView.findViewById(id);
      if (flLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ImageView ivLeftBtn = (ImageView) rootView.findViewById(id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_right_btn;
      ImageView ivRightBtn = (ImageView) rootView.findViewById(id);
      if (ivRightBtn == null) {
        break missingId;
      }

      // rlTitleBarRoot is just the root cast, so it takes no lookup, no null check and no ID.
      RelativeLayout rlTitleBarRoot = (RelativeLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = (TextView) rootView.findViewById(id);
      if (tvRightBtn == null) {
        break missingId;
      }

      // tv_title is taken from com.quavivio.core.net.R, not from this package's R.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // No cast is needed, since the field is typed as plain View; any view class with this ID is
      // accepted.
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      return new TitlebarLayoutBinding((RelativeLayout) rootView, flLeftBtn, ivLeftBtn, ivRightBtn,
          rlTitleBarRoot, tvLeft, tvRightBtn, tvTitle, vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
