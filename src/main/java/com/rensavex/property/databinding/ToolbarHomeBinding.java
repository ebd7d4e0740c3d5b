/*
 * Binds the toolbar_home layout, a LinearLayout root, to four TextViews, and also exposes the root
 * as llTitle. inflate creates the root, attaches it only when asked and passes it to bind. bind
 * looks up tv_apply, tv_businessOpportunity, the shared tv_title and tvWork in that order and
 * throws on the first one missing.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvBusinessOpportunity;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWork;

  private ToolbarHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull TextView tvApply, @NonNull TextView tvBusinessOpportunity,
      @NonNull TextView tvTitle, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvApply = tvApply;
    this.tvBusinessOpportunity = tvBusinessOpportunity;
    this.tvTitle = tvTitle;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; the later addView requires a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llTitle is the root view itself, taken before any lookup. A root that is not a
      // LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.tv_apply;
      TextView tvApply = (TextView) rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_businessOpportunity;
      TextView tvBusinessOpportunity = (TextView) rootView.findViewById(id);
      if (tvBusinessOpportunity == null) {
        break missingId;
      }

      // tv_title comes from com.quavivio.core.net.R, shared with the other title bindings.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvWork is spelled without an underscore in R.id, so the layout's ID must match that
      // spelling.
      id = R.id.tvWork;
      TextView tvWork = (TextView) rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      return new ToolbarHomeBinding((LinearLayout) rootView, llTitle, tvApply, tvBusinessOpportunity,
          tvTitle, tvWork);
    }
    // id still holds the last ID tried, so a missing tvWork, for example, produces a message
    // naming tvWork's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
