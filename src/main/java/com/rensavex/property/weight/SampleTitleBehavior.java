/*
 * Slides the child view vertically in step with a sibling RecyclerView inside a CoordinatorLayout,
 * recomputing the offset each time the list moves.
 */
package com.rensavex.property.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public class SampleTitleBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * The gap between the RecyclerView's y and the child's height on the first call where that gap
     * is nonzero. Later positions are scaled against it.
     */
    private float deltaY;

    public SampleTitleBehavior() {
    }

    public SampleTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return  (dependency instanceof RecyclerView);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        if (deltaY == 0)
            deltaY = dependency.getY() - child.getHeight();
        float dy = dependency.getY() - child.getHeight();

        // Example: a child 100px tall with the RecyclerView first at y 300 gives deltaY 200. At y
        // 200, dy is 100 and the child moves up 50px. At y 100 or less, dy clamps to 0 and the
        // translation is 0.
        float y = deltaY == 0 ? 0 : -((dy < 0 ? 0 : dy) / deltaY * child.getHeight());
        child.setTranslationY(y);
        return true;
    }
}
