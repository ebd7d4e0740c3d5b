/*
 * Binds the item_housecondtion_details_item_four layout, holding its root LinearLayout and eight
 * TextViews in final fields. llItemHctDetails refers to the root itself. Its fields extend those
 * of the plain housecondtion holder with tvActivityFlag and tvExpireFlag, and the lookup order is
 * otherwise the same. inflate builds the view and hands it to bind. bind either returns a fully
 * populated holder or throws, naming the first missing id.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

/**
 * Implements ViewBinding, so any code written against that interface can get the root through
 * getRoot.
 */
public final class ItemHousecondtionDetailsItemFourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root: bind fills it by casting rootView, not by searching for a child.
     */
    @NonNull
    public final LinearLayout llItemHctDetails;

    /**
     * The first id checked in bind, so a layout missing it is reported under this name before any
     * other gap.
     */
    @NonNull
    public final TextView tvActivityFlag;

    @NonNull
    public final TextView tvExpireFlag;

    @NonNull
    public final TextView tvHouseFullName;

    @NonNull
    public final TextView tvItemHcA;

    @NonNull
    public final TextView tvItemHcNewPrice;

    @NonNull
    public final TextView tvItemHctCx;

    @NonNull
    public final TextView tvReserveFlag;

    @NonNull
    public final TextView tvSign;

    /**
     * rootView and llItemHctDetails are given the same object. The eight TextViews are
     * positionally matched to the call in bind, and a swap would compile unnoticed.
     */
    private ItemHousecondtionDetailsItemFourBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llItemHctDetails, @NonNull TextView tvActivityFlag, @NonNull TextView tvExpireFlag,
            @NonNull TextView tvHouseFullName, @NonNull TextView tvItemHcA, @NonNull TextView tvItemHcNewPrice,
            @NonNull TextView tvItemHctCx, @NonNull TextView tvReserveFlag, @NonNull TextView tvSign) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHousecondtionDetailsItemFourBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: LayoutParams for the root must be supplied by whoever adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHousecondtionDetailsItemFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root matching LayoutParams without
        // attaching it. attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_housecondtion_details_item_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHousecondtionDetailsItemFourBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // A cast, not a lookup, so it cannot trigger the missing-view path. A non-LinearLayout
            // root throws ClassCastException before any id is checked.
            LinearLayout llItemHctDetails = (LinearLayout) rootView;

            // Each lookup stores its id first, so a miss breaks out with that id in place. For
            // example, if tv_activityFlag, tv_expireFlag and tv_houseFullName are found but
            // tv_item_hc_a is not, id is left at R.id.tv_item_hc_a and the last four are skipped.
            id = R.id.tv_activityFlag;
            TextView tvActivityFlag = rootView.findViewById(id);
            if (tvActivityFlag == null) {
                break missingId;
            }

            id = R.id.tv_expireFlag;
            TextView tvExpireFlag = rootView.findViewById(id);
            if (tvExpireFlag == null) {
                break missingId;
            }

            id = R.id.tv_houseFullName;
            TextView tvHouseFullName = rootView.findViewById(id);
            if (tvHouseFullName == null) {
                break missingId;
            }

            id = R.id.tv_item_hc_a;
            TextView tvItemHcA = rootView.findViewById(id);
            if (tvItemHcA == null) {
                break missingId;
            }

            id = R.id.tv_item_hc_new_price;
            TextView tvItemHcNewPrice = rootView.findViewById(id);
            if (tvItemHcNewPrice == null) {
                break missingId;
            }

            id = R.id.tv_item_hct_cx;
            TextView tvItemHctCx = rootView.findViewById(id);
            if (tvItemHctCx == null) {
                break missingId;
            }

            id = R.id.tv_reserveFlag;
            TextView tvReserveFlag = rootView.findViewById(id);
            if (tvReserveFlag == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = rootView.findViewById(id);
            if (tvSign == null) {
                break missingId;
            }

            // Runs only after all eight TextViews are found, casting the root again for the first
            // argument.
            return new ItemHousecondtionDetailsItemFourBinding((LinearLayout) rootView, llItemHctDetails,
                    tvActivityFlag, tvExpireFlag, tvHouseFullName, tvItemHcA, tvItemHcNewPrice, tvItemHctCx,
                    tvReserveFlag, tvSign);
        }
        // Converts the stored id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Propagates uncaught to the caller of inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
