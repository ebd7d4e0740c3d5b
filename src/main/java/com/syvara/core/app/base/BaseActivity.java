package com.syvara.core.app.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.syvara.core.R;
import com.syvara.core.app.bus.RxBus;
import com.syvara.core.utils.DialogUtils;

/**
 * 描述: 无toolbar的activity基类，子类布局直接作为内容视图
 * The window draws under a transparent status bar, so screens with a top bar offset it themselves
 * (e.g. by StatusBarUtils.getStatusBarHeight or ImmersionBar.setTitleBar).
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setTransparentStatusBar();
        // The layout is set before initView, so subclasses (and code running right after
        // super.onCreate) can look their views up at once.
        setContentView(getLayoutId());
        // The order is fixed: initView, then onViewCreated, then initData.
        initView(savedInstanceState);
        onViewCreated();
        initData();
        // 进入动画
        overridePendingTransition(R.anim.enter_trans, R.anim.exit_right);
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected abstract int getLayoutId();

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

    public void showLoading(String msg) {
        DialogUtils.showLoadingDialog(mContext, msg);
    }

    public void showLoading(String msg, boolean cancelable) {
        DialogUtils.showLoadingDialog(mContext, msg, cancelable);
    }

    public void hideLoading() {
        if (!isDestroyed()) {
            DialogUtils.hideLoadingDialog();
        }
    }

    /**
     * 进入-退出效果
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.exit_right, R.anim.exit_trans);
    }
}
