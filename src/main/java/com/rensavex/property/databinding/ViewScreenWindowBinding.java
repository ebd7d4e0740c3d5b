/*
 * Gives typed access to the screen window layout: three LinearLayouts and two TextViews, stored
 * with the LinearLayout root. inflate expands R.layout.view_screen_window and passes the root to
 * bind. bind looks up each child by id in a fixed order and throws a NullPointerException naming
 * the first id that finds no view.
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

public final class ViewScreenWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBj;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llScreening;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReset;

  private ViewScreenWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBj,
      @NonNull LinearLayout llButton, @NonNull LinearLayout llScreening, @NonNull TextView tvOk,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.llBj = llBj;
    this.llButton = llButton;
    this.llScreening = llScreening;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call and addView attaches instead, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.view_screen_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If ll_bj and ll_button exist but ll_screening is missing, the block exits with id set to
    // R.id.ll_screening, and tv_ok and tv_reset are never looked up.
    missingId: {
      id = R.id.ll_bj;
      LinearLayout llBj = rootView.findViewById(id);
      if (llBj == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_screening;
      LinearLayout llScreening = rootView.findViewById(id);
      if (llScreening == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a root of another type
      // throws ClassCastException.
      return new ViewScreenWindowBinding((LinearLayout) rootView, llBj, llButton, llScreening,
          tvOk, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
