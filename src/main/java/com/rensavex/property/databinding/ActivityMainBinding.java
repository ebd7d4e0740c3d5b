/*
 * Holds typed references to the views of the main layout, whose root is a DrawerLayout, so callers
 * reach its 17 public views without their own lookups. Both inflate overloads end in bind, and
 * bind can also be called on a view tree built elsewhere. bind checks each required child in a
 * fixed order and throws on the first one it cannot find, so an instance never holds a null view.
 * The constructor is private, which leaves bind as the only way to create a binding.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.syvara.core.weight.BottomTabCentreView;
import com.google.android.material.navigation.NavigationView;
import com.rensavex.property.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Refers to the same object as drawerLayout, since bind passes the root view for both; getRoot
   * returns this one.
   */
  private final DrawerLayout rootView;

  public final BottomTabCentreView bottomTabView;

  public final ConstraintLayout clToolbar;

  public final DrawerLayout drawerLayout;

  public final EditText etSearch;

  public final FrameLayout flContainer;

  public final ImageView ivChangeType;

  public final ImageView ivFiltrate;

  public final ImageView ivHelp;

  public final ImageView ivScan;

  public final LinearLayout llTitle;

  public final LinearLayout llToolbar;

  public final NavigationView navigationHomeSelect;

  /**
   * Though named with a tv prefix, tvApply, tvBusinessOpportunity and tvWork are typed ImageView,
   * so only ImageView methods are available on them without a cast.
   */
  public final ImageView tvApply;

  public final ImageView tvBusinessOpportunity;

  public final TextView tvNewtitle;

  public final TextView tvTitle;

  public final ImageView tvWork;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomTabCentreView bottomTabView, @NonNull ConstraintLayout clToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText etSearch,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivChangeType,
      @NonNull ImageView ivFiltrate, @NonNull ImageView ivHelp, @NonNull ImageView ivScan,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llToolbar,
      @NonNull NavigationView navigationHomeSelect, @NonNull ImageView tvApply,
      @NonNull ImageView tvBusinessOpportunity, @NonNull TextView tvNewtitle,
      @NonNull TextView tvTitle, @NonNull ImageView tvWork) {
    this.rootView = rootView;
    this.bottomTabView = bottomTabView;
    this.clToolbar = clToolbar;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.flContainer = flContainer;
    this.ivChangeType = ivChangeType;
    this.ivFiltrate = ivFiltrate;
    this.ivHelp = ivHelp;
    this.ivScan = ivScan;
    this.llTitle = llTitle;
    this.llToolbar = llToolbar;
    this.navigationHomeSelect = navigationHomeSelect;
    this.tvApply = tvApply;
    this.tvBusinessOpportunity = tvBusinessOpportunity;
    this.tvNewtitle = tvNewtitle;
    this.tvTitle = tvTitle;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes from the XML are
    // not turned into LayoutParams until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, while a given parent still supplies LayoutParams. Attaching is
    // then done by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it
    // naming the first view that was not found.
    missingId: {
      id = R.id.bottomTabView;
      BottomTabCentreView bottomTabView = rootView.findViewById(id);
      if (bottomTabView == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      // The drawer is the root itself, so no lookup is done; a root of any other type fails this
      // cast with ClassCastException, but only after bottomTabView and clToolbar were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_changeType;
      ImageView ivChangeType = rootView.findViewById(id);
      if (ivChangeType == null) {
        break missingId;
      }

      id = R.id.iv_filtrate;
      ImageView ivFiltrate = rootView.findViewById(id);
      if (ivFiltrate == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = rootView.findViewById(id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.navigation_home_select;
      NavigationView navigationHomeSelect = rootView.findViewById(id);
      if (navigationHomeSelect == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      ImageView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_business_opportunity;
      ImageView tvBusinessOpportunity = rootView.findViewById(id);
      if (tvBusinessOpportunity == null) {
        break missingId;
      }

      id = R.id.tv_newtitle;
      TextView tvNewtitle = rootView.findViewById(id);
      if (tvNewtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work;
      ImageView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, bottomTabView, clToolbar,
          drawerLayout, etSearch, flContainer, ivChangeType, ivFiltrate, ivHelp, ivScan, llTitle,
          llToolbar, navigationHomeSelect, tvApply, tvBusinessOpportunity, tvNewtitle, tvTitle,
          tvWork);
    }
    // getResourceName gives the full package:type/entry name; for example, a layout without
    // et_search passes the first two lookups, breaks with id set to R.id.et_search, and the
    // message ends in the entry name et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
