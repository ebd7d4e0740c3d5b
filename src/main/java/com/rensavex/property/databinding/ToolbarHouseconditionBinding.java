/*
 * Binds the toolbar_housecondition layout to a search EditText, two ImageViews and a title
 * TextView; its LinearLayout root is also exposed as llTitle. inflate builds the root, attaches it
 * only on request and hands it to bind. bind checks et_search, tv_apply, tv_businessOpportunity
 * and tv_title in that order and throws at the first one absent.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ToolbarHouseconditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView tvApply;

  @NonNull
  public final ImageView tvBusinessOpportunity;

  @NonNull
  public final TextView tvTitle;

  private ToolbarHouseconditionBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout llTitle, @NonNull ImageView tvApply,
      @NonNull ImageView tvBusinessOpportunity, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llTitle = llTitle;
    this.tvApply = tvApply;
    this.tvBusinessOpportunity = tvBusinessOpportunity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHouseconditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHouseconditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent, if present, only supplies layout parameters;
    // attaching with addView below needs parent non-null.
    View root = inflater.inflate(R.layout.toolbar_housecondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHouseconditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // llTitle is the root itself, so it has no ID and is never reported as missing.
      LinearLayout llTitle = (LinearLayout) rootView;

      // Though these IDs start with tv_, this binding casts the views to ImageView. The layout
      // must place ImageViews under tv_apply and tv_businessOpportunity, or the cast throws
      // ClassCastException.
      id = R.id.tv_apply;
      ImageView tvApply = (ImageView) rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_businessOpportunity;
      ImageView tvBusinessOpportunity = (ImageView) rootView.findViewById(id);
      if (tvBusinessOpportunity == null) {
        break missingId;
      }

      // tv_title is resolved through com.quavivio.core.net.R rather than this package's R.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarHouseconditionBinding((LinearLayout) rootView, etSearch, llTitle, tvApply,
          tvBusinessOpportunity, tvTitle);
    }
    // Reached only via a break, with id naming the lookup that failed. For example, if the search
    // field is absent, the message names et_search, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
