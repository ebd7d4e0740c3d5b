/*
 * Base fragment that mirrors MyBaseActivity. onCreateView stores in rootView either the
 * activity_base shell with the subclass layout or the subclass layout alone. onActivityCreated
 * then runs initView on rootView, registerListener, subscribeLiveData, a status bar setup done
 * once per instance, and initData. A lazily created loading dialog is shared by showLoading and
 * hindLoading and is cancelled in onDestroy, and EventBus is unregistered there if registered. The
 * status bar icon mode is applied again each time the fragment is shown after being hidden.
 */
package com.rensavex.property.base

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.jaeger.library.StatusBarUtil
import com.rensavex.property.R
import com.rensavex.property.weight.LoadDialogUtil
import com.rensavex.property.weight.TitleBar
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus

abstract class MyBaseFragment : Fragment() {
    protected var titleBar: TitleBar? = null
    private var loadingDialog: Dialog? = null
    /**
     * Set true after the first setStatusBar, so later onActivityCreated calls on the same instance
     * skip the offset and icon setup.
     */
    private var isSetupStatusBar = false//是否已设置过沉浸式状态栏

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restored from saved state, the host activity's whole fragment back stack is popped.
        // Any exception, including from a null activity, is swallowed.
        if (savedInstanceState != null) {
            try {
                //清除Fragment
                val fm = activity!!.supportFragmentManager
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } catch (e: Exception) {

            }
        }
        // Runs before any view exists.
        beforeInit()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (showTitleBar()) {
            rootView = inflater.inflate(R.layout.activity_base, container, false)
            // getView() is still null inside onCreateView, so no parent is given. The child is
            // then added to the shell's root view, not root_layout, with MATCH_PARENT on both
            // sides in place of its own layout params.
            val childView = layoutInflater
                .inflate(
                    getLayoutId(),
                    view?.findViewById(R.id.root_layout),
                    false
                )
            // bindView receives only the subclass layout, before it is attached to the shell.
            bindView(childView)
            (rootView as? ViewGroup)?.addView(childView, ViewGroup.LayoutParams(-1, -1))
            titleBar = rootView?.findViewById(R.id.title_bar)
            titleBar?.setLeftOnClick {
                activity?.finish()
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false)
            // Without a title bar, bindView receives the whole root.
            bindView(rootView!!)
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        LogUtils.d(javaClass.simpleName + "-" + "onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        // initView receives rootView, which is the whole shell when a title bar is shown.
        initView(rootView!!)
        registerListener()
        subscribeLiveData()
        if (!isSetupStatusBar) {
            setStatusBar()
            isSetupStatusBar = true
        }
        initData()
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(javaClass.simpleName + "-" + "onStart")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(javaClass.simpleName + "-" + "onStop")
    }

    /**
     * 设置状态栏的模式
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible through show/hide, its own icon mode is applied
        // again.
        if (!hidden) {
            setStatusBarMode()
        }
    }

    /**
     * Loading
     */
    fun showLoading() {
        // Created with the host activity and an empty message; unlike the activity version, no
        // text is ever set.
        if (loadingDialog == null) {
            loadingDialog =
                LoadDialogUtil.getInstance()
                    .showLoadDialog(activity, "")
        }
        if (loadingDialog!!.isShowing) {
            return
        }
        loadingDialog?.show()
    }

    /**
     * 关闭
     */
    fun hindLoading() {
        loadingDialog?.apply {
            dismiss()
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private fun setStatusBar() {
        // The title bar takes precedence; if neither view exists, only the icon mode is set.
        val view = if (titleBar == null) getNeedOffsetView() else titleBar
        if (view != null)
            ImmersionBar.setTitleBar(activity, view)
        setStatusBarMode()
    }

    /**
     * 对StatusBar以下的元素进行适配
     */
    protected fun repairLayoutUnderStatusBar(view: View) {
        //如果设置为了固定高，那么就加上状态栏高度
        if (view.layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
            && view.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            // The height uses autosize's ScreenUtils status bar height, while the padding below
            // uses BarUtils.
            view.layoutParams.height += ScreenUtils.getStatusBarHeight()
            view.layoutParams = view.layoutParams
        }
        view.setPadding(
            view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(),
            view.paddingRight, view.paddingBottom
        )
    }

    /**
     * 设置状态栏的模式
     */
    private fun setStatusBarMode() {
        if (getStatusBarColorMode() == StatusBarColorMode.NONE) {
            return
        }
        // A local copy, so the null check and the calls use the same instance.
        val activity = activity
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            if (getStatusBarColorMode() == StatusBarColorMode.LIGHT) {
                StatusBarUtil.setLightMode(activity)
            } else {
                StatusBarUtil.setDarkMode(activity)
            }
        }
    }

    /**
     * 状态栏模式
     */
    open fun getStatusBarColorMode(): StatusBarColorMode {
        return when (titleBar) {
            null -> StatusBarColorMode.NONE
            else -> StatusBarColorMode.LIGHT
        }
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.d(" onDetach()")
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        LogUtils.d(" onDestroy()")
        // Cancelled, not just dismissed, and then released, so a later showLoading builds a new
        // dialog.
        loadingDialog?.cancel()
        loadingDialog = null
    }

    open fun beforeInit() {}
    abstract fun getLayoutId(): Int
    open fun bindView(childView: View) {}
    abstract fun initView(view: View)
    abstract fun registerListener()
    open fun subscribeLiveData() {}
    abstract fun initData()
    open fun showTitleBar(): Boolean {
        return true
    }

    open fun getNeedOffsetView(): View? {
        return null
    }

    /**
     * Assigned in onCreateView and read with !! in onActivityCreated, so it must be set before
     * initView runs.
     */
    protected var rootView: View? = null
}
