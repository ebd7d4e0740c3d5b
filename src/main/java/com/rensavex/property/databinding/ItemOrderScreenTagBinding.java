/*
 * Binds the item_order_screen_tag layout, whose single TextView root is the only view exposed,
 * through getRoot(). inflate creates it and bind wraps it.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemOrderScreenTagBinding implements ViewBinding {
  private final TextView rootView;

  private ItemOrderScreenTagBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemOrderScreenTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOrderScreenTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Created unattached so the parent only provides layout params. addView runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_order_screen_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderScreenTagBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child ids to look up. A root that is not a TextView throws
    // ClassCastException here, and a null root is rejected above.
    return new ItemOrderScreenTagBinding((TextView) rootView);
  }
}
