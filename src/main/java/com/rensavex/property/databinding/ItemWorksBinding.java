/*
 * Binds the item_works layout, whose LinearLayout root holds a TagFlowLayout, an ImageView, two
 * LinearLayout groups and four TextViews, into public final fields. inflate builds the hierarchy
 * from R.layout.item_works and hands its root to bind. bind resolves each child in a fixed order
 * and then either returns the holder or throws. Nothing is cached, so each call to bind searches
 * the tree again and returns a new holder.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemWorksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTimeTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrgencyTag;

  private ItemWorksBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowLayout,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llTag, @NonNull LinearLayout llTitle,
      @NonNull TextView tvTag, @NonNull TextView tvTimeTag, @NonNull TextView tvTitle,
      @NonNull TextView tvUrgencyTag) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivCheck = ivCheck;
    this.llTag = llTag;
    this.llTitle = llTitle;
    this.tvTag = tvTag;
    this.tvTimeTag = tvTimeTag;
    this.tvTitle = tvTitle;
    this.tvUrgencyTag = tvUrgencyTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent but
    // returns the item root rather than the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.item_works, parent, false);
    // The add happens here rather than in the inflater, so a null parent with attachToParent true
    // fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById searches rootView and all its descendants, so each id may sit at any depth, and
    // the lookups stop at the first miss. For example, if flow_layout, iv_check and ll_tag are
    // found but ll_title is not, id still holds R.id.ll_title when the block is left.
    missingId: {
      id = R.id.flow_layout;
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time_tag;
      TextView tvTimeTag = rootView.findViewById(id);
      if (tvTimeTag == null) {
        break missingId;
      }

      // This id constant comes from com.quavivio.core.net.R, not this app's R. The tv_title view in
      // item_works must carry the id that constant holds, or binding fails here.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_urgency_tag;
      TextView tvUrgencyTag = rootView.findViewById(id);
      if (tvUrgencyTag == null) {
        break missingId;
      }

      return new ItemWorksBinding((LinearLayout) rootView, flowLayout, ivCheck, llTag, llTitle,
          tvTag, tvTimeTag, tvTitle, tvUrgencyTag);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the package,
    // type and entry of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
