/*
 * Connects the item_housecondtion_details_item_two layout to typed view fields, with the same
 * eight TextView ids as the details-item-three binding. Either inflate overload builds the tree
 * and hands its root to bind. bind resolves each child by id under a LinearLayout root and then
 * builds the binding. If any child is absent, no binding is created and a NullPointerException
 * names the resource that was not found.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemHousecondtionDetailsItemTwoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This refers to the root LinearLayout itself, so it and getRoot() return the same view.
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

  private ItemHousecondtionDetailsItemTwoBinding(LinearLayout rootView,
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

  public static ItemHousecondtionDetailsItemTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHousecondtionDetailsItemTwoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so that addView can be
    // made conditional, and addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_housecondtion_details_item_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHousecondtionDetailsItemTwoBinding bind(View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any child
    // lookup.
    LinearLayout llItemHctDetails = (LinearLayout) rootView;

    int id;
    // id always holds the id of the lookup in progress, so the code after the block can report the
    // exact view that was missing. Lookups run top to bottom and end at the first null, so only
    // one missing view is named per failure.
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

      return new ItemHousecondtionDetailsItemTwoBinding((LinearLayout) rootView, llItemHctDetails,
          tvActivityFlag, tvExpireFlag, tvHouseFullName, tvItemHcA, tvItemHcNewPrice, tvItemHctCx,
          tvReserveFlag, tvSign);
    }
    // This is reached only through a break. The id is turned into its full resource name, such as
    // com.rensavex.property:id/tv_reserveFlag, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
