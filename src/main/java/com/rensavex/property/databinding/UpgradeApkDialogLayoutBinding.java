/*
 * Gives typed access to the views of the upgrade dialog layout. inflate expands
 * R.layout.upgrade_apk_dialog_layout and hands the new root to bind, which looks up each required
 * child by id and passes the results to the private constructor, so every public field is set once
 * and is never null. getRoot returns the top ConstraintLayout, and a layout missing any looked-up
 * id fails in bind with a NullPointerException naming that id.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class UpgradeApkDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFire;

  @NonNull
  public final ProgressBar pb;

  /**
   * Refers to the same object as getRoot(), because bind fills it by casting the root view itself
   * instead of looking up a child id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvUpdateNo;

  @NonNull
  public final TextView tvUpdateYes;

  @NonNull
  public final View vDialogBg;

  private UpgradeApkDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFire, @NonNull ProgressBar pb, @NonNull ConstraintLayout root,
      @NonNull TextView tvNewVersion, @NonNull TextView tvSpeed, @NonNull TextView tvUpdateNo,
      @NonNull TextView tvUpdateYes, @NonNull View vDialogBg) {
    this.rootView = rootView;
    this.ivFire = ivFire;
    this.pb = pb;
    this.root = root;
    this.tvNewVersion = tvNewVersion;
    this.tvSpeed = tvSpeed;
    this.tvUpdateNo = tvUpdateNo;
    this.tvUpdateYes = tvUpdateYes;
    this.vDialogBg = vDialogBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeApkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeApkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit it. Attaching is
    // always left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_apk_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeApkDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. With iv_fire
    // and pb present but tv_new_version absent, the block exits holding R.id.tv_new_version and
    // the later lookups never run.
    missingId: {
      id = R.id.iv_fire;
      ImageView ivFire = rootView.findViewById(id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when a later view is missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_new_version;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_update_no;
      TextView tvUpdateNo = rootView.findViewById(id);
      if (tvUpdateNo == null) {
        break missingId;
      }

      id = R.id.tv_update_yes;
      TextView tvUpdateYes = rootView.findViewById(id);
      if (tvUpdateYes == null) {
        break missingId;
      }

      id = R.id.v_dialog_bg;
      View vDialogBg = rootView.findViewById(id);
      if (vDialogBg == null) {
        break missingId;
      }

      return new UpgradeApkDialogLayoutBinding((ConstraintLayout) rootView, ivFire, pb, root,
          tvNewVersion, tvSpeed, tvUpdateNo, tvUpdateYes, vDialogBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
