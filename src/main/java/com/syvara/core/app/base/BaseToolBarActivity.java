/*
 * Base activity that places each subclass layout inside a shared toolbar screen: it sets the
 * common frame, inflates getLayoutId() into its FrameLayout, then runs initView, onViewCreated and
 * initData in that order. It also provides title bar setup with a back arrow, loading dialogs,
 * status-view switching and fixed slide animations on entry and on finish. A touch outside the
 * focused EditText hides the keyboard. Orientation is locked to portrait, and onDestroy calls
 * removeAllStickyEvents on the default RxBus.
 */
package com.syvara.core.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvara.core.R;
import com.syvara.core.app.bus.RxBus;
import com.syvara.core.app.transitionmode.TransitionMode;
import com.syvara.core.utils.DialogUtils;
import com.syvara.core.utils.StatusBarUtils;
import com.syvara.core.weight.MultipleStatusView;

/**
 * 描述: 标准toobar的当前activity
 * 须要示用{ rightBtn} 属性，请在布局文件中直接赋予id
 */
public abstract class BaseToolBarActivity extends AppCompatActivity implements IView {
    public TextView tv_title;
    protected Context mContext;
    protected Activity mActivity;
    protected Toolbar toolbar;
    protected MultipleStatusView multipleStatusView = null;
    private FrameLayout frame_layout; //作为布局容器
    protected View rightBtn;
    private View line;

    private TransitionMode mTransitionMode = TransitionMode.RIGHT; // 动画状态属性

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;

        // The shared frame must be set before the lookups below, because the toolbar, status view
        // and container all come from it.
        setContentView(R.layout.activity_base_toolbar);
        // 修改成黑色字体
        StatusBarUtils.setLightMode(this);
        // 获取控件
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // rightBtn is found by a fixed id in the shared frame, not in the subclass layout.
        rightBtn = findViewById(R.id.toolbar_right);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
        tv_title = (TextView) findViewById(R.id.toolbar_title);
        line = findViewById(R.id.toolbar_line);
        // 将自定义的view添加到框架内
        View v = LayoutInflater.from(this).inflate(getLayoutId(), null);
        // With a null parent the child root's layout_ attributes are dropped, and the FrameLayout
        // gives it default parameters that fill the container.
        frame_layout.addView(v);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The hooks run after the subclass view is attached, so findViewById inside them can reach
        // it.
        initView(savedInstanceState);
        onViewCreated();
        initData();

        // 进入动画
        overridePendingTransition(R.anim.enter_trans, R.anim.exit_right);
    }

    protected void setTitleBold() {
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 初始化标题
     *
     * @param title
     */
    protected void initTitleBar(Toolbar toolbar, String title) {
        // The text goes to tv_title and the toolbar's own title is blanked, so the title appears
        // only once.
        tv_title.setText(title);
        // 忽略默认title
        toolbar.setTitle("");
        // 显示back按钮
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order is
        // required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        // 退出当前
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so a subclass that overrides it also controls what
                // the arrow does.
                onBackPressed();
            }
        });
    }

    /**
     * 初始化标题
     *
     * @param titleRes
     */
    protected void initTitleBar(Toolbar toolbar, int titleRes) {
        // Same steps as the String overload, taking a string resource id.
        tv_title.setText(titleRes);
        // 忽略默认title
        toolbar.setTitle("");
        // 显示back按钮
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        // 退出当前
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 隐藏toolbar line
     */
    protected void hintLine() {
        // Hides the divider view found by toolbar_line in the shared frame.
        line.setVisibility(View.GONE);
    }


    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected void onViewCreated() {
    }

    protected void initData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().removeAllStickyEvents();
    }

    /////////////////////////////////////////////////////
    @Override
    public void showLoading(String msg) {
        DialogUtils.showLoadingDialog(mContext, msg);
    }

    @Override
    public void hideLoading() {
        // Skips dismissing after the activity is destroyed.
        if (!isDestroyed()) {
            DialogUtils.hideLoadingDialog();
        }
    }

    @Override
    public void stateError() {
        // The status view comes from the shared frame, so these calls act as soon as onCreate has
        // found it.
        if (multipleStatusView != null) multipleStatusView.showError();
    }

    @Override
    public void stateNoNetWork() {
        if (multipleStatusView != null) multipleStatusView.showNoNetwork();
    }

    @Override
    public void stateEmpty() {
        if (multipleStatusView != null) multipleStatusView.showEmpty();
    }

    @Override
    public void stateLoading() {
        if (multipleStatusView != null) multipleStatusView.showLoading();
    }

    @Override
    public void stateMain() {
        if (multipleStatusView != null) multipleStatusView.showContent();
    }


    /////////////////////////////////////////////
    /**
     * 动画修改
     *
     * @param transitionMode
     */
    protected TransitionMode setOverridePendingTransitionMode(final TransitionMode transitionMode) {
        // Stores the mode and returns it unchanged; onCreate and finish use their own fixed
        // animation resources.
        mTransitionMode = transitionMode;
        return transitionMode;
    }

    /**
     * 进入-退出效果
     */
    @Override
    public void finish() {
        // overridePendingTransition comes after super.finish so it applies to this exit.
        super.finish();
        // 关闭动画
        overridePendingTransition(R.anim.exit_right, R.anim.exit_trans);
    }

    /**
     * 隐藏键盘
     *
     * @return
     */
    protected boolean hiddenKeyboard() {
        // Returns the result of hideSoftInputFromWindow; dispatchTouchEvent calls it only after
        // checking the focused view and its window token.
        return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     *
     * @param v
     */
    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the keyboard is shown for the focused view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 监听事件，触摸将会隐藏键盘
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is checked, and the event is always passed on to super, so the touch
        // still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            //当前在编辑状态
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hiddenKeyboard();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The view's screen position is compared with getRawX and getRawY, which are also
            // screen coordinates.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch on the edge counts as outside. Example: an
            // EditText at left 100, top 200, 300 wide and 80 high gives right 400 and bottom 280;
            // a tap at (250, 240) keeps the keyboard, and a tap at (250, 300) hides it.
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                //触点在输入框区域内
                return false;
            } else {
                return true;
            }
        }
        //焦点不是EditText时不隐藏
        return false;
    }

    /**
     * 替换容器的fragment视图
     *
     * @param fragment
     * @param targetId
     */
    protected void replaceFragment(BaseFragment fragment, @IdRes int targetId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Unlike switchFragment in BaseFragment, nothing is added to the back stack here.
        ft.replace(targetId, fragment, fragment.getClass().getCanonicalName());
        ft.commit();
    }
}
