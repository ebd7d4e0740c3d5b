/*
 * Binds the item_home_total_info_income layout, keeping its root ConstraintLayout and five
 * TextViews in final fields for callers to fill directly. Either inflate overload creates the view
 * and passes it to bind. bind looks up each child by id and builds the holder only when all five
 * exist; otherwise it throws, naming the first missing id.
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
 * 合计收入
 */
public final class ItemHomeTotalInfoIncomeBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textLate;

    @NonNull
    public final TextView textLeaveEarlier;

    @NonNull
    public final TextView textNumberText;

    @NonNull
    public final TextView textRateText;

    @NonNull
    public final TextView textTitle;

    private ItemHomeTotalInfoIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textLate,
            @NonNull TextView textLeaveEarlier, @NonNull TextView textNumberText, @NonNull TextView textRateText,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.textLate = textLate;
        this.textLeaveEarlier = textLeaveEarlier;
        this.textNumberText = textNumberText;
        this.textRateText = textRateText;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless form: the root gets no parent LayoutParams, so the code that adds it later must
     * provide them.
     */
    @NonNull
    public static ItemHomeTotalInfoIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTotalInfoIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to derive LayoutParams, and attaching is done by hand afterwards.
        // Passing true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_home_total_info_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTotalInfoIncomeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in this order and stop at the first miss. For example, if text_late and
        // text_leave_earlier exist but text_number_text does not, id is left at
        // R.id.text_number_text. Only that id is reported, even if text_rate_text or text_title
        // are also missing.
        missingId: {
            id = R.id.text_late;
            TextView textLate = rootView.findViewById(id);
            if (textLate == null) {
                break missingId;
            }

            id = R.id.text_leave_earlier;
            TextView textLeaveEarlier = rootView.findViewById(id);
            if (textLeaveEarlier == null) {
                break missingId;
            }

            id = R.id.text_number_text;
            TextView textNumberText = rootView.findViewById(id);
            if (textNumberText == null) {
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

            // The cast runs only after all five lookups succeed, and throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemHomeTotalInfoIncomeBinding((ConstraintLayout) rootView, textLate, textLeaveEarlier,
                    textNumberText, textRateText, textTitle);
        }
        // Converts the failing id into its resource name, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
