/*
 * Binds the toolbar_seek layout to an EditText, an ImageView and a TextView; its LinearLayout root
 * is also exposed as llTitle. inflate builds the root, attaches it only when asked and passes it
 * to bind. bind resolves et_search, iv_left and tv_yes in that order and throws at the first one
 * missing.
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

public final class ToolbarSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvYes;

  private ToolbarSeekBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivLeft = ivLeft;
    this.llTitle = llTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters while inflating; when attachToParent is true it must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.toolbar_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the ID in id before each lookup lets the error at the end name the view that
      // failed. For example, if et_search is found but iv_left is not, the message names iv_left.
      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // iv_left is resolved through com.quavivio.core.net.R, so the layout must use that library's ID.
      id = com.quavivio.core.net.R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      // llTitle is the root cast, so it needs no lookup and cannot be the missing view.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.tv_yes;
      TextView tvYes = (TextView) rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      return new ToolbarSeekBinding((LinearLayout) rootView, etSearch, ivLeft, llTitle, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
