/*
 * Binds the item_home_total_info_patrol_task layout: after inflation it resolves the root
 * ConstraintLayout and nine TextViews and keeps them in final fields. inflate creates the view,
 * optionally attaches it to a parent, and then hands it to bind. bind is the only path to the
 * private constructor and checks the tree before building anything. A missing child ends the call
 * with an exception naming that id, so no partly filled holder is returned.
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
 * Implementing ViewBinding lets code that only knows that interface reach the inflated tree
 * through getRoot.
 */
public final class ItemHomeTotalInfoPatrolTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by its own id, R.id.rate_text, separately from textRate (R.id.text_rate) and
     * textRateText (R.id.text_rate_text).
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
     * All nine TextView parameters share one type, so a swapped argument in bind's return
     * statement would still compile. Keep this order in step with that call.
     */
    private ItemHomeTotalInfoPatrolTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rateText,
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
    public static ItemHomeTotalInfoPatrolTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container LayoutParams until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTotalInfoPatrolTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false, and attachment happens below only when asked. A true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_total_info_patrol_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTotalInfoPatrolTaskBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each lookup sets id before searching, so the break carries the failing id out of the
        // block. For example, if the first five views are found and text_title is not, id is left
        // at R.id.text_title, and text_total, text_treated and text_untreated are never looked up.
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

            // Reached only when all nine lookups succeed. The cast throws ClassCastException if
            // the inflated root is not a ConstraintLayout.
            return new ItemHomeTotalInfoPatrolTaskBinding((ConstraintLayout) rootView, rateText, textNumberActualText,
                    textNumberText, textRate, textRateText, textTitle, textTotal, textTreated, textUntreated);
        }
        // getResourceName maps the stored id back to its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown unchecked and not caught here, so it reaches the caller of inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
