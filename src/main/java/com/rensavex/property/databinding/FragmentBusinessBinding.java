/*
 * Wraps the business screen layout, whose RelativeLayout root holds a FrameLayout container, three
 * LinearLayout rows and three TextViews, and exposes each of them as a final field. Both inflate
 * overloads create the view and hand it to bind, which resolves every child once and passes them
 * to the private constructor. Because the constructor is called only from bind after every lookup
 * has succeeded, no field of a built binding is ever null.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class FragmentBusinessBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout fragment;

    public final LinearLayout llHighSeas;

    public final LinearLayout llMy;

    public final LinearLayout llTeam;

    public final TextView tvHighSeas;

    public final TextView tvMy;

    public final TextView tvTeam;

    private FragmentBusinessBinding(RelativeLayout rootView, FrameLayout fragment, LinearLayout llHighSeas, LinearLayout llMy, LinearLayout llTeam, TextView tvHighSeas, TextView tvMy, TextView tvTeam) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.llHighSeas = llHighSeas;
        this.llMy = llMy;
        this.llTeam = llTeam;
        this.tvHighSeas = tvHighSeas;
        this.tvMy = tvMy;
        this.tvTeam = tvTeam;
    }

    /**
     * Looks up the seven children in a fixed order, fragment first and tv_team last, with each
     * check nested inside the previous one so the first null ends the search. The id is stored in
     * i right before each lookup, so when control falls through to the throw, i still holds the id
     * that failed. For example, a layout lacking ll_my fails with ll_my's name even if the views
     * after it are also absent.
     */
    public static FragmentBusinessBinding bind(View view) {
        String str;
        int i = R.id.fragment;
        FrameLayout frameLayout = view.findViewById(i);
        if (frameLayout != null) {
            i = R.id.ll_high_seas;
            LinearLayout linearLayout1 = view.findViewById(i);
            if (linearLayout1 != null) {
                i = R.id.ll_my;
                LinearLayout linearLayout2 = view.findViewById(i);
                if (linearLayout2 != null) {
                    i = R.id.ll_team;
                    LinearLayout linearLayout3 = view.findViewById(i);
                    if (linearLayout3 != null) {
                        i = R.id.tv_high_seas;
                        TextView textView1 = view.findViewById(i);
                        if (textView1 != null) {
                            i = R.id.tv_my;
                            TextView textView2 = view.findViewById(i);
                            if (textView2 != null) {
                                i = R.id.tv_team;
                                TextView textView3 = view.findViewById(i);
                                if (textView3 != null)
                                    return new FragmentBusinessBinding((RelativeLayout)view, frameLayout, linearLayout1, linearLayout2, linearLayout3, textView1, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // readable resource name for the message.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentBusinessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBusinessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attachment is done by hand below, so parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.fragment_business, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
