/*
 * Binds the dialog_condition layout, whose root is a LinearLayout, to four TextViews. inflate
 * creates the tree and calls bind. bind resolves three ids from this package's R class and
 * tv_title from another package's R, then builds the binding or throws a NullPointerException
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

public final class DialogConditionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses this package's R.id.tv_cancel, the same id the clock and condition-select dialogs look
     * up, so each of those layouts must declare its own view with it.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvTitle;

    private DialogConditionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvCollect, @NonNull TextView tvFocus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvCollect = tvCollect;
        this.tvFocus = tvFocus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind expects;
        // attaching, if asked, happens next.
        View root = inflater.inflate(R.layout.dialog_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConditionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookup order here is tv_cancel, tv_collect, tv_focus, then tv_title. A layout
            // missing both tv_collect and tv_title reports tv_collect.
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            TextView tvCollect = rootView.findViewById(id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tv_focus;
            TextView tvFocus = rootView.findViewById(id);
            if (tvFocus == null) {
                break missingId;
            }

            // tv_title is looked up with com.quavivio.core.net's R id, not this package's. The layout
            // must use that resource.
            id = com.quavivio.core.net.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException after
            // all lookups have passed.
            return new DialogConditionBinding((LinearLayout) rootView, tvCancel, tvCollect, tvFocus,
                    tvTitle);
        }
        // id holds whichever of the four ids failed, including the other package's tv_title id,
        // and is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
