/*
 * Binds layout_indicator_view_pager, a ConstraintLayout root holding a LinearLayout called
 * container and a ViewPager2, to typed fields. inflate creates the hierarchy and passes its root
 * to bind, which looks up both children and either returns the holder or throws with the resource
 * name of the missing id.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rensavex.property.R;

public final class LayoutIndicatorViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 viewPagerIndicator;

  private LayoutIndicatorViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ViewPager2 viewPagerIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for it; the returned view
    // is the ConstraintLayout root, and attaching to a non-null parent is done below.
    View root = inflater.inflate(R.layout.layout_indicator_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // container is checked before view_pager_indicator, so if both are absent the exception names
    // container.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      ViewPager2 viewPagerIndicator = rootView.findViewById(id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new LayoutIndicatorViewPagerBinding((ConstraintLayout) rootView, container,
          viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
