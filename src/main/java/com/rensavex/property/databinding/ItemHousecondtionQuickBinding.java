/*
 * Binds the item_housecondtion_quick layout, a LinearLayout root with one tv_title TextView.
 * inflate creates the view tree and delegates to bind. bind casts the root, finds tv_title, and
 * either returns the binding or throws a NullPointerException that names tv_title.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemHousecondtionQuickBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout item;

  public final TextView tvTitle;

  private ItemHousecondtionQuickBinding(LinearLayout rootView, LinearLayout item,
      TextView tvTitle) {
    this.rootView = rootView;
    this.item = item;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHousecondtionQuickBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHousecondtionQuickBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_housecondtion_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHousecondtionQuickBinding bind(View rootView) {
    // The root is stored as item and also passed as rootView, so both fields hold the same
    // LinearLayout. A non-LinearLayout root throws ClassCastException here.
    LinearLayout item = (LinearLayout) rootView;

    int id;
    missingId: {
      // This id comes from the com.quavivio.core.net R class, so the layout must use that tv_title id
      // and not one declared in this package.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHousecondtionQuickBinding((LinearLayout) rootView, item, tvTitle);
    }
    // Reached only when tv_title was not found; id still holds that id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
