/*
 * Binds the dialog_timepicker layout, whose root is a LinearLayout, to a single DatePicker.
 * inflate creates the tree and calls bind. bind either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class DialogTimepickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed DatePicker, so the view with id timepicker must be a DatePicker or a subclass; any
     * other class throws ClassCastException in bind.
     */
    @NonNull
    public final DatePicker timepicker;

    private DialogTimepickerBinding(@NonNull LinearLayout rootView,
            @NonNull DatePicker timepicker) {
        this.rootView = rootView;
        this.timepicker = timepicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the LinearLayout root that bind casts.
        View root = inflater.inflate(R.layout.dialog_timepicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimepickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // With only one lookup, the missing-view message can only ever name timepicker.
            id = R.id.timepicker;
            DatePicker timepicker = rootView.findViewById(id);
            if (timepicker == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayout.
            return new DialogTimepickerBinding((LinearLayout) rootView, timepicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
