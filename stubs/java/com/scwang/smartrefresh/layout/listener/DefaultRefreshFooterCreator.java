// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator (not the library's code): gets the 1.x
// RefreshLayout and is itself the served 2.0.6 creator.
package com.scwang.smartrefresh.layout.listener;

import android.content.Context;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface DefaultRefreshFooterCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);

    @Override
    default RefreshFooter createRefreshFooter(Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshFooter(context, RefreshLayout.of(layout));
    }
}
