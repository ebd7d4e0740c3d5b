/*
 * Binds the fragment_base_list layout, whose root is a LinearLayout, to a RecyclerView and a
 * SmartRefreshLayout from the com.scwang.smartrefresh library. inflate builds the tree and passes
 * the root to bind. bind finds both views, though their ids come from two different R classes, and
 * returns the binding or throws naming the first missing id.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBaseListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * The view with id smartRefreshLayout must be this library class or a subclass for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private FragmentBaseListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the LinearLayout root, not parent, is what reaches bind.
        View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // This lookup uses com.syvara.twlib's R id for recycler, so the layout must
            // use that resource.
            id = com.syvara.twlib.R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // Uses this package's R while recycler uses com.syvara.twlib's. Both ids must still
            // resolve to views in the same tree.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // Reached only with both views found; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new FragmentBaseListBinding((LinearLayout) rootView, recycler, smartRefreshLayout);
        }
        // id may belong to either R class, and getResourceName reports its full name including the
        // package it was declared in.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
