/*
 * Binds the item_housecondtion_title layout, a LinearLayout root with a single tv_title TextView.
 * inflate creates the tree and calls bind. bind returns the binding when tv_title is found and
 * otherwise throws a NullPointerException with that id's resource name.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemHousecondtionTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  private ItemHousecondtionTitleBinding(LinearLayout rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHousecondtionTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHousecondtionTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the view is
    // added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_housecondtion_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHousecondtionTitleBinding bind(View rootView) {
    int id;
    missingId: {
      // The id comes from the com.quavivio.core.net R class, not from this package's R.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root's type is checked only at this cast, after tv_title is found, so a
      // non-LinearLayout root throws ClassCastException here.
      return new ItemHousecondtionTitleBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
