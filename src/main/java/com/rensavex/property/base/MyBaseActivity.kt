/*
 * Base activity that fixes the setup order for every subclass. onCreate applies an enter
 * transition and, on API 21+, lets content draw under a transparent status bar. It then builds the
 * content, either inside the activity_base shell with a TitleBar or from the subclass layout
 * alone. After that it offsets the status bar and calls beforeInit, initView, registerListener,
 * subscribeLiveData and initData in that order. One lazily created loading dialog is shared by
 * showLoading and hindLoading and is released in onDestroy. Every finish goes through the
 * factory's RIGHT exit transition.
 */
package com.rensavex.property.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.jaeger.library.StatusBarUtil
import com.rensavex.property.R
import com.rensavex.property.weight.LoadDialogUtil
import com.rensavex.property.weight.TitleBar
import org.greenrobot.eventbus.EventBus

/**
 *  des: activity的基类
 */
abstract class MyBaseActivity : AppCompatActivity() {
    /**
     * Created on the first showLoading call, reused afterwards, and dropped in onDestroy.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Non-null only when showTitleBar() is true. It selects the view offset for the status bar and
     * the default LIGHT icon mode.
     */
    protected var titleBar: TitleBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.enter_trans, R.anim.exit_right)
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            // Layout-fullscreen lets content draw behind the status bar, which is why setStatusBar
            // later offsets the title bar or getNeedOffsetView.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Up to and including API 23 (M) the bar gets a translucent dark tint; newer versions
            // make it fully transparent.
            window.statusBarColor = if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)Color.parseColor("#22000000") else Color.TRANSPARENT
        }
        if (showTitleBar()) {
            //读取父布局
            setContentView(R.layout.activity_base)
            //读取子布局
            layoutInflater.inflate(getLayoutId(), findViewById<LinearLayout>(R.id.root_layout))

            titleBar = findViewById(R.id.title_bar)
            titleBar?.setLeftOnClick { finish() }
        } else {
            // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
            if (getLayoutId() != 0) {
                setContentView(getLayoutId())
            }
        }
        // Runs after the content is set, so titleBar and getNeedOffsetView can find their views,
        // and before initView.
        setStatusBar()
        beforeInit()
        initView()
        registerListener()
        subscribeLiveData()
        initData()

    }

    /**
     * 设置沉浸式状态栏
     */
    private fun setStatusBar() {
        // The title bar takes precedence. If both it and getNeedOffsetView are null, no offset is
        // applied and only the icon mode is set.
        val view =
            if (titleBar == null) getNeedOffsetView() else titleBar
        if (view != null)
            ImmersionBar.setTitleBar(this, view)
        setStatusBarMode()
    }

    override fun finish() {
        // Applied on every finish, including the title bar's back click.
        PendingTransitionModelExecutorFactory.getInstance()
            .executeInOnActivityFinish(this, TransitionModeEnum.RIGHT)
        super.finish()
    }

    /**
     * 状态栏模式 默认有titleBar为light
     */
    open fun getStatusBarColorMode(): StatusBarColorMode {
        // NONE leaves the status bar icons untouched; subclasses override this to choose DARK or
        // LIGHT.
        return when (titleBar) {
            null -> StatusBarColorMode.NONE
            else -> StatusBarColorMode.LIGHT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if a subclass registered this activity with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    protected open fun hiddenKeyboard(): Boolean {
        try {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, currentFocus!! throws; the catch turns this, and any other
            // failure, into false.
            return manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * 对StatusBar以下的元素进行适配
     */
    protected fun repairLayoutUnderStatusBar(view: View) {
        //如果设置为了固定高，那么就加上状态栏高度
        if (view.layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
            && view.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            // Only fixed heights grow; for example, 48 plus a status bar of 24 becomes 72. Padding
            // grows in every case, so each call adds once more and a view should pass through here
            // only once.
            view.layoutParams.height += BarUtils.getStatusBarHeight()
            view.layoutParams = view.layoutParams
        }
        view.setPadding(
            view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(),
            view.paddingRight, view.paddingBottom
        )
    }

    /**
     * Loading
     */
    fun showLoading(msg: String? = null) {
        // The first message is given at creation. Later calls set tv_tip only when the dialog is
        // not already showing, and a null msg clears it.
        if (loadingDialog == null) {
            loadingDialog =
                LoadDialogUtil.getInstance()
                    .showLoadDialog(this, msg ?: "")
        }
        if (loadingDialog!!.isShowing) {
            return
        }else{
            loadingDialog?.findViewById<TextView>(R.id.tv_tip)?.apply {
                text = msg
            }
        }
        loadingDialog?.show()

    }

    /**
     * 关闭
     */
    fun hindLoading() {
        // Only dismissed, not cleared, so the next showLoading reuses the same dialog.
        loadingDialog?.apply {
            dismiss()
        }
    }

    /**
     * 设置状态栏的模式
     */
    private fun setStatusBarMode() {
        if (getStatusBarColorMode() == StatusBarColorMode.NONE) {
            return
        }
        // Icon colour is switched only on API 23 and above; older versions keep the system
        // default.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getStatusBarColorMode() == StatusBarColorMode.LIGHT) {
                StatusBarUtil.setLightMode(this)
            } else {
                StatusBarUtil.setDarkMode(this)
            }
        }
    }

    open fun beforeInit() {}
    /**
     * The layout goes into root_layout when showTitleBar() is true; otherwise it becomes the whole
     * content view.
     */
    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun registerListener()
    open fun subscribeLiveData() {}
    abstract fun initData()

    /**
     * The default true gives every subclass the title bar shell unless it overrides this.
     */
    open fun showTitleBar(): Boolean {
        return true
    }

    /**
     * Consulted only when there is no title bar.
     */
    open fun getNeedOffsetView(): View? {
        return null
    }


}
