// Stand-in for SmartRefreshLayout 1.x (not the library's code): the 1.x class name over the served 2.0.6
// com.scwang.smart.refresh.layout.SmartRefreshLayout, which does all the work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Header that every layout built afterwards gets (1.x signature; 2.0.6 keeps it). */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator) creator);
    }

    /** Footer that every layout built afterwards gets (1.x signature; 2.0.6 keeps it). */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator) creator);
    }
}
