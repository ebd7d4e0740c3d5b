/*
 * Binds house_rcy_screen_view, a LinearLayout root with one TextView child. bind exposes the root
 * twice, through getRoot and as the public item field. It then looks up tv_substance and throws a
 * NullPointerException naming that ID if it is absent.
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

public final class HouseRcyScreenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvSubstance;

  private HouseRcyScreenViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView tvSubstance) {
    this.rootView = rootView;
    this.item = item;
    this.tvSubstance = tvSubstance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseRcyScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseRcyScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.house_rcy_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseRcyScreenViewBinding bind(@NonNull View rootView) {
    // item is the root itself, not a separate child, so item and getRoot() return the same object.
    // A root of another type fails here with a ClassCastException before any lookup runs.
    LinearLayout item = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_substance;
      TextView tvSubstance = rootView.findViewById(R.id.tv_substance);
      if (tvSubstance == null) {
        break missingId;
      }

      return new HouseRcyScreenViewBinding((LinearLayout) rootView, item, tvSubstance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
