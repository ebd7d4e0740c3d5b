/*
 * PopupWindowBuilder fills the settings fields, and create() turns them into a single PopupWindow
 * with this object as its dismiss listener. Each show method first dims the host activity's window
 * when dimming is on. Every way the popup closes ends in dissmiss(), which restores the window.
 * mDarkWindow is the state the two sides share: it is set when dimming and cleared on restore.
 * create() must run before any show or close call.
 */
package com.rensavex.property.weight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with {@link PopupWindowBuilder}. With enableBackgroundDark the host
 * activity's window is dimmed while the popup shows and restored when it goes away, however it is
 * dismissed.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    /**
     * Alpha given to the whole activity window while the popup is up.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means keep PopupWindow's default animation.
     */
    private int mAnimationStyle = -1;
    private boolean mFocusable = true;
    private boolean mOutsideTouchableDismiss = true;
    private boolean mBackgroundDark = false;
    /**
     * Null until create() runs.
     */
    private PopupWindow mPopupWindow;
    /**
     * Non-null only between darken and lighten, which lets lighten restore the window exactly
     * once.
     */
    private Window mDarkWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // Content, size and focusability are fixed here; builder calls made after create() do not
        // reach this PopupWindow.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        if (mOutsideTouchableDismiss) {
            // a background is needed for outside touches to reach the window
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
        } else {
            mPopupWindow.setOutsideTouchable(false);
        }
        // Because this object is the listener, outside touches and the back key also pass through
        // dissmiss() and restore the background.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        darken();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darken();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Closes the popup (and lightens the background again).
     */
    public void dissmiss() {
        // When reached from onDismiss the popup is already closed, so only lighten runs.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        lighten();
    }

    /**
     * Called when the popup goes away (outside touch, back key); callers may also call it to close
     * the popup.
     */
    @Override
    public void onDismiss() {
        dissmiss();
    }

    private void darken() {
        // No dimming unless it is enabled and an Activity can be found behind the context.
        if (!mBackgroundDark) return;
        Activity activity = findActivity(mContext);
        if (activity == null) return;
        mDarkWindow = activity.getWindow();
        WindowManager.LayoutParams params = mDarkWindow.getAttributes();
        params.alpha = DARK_ALPHA;
        mDarkWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDarkWindow.setAttributes(params);
    }

    private void lighten() {
        // The null check makes a repeated call do nothing, since dissmiss() and onDismiss can both
        // get here.
        if (mDarkWindow == null) return;
        WindowManager.LayoutParams params = mDarkWindow.getAttributes();
        params.alpha = 1.0f;
        mDarkWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDarkWindow.setAttributes(params);
        mDarkWindow = null;
    }

    private static Activity findActivity(Context context) {
        // Walks the chain of base contexts, for example through a ContextThemeWrapper, until it
        // reaches an Activity; an application context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Each setter writes straight into the one CustomPopWindow it holds; create() builds and
     * returns that same object.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mCustomPopWindow.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mCustomPopWindow.mOutsideTouchableDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
