/*
 * Binds item_activity, a ConstraintLayout root holding a divider view, an image, nine TextViews
 * and a LinearLayout container, all kept as public final fields. It also exposes itemActivity,
 * which is the root itself. inflate builds the view tree and passes it to bind. bind resolves the
 * children one by one in a fixed order and either returns a fully filled binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView img;

  /**
   * Holds the same ConstraintLayout object as rootView; only the field name and visibility differ.
   */
  @NonNull
  public final ConstraintLayout itemActivity;

  @NonNull
  public final TextView textApplyNum;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final TextView textPublish;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout userJoinContainer;

  private ItemActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView img, @NonNull ConstraintLayout itemActivity,
      @NonNull TextView textApplyNum, @NonNull TextView textCancel, @NonNull TextView textCountDown,
      @NonNull TextView textDelete, @NonNull TextView textEdit, @NonNull TextView textPublish,
      @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull LinearLayout userJoinContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.img = img;
    this.itemActivity = itemActivity;
    this.textApplyNum = textApplyNum;
    this.textCancel = textCancel;
    this.textCountDown = textCountDown;
    this.textDelete = textDelete;
    this.textEdit = textEdit;
    this.textPublish = textPublish;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.userJoinContainer = userJoinContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only provides layout parameters. When
    // attachToParent is true the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every failed lookup leaves the missingId block by a break. id always holds the ID of the
      // last lookup started, so the message after the block names that view.
      id = R.id.divider;
      // divider is bound as a plain View, so a widget of any type carrying this ID is accepted.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      // The root is cast without a lookup, so id does not change here. A root of another type
      // throws a ClassCastException at this point, after divider and img were already found.
      ConstraintLayout itemActivity = (ConstraintLayout) rootView;

      id = R.id.text_apply_num;
      TextView textApplyNum = rootView.findViewById(R.id.text_apply_num);
      if (textApplyNum == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = rootView.findViewById(R.id.text_cancel);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      TextView textCountDown = rootView.findViewById(R.id.text_count_down);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = rootView.findViewById(R.id.text_delete);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_edit;
      TextView textEdit = rootView.findViewById(R.id.text_edit);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.text_publish;
      TextView textPublish = rootView.findViewById(R.id.text_publish);
      if (textPublish == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      // tv_title comes from the com.quavivio.core.net library's R class rather than the app's.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.quavivio.core.net.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // user_join_container is the last lookup. Because lookups stop at the first null, if both
      // tv_date and this view were missing, only tv_date would be reported.
      id = R.id.user_join_container;
      LinearLayout userJoinContainer = rootView.findViewById(R.id.user_join_container);
      if (userJoinContainer == null) {
        break missingId;
      }

      // This return is the only normal exit from the block; reaching it means all twelve child
      // lookups succeeded.
      return new ItemActivityBinding((ConstraintLayout) rootView, divider, img, itemActivity,
          textApplyNum, textCancel, textCountDown, textDelete, textEdit, textPublish, tvAddress,
          tvDate, tvTitle, userJoinContainer);
    }
    // getResourceName converts the numeric ID into its package:type/name string, so the exception
    // reads "Missing required view with ID: " plus that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
