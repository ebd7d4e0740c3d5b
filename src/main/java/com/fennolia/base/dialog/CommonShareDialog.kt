/*
 * Builds a share sheet from the common_share_dialog layout, pinned to the bottom of the window at
 * full width. The dialog itself listens to the three text views, and onClick turns the clicked
 * view's id into a type for the listener set through setOnShareClickListener.
 */
package com.fennolia.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvara.core.app.dialog.AbsDialog
import com.fennolia.homanager.R

/**
 * Bottom share sheet: WeChat friend (type 0) or moments (type 1). A choice dismisses the sheet
 * first, then reports the type.
 */
class CommonShareDialog : AbsDialog, View.OnClickListener {

    private var mListener: ShareButtonClickListener? = null

    /**
     * Delegates with cancelable set to true.
     */
    constructor(context: Context) : this(context, true)

    constructor(context: Context, cancelable: Boolean) : super(context, cancelable) {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.common_share_dialog)
        // If there is no window, the content is still set but the sheet keeps the default
        // placement and size.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<TextView>(R.id.common_share_friend).setOnClickListener(this)
        findViewById<TextView>(R.id.common_share_timeline).setOnClickListener(this)
        findViewById<TextView>(R.id.common_share_cancel).setOnClickListener(this)
    }

    interface ShareButtonClickListener {
        /** type 1: WeChat moments (timeline); 0: a WeChat friend */
        fun onShareClick(type: Int)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one. With none set, a choice
     * only dismisses.
     */
    fun setOnShareClickListener(listener: ShareButtonClickListener) {
        this.mListener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.common_share_friend -> {
                dismiss()
                mListener?.onShareClick(TYPE_FRIEND)
            }
            R.id.common_share_timeline -> {
                dismiss()
                mListener?.onShareClick(TYPE_TIMELINE)
            }
            else -> dismiss()
        }
    }

    companion object {
        const val TYPE_FRIEND = 0
        const val TYPE_TIMELINE = 1
    }
}
