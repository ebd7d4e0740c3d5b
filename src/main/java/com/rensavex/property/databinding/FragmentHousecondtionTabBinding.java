/*
 * Binds a layout whose LinearLayout root holds one RecyclerView, rv_fg_hc_tab. bind is the only
 * place a binding is created, and it requires that list to be present.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class FragmentHousecondtionTabBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView rvFgHcTab;

    private FragmentHousecondtionTabBinding(LinearLayout rootView, RecyclerView rvFgHcTab) {
        this.rootView = rootView;
        this.rvFgHcTab = rvFgHcTab;
    }

    public static FragmentHousecondtionTabBinding bind(View view) {
        String str;
        // The root is cast only after the list is found, so a missing list is reported by name
        // even when the root is of another type.
        RecyclerView recyclerView = view.findViewById(R.id.rv_fg_hc_tab);
        if (recyclerView != null)
            return new FragmentHousecondtionTabBinding((LinearLayout)view, recyclerView);
        str = view.getResources().getResourceName(R.id.rv_fg_hc_tab);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentHousecondtionTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHousecondtionTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root for that
        // container. The view is added by hand only when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_housecondtion_tab, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
