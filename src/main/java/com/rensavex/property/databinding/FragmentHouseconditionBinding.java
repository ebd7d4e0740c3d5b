/*
 * Binds the house condition fragment layout: a RelativeLayout root with a collapsing toolbar, two
 * LinearLayouts, three RecyclerViews, a SmartRefreshLayout, a tab layout and a NoScrolViewPage
 * pager. bind resolves all nine children and the private constructor stores them in final fields.
 * The inflate overloads only create the view and then call bind, so a built binding always has
 * every field set to a found view.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvara.core.weight.xtablayout.XTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rensavex.property.R;
import com.rensavex.property.weight.NoScrolViewPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHouseconditionBinding implements ViewBinding {
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    public final LinearLayout llFgHct;

    public final LinearLayout llTopView;

    public final RecyclerView quickState;

    private final RelativeLayout rootView;

    public final RecyclerView rvFgHctL;

    public final RecyclerView rvFgHctR;

    public final SmartRefreshLayout smartRefresh;

    public final XTabLayout tabLayoutRoomCollectionFocus;

    public final NoScrolViewPage viewPagerRoomCollectionFocus;

    private FragmentHouseconditionBinding(RelativeLayout rootView, CollapsingToolbarLayout collapsingToolbarLayout, LinearLayout llFgHct, LinearLayout llTopView, RecyclerView quickState, RecyclerView rvFgHctL, RecyclerView rvFgHctR, SmartRefreshLayout smartRefresh, XTabLayout tabLayoutRoomCollectionFocus, NoScrolViewPage viewPagerRoomCollectionFocus) {
        this.rootView = rootView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.llFgHct = llFgHct;
        this.llTopView = llTopView;
        this.quickState = quickState;
        this.rvFgHctL = rvFgHctL;
        this.rvFgHctR = rvFgHctR;
        this.smartRefresh = smartRefresh;
        this.tabLayoutRoomCollectionFocus = tabLayoutRoomCollectionFocus;
        this.viewPagerRoomCollectionFocus = viewPagerRoomCollectionFocus;
    }

    /**
     * Searches the tree from the root for each id in turn, starting with collapsing_toolbar_layout
     * and ending with view_pager_room_collection_focus. A null result skips the remaining lookups,
     * and i still names the id just tried, so the thrown message points at the first absent view.
     * For example, it reports rv_fg_hct_l when the left list is missing, even if the right list is
     * missing too.
     */
    public static FragmentHouseconditionBinding bind(View view) {
        String str;
        int i = R.id.collapsing_toolbar_layout;
        CollapsingToolbarLayout collapsingToolbarLayout = view.findViewById(i);
        if (collapsingToolbarLayout != null) {
            i = R.id.ll_fg_hct;
            LinearLayout linearLayout1 = view.findViewById(i);
            if (linearLayout1 != null) {
                i = R.id.ll_top_view;
                LinearLayout linearLayout2 = view.findViewById(i);
                if (linearLayout2 != null) {
                    i = R.id.quick_state;
                    RecyclerView recyclerView1 = view.findViewById(i);
                    if (recyclerView1 != null) {
                        i = R.id.rv_fg_hct_l;
                        RecyclerView recyclerView2 = view.findViewById(i);
                        if (recyclerView2 != null) {
                            i = R.id.rv_fg_hct_r;
                            RecyclerView recyclerView3 = view.findViewById(i);
                            if (recyclerView3 != null) {
                                i = R.id.smart_refresh;
                                SmartRefreshLayout smartRefreshLayout = view.findViewById(i);
                                if (smartRefreshLayout != null) {
                                    i = R.id.tab_layout_room_collection_focus;
                                    XTabLayout xTabLayout = view.findViewById(i);
                                    if (xTabLayout != null) {
                                        i = R.id.view_pager_room_collection_focus;
                                        NoScrolViewPage noScrolViewPage = view.findViewById(i);
                                        // The root is cast to RelativeLayout and the binding is
                                        // built only when all nine views are found. A root of
                                        // another type therefore fails here with a
                                        // ClassCastException, never earlier.
                                        if (noScrolViewPage != null)
                                            return new FragmentHouseconditionBinding((RelativeLayout)view, collapsingToolbarLayout, linearLayout1, linearLayout2, recyclerView1, recyclerView2, recyclerView3, smartRefreshLayout, xTabLayout, noScrolViewPage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id left in i into its resource name so the exception
        // identifies the missing view.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentHouseconditionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHouseconditionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view is added to it afterwards, and only
        // when attachToParent is true, in which case parent must not be null.
        View view = inflater.inflate(R.layout.fragment_housecondition, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
