package com.syvara.core.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.syvara.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: a row of {@link TabItemView}s (icon over title) with one raised centre button.
 * Tapping an ordinary tab selects it and reports its position to the
 * {@link OnTabItemSelectListener}; tapping the centre tab only reports to the lock click listener
 * and leaves the selection as it is.
 * <p>
 * The centre button rises above the bar, so the view is taller than the bar itself;
 * {@link #getTabItemHigh()} gives the bar's height, which is what content above it must leave free.
 */
public class BottomTabCentreView extends LinearLayout {

    private final List<TabItemView> tabItemViews = new ArrayList<>();
    private OnTabItemSelectListener onTabItemSelectListener;
    private OnLockClickListener onLockClickListener;
    private int selectedPosition = -1;
    private final int tabItemHigh;
    private final Paint linePaint = new Paint();

    public BottomTabCentreView(Context context) {
        this(context, null);
    }

    public BottomTabCentreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabCentreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        setClipChildren(false);
        setWillNotDraw(false);
        tabItemHigh = getResources().getDimensionPixelSize(R.dimen.ui_bottom_tab_height);
        linePaint.setColor(ContextCompat.getColor(context, R.color.ui_bottom_tab_line));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density / 2));
    }

    /**
     * Replaces the tabs. Nothing is selected until {@link #updatePosition(int)} or
     * {@link #setSelectedItem(int)} is called.
     */
    public void setTabItemViews(List<TabItemView> tabItemViews) {
        removeAllViews();
        this.tabItemViews.clear();
        selectedPosition = -1;
        if (tabItemViews == null) return;
        this.tabItemViews.addAll(tabItemViews);
        for (int i = 0; i < this.tabItemViews.size(); i++) {
            final TabItemView item = this.tabItemViews.get(i);
            final int position = i;
            item.setTabSelected(false);
            LayoutParams lp = new LayoutParams(0,
                    item.isCentre ? tabItemHigh + item.raise : tabItemHigh, 1f);
            addView(item, lp);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
        }
    }

    private void onItemClick(int position) {
        TabItemView item = tabItemViews.get(position);
        if (item.isCentre) {
            if (onLockClickListener != null) onLockClickListener.onLockClick();
            return;
        }
        if (position == selectedPosition) return;
        updatePosition(position);
        if (onTabItemSelectListener != null) onTabItemSelectListener.onTabItemSelect(position);
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        this.onTabItemSelectListener = listener;
    }

    /** Listener for taps on the centre (lock) tab. */
    public void setOnlockClickLintener(OnLockClickListener listener) {
        this.onLockClickListener = listener;
    }

    /**
     * Shows the tab at position as selected without notifying the listener. The centre tab and
     * positions outside the bar are not selectable and leave the selection unchanged.
     */
    public void updatePosition(int position) {
        if (position < 0 || position >= tabItemViews.size() || tabItemViews.get(position).isCentre) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setTabSelected(i == position);
        }
    }

    /** Same as {@link #updatePosition(int)}: selects without notifying. */
    public void setSelectedItem(int position) {
        updatePosition(position);
    }

    /** Height of the bar in px, without the part of the centre button that rises above it. */
    public int getTabItemHigh() {
        return tabItemHigh;
    }

    public int getTabSize() {
        return tabItemViews.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - tabItemHigh;
        canvas.drawLine(0, y, getWidth(), y, linePaint);
    }

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    public interface OnLockClickListener {
        void onLockClick();
    }

    /**
     * One tab: icon over title. Selected tabs show iconSelected and the selected colour. The centre
     * tab has no title, a bigger icon and rises above the bar; it shows iconSelected while pressed.
     */
    public static class TabItemView extends LinearLayout {

        final boolean isCentre;
        final int raise;
        private final ImageView iconView;
        private final TextView titleView;
        private final int normalColor;
        private final int selectedColor;
        private final int icon;
        private final int iconSelected;

        public TabItemView(Context context, String title, @ColorRes int normalColorRes,
                           @ColorRes int selectedColorRes, @DrawableRes int icon,
                           @DrawableRes int iconSelected) {
            this(context, title, normalColorRes, selectedColorRes, icon, iconSelected, false);
        }

        public TabItemView(Context context, String title, @ColorRes int normalColorRes,
                           @ColorRes int selectedColorRes, @DrawableRes int icon,
                           @DrawableRes int iconSelected, boolean isCentre) {
            super(context);
            this.isCentre = isCentre;
            this.normalColor = ContextCompat.getColor(context, normalColorRes);
            this.selectedColor = ContextCompat.getColor(context, selectedColorRes);
            this.icon = icon;
            this.iconSelected = iconSelected;
            this.raise = isCentre ? getResources().getDimensionPixelSize(R.dimen.ui_bottom_tab_centre_raise) : 0;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL | (isCentre ? Gravity.TOP : Gravity.CENTER_VERTICAL));
            int white = ContextCompat.getColor(context, R.color.ui_bottom_tab_bg);
            // the centre tab's top part (above the bar) stays transparent
            setBackground(isCentre ? new InsetDrawable(new ColorDrawable(white), 0, raise, 0, 0)
                    : new ColorDrawable(white));

            iconView = new ImageView(context);
            int iconSize = getResources().getDimensionPixelSize(isCentre
                    ? R.dimen.ui_bottom_tab_centre_icon : R.dimen.ui_bottom_tab_icon);
            addView(iconView, new LayoutParams(iconSize, iconSize));

            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine();
            LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = (int) (2 * getResources().getDisplayMetrics().density);
            addView(titleView, titleLp);
            titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
            setTabSelected(false);
        }

        void setTabSelected(boolean selected) {
            setSelected(selected);
            iconView.setImageResource(selected ? iconSelected : icon);
            titleView.setTextColor(selected ? selectedColor : normalColor);
        }

        @Override
        public void setPressed(boolean pressed) {
            super.setPressed(pressed);
            if (isCentre) iconView.setImageResource(pressed ? iconSelected : icon);
        }
    }
}
