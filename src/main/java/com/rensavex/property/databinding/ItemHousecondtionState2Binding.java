/*
 * Binds the item_housecondtion_state2 layout, a LinearLayout holding a tv_key and a tv_value
 * TextView. inflate builds the view tree and passes it to bind. bind finds tv_key and then
 * tv_value, and creates the binding only when both exist.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemHousecondtionState2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvKey;

  public final TextView tvValue;

  private ItemHousecondtionState2Binding(LinearLayout rootView, TextView tvKey, TextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHousecondtionState2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHousecondtionState2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false applies the parent's layout params without adding the view. Adding is
    // left to the attachToParent check, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_housecondtion_state2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHousecondtionState2Binding bind(View rootView) {
    int id;
    missingId: {
      // tv_key is checked first, so if both ids are absent the exception names tv_key, not
      // tv_value.
      id = R.id.tv_key;
      TextView tvKey = (TextView) rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a root of another
      // type passes the lookups and then throws ClassCastException here.
      return new ItemHousecondtionState2Binding((LinearLayout) rootView, tvKey, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
