/*
 * Builds a bottom-anchored single-choice pop-up entirely in code: a title, a scrollable option
 * list, and a cancel row. The constructor creates the fixed frame, setOptionData rebuilds the
 * option rows, and show() dims the host activity before anchoring the pop-up to the bottom.
 * Picking a row dismisses the pop-up first and then reports the index and text to the listener.
 * The dismiss listener restores the activity's window alpha however the pop-up is closed.
 */
package com.syvara.core.app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 底部弹出的单选列表 (标题 + 选项 + 取消); tapping an option confirms it and closes the pop.
 */
public class SelectOptionPop extends PopupWindow {
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_HINT = Color.parseColor("#999999");
    private static final int COLOR_LINE = Color.parseColor("#E5E5E5");

    /**
     * The activity is used to build every view, to convert dp values, and to dim its window while
     * the pop-up is open.
     */
    private final Activity mActivity;
    private final TextView mTitleTv;
    private final LinearLayout mOptionLayout;
    /**
     * A copy of the options, so a click handler can look up its text by index.
     */
    private final List<String> mOptions = new ArrayList<>();
    private OnOptionConfirmListener mListener;

    public SelectOptionPop(Activity activity) {
        super(activity);
        mActivity = activity;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // The title row uses the hint color and 14sp text, while other rows use 16sp.
        mTitleTv = createItem(COLOR_HINT);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(mTitleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        addLine(root);

        // Options sit inside a ScrollView so that a long list can scroll within the pop-up.
        ScrollView scrollView = new ScrollView(activity);
        mOptionLayout = new LinearLayout(activity);
        mOptionLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mOptionLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A spacer separates the option list from the cancel row.
        View gap = new View(activity);
        gap.setBackgroundColor(Color.parseColor("#F5F5F5"));
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
        TextView cancel = createItem(COLOR_TEXT);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable makes the back key close the pop-up; the drawable set below lets outside
        // touches dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Whether closed by back, an outside tap, cancel, or a choice, the dimmed window is
        // returned to full opacity here.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private TextView createItem(int color) {
        TextView item = new TextView(mActivity);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(color);
        return item;
    }

    private void addLine(LinearLayout parent) {
        View line = new View(mActivity);
        line.setBackgroundColor(COLOR_LINE);
        parent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * The result is truncated to whole pixels; for example, 48dp at density 2.75 gives 132px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private void setBackgroundAlpha(float alpha) {
        // This changes the alpha of the host activity's whole window, not of the pop-up.
        android.view.WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 设置标题和选项
     */
    public void setOptionData(String title, List<String> options) {
        mTitleTv.setText(title);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        // Each call replaces the previous options; a null list leaves only the title and the
        // cancel row.
        mOptions.clear();
        if (options != null) {
            mOptions.addAll(options);
        }
        // Old rows are removed before rebuilding, so repeated calls do not stack rows.
        mOptionLayout.removeAllViews();
        for (int i = 0; i < mOptions.size(); i++) {
            // A final copy of i is captured so each click listener reports its own row.
            final int position = i;
            TextView item = createItem(COLOR_TEXT);
            item.setText(mOptions.get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pop-up is dismissed before the listener runs, so the window alpha is
                    // already restored when the listener is called.
                    dismiss();
                    if (mListener != null) {
                        mListener.onOptionConfirm(position, mOptions.get(position));
                    }
                }
            });
            mOptionLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
            // Divider lines go only between rows; 3 options get 2 lines.
            if (i < mOptions.size() - 1) {
                addLine(mOptionLayout);
            }
        }
    }

    public void setOnOptionConfirmListener(OnOptionConfirmListener listener) {
        mListener = listener;
    }

    /**
     * 从底部弹出
     */
    public void show(View parent) {
        // The window is dimmed first, and the dismiss listener sets it back to 1.
        setBackgroundAlpha(0.5f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnOptionConfirmListener {
        void onOptionConfirm(int position, String option);
    }
}
