/*
 * Binds the dialog_clock layout, whose root is a LinearLayout, to six TextView fields. inflate
 * builds the tree and passes the root to bind. bind checks the six ids in a fixed order and either
 * returns a binding holding them or throws a NullPointerException naming the first one absent.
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
 * Only bind creates instances, so the six public fields are never null once a binding exists.
 */
public final class DialogClockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAskForFill;

    @NonNull
    public final TextView tvAskForLeave;

    @NonNull
    public final TextView tvAskForWorkOvertime;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvClock;

    @NonNull
    public final TextView tvFieldWorker;

    /**
     * Stores the views found by bind; it is private so no caller can pass nulls in.
     */
    private DialogClockBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAskForFill,
            @NonNull TextView tvAskForLeave, @NonNull TextView tvAskForWorkOvertime,
            @NonNull TextView tvCancel, @NonNull TextView tvClock, @NonNull TextView tvFieldWorker) {
        this.rootView = rootView;
        this.tvAskForFill = tvAskForFill;
        this.tvAskForLeave = tvAskForLeave;
        this.tvAskForWorkOvertime = tvAskForWorkOvertime;
        this.tvCancel = tvCancel;
        this.tvClock = tvClock;
        this.tvFieldWorker = tvFieldWorker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since the view is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static DialogClockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the LinearLayout root rather than parent. bind
        // needs that root for its cast and lookups.
        View root = inflater.inflate(R.layout.dialog_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogClockBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // If several views are missing, only the first one in this order is reported. For
            // example, a layout without tv_cancel and tv_clock fails on tv_cancel.
            id = R.id.tv_ask_for_fill;
            TextView tvAskForFill = rootView.findViewById(id);
            if (tvAskForFill == null) {
                break missingId;
            }

            id = R.id.tv_ask_for_leave;
            TextView tvAskForLeave = rootView.findViewById(id);
            if (tvAskForLeave == null) {
                break missingId;
            }

            id = R.id.tv_ask_for_work_overtime;
            TextView tvAskForWorkOvertime = rootView.findViewById(id);
            if (tvAskForWorkOvertime == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_clock;
            TextView tvClock = rootView.findViewById(id);
            if (tvClock == null) {
                break missingId;
            }

            id = R.id.tv_field_worker;
            TextView tvFieldWorker = rootView.findViewById(id);
            if (tvFieldWorker == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the view given to bind is not a
            // LinearLayout, even when all six children are present.
            return new DialogClockBinding((LinearLayout) rootView, tvAskForFill, tvAskForLeave,
                    tvAskForWorkOvertime, tvCancel, tvClock, tvFieldWorker);
        }
        // Resolves the failing id to its resource name for the message. An id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
