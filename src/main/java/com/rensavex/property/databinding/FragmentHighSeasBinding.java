/*
 * Binds the high seas fragment layout, which keeps no child views as fields, so the binding holds
 * only its FrameLayout root.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

import java.util.Objects;

public final class FragmentHighSeasBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentHighSeasBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentHighSeasBinding bind(View view) {
        // A null view fails here with a NullPointerException whose message is rootView; a view
        // that is not a FrameLayout fails on the cast that follows.
        Objects.requireNonNull(view, "rootView");
        return new FragmentHighSeasBinding((FrameLayout)view);
    }

    public static FragmentHighSeasBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHighSeasBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_high_seas, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
