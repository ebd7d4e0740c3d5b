/*
 * Binds pop_web_right, a LinearLayout root holding one RecyclerView, to a typed field; inflate
 * builds the tree, and bind finds the list by id or throws naming it.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class PopWebRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listWebRightPop;

  private PopWebRightBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listWebRightPop) {
    this.rootView = rootView;
    this.listWebRightPop = listWebRightPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWebRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWebRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params for parent while the
    // returned view stays the LinearLayout root; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_web_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWebRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.list_web_right_pop;
      RecyclerView listWebRightPop = rootView.findViewById(id);
      if (listWebRightPop == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; with only one
      // lookup, the exception path can name only list_web_right_pop.
      return new PopWebRightBinding((LinearLayout) rootView, listWebRightPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
