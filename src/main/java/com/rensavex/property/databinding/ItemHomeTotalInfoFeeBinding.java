/*
 * Wraps one inflated item_home_total_info_fee layout and keeps direct references to its root
 * ConstraintLayout and seven TextViews, so callers can set their text without searching the tree
 * again. Both inflate overloads create the view and hand it to bind. bind resolves each child by
 * id in a fixed order and either builds the holder or throws, naming the first id it could not
 * find. Every field is final and set once in the private constructor, so a holder keeps the same
 * views for its whole life.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

/**
 * 合计收费
 */
public final class ItemHomeTotalInfoFeeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns this same instance typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textNumber;

    @NonNull
    public final TextView textNumberActual;

    @NonNull
    public final TextView textNumberActualText;

    @NonNull
    public final TextView textNumberText;

    @NonNull
    public final TextView textRate;

    @NonNull
    public final TextView textRateText;

    @NonNull
    public final TextView textTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemHomeTotalInfoFeeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textNumber,
            @NonNull TextView textNumberActual, @NonNull TextView textNumberActualText,
            @NonNull TextView textNumberText, @NonNull TextView textRate, @NonNull TextView textRateText,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.textNumber = textNumber;
        this.textNumberActual = textNumberActual;
        this.textNumberActualText = textNumberActualText;
        this.textNumberText = textNumberText;
        this.textRate = textRate;
        this.textRateText = textRateText;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container; whoever adds it
     * to a parent later must supply them.
     */
    @NonNull
    public static ItemHomeTotalInfoFeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTotalInfoFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root, while
        // attachToRoot stays false. Attaching is then done here by hand, so bind sees the same
        // root either way. A true attachToParent needs a non-null parent, because addView is
        // called on it directly.
        View root = inflater.inflate(R.layout.item_home_total_info_fee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTotalInfoFeeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw, skipping the
        // constructor, and id still holds the id that failed. For example, if text_number and
        // text_number_actual are found but text_number_actual_text is not, id is left at
        // R.id.text_number_actual_text. The lookups after it are never tried.
        missingId: {
            id = R.id.text_number;
            TextView textNumber = rootView.findViewById(id);
            if (textNumber == null) {
                break missingId;
            }

            id = R.id.text_number_actual;
            TextView textNumberActual = rootView.findViewById(id);
            if (textNumberActual == null) {
                break missingId;
            }

            id = R.id.text_number_actual_text;
            TextView textNumberActualText = rootView.findViewById(id);
            if (textNumberActualText == null) {
                break missingId;
            }

            id = R.id.text_number_text;
            TextView textNumberText = rootView.findViewById(id);
            if (textNumberText == null) {
                break missingId;
            }

            id = R.id.text_rate;
            TextView textRate = rootView.findViewById(id);
            if (textRate == null) {
                break missingId;
            }

            id = R.id.text_rate_text;
            TextView textRateText = rootView.findViewById(id);
            if (textRateText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast is reached only after all seven lookups succeed. It throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemHomeTotalInfoFeeBinding((ConstraintLayout) rootView, textNumber, textNumberActual,
                    textNumberActualText, textNumberText, textRate, textRateText, textTitle);
        }
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is caught here; the exception reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
