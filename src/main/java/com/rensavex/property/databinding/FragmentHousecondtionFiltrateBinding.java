/*
 * Binds the filter layout of the house condition screen. It keeps no child views, so bind only
 * checks the root for null and casts it to LinearLayout.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

import java.util.Objects;

public final class FragmentHousecondtionFiltrateBinding implements ViewBinding {
    private final LinearLayout rootView;

    private FragmentHousecondtionFiltrateBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentHousecondtionFiltrateBinding bind(View view) {
        // When view is null, the exception carries the message rootView; a root of another type
        // fails on the following cast.
        Objects.requireNonNull(view, "rootView");
        return new FragmentHousecondtionFiltrateBinding((LinearLayout)view);
    }

    public static FragmentHousecondtionFiltrateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHousecondtionFiltrateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment happens after inflation and only on request; parent must then be non-null.
        View view = inflater.inflate(R.layout.fragment_housecondtion_filtrate, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
