/*
 * Adds the same fixed padding around every RecyclerView item, either one value on all four sides
 * or four separate values.
 */
package com.syvara.core.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel offsets applied to every item, whatever its position. Neighbouring items each add
     * their own side, so a single space of 8 leaves 16 between two items but only 8 at the list
     * edges.
     */
    private int mLeft, mTop, mRight, mBottom;

    public SpaceItemDecoration(int space) {
        this.mLeft = space;
        this.mRight = space;
        this.mTop = space;
        this.mBottom = space;
    }

    /**
     * The argument order is left, right, top, bottom, not the clockwise left, top, right, bottom.
     */
    public SpaceItemDecoration(int left, int right, int top, int bottom) {
        this.mLeft = left;
        this.mRight = right;
        this.mTop = top;
        this.mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call clears the rect, and the four assignments below then overwrite every side.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mLeft;
        outRect.right = mRight;
        outRect.bottom = mBottom;
        outRect.top = mTop;
    }
}
