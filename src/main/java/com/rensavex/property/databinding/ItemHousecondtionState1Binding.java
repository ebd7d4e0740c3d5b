/*
 * Binds the item_housecondtion_state1 layout: a LinearLayout root, exposed as both getRoot() and
 * item, and a tv_title TextView inside it. inflate turns the resource into views and calls bind.
 * bind returns the binding when tv_title exists and throws a NullPointerException naming the id
 * otherwise.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemHousecondtionState1Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout item;

  public final TextView tvTitle;

  private ItemHousecondtionState1Binding(LinearLayout rootView, LinearLayout item,
      TextView tvTitle) {
    this.rootView = rootView;
    this.item = item;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHousecondtionState1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHousecondtionState1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is created without attaching it. The optional parent only shapes its layout params,
    // and addView below requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_housecondtion_state1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHousecondtionState1Binding bind(View rootView) {
    // The root is cast before the lookup, so a non-LinearLayout root fails with ClassCastException
    // even if tv_title exists.
    LinearLayout item = (LinearLayout) rootView;

    int id;
    missingId: {
      // tv_title is resolved through the com.quavivio.core.net R class, so its id must match that one.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHousecondtionState1Binding((LinearLayout) rootView, item, tvTitle);
    }
    // getResourceName expands the stored int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
