/*
 * Wraps the splash layout, whose root is a ConstraintLayout, and exposes that root twice: through
 * getRoot and as the public clSplashRoot field. Both inflate overloads end in bind.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSplashRoot;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplashRoot) {
    this.rootView = rootView;
    this.clSplashRoot = clSplashRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned, not the parent; attaching by hand
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bound view is the root itself, so no child lookup can fail; only a root that is not a
    // ConstraintLayout fails, with ClassCastException.
    ConstraintLayout clSplashRoot = (ConstraintLayout) rootView;

    return new ActivitySplashBinding((ConstraintLayout) rootView, clSplashRoot);
  }
}
