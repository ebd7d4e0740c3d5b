/*
 * Binds item_filtrate_tag, a LinearLayout root with one TextView child. The root is exposed both
 * through getRoot and as the public item field. tv_name is looked up under the com.syvara.twlib
 * library's ID, and bind throws a NullPointerException naming it if it is absent.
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

public final class ItemFiltrateTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvName;

  private ItemFiltrateTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.item = item;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltrateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltrateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; a true attachToParent adds
    // the root with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filtrate_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltrateTagBinding bind(@NonNull View rootView) {
    // item is the root cast to LinearLayout, the same object getRoot returns. A root of a
    // different type throws a ClassCastException before the tv_name lookup runs.
    LinearLayout item = (LinearLayout) rootView;

    int id;
    missingId: {
      id = com.syvara.twlib.R.id.tv_name;
      TextView tvName = rootView.findViewById(com.syvara.twlib.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFiltrateTagBinding((LinearLayout) rootView, item, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
