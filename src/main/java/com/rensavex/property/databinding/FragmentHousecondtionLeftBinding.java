/*
 * Binds a small house condition left column layout made of a RelativeLayout root and a single
 * TextView. The root is exposed both through getRoot and through the public rlFgHctLeft field.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class FragmentHousecondtionLeftBinding implements ViewBinding {
    public final RelativeLayout rlFgHctLeft;

    private final RelativeLayout rootView;

    public final TextView tvFgHctLeft;

    private FragmentHousecondtionLeftBinding(RelativeLayout rootView, RelativeLayout rlFgHctLeft, TextView tvFgHctLeft) {
        this.rootView = rootView;
        this.rlFgHctLeft = rlFgHctLeft;
        this.tvFgHctLeft = tvFgHctLeft;
    }

    public static FragmentHousecondtionLeftBinding bind(View view) {
        String str;
        // The cast comes before the lookup, so a root of the wrong type throws a
        // ClassCastException before the missing view check runs. The same reference is then passed
        // as both rootView and rlFgHctLeft.
        RelativeLayout relativeLayout = (RelativeLayout)view;
        TextView textView = view.findViewById(R.id.tv_fg_hct_left);
        if (textView != null)
            return new FragmentHousecondtionLeftBinding(relativeLayout, relativeLayout, textView);
        // Only one child is required, so its id is used directly instead of being tracked in a
        // variable as the multi-view bindings do.
        str = view.getResources().getResourceName(R.id.tv_fg_hct_left);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentHousecondtionLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHousecondtionLeftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_housecondtion_left, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
