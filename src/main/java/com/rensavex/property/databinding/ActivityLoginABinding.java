/*
 * Binds a login layout whose FrameLayout root is also its container. There are no child lookups:
 * bind only checks that the root is non-null and then casts it.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ActivityLoginABinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivityLoginABinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the manual addView below runs only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_login_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginABinding bind(@NonNull View rootView) {
    // With no findViewById call to fail, this explicit check is the only guard. A null root
    // reports "rootView" instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContainer and rootView are one view, so children added through flContainer go directly
    // into the root.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActivityLoginABinding((FrameLayout) rootView, flContainer);
  }
}
