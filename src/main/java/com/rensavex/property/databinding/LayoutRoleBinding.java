package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

import java.util.Objects;

/**
 * A view binding class for the layout file R.layout.layout_role.
 */
public final class LayoutRoleBinding implements ViewBinding {
  /**
   * The root of the layout is its only view, a TextView. There are no child fields and no
   * missing-id lookup.
   */
  @NonNull
  private final TextView rootView;

  private LayoutRoleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the layout resource without a parent.
   *
   * @param inflater LayoutInflater used to inflate the view hierarchy
   * @return created view bind object
   */
  @NonNull
  public static LayoutRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the layout resource, optionally attaching it to root.
   *
   * @param inflater LayoutInflater used to inflate the view hierarchy
   * @param root root view group of the layout
   * @param attachToRoot determines whether the layout shold be attached to the root or not
   * @return created view bind object
   */
  @NonNull
  public static LayoutRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.layout_role, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind existing view to a binding object.
   *
   * @param rootView root view of the layout
   * @return view bind object
   */
  @NonNull
  public static LayoutRoleBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView". A non-null view that is not a
    // TextView fails instead at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutRoleBinding((TextView) rootView);
  }
}
