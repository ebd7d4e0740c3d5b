/*
 * Builds a title bar from XML attributes: the constructor reads the title, background colour, left
 * and right button settings and icons into final fields, then initView inflates the layout into
 * this view and applies them through the same public setters callers use later. The left slot is
 * driven by a state (BACK, CLOSE or OTHER) plus an optional icon. The right slot has a separate
 * icon and text button. Setters that run later override earlier visibility choices, so the order
 * of calls decides what is shown.
 */
package com.rensavex.property.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.rensavex.property.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TitleBar extends LinearLayout {

    private final Context mContext;
    private TextView tvTitle;
    private ImageView ivLeft;
    private FrameLayout flLeft;
    private ImageView ivRight;
    private TextView tvRightBtn;
    private TextView tvLeft;
    private final String mTitleStr;
    private final boolean mLeftShow;
    private final boolean mRightShow;
    public static final int BACK = 0;
    public static final int CLOSE = 1;
    public static final int OTHER = 2;
    private RelativeLayout rlContent;
    private View vBottomLine;
    private int mLeftState;
    private final int backgroundColor;
    private final int mLeftImage;
    private final int mRightImage;

    @IntDef({BACK, CLOSE, OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LeftState {
    }

    /**
     * The attributes must be read and stored before initView, because initView applies these
     * stored values. The TypedArray is recycled once all values are copied out.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleStr = a.getString(R.styleable.TitleBar_t_title);
        backgroundColor = a.getColor(R.styleable.TitleBar_t_background, ContextCompat.getColor(context, R.color.color_title_bar_bg));
        mLeftShow = a.getBoolean(R.styleable.TitleBar_t_leftBtnShow, false);
        // If the attribute is absent, the state is BACK, which shows the back icon unless
        // t_leftBtnShow later hides it.
        mLeftState = a.getInt(R.styleable.TitleBar_t_leftState, BACK);
        mLeftImage = a.getResourceId(R.styleable.TitleBar_t_leftBtnImage, 0);
        mRightShow = a.getBoolean(R.styleable.TitleBar_t_rightBtnShow, false);
        mRightImage = a.getResourceId(R.styleable.TitleBar_t_rightBtnImage, 0);
        a.recycle();
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.titlebar_layout, this);

        this.tvLeft = findViewById(R.id.tv_left);
        this.rlContent = findViewById(R.id.rl_title_bar_root);
        this.vBottomLine = findViewById(R.id.v_bottom_line);
        this.flLeft = findViewById(R.id.fl_left_btn);
        this.ivLeft = findViewById(R.id.iv_left_btn);
        this.tvTitle = findViewById(com.quavivio.core.net.R.id.tv_title);
        this.ivRight = findViewById(R.id.iv_right_btn);
        this.tvRightBtn = findViewById(R.id.tv_right_btn);

        // Order matters: setLeftImage picks the left visibility, then setLeftShow overrides it.
        // For example, state BACK with t_leftBtnShow unset first shows the frame, then hides it.
        // Likewise setRightImage runs after setRightShow, so a non-zero right image makes the icon
        // visible even when t_rightBtnShow is false.
        setTitle(mTitleStr);
        setLeftImage(mLeftState, mLeftImage);
        setLeftShow(mLeftShow);
        setRightShow(mRightShow);
        setRightImage(mRightImage);

        setBackgroundColor(backgroundColor);

    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden line takes no space.
     */
    public void setBottomLineVisible(boolean visible) {
        this.vBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleColor(int color) {
        if (this.tvTitle != null) {
            this.tvTitle.setTextColor(color);
        }
    }

    /**
     * title
     */
    public TextView getTitle() {
        return tvTitle;
    }

    public void setTitle(String title) {
        if (this.tvTitle != null) {
            this.tvTitle.setText(title);
        }
    }

    public void setLeftShow(boolean leftShow) {
        if (this.flLeft != null) {
            if (leftShow) {
                this.flLeft.setVisibility(VISIBLE);
            } else {
                this.flLeft.setVisibility(GONE);
            }
        }
    }

    public void setRightText(String text) {
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setText(text);
    }

    /**
     * Swaps the left icon for text: the text is shown and the icon is set to GONE, while the
     * surrounding frame keeps its visibility.
     */
    public void setLeftText(String text) {
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(text);
        ivLeft.setVisibility(View.GONE);
    }

    public void setRightTextColor(@ColorInt int color) {
        tvRightBtn.setTextColor(color);
    }

    public void setLeftTextColor(@ColorInt int color) {
        tvLeft.setTextColor(color);
    }

    /**
     * Reflects only the constructor value and setLeftState calls; setLeftImage does not update it.
     */
    public int getLeftState() {
        return this.mLeftState;
    }

    /**
     * Passes 0 as the icon, so OTHER hides the left frame, while BACK and CLOSE show the built-in
     * back icon.
     */
    public void setLeftState(int leftState) {
        this.mLeftState = leftState;
        setLeftImage(leftState, 0);
    }

    /**
     * BACK and CLOSE both use the same drawable and ignore leftImage. A custom icon is used only
     * for other states, and only if it is non-zero.
     */
    public void setLeftImage(@LeftState int leftState, int leftImage) {
        if (this.ivLeft != null) {
            this.setLeft(leftState);
            if (leftState == BACK) {
                setLeftShow(true);
                this.ivLeft.setImageResource(R.drawable.ic_back_white);
            } else if (leftState == CLOSE) {
                setLeftShow(true);
                this.ivLeft.setImageResource(R.drawable.ic_back_white);
            } else if (leftImage != 0) {
                setLeftShow(true);
                this.ivLeft.setImageResource(leftImage);
            } else {
                setLeftShow(false);
            }
        }
    }

    /**
     * Changes only the drawable and leaves visibility and the stored state unchanged.
     */
    public void setLeftImage(int leftImage) {
        this.ivLeft.setImageResource(leftImage);
    }

    public void setRightShow(boolean rightShow) {
        if (this.ivRight != null) {
            if (rightShow) {
                this.ivRight.setVisibility(VISIBLE);
            } else {
                this.ivRight.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns false when the text view was not found, as well as when it is hidden.
     */
    public boolean getRightTvShow() {
        return tvRightBtn != null && tvRightBtn.getVisibility() == View.VISIBLE;
    }

    public void setRightTvShow(boolean show) {
        if (this.tvRightBtn != null) {
            if (show) {
                this.tvRightBtn.setVisibility(VISIBLE);
            } else {
                this.tvRightBtn.setVisibility(GONE);
            }
        }
    }

    /**
     * A zero id does nothing, so it never hides an icon that is already shown.
     */
    public void setRightImage(int rightImage) {
        if (this.ivRight != null && rightImage != 0) {
            this.ivRight.setVisibility(VISIBLE);
            this.ivRight.setImageResource(rightImage);
        }
    }

    /**
     * The listener goes on the frame around the left icon, not on the icon itself.
     */
    public void setLeftOnClick(OnClickListener listener) {
        if (this.ivLeft != null && this.flLeft != null) {
            this.flLeft.setOnClickListener(listener);
        }
    }

    public void setRightOnClick(OnClickListener listener) {
        if (this.ivRight != null) {
            this.ivRight.setOnClickListener(listener);

        }
    }

    public void setRightTextOnClick(OnClickListener listener) {
        if (this.tvRightBtn != null) {
            this.tvRightBtn.setOnClickListener(listener);

        }
    }

}
