/*
 * Gives typed access to the views of the change-type layout. inflate expands
 * R.layout.view_change_type and passes the root to bind, which resolves seven children by id in a
 * fixed order. It hands them, with the root cast to ConstraintLayout, to the private constructor.
 * The first lookup that returns null stops binding with a NullPointerException naming that id, so
 * an instance exists only when every field is filled.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ViewChangeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFour;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView btnThree;

  @NonNull
  public final TextView btnTwo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvTitle;

  private ViewChangeTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFour,
      @NonNull Button btnSave, @NonNull TextView btnThree, @NonNull TextView btnTwo,
      @NonNull ImageView ivClose, @NonNull LinearLayout llType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFour = btnFour;
    this.btnSave = btnSave;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.ivClose = ivClose;
    this.llType = llType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by addView instead, so attachToParent true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.view_change_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btn_four is found but btn_save is not, the block exits with id still R.id.btn_save and no
    // later lookup runs.
    missingId: {
      id = R.id.btn_four;
      TextView btnFour = rootView.findViewById(id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_three;
      TextView btnThree = rootView.findViewById(id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_two;
      TextView btnTwo = rootView.findViewById(id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      // The title id is taken from com.quavivio.core.net.R, not this module's R, so the layout must
      // declare the view under that id.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ViewChangeTypeBinding((ConstraintLayout) rootView, btnFour, btnSave, btnThree,
          btnTwo, ivClose, llType, tvTitle);
    }
    // Resolves whichever id was set last into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
