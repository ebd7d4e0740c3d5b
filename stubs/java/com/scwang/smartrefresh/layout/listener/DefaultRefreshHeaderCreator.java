// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (not the library's code): gets the 1.x
// RefreshLayout and is itself the served 2.0.6 creator.
package com.scwang.smartrefresh.layout.listener;

import android.content.Context;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface DefaultRefreshHeaderCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);

    @Override
    default RefreshHeader createRefreshHeader(Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshHeader(context, RefreshLayout.of(layout));
    }
}
