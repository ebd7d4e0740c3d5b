/*
 * Binds the item_notie_type layout, whose root is itself a TextView. inflate creates the view and
 * passes it to bind, which exposes that one view as both getRoot() and tvText.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemNotieTypeBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvText;

  private ItemNotieTypeBinding(TextView rootView, TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemNotieTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNotieTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notie_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNotieTypeBinding bind(View rootView) {
    // An explicit check is needed because casting null to TextView would succeed and yield a
    // binding with null fields. With the check, a null root fails immediately.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvText is the root itself, not a child, so no id lookup takes place.
    TextView tvText = (TextView) rootView;

    return new ItemNotieTypeBinding((TextView) rootView, tvText);
  }
}
