/*
 * Binds the item_task layout, a LinearLayout root carrying a check image, a title row, a tag row,
 * a TagFlowLayout, three tag TextViews and a title TextView. Both inflate overloads create the
 * tree and hand it to bind. bind looks up the eight children one after another and builds the
 * binding only when all are present. The lookups share one id variable, so whichever check fails
 * first decides the id named in the exception.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.zhy.view.flowlayout.TagFlowLayout;

@SuppressWarnings("CanBeFinal")
public final class ItemTaskBinding implements ViewBinding {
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

  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowLayout,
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
  @CheckResult
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for its layout params. Attaching happens through
    // the addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so these views may sit at any depth under the
      // root, not only as direct children.
      id = R.id.flow_layout;
      // The result is assigned to TagFlowLayout without a check. A view with this id but of
      // another class fails with ClassCastException rather than with the missing-view message.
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

      // Only tv_title is taken from com.quavivio.core.net.R. It is found only if the layout's view has
      // that same id value.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last check. If only tv_urgency_tag is absent, the exception names it, because
      // every earlier lookup succeeded and moved id along.
      id = R.id.tv_urgency_tag;
      TextView tvUrgencyTag = rootView.findViewById(id);
      if (tvUrgencyTag == null) {
        break missingId;
      }

      return new ItemTaskBinding((LinearLayout) rootView, flowLayout, ivCheck, llTag, llTitle, tvTag,
          tvTimeTag, tvTitle, tvUrgencyTag);
    }
    // id still holds the value from the failing lookup. getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
