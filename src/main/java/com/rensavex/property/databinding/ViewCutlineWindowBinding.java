/*
 * Gives typed access to the views of the cutline window layout: a LinearLayout, two RecyclerViews
 * and three TextViews, stored with the LinearLayout root. inflate expands
 * R.layout.view_cutline_window and passes the root to bind. bind looks each child up by id in a
 * fixed order and throws a NullPointerException naming the first id that finds nothing.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ViewCutlineWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBj;

  @NonNull
  public final RecyclerView rvFgState1;

  @NonNull
  public final RecyclerView rvFgState2;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  private ViewCutlineWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBj,
      @NonNull RecyclerView rvFgState1, @NonNull RecyclerView rvFgState2, @NonNull TextView tvOk,
      @NonNull TextView tvReset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBj = llBj;
    this.rvFgState1 = rvFgState1;
    this.rvFgState2 = rvFgState2;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCutlineWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container LayoutParams are generated and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCutlineWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for it. Attaching then
    // happens by addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_cutline_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCutlineWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup so the break reports the right view. If ll_bj and
    // rv_fg_state1 exist but rv_fg_state2 does not, id exits as R.id.rv_fg_state2.
    missingId: {
      id = R.id.ll_bj;
      LinearLayout llBj = rootView.findViewById(id);
      if (llBj == null) {
        break missingId;
      }

      id = R.id.rv_fg_state1;
      RecyclerView rvFgState1 = rootView.findViewById(id);
      if (rvFgState1 == null) {
        break missingId;
      }

      id = R.id.rv_fg_state2;
      RecyclerView rvFgState2 = rootView.findViewById(id);
      if (rvFgState2 == null) {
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

      // The title id comes from com.quavivio.core.net.R, so the layout must declare the view under
      // that module's id.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once all six lookups succeed; a root of another type
      // throws ClassCastException.
      return new ViewCutlineWindowBinding((LinearLayout) rootView, llBj, rvFgState1, rvFgState2,
          tvOk, tvReset, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
