/*
 * Switches a FrameLayout between its layout-declared content and one of four state views: a
 * loading spinner, or an empty, error or no-network message. Each show method builds its state
 * view on first call through addStateView, which adds the view hidden and records it in
 * stateViews, and then calls show. show walks every child and sets its visibility. showContent
 * passes null to bring back the non-state children and hide all state views.
 */
package com.syvara.core.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvara.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A container that shows either its own content (the children declared in the layout) or one of
 * four state views: loading, empty, error or no network. The state views are built on first use.
 */
public class MultipleStatusView extends FrameLayout {


    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    /**
     * Records which children are state views, so show can tell them apart from the content
     * children declared in the layout.
     */
    private final List<View> stateViews = new ArrayList<>();
    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            loadingView = addStateView(progressBar);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStateView(messageView(R.string.ui_status_empty));
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStateView(messageView(R.string.ui_status_error));
        }
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = addStateView(messageView(R.string.ui_status_no_network));
        }
        show(noNetworkView);
    }

    public void showContent() {
        show(null);
    }

    private TextView messageView(int textRes) {
        TextView textView = new TextView(getContext());
        textView.setText(textRes);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_status_text));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View addStateView(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Added hidden so the view does not appear before show decides what is visible.
        view.setVisibility(GONE);
        addView(view, lp);
        stateViews.add(view);
        return view;
    }

    /** Shows stateView (or the content when it is null) and hides everything else. */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = stateViews.contains(child);
            if (stateView == null) {
                // Content mode shows every child not in stateViews, even one the caller had hidden
                // before.
                child.setVisibility(isState ? GONE : VISIBLE);
            } else {
                // State mode hides the content children too, so only the chosen state view remains
                // visible.
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            }
        }
    }
}
