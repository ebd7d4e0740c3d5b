/*
 * Binds the item_housecondtion layout, holding its root LinearLayout and six TextViews in final
 * fields. llItemHctDetails is the root itself rather than a child. inflate creates the view and
 * passes it to bind. bind resolves each TextView by id, stops at the first one missing with an
 * exception naming it, and otherwise builds the holder through the private constructor.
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
 * 房况 item
 */
public final class ItemHousecondtionBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. It is the same object as llItemHctDetails.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a separate child: bind assigns the root itself here, so this field and getRoot() return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llItemHctDetails;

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
     * rootView and llItemHctDetails receive the same object. The six TextViews share a type, so
     * their order must match the call in bind.
     */
    private ItemHousecondtionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemHctDetails,
            @NonNull TextView tvHouseFullName, @NonNull TextView tvItemHcA, @NonNull TextView tvItemHcNewPrice,
            @NonNull TextView tvItemHctCx, @NonNull TextView tvReserveFlag, @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.llItemHctDetails = llItemHctDetails;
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
    public static ItemHousecondtionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no container LayoutParams until it is added
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHousecondtionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's LayoutParams, and attaching happens by hand below. Passing
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_housecondtion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHousecondtionBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Cast instead of looked up, so this step cannot fail and never sets id. A root that
            // is not a LinearLayout throws ClassCastException here, before any lookup runs.
            LinearLayout llItemHctDetails = (LinearLayout) rootView;

            // From here each lookup sets id first. For example, if tv_houseFullName and
            // tv_item_hc_a are found but tv_item_hc_new_price is not, the break leaves id at
            // R.id.tv_item_hc_new_price and the later three are never tried.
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

            // Reached only when all six TextViews exist; the root is cast again for the first
            // argument.
            return new ItemHousecondtionBinding((LinearLayout) rootView, llItemHctDetails, tvHouseFullName,
                    tvItemHcA, tvItemHcNewPrice, tvItemHctCx, tvReserveFlag, tvSign);
        }
        // Maps the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Not caught here, so a layout lacking any of the six ids fails at the call to inflate or
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
