/*
 * Binds the dialog_condition_select layout, whose root is a LinearLayout, to three TextViews.
 * inflate builds the tree and calls bind. bind finds tv_cancel and tv_cancellike through this
 * package's R and tv_title through another package's R, then either returns the binding or throws
 * naming the first missing id.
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

public final class DialogConditionSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCancellike;

    /**
     * Filled from the id in com.quavivio.core.net's R, like the title in DialogConditionBinding.
     */
    @NonNull
    public final TextView tvTitle;

    private DialogConditionSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvCancellike, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvCancellike = tvCancellike;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConditionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConditionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root, which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.dialog_condition_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConditionSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            // Checked after tv_cancel, so if both are missing the message names tv_cancel.
            id = R.id.tv_cancellike;
            TextView tvCancellike = rootView.findViewById(id);
            if (tvCancellike == null) {
                break missingId;
            }

            // tv_title comes from com.quavivio.core.net's R class. If the layout gives the title
            // another id, this lookup fails.
            id = com.quavivio.core.net.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; a root of any other type than
            // LinearLayout throws ClassCastException here.
            return new DialogConditionSelectBinding((LinearLayout) rootView, tvCancel, tvCancellike,
                    tvTitle);
        }
        // Builds the message from the resource name of whichever id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
