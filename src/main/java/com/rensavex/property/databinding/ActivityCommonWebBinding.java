/*
 * Binds the common web screen. A LinearLayout root holds a top bar (back icon, title, and a
 * right-side frame with an icon and a text button), a progress bar and a MyWebView. bind fetches
 * each child by id in order, uses the root itself as llWebRoot, and throws naming the first id it
 * cannot find. inflate builds the tree from the layout resource and delegates to bind.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.rensavex.property.webView.MyWebView;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWebRightLayout;

  @NonNull
  public final ImageView ivWebBack;

  @NonNull
  public final ImageView ivWebRightIcon;

  /**
   * Same object as rootView; bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final LinearLayout llWebRoot;

  @NonNull
  public final LinearLayout llWebTop;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final TextView tvWebRightBtn;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final MyWebView webCommon;

  private ActivityCommonWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWebRightLayout, @NonNull ImageView ivWebBack,
      @NonNull ImageView ivWebRightIcon, @NonNull LinearLayout llWebRoot,
      @NonNull LinearLayout llWebTop, @NonNull ProgressBar pbWeb, @NonNull TextView tvWebRightBtn,
      @NonNull TextView tvWebTitle, @NonNull MyWebView webCommon) {
    this.rootView = rootView;
    this.flWebRightLayout = flWebRightLayout;
    this.ivWebBack = ivWebBack;
    this.ivWebRightIcon = ivWebRightIcon;
    this.llWebRoot = llWebRoot;
    this.llWebTop = llWebTop;
    this.pbWeb = pbWeb;
    this.tvWebRightBtn = tvWebRightBtn;
    this.tvWebTitle = tvWebTitle;
    this.webCommon = webCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below and only on request; a null parent is acceptable only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.fl_web_right_layout;
      FrameLayout flWebRightLayout = rootView.findViewById(id);
      if (flWebRightLayout == null) {
        break missingId;
      }

      id = R.id.iv_web_back;
      ImageView ivWebBack = rootView.findViewById(id);
      if (ivWebBack == null) {
        break missingId;
      }

      id = R.id.iv_web_right_icon;
      ImageView ivWebRightIcon = rootView.findViewById(id);
      if (ivWebRightIcon == null) {
        break missingId;
      }

      // The root is taken here without a lookup or null check, part-way through the sequence. A
      // wrong root type throws ClassCastException at this point, and the lookups after it still
      // report a missing id as usual.
      LinearLayout llWebRoot = (LinearLayout) rootView;

      id = R.id.ll_web_top;
      LinearLayout llWebTop = rootView.findViewById(id);
      if (llWebTop == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = rootView.findViewById(id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.tv_web_right_btn;
      TextView tvWebRightBtn = rootView.findViewById(id);
      if (tvWebRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      TextView tvWebTitle = rootView.findViewById(id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.web_common;
      // findViewById is generic, so the view with this id is cast to MyWebView on assignment. A
      // view of another class with the same id throws ClassCastException rather than the
      // missing-view message.
      MyWebView webCommon = rootView.findViewById(id);
      if (webCommon == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The pairs ivWebBack/ivWebRightIcon and
      // tvWebRightBtn/tvWebTitle share types, so reordering either pair still compiles but mixes
      // up the views.
      return new ActivityCommonWebBinding((LinearLayout) rootView, flWebRightLayout, ivWebBack,
          ivWebRightIcon, llWebRoot, llWebTop, pbWeb, tvWebRightBtn, tvWebTitle, webCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
