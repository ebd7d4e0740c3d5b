/*
 * Binds the advertising screen's layout to typed fields: a ConstraintLayout root holding an
 * open-lock button, an image and a toolbar. inflate builds the view tree from the layout resource
 * and hands it to bind. bind looks up each child by id and either returns a binding with all three
 * views or throws, naming the first id it could not find. The constructor is private, so instances
 * come only through inflate or bind.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.rensavex.property.R;

public final class ActivityAdvertisingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpenLock;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAdvertisingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOpenLock, @NonNull ImageView ivImg, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnOpenLock = btnOpenLock;
    this.ivImg = ivImg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the view is added by hand below only when asked.
    // parent is then required, because addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Labelled block: a null lookup breaks straight to the error path after it. Lookups run in a
    // fixed order, button then image then toolbar, so only the first missing view is reported and
    // any views already found are dropped.
    missingId: {
      id = R.id.btn_open_lock;
      Button btnOpenLock = rootView.findViewById(id);
      if (btnOpenLock == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAdvertisingBinding((ConstraintLayout) rootView, btnOpenLock, ivImg,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
