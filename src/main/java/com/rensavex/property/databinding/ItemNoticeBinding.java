/*
 * Binds the item_notice layout: a LinearLayout root holding a TagFlowLayout, an ImageView and a
 * TextView. inflate creates the tree from the resource and passes it to bind. bind looks up
 * flow_layout, iv_check and tv_title in that order. It constructs the binding only if all three
 * exist, and otherwise throws a NullPointerException naming the first one missing.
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

public final class ItemNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TagFlowLayout flowLayout;

  public final ImageView ivCheck;

  public final TextView tvTitle;

  private ItemNoticeBinding(LinearLayout rootView, TagFlowLayout flowLayout, ImageView ivCheck,
      TextView tvTitle) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivCheck = ivCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params because attachToRoot is false. attachToParent decides
    // whether addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNoticeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flow_layout;
      // The cast requires the flow_layout view to be a TagFlowLayout from the flowlayout library.
      // A view of another type with this id throws ClassCastException rather than the missing-view
      // NullPointerException.
      TagFlowLayout flowLayout = (TagFlowLayout) rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      // Unlike flow_layout and iv_check, this id is taken from the com.quavivio.core.net R class.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found.
      return new ItemNoticeBinding((LinearLayout) rootView, flowLayout, ivCheck, tvTitle);
    }
    // id holds the last id tried, which is the one not found, for example iv_check when
    // flow_layout exists but iv_check does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
