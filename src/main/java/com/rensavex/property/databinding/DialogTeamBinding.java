/*
 * Binds the dialog_team layout, whose root is a LinearLayout, to an EditText, a LinearLayout,
 * three TextViews and a WheelView from the com.zyyoona7.wheel library. inflate builds the tree and
 * passes its root to bind. bind looks up the six ids in order and either builds the binding or
 * throws a NullPointerException naming the first missing one.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.zyyoona7.wheel.WheelView;

public final class DialogTeamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCause;

    @NonNull
    public final LinearLayout llReason;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvOk;

    /**
     * The class comes from com.zyyoona7.wheel. The view with id wheel_view must be that WheelView
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final WheelView wheelView;

    private DialogTeamBinding(@NonNull LinearLayout rootView, @NonNull EditText etCause,
            @NonNull LinearLayout llReason, @NonNull TextView title, @NonNull TextView tvNo,
            @NonNull TextView tvOk, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.etCause = etCause;
        this.llReason = llReason;
        this.title = title;
        this.tvNo = tvNo;
        this.tvOk = tvOk;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the method can return the dialog's own root; attaching is done
        // separately when asked.
        View root = inflater.inflate(R.layout.dialog_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeamBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookup order is et_cause, ll_reason, title, tv_no, tv_ok, wheel_view. If tv_ok and
            // wheel_view are both missing, the message names tv_ok.
            id = R.id.et_cause;
            EditText etCause = rootView.findViewById(id);
            if (etCause == null) {
                break missingId;
            }

            id = R.id.ll_reason;
            LinearLayout llReason = rootView.findViewById(id);
            if (llReason == null) {
                break missingId;
            }

            // Uses this package's R.id.title. The condition dialogs instead look up tv_title from
            // another package's R.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView tvNo = rootView.findViewById(id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.wheel_view;
            WheelView wheelView = rootView.findViewById(id);
            if (wheelView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new DialogTeamBinding((LinearLayout) rootView, etCause, llReason, title, tvNo,
                    tvOk, wheelView);
        }
        // Names the id that ended the block; an id absent from these resources makes
        // getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
