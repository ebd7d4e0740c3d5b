/*
 * Binds the dialog_role_list layout, whose root is a LinearLayout, to a LinearLayout named
 * container and a cancel TextView. inflate builds the tree and hands the root to bind. bind finds
 * both children by id and returns the binding, or throws a NullPointerException naming the first
 * missing one.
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

public final class DialogRoleListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed LinearLayout, so the view with id container must be a LinearLayout. What it holds is
     * left to the code that uses the binding.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvCancel;

    private DialogRoleListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.container = container;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflated root, not parent, comes back and reaches bind.
        View root = inflater.inflate(R.layout.dialog_role_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoleListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // container is checked before tv_cancel. A layout missing both reports container.
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            // Both lookups passed, so only a non-LinearLayout root can still fail, via
            // ClassCastException in the cast.
            return new DialogRoleListBinding((LinearLayout) rootView, container, tvCancel);
        }
        // getResourceName gives the package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
