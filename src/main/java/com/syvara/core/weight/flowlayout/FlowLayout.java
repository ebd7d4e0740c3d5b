package com.syvara.core.weight.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right, wrapping onto new rows: the flow layout of
 * com.zhy.view.flowlayout under this package's name.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
