/*
 * A ViewPager that sizes its height to its tallest attached page and can ignore touch input.
 * setNoScroll stores the flag that both touch methods read. While the flag is true, which is the
 * default, the pager neither intercepts nor handles touches. Swiping then does not change pages,
 * and events go to the children instead.
 */
package com.rensavex.property.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoScrolViewPage extends ViewPager {

    private boolean isCanScroll = true;

    public NoScrolViewPage(Context context) {
        super(context);
    }

    public NoScrolViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing true blocks swiping, and passing false restores normal paging.
     */
    public void setNoScroll(boolean noScroll){
        this.isCanScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each attached child is measured with an unspecified height to find its natural size, and
        // the tallest becomes the exact height. For example, pages of 120px and 300px make the
        // pager exactly 300px tall.
        int height = 0;
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0
                    , MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if(h > height)
                height = h;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so the pager never starts a drag.
        if (isCanScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
}
