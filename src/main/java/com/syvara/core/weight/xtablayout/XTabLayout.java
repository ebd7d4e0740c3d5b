/*
 * Keeps a horizontally scrolling row of TextView tabs in step with a ViewPager. setupWithViewPager
 * attaches page and adapter-change listeners and passes the adapter to setPagerAdapter, which
 * registers a data-set observer. After that, every adapter change rebuilds the tabs in
 * populateFromPagerAdapter. Page scrolls and tab taps go through setScrollPosition, which stores
 * scrollPosition and scrollOffset, recolours the selected tab and centres the scroll. onDraw reads
 * those two fields to place the indicator, and onMeasure chooses between weighted full-width tabs
 * and natural-width scrolling tabs.
 */
package com.syvara.core.weight.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvara.core.R;

/**
 * A tab strip bound to a {@link ViewPager}: one tab per page titled with the adapter's page title,
 * the current page's tab highlighted with an indicator line under its title. Tapping a tab moves
 * the pager there; swiping the pager moves the indicator. The tabs share the spare width equally
 * when they fit, otherwise the strip scrolls.
 */
public class XTabLayout extends HorizontalScrollView {

    /**
     * Sole child of this scroll view; it holds the tabs in page order, so a child's index equals
     * its page position.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private final int textColor;
    private final int selectedTextColor;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Tab index and fraction toward the next tab from the last setScrollPosition call; onDraw and
     * onLayout reuse them.
     */
    private int scrollPosition = 0;
    private float scrollOffset = 0f;

    /**
     * Both notifyDataSetChanged and invalidation rebuild every tab from scratch rather than
     * updating single tabs.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag only the indicator and the scroll follow the offset; text colours wait
            // for onPageSelected.
            setScrollPosition(position, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            setScrollPosition(position, 0f, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            // Moves the observer to the pager's new adapter and rebuilds the tabs; a null
            // newAdapter empties the strip.
            setPagerAdapter(newAdapter);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the viewport width, so the weights set in onMeasure can spread
        // the tabs over the whole width when they fit.
        setFillViewport(true);
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px; for example, density 3 gives a 6 px indicator and 36 px of padding on
        // each side of a tab.
        indicatorHeight = Math.round(2 * density);
        tabPadding = Math.round(12 * density);
        textColor = ContextCompat.getColor(context, R.color.ui_tab_text_normal);
        selectedTextColor = ContextCompat.getColor(context, R.color.ui_tab_text_selected);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.ui_tab_indicator));
    }

    /**
     * Builds the tabs from the pager's adapter and keeps them in step with the pager: page changes
     * move the selection, adapter changes (notifyDataSetChanged or a new adapter) rebuild the tabs.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            setPagerAdapter(null);
            return;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        setPagerAdapter(viewPager.getAdapter());
    }

    /**
     * Unregisters from the old adapter before registering with the new one, so only the current
     * adapter triggers rebuilds.
     */
    private void setPagerAdapter(@Nullable PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        tabStrip.removeAllViews();
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = pagerAdapter.getPageTitle(i);
            // A null title gives an empty tab that still takes a slot, which keeps tab indices
            // aligned with pages.
            tabStrip.addView(createTab(title == null ? "" : title, i));
        }
        int current = viewPager != null ? viewPager.getCurrentItem() : 0;
        // The clamp keeps the selection valid when the adapter shrinks; for example, current 5
        // with 3 pages selects 2. With no pages it becomes 0, and setScrollPosition takes its
        // empty branch.
        if (current >= count) current = Math.max(0, count - 1);
        setScrollPosition(current, 0f, true);
        requestLayout();
    }

    private TextView createTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setTextColor(textColor);
        tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // With a pager, the selection comes back through onPageSelected; without one,
                    // the strip selects the tab directly.
                    viewPager.setCurrentItem(position);
                } else {
                    setScrollPosition(position, 0f, true);
                }
            }
        });
        return tab;
    }

    /**
     * Moves the indicator to position (plus positionOffset of the way to the next tab) and, with
     * updateSelectedText, marks the nearest tab as selected.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        int count = tabStrip.getChildCount();
        if (count == 0) {
            scrollPosition = 0;
            scrollOffset = 0f;
            invalidate();
            return;
        }
        if (position < 0 || position >= count) return;
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (updateSelectedText) {
            // Rounds to the nearer tab, so position 1 with offset 0.6 selects tab 2; the next line
            // clamps this at the last tab.
            int selected = Math.round(position + positionOffset);
            if (selected >= count) selected = count - 1;
            for (int i = 0; i < count; i++) {
                View child = tabStrip.getChildAt(i);
                child.setSelected(i == selected);
                ((TextView) child).setTextColor(i == selected ? selectedTextColor : textColor);
            }
        }
        View tab = tabStrip.getChildAt(position);
        // Before the first layout, widths are 0 and positions are meaningless, so scrolling waits;
        // onLayout repeats the call once sizes are known.
        if (tab.getWidth() > 0) {
            // Centres the tab, shifted by its offset share, in the view. For example, left 400,
            // width 200, offset 0.5 and view width 600 give 400+100-200=300; negative targets are
            // clamped to 0.
            int target = tab.getLeft() + Math.round(tab.getWidth() * positionOffset)
                    - (getWidth() - tab.getWidth()) / 2;
            scrollTo(Math.max(0, target), 0);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // first with every tab at its natural width
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Weights are reset on every pass, so a strip that no longer fits after a rebuild or
            // resize falls back to natural widths and scrolls.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabStrip.getChildAt(i).getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = 0f;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int natural = 0;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            // Measured with unbounded width to get each title's natural width plus padding, at the
            // height from the first pass.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            natural += child.getMeasuredWidth();
        }
        // An empty strip skips the second pass. For example, tabs of 100 and 140 px in 400 px
        // available each gain 80 of the 160 spare px, ending at 180 and 220.
        if (tabStrip.getChildCount() > 0 && natural <= available) {
            // the tabs fit: each keeps its title's width and they share the rest equally
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabStrip.getChildAt(i).getLayoutParams();
                lp.weight = 1f;
            }
            // The second pass applies the weights, since fillViewport has stretched the strip to
            // the viewport width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies the stored position after a size change, so the scroll target is computed with
        // real tab widths.
        if (changed) setScrollPosition(scrollPosition, scrollOffset, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabStrip.getChildCount();
        // Nothing is drawn when there are no tabs or the current tab has not been laid out yet.
        if (count == 0 || scrollPosition >= count) return;
        TextView tab = (TextView) tabStrip.getChildAt(scrollPosition);
        if (tab.getWidth() == 0) return;
        float width = indicatorWidth(tab);
        float centre = tab.getLeft() + tab.getWidth() / 2f;
        // Between pages, the indicator's centre and width blend linearly toward the next tab; for
        // example, centres 100 and 300 at offset 0.25 give 150.
        if (scrollOffset > 0f && scrollPosition < count - 1) {
            TextView next = (TextView) tabStrip.getChildAt(scrollPosition + 1);
            float nextCentre = next.getLeft() + next.getWidth() / 2f;
            centre += (nextCentre - centre) * scrollOffset;
            width += (indicatorWidth(next) - width) * scrollOffset;
        }
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(centre - width / 2f, bottom - indicatorHeight, centre + width / 2f, bottom,
                indicatorPaint);
    }

    /** The indicator spans the tab's title. */
    private float indicatorWidth(TextView tab) {
        float text = tab.getPaint().measureText(tab.getText().toString());
        // Capped at the tab's width, so a title wider than its tab never gives an indicator wider
        // than the tab.
        return Math.min(text, tab.getWidth());
    }
}
