// Stand-in for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout), not the library's code: a FlowLayout
// whose children are the views its TagAdapter makes, one per item.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** Replaces all children with the adapter's views. */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View v = adapter.getView(this, i, adapter.getItem(i));
            if (v.getParent() != null) ((android.view.ViewGroup) v.getParent()).removeView(v);
            addView(v);
        }
    }
}
