/*
 * Binds the lock home layout, a LinearLayout root holding a ScrollIndicatorView tab strip and a
 * ViewPager. bind finds both views, and the inflate overloads create the view and delegate to it.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rensavex.property.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public final class FragmentLockHomeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ScrollIndicatorView tabIndicator;

    public final ViewPager viewpager;

    private FragmentLockHomeBinding(LinearLayout rootView, ScrollIndicatorView tabIndicator, ViewPager viewpager) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
        this.viewpager = viewpager;
    }

    /**
     * Looks up tab_indicator first and viewpager second, and i keeps the id last tried. If the
     * indicator is missing, the message names tab_indicator and the pager lookup never runs; if
     * only the pager is missing, the message names viewpager.
     */
    public static FragmentLockHomeBinding bind(View view) {
        String str;
        int i = R.id.tab_indicator;
        ScrollIndicatorView scrollIndicatorView = view.findViewById(i);
        if (scrollIndicatorView != null) {
            i = R.id.viewpager;
            ViewPager viewPager = view.findViewById(i);
            if (viewPager != null)
                return new FragmentLockHomeBinding((LinearLayout)view, scrollIndicatorView, viewPager);
        }
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Uses no parent, so the root is neither attached nor given layout params from a container.
     */
    public static FragmentLockHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLockHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_lock_home, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
