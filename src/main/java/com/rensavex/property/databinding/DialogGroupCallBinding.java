/*
 * Wraps the dialog_group_call layout, whose root is a FrameLayout, and exposes no child views, so
 * it gives only typed access to that root. inflate builds the tree and passes it to bind, which
 * checks for null and casts.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class DialogGroupCallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DialogGroupCallBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGroupCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand afterwards, so bind always receives the
        // FrameLayout root and never the parent.
        View root = inflater.inflate(R.layout.dialog_group_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGroupCallBinding bind(@NonNull View rootView) {
        // With no children to look up, this null test is the only explicit check; its exception
        // message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than FrameLayout throws ClassCastException.
        return new DialogGroupCallBinding((FrameLayout) rootView);
    }
}
