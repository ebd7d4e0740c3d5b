/*
 * Binds the item_message layout, a LinearLayout root holding tv_content and tv_title TextViews.
 * inflate builds the views and delegates to bind. bind resolves the two ids in order and returns
 * the binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  public final TextView tvTitle;

  private ItemMessageBinding(LinearLayout rootView, TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached lets the parent contribute layout params. The attachToParent branch
    // then adds the view, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMessageBinding bind(View rootView) {
    int id;
    missingId: {
      // tv_content is looked up first, so when both views are missing the message names
      // tv_content.
      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // tv_content comes from this package's R, but tv_title uses the com.quavivio.core.net R class.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayout) rootView, tvContent, tvTitle);
    }
    // id still holds whichever lookup failed, so getResourceName resolves the name from the R
    // class that supplied that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
