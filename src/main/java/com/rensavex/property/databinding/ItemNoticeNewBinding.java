/*
 * Binds the item_notice_new layout: a LinearLayout root with a TagFlowLayout, an ImageView and a
 * TextView, all taken from this package's R ids. inflate produces the view tree and calls bind.
 * bind checks flow_layout, iv_notic and tv_title_new in turn. A binding is returned only when all
 * three are present; otherwise a NullPointerException names the first one missing.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemNoticeNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TagFlowLayout flowLayout;

  public final ImageView ivNotic;

  public final TextView tvTitleNew;

  private ItemNoticeNewBinding(LinearLayout rootView, TagFlowLayout flowLayout, ImageView ivNotic,
      TextView tvTitleNew) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivNotic = ivNotic;
    this.tvTitleNew = tvTitleNew;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNoticeNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNoticeNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_notice_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNoticeNewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flow_layout;
      // If flow_layout is present but is not a TagFlowLayout, the cast throws ClassCastException
      // instead of the missing-view NullPointerException.
      TagFlowLayout flowLayout = (TagFlowLayout) rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      // iv_notic is checked after flow_layout, so a layout missing both reports flow_layout.
      id = R.id.iv_notic;
      ImageView ivNotic = (ImageView) rootView.findViewById(id);
      if (ivNotic == null) {
        break missingId;
      }

      id = R.id.tv_title_new;
      TextView tvTitleNew = (TextView) rootView.findViewById(id);
      if (tvTitleNew == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens last, after all three child lookups succeed.
      return new ItemNoticeNewBinding((LinearLayout) rootView, flowLayout, ivNotic, tvTitleNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
