/*
 * Base PopupWindow that inflates a subclass layout during construction, sizes it from overridable
 * hooks, and offers helpers that place it relative to an anchor view. The bottom, center and top
 * helpers dim the host activity window to alpha 0.5 with FLAG_DIM_BEHIND before showing. The
 * dismiss listener set in init restores alpha 1 and clears the flag, so each dismissal undoes the
 * dimming.
 */
package com.rensavex.property.base

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * PopupWindows基类
 */
abstract class BasePop(private val activity: Activity,layoutId: Int): PopupWindow(){

    private val inflater: LayoutInflater by lazy {
        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    protected val layoutView: View by lazy { inflater.inflate(layoutId,null) }

    /**
     * The open hooks run here, before any subclass property is initialized, so overrides should
     * return constants. Reading layoutView here inflates the layout right away.
     */
    init {
        contentView = layoutView
        width = getContentWidth()    //设置宽度
        height = getContentHeight() //设置高度
        // One hook drives both focusability and outside-touch dismissal, so returning false makes
        // the popup ignore outside touches and take no focus.
        isFocusable = setOutsideTouchable()
        isOutsideTouchable = setOutsideTouchable()
        update()
        //设置背景为透明
        this.setBackgroundDrawable(ColorDrawable(0))
        setOnDismissListener { setBackgroundAlpha(activity,1f) }
    }

    /**
     * 弹框从控件底部出现
     * @param view
     */
    fun showDropView(view: View){ showAsDropDown(view) }

    /**
     * 弹框在底部出现
     * @param view
     */
    fun showAtLocationBottom(view: View){
        showAtLocation(view,Gravity.BOTTOM)
    }

    /**
     * 弹框要中间出现
     * @param view
     */
    fun showAtLocationCenter(view: View) {
        showAtLocation(view, Gravity.CENTER)
    }

    /**
     * 弹窗显示在属性View的左边中间位置
     * @param view
     */
    fun showAtLocationLeft(view: View) {
        //先设置 宽高 再计算圖要花費的 x y
        layoutView.measure(0, 0)
        view.measure(0, 0)
        //基于 BasePop 自身的宽高 和 view 作为锚点 view 获取 相对于自身x方向的坐标
        val x = -layoutView.measuredWidth - 10
        val y = -layoutView.measuredHeight / 2 - view.measuredHeight / 2
        showAsDropDown(view, x, y)
    }

    /**
     * 显示在上方中间位置
     * @param view
     */
    fun showAtLocationTop(view: View) {
        contentView.measure(makeDropDownMeasureSpec(width), makeDropDownMeasureSpec(height))
        //显示位置在中间上方
        val widthOffset = (view.width - contentView.measuredWidth) / 2
        val heightOffset: Int = -(contentView.measuredHeight + view.height)
        setBackgroundAlpha(activity,0.5f)
        showAsDropDown(view, widthOffset, heightOffset)
    }

    /**
     * 背景变暗后按指定位置显示
     */
    private fun showAtLocation(view: View,gravity: Int){
        setBackgroundAlpha(activity,0.5f)
        showAtLocation(view,gravity,0,0)
    }

    protected open fun setOutsideTouchable(): Boolean {
        return true
    }
    protected open fun getContentWidth() : Int{
        return WindowManager.LayoutParams.MATCH_PARENT
    }
    protected open fun getContentHeight() : Int{
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Turns a layout size into a measure spec. -2, the value of WRAP_CONTENT, is measured
     * UNSPECIFIED; any other value is measured EXACTLY at that size.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode: Int
        mode = if (measureSpec == -2) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    /**
     * 设置背景透明度
     * @param activity
     * @param bgAlpha
     */
    private fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val layoutParams = activity.window.attributes
        layoutParams.alpha = bgAlpha
        // Only exactly 1f counts as a restore and clears the dim flag; any other alpha adds it.
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = layoutParams
    }

    /**
     * 页面未销毁时才关闭 popupWindow
     */
    protected fun popDismiss(){
        if (!activity.isDestroyed) dismiss()
    }
}
