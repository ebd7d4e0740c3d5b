// Stand-in for SmartRefreshLayout 1.x's MaterialHeader (not the library's code): the 1.x class name over
// the served 2.0.6 com.scwang.smart.refresh.header.MaterialHeader, which does all the work.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader {
    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
