/*
 * Keeps a view's height equal to the bottom edge of the window's visible frame, so the content
 * shrinks when something such as the soft keyboard covers the lower part of the window.
 * assistActivity attaches a global layout listener to the given view. On each layout pass the
 * listener recomputes the visible bottom and, only when that value changed, writes it into the
 * view's layout params and requests a new layout.
 */
package com.rensavex.property.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug54971Workaround {

    public static void assistActivity(View mContentView) {
        new AndroidBug54971Workaround(mContentView);
    }

    private ViewGroup.LayoutParams frameLayoutParams;
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;

    private AndroidBug54971Workaround(View mContentView) {
        mChildOfContent = mContentView;
        //给View添加全局的布局监听器
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        //获取View可见区域的高度
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // For example, when the visible bottom drops from 1920 to 1100, the view's height
            // becomes 1100 px; writing it only on change avoids a layout loop.
            frameLayoutParams.height = usableHeightNow;

            //刷新布局
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }


    private int computeUsableHeight() {
        Rect r = new Rect();
        //获取View可见区域的bottom
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom is a window coordinate, not the frame's height, so it also counts any area
        // above the frame, such as the status bar.
        return r.bottom;
    }


}
