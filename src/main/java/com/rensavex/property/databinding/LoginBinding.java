/*
 * Binds the login layout, whose root is a DrawerLayout holding two FrameLayouts, a main container
 * and a right-drawer container, into typed fields. inflate builds it from R.layout.login, and bind
 * resolves the two frames by id, throwing with the name of the missing id if either is absent.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flRightDrawerContainer;

  private LoginBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flRightDrawerContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flContainer = flContainer;
    this.flRightDrawerContainer = flRightDrawerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params; attachToParent true with a null parent fails on the
    // addView below.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is the drawerLayout view, so it needs no lookup and cannot be reported
      // missing; drawerLayout and getRoot() are the same object. A root that is not a DrawerLayout
      // throws ClassCastException here, before either frame is looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_right_drawer_container;
      FrameLayout flRightDrawerContainer = rootView.findViewById(id);
      if (flRightDrawerContainer == null) {
        break missingId;
      }

      return new LoginBinding((DrawerLayout) rootView, drawerLayout, flContainer,
          flRightDrawerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
