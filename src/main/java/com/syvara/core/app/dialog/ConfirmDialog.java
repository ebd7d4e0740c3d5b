/*
 * Builds its whole layout in code in the constructor: a rounded white column of title, content,
 * divider and a two-button row, with the window width tied to the screen. Later setters only
 * change the text and visibility of these views. setSpannablestringContent turns up to two
 * substrings of the content into tappable links with their own callbacks, and
 * setOnClickButtonListener supplies the button callbacks.
 */
package com.syvara.core.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描述: 确认dialog: 可选标题、内容、左右两个按钮(或单个按钮)
 * A tap on the left button closes the dialog, then calls the listener; the right button only calls the
 * listener, so the dialog stays open until the caller closes it.
 */
public class ConfirmDialog extends AbsDialog {
    /**
     * The text, divider, grey left-button and blue right-button colours; the blue is reused for
     * links in the content.
     */
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_LINE = Color.parseColor("#E5E5E5");
    private static final int COLOR_LEFT = Color.parseColor("#999999");
    private static final int COLOR_RIGHT = Color.parseColor("#3F7EF7");

    /**
     * Kept to resolve string resources in setButtonText(int, int).
     */
    private final Activity mActivity;
    private final TextView mTitleTv;
    private final TextView mContentTv;
    private final TextView mLeftBtn;
    private final View mButtonLine;
    private final TextView mRightBtn;
    /**
     * Null until set; until then the left button only closes the dialog and the right button does
     * nothing.
     */
    private OnClickButtonListener mListener;

    public ConfirmDialog(Activity activity) {
        // true lets the back key and an outside touch close it at first; setDialogCancelable and
        // setDialogCancelOutside can change each later.
        super(activity, true);
        mActivity = activity;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        mTitleTv = new TextView(activity);
        mTitleTv.setTextColor(COLOR_TEXT);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setGravity(Gravity.CENTER);
        // No bottom padding, since the content below brings its own top padding.
        mTitleTv.setPadding(dp(16), dp(20), dp(16), 0);
        // 默认不显示标题, setAttribute(1) shows it
        mTitleTv.setVisibility(View.GONE);
        root.addView(mTitleTv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContentTv = new TextView(activity);
        mContentTv.setTextColor(COLOR_TEXT);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentTv.setGravity(Gravity.CENTER);
        // The minimum height keeps a one-line message from looking cramped.
        mContentTv.setMinHeight(dp(60));
        mContentTv.setPadding(dp(20), dp(24), dp(20), dp(24));
        root.addView(mContentTv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(COLOR_LINE);
        // The divider is 1 px high, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mLeftBtn = createButton(COLOR_LEFT, "取消");
        // Width 0 with weight 1 on both buttons splits the row evenly; when the left button and
        // its divider are GONE, the right button fills the row.
        buttons.addView(mLeftBtn, new LinearLayout.LayoutParams(0, dp(48), 1));
        mButtonLine = new View(activity);
        mButtonLine.setBackgroundColor(COLOR_LINE);
        buttons.addView(mButtonLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mRightBtn = createButton(COLOR_RIGHT, "确定");
        buttons.addView(mRightBtn, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs first, so the dialog is already closing when onClickButtonLeft is
                // called.
                dismiss();
                if (mListener != null) {
                    mListener.onClickButtonLeft();
                }
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button never dismisses; the listener has to close the dialog itself.
                if (mListener != null) {
                    mListener.onClickButtonRight();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // 宽度为屏幕的80%
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a 1080 px wide screen gives an 864 px dialog; the cast truncates.
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private TextView createButton(int color, String text) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setText(text);
        return button;
    }

    /**
     * For example, 48 dp at density 2.75 gives 132 px, with the fraction cut off.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * 样式: 1 显示标题
     */
    public void setAttribute(int attribute) {
        // Any value other than 1 hides the title again.
        mTitleTv.setVisibility(attribute == 1 ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        // Only the text changes; visibility is left as it is.
        mTitleTv.setText(title);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    /**
     * 内容中 first、second 两段文字可点击, 分别回调 listener
     */
    public void setSpannablestringContent(String content, String first, String second, final SpannableStringListener listener) {
        // A null content becomes empty text, so neither span can be found and none is added.
        if (content == null) {
            content = "";
        }
        SpannableString spannable = new SpannableString(content);
        setClickSpan(spannable, content, first, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClickFirst();
                }
            }
        });
        setClickSpan(spannable, content, second, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClickSecond();
                }
            }
        });
        mContentTv.setText(spannable);
        // The movement method is what passes taps to the ClickableSpans; without it the links
        // would draw but not respond.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the coloured background a tapped link would otherwise show.
        mContentTv.setHighlightColor(Color.TRANSPARENT);
    }

    private void setClickSpan(SpannableString spannable, String content, String part, final Runnable onClick) {
        // A null or empty part adds no span.
        if (TextUtils.isEmpty(part)) {
            return;
        }
        // Only the first match gets a span. For example, with content "Read Terms and Terms", part
        // "Terms" covers 5 to 10 only.
        int start = content.indexOf(part);
        if (start < 0) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(android.text.TextPaint ds) {
                // Links take the right button's blue and have no underline.
                ds.setColor(COLOR_RIGHT);
                ds.setUnderlineText(false);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setButtonText(String left, String right) {
        // Text only; this does not bring back the left button after setSingleText.
        mLeftBtn.setText(left);
        mRightBtn.setText(right);
    }

    public void setButtonText(int leftRes, int rightRes) {
        setButtonText(mActivity.getString(leftRes), mActivity.getString(rightRes));
    }

    /**
     * 单按钮: 只显示右侧按钮, 点击回调 onClickButtonRight
     */
    public void setSingleText(String text) {
        // GONE takes the left button and divider out of the layout, so the weighted right button
        // spans the full width.
        mLeftBtn.setVisibility(View.GONE);
        mButtonLine.setVisibility(View.GONE);
        mRightBtn.setText(text);
    }

    /**
     * 返回键是否可以关闭
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * 点击外部是否可以关闭
     */
    public void setDialogCancelOutside(boolean cancelOutside) {
        setCanceledOnTouchOutside(cancelOutside);
    }

    public void setOnClickButtonListener(OnClickButtonListener listener) {
        // Replaces any earlier listener; passing null turns the callbacks off.
        mListener = listener;
    }

    public interface OnClickButtonListener {
        void onClickButtonLeft();

        void onClickButtonRight();
    }

    public interface SpannableStringListener {
        void onClickFirst();

        void onClickSecond();
    }
}
