/*
 * Binds the home fragment layout, a RelativeLayout root holding an app bar, three buttons, three
 * icons, a filter row, two relative sections, a custom tab layout, three text views, a flipping
 * carousel and a view pager. Both inflate overloads funnel into bind, which finds every child and
 * passes them to the private constructor. The root is stored twice, privately for getRoot and
 * publicly as the root field, and both refer to the same object.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvara.core.weight.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.rensavex.property.R;

public final class FragmentHomeBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final Button btnAllocation;

    public final Button btnReceive;

    public final Button btnTransfer;

    public final ImageView ivDistribution;

    public final ImageView ivFiltrate;

    public final ImageView ivSeek;

    public final LinearLayout llFilter;

    public final RelativeLayout rlDistribution;

    public final RelativeLayout rlTab;

    private final RelativeLayout rootView;

    /**
     * Holds the same RelativeLayout as rootView, because bind passes the cast root view for both
     * arguments rather than looking up a separate child.
     */
    public final RelativeLayout root;

    public final XTabLayout tabLayout;

    public final TextView text;

    public final TextView tvIndex;

    public final TextView tvNum;

    public final ViewFlipper viewCarousel;

    public final ViewPager viewPager;

    private FragmentHomeBinding(RelativeLayout rootView, AppBarLayout appBar, Button btnAllocation, Button btnReceive, Button btnTransfer, ImageView ivDistribution, ImageView ivFiltrate, ImageView ivSeek, LinearLayout llFilter, RelativeLayout rlDistribution, RelativeLayout rlTab, RelativeLayout root, XTabLayout tabLayout, TextView text, TextView tvIndex, TextView tvNum, ViewFlipper viewCarousel, ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnAllocation = btnAllocation;
        this.btnReceive = btnReceive;
        this.btnTransfer = btnTransfer;
        this.ivDistribution = ivDistribution;
        this.ivFiltrate = ivFiltrate;
        this.ivSeek = ivSeek;
        this.llFilter = llFilter;
        this.rlDistribution = rlDistribution;
        this.rlTab = rlTab;
        this.root = root;
        this.tabLayout = tabLayout;
        this.text = text;
        this.tvIndex = tvIndex;
        this.tvNum = tvNum;
        this.viewCarousel = viewCarousel;
        this.viewPager = viewPager;
    }

    /**
     * Resolves sixteen children by id in a fixed order, from app_bar down to viewPager, nesting
     * each check inside the previous one so the first null stops the search. Because i is
     * reassigned right before each lookup, the id it holds when control reaches the throw is
     * exactly the one that was missing. If tv_index is absent, for instance, the message names
     * tv_index rather than tv_num or any view after it.
     */
    public static FragmentHomeBinding bind(View view) {
        String str;
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = view.findViewById(i);
        if (appBarLayout != null) {
            i = R.id.btn_allocation;
            Button button1 = view.findViewById(i);
            if (button1 != null) {
                i = R.id.btn_receive;
                Button button2 = view.findViewById(i);
                if (button2 != null) {
                    i = R.id.btn_transfer;
                    Button button3 = view.findViewById(i);
                    if (button3 != null) {
                        i = R.id.iv_distribution;
                        ImageView imageView1 = view.findViewById(i);
                        if (imageView1 != null) {
                            i = R.id.iv_filtrate;
                            ImageView imageView2 = view.findViewById(i);
                            if (imageView2 != null) {
                                i = R.id.iv_seek;
                                ImageView imageView3 = view.findViewById(i);
                                if (imageView3 != null) {
                                    i = R.id.ll_filter;
                                    LinearLayout linearLayout = view.findViewById(i);
                                    if (linearLayout != null) {
                                        i = R.id.rl_distribution;
                                        RelativeLayout relativeLayout1 = view.findViewById(i);
                                        if (relativeLayout1 != null) {
                                            RelativeLayout relativeLayout2;
                                            i = R.id.rl_tab;
                                            RelativeLayout relativeLayout3 = view.findViewById(i);
                                            if (relativeLayout3 != null) {
                                                // The root is cast only after the first ten lookups
                                                // have succeeded, so a layout that is missing one of
                                                // those earlier views reports that view instead of
                                                // raising a ClassCastException. This single
                                                // reference later becomes both rootView and root.
                                                relativeLayout2 = (RelativeLayout)view;
                                                i = R.id.tab_layout;
                                                XTabLayout xTabLayout = view.findViewById(i);
                                                if (xTabLayout != null) {
                                                    i = R.id.text;
                                                    TextView textView1 = view.findViewById(i);
                                                    if (textView1 != null) {
                                                        i = R.id.tv_index;
                                                        TextView textView2 = view.findViewById(i);
                                                        if (textView2 != null) {
                                                            i = R.id.tv_num;
                                                            TextView textView3 = view.findViewById(i);
                                                            if (textView3 != null) {
                                                                i = R.id.view_carousel;
                                                                ViewFlipper viewFlipper = view.findViewById(i);
                                                                if (viewFlipper != null) {
                                                                    i = R.id.viewPager;
                                                                    ViewPager viewPager = view.findViewById(i);
                                                                    if (viewPager != null)
                                                                        return new FragmentHomeBinding(relativeLayout2, appBarLayout, button1, button2, button3, imageView1, imageView2, imageView3, linearLayout, relativeLayout1, relativeLayout3, relativeLayout2, xTabLayout, textView1, textView2, textView3, viewFlipper, viewPager);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; getResourceName turns the numeric id into its
        // readable resource name.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Inflates with no parent, so the root is left detached and receives no layout params from a
     * container.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the inflater size the root for that container
        // without adding it. The view is added by hand only on request, so parent must then be
        // non-null.
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
