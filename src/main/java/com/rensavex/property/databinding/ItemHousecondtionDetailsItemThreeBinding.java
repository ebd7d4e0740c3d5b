/*
 * Connects the item_housecondtion_details_item_three layout to typed view fields. inflate builds
 * the view tree from that resource and passes its root to bind. bind looks up eight TextViews
 * beneath a LinearLayout root, in a fixed order. It returns a binding only when all eight are
 * found; otherwise it throws a NullPointerException naming the first id that was missing. As a
 * result, a returned binding never holds a null view field.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemHousecondtionDetailsItemThreeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind casts the layout root itself instead of searching
   * for a child.
   */
  public final LinearLayout llItemHctDetails;

  public final TextView tvActivityFlag;

  public final TextView tvExpireFlag;

  public final TextView tvHouseFullName;

  public final TextView tvItemHcA;

  public final TextView tvItemHcNewPrice;

  public final TextView tvItemHctCx;

  public final TextView tvReserveFlag;

  public final TextView tvSign;

  private ItemHousecondtionDetailsItemThreeBinding(LinearLayout rootView,
      LinearLayout llItemHctDetails, TextView tvActivityFlag, TextView tvExpireFlag,
      TextView tvHouseFullName, TextView tvItemHcA, TextView tvItemHcNewPrice, TextView tvItemHctCx,
      TextView tvReserveFlag, TextView tvSign) {
    this.rootView = rootView;
    this.llItemHctDetails = llItemHctDetails;
    this.tvActivityFlag = tvActivityFlag;
    this.tvExpireFlag = tvExpireFlag;
    this.tvHouseFullName = tvHouseFullName;
    this.tvItemHcA = tvItemHcA;
    this.tvItemHcNewPrice = tvItemHcNewPrice;
    this.tvItemHctCx = tvItemHctCx;
    this.tvReserveFlag = tvReserveFlag;
    this.tvSign = tvSign;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHousecondtionDetailsItemThreeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHousecondtionDetailsItemThreeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout params, and attaching
    // happens separately below. When attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_housecondtion_details_item_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHousecondtionDetailsItemThreeBinding bind(View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout, before any id is
    // checked.
    LinearLayout llItemHctDetails = (LinearLayout) rootView;

    int id;
    // Each step writes its id into id before searching, so breaking out leaves id on the view that
    // was not found. The lookups stop at the first miss: if tv_expireFlag and tv_sign are both
    // absent, only tv_expireFlag is reported.
    missingId: {
      id = R.id.tv_activityFlag;
      TextView tvActivityFlag = (TextView) rootView.findViewById(id);
      if (tvActivityFlag == null) {
        break missingId;
      }

      id = R.id.tv_expireFlag;
      TextView tvExpireFlag = (TextView) rootView.findViewById(id);
      if (tvExpireFlag == null) {
        break missingId;
      }

      id = R.id.tv_houseFullName;
      TextView tvHouseFullName = (TextView) rootView.findViewById(id);
      if (tvHouseFullName == null) {
        break missingId;
      }

      id = R.id.tv_item_hc_a;
      TextView tvItemHcA = (TextView) rootView.findViewById(id);
      if (tvItemHcA == null) {
        break missingId;
      }

      id = R.id.tv_item_hc_new_price;
      TextView tvItemHcNewPrice = (TextView) rootView.findViewById(id);
      if (tvItemHcNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_hct_cx;
      TextView tvItemHctCx = (TextView) rootView.findViewById(id);
      if (tvItemHctCx == null) {
        break missingId;
      }

      id = R.id.tv_reserveFlag;
      TextView tvReserveFlag = (TextView) rootView.findViewById(id);
      if (tvReserveFlag == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      return new ItemHousecondtionDetailsItemThreeBinding((LinearLayout) rootView, llItemHctDetails,
          tvActivityFlag, tvExpireFlag, tvHouseFullName, tvItemHcA, tvItemHcNewPrice, tvItemHctCx,
          tvReserveFlag, tvSign);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.rensavex.property:id/tv_sign, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
