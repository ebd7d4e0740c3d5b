/*
 * Binds the item_home_total_info_work_order layout, holding its root ConstraintLayout and nine
 * TextViews in final fields. Its field set and lookup order match the patrol-task holder, but it
 * inflates a different layout, so that layout must carry all nine ids on its own. inflate builds
 * the view and passes it to bind. bind either returns a fully populated holder through the private
 * constructor or throws, naming the first id it could not find.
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
 * 工单统计
 */
public final class ItemHomeTotalInfoWorkOrderBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns this same ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.rate_text, separately from textRate and textRateText, which use
     * R.id.text_rate and R.id.text_rate_text.
     */
    @NonNull
    public final TextView rateText;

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

    @NonNull
    public final TextView textTotal;

    @NonNull
    public final TextView textTreated;

    @NonNull
    public final TextView textUntreated;

    /**
     * The TextView parameters are interchangeable by type, so their order here must match the
     * argument order in bind. A mismatch would put text in the wrong view without any compile
     * error.
     */
    private ItemHomeTotalInfoWorkOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rateText,
            @NonNull TextView textNumberActualText, @NonNull TextView textNumberText, @NonNull TextView textRate,
            @NonNull TextView textRateText, @NonNull TextView textTitle, @NonNull TextView textTotal,
            @NonNull TextView textTreated, @NonNull TextView textUntreated) {
        this.rootView = rootView;
        this.rateText = rateText;
        this.textNumberActualText = textNumberActualText;
        this.textNumberText = textNumberText;
        this.textRate = textRate;
        this.textRateText = textRateText;
        this.textTitle = textTitle;
        this.textTotal = textTotal;
        this.textTreated = textTreated;
        this.textUntreated = textUntreated;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTotalInfoWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's LayoutParams must come from whoever adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTotalInfoWorkOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Supplying parent while keeping attachToRoot false yields suitable LayoutParams without
        // attaching. Attachment then follows only when attachToParent is true, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_home_total_info_work_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTotalInfoWorkOrderBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The block exits early through break at the first failed lookup, leaving id at that
        // view's id. For example, if rate_text through text_rate_text are all found but text_title
        // is missing, id holds R.id.text_title, and the three remaining lookups are skipped.
        missingId: {
            id = R.id.rate_text;
            TextView rateText = rootView.findViewById(id);
            if (rateText == null) {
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

            id = R.id.text_total;
            TextView textTotal = rootView.findViewById(id);
            if (textTotal == null) {
                break missingId;
            }

            id = R.id.text_treated;
            TextView textTreated = rootView.findViewById(id);
            if (textTreated == null) {
                break missingId;
            }

            id = R.id.text_untreated;
            TextView textUntreated = rootView.findViewById(id);
            if (textUntreated == null) {
                break missingId;
            }

            // Runs only after all nine views are found. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemHomeTotalInfoWorkOrderBinding((ConstraintLayout) rootView, rateText, textNumberActualText,
                    textNumberText, textRate, textRateText, textTitle, textTotal, textTreated, textUntreated);
        }
        // Turns the failing id into its full resource name, so the exception message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
