/*
 * Builds a bottom-anchored dialog entirely in code: a rounded white panel with two options split
 * by a one-pixel line, and a separate rounded cancel row below it. Tapping an option dismisses the
 * dialog and then reports its code to the SelectMediaClick callback. Cancel, the back key and taps
 * outside only dismiss it. Sizes in dp are converted to pixels with the screen density.
 */
package com.rensavex.property.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom sheet "相册 / 拍照 / 取消" for an H5 media pick. The click reports 1 for the album and 2 for
 * the camera; cancel only closes. The view is built in code, so the dialog needs no layout.
 */
class SelectMediaDialog(activity: Activity, private val click: SelectMediaClick) :
    Dialog(activity) {

    interface SelectMediaClick {
        fun clickType(position: Int)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Converts dp to pixels: at density 3 the 10 dp padding becomes 30 px and each 50 dp row
        // becomes 150 px.
        val density = activity.resources.displayMetrics.density
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        val pad = (10 * density).toInt()
        root.setPadding(pad, pad, pad, pad)

        val options = LinearLayout(activity)
        options.orientation = LinearLayout.VERTICAL
        options.background = rounded(density)
        options.addView(item(activity, "相册", density) { choose(1) })
        options.addView(divider(activity))
        options.addView(item(activity, "拍照", density) { choose(2) })
        root.addView(options)

        val cancel = item(activity, "取消", density) { dismiss() }
        cancel.background = rounded(density)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topMargin = pad
        root.addView(cancel, lp)

        setContentView(root)
        setCanceledOnTouchOutside(true)
        // A transparent window background lets the padding and rounded corners show instead of the
        // default frame; the sheet spans the full width at the bottom.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Shows the sheet at the bottom of the screen; the view is only the page that asked for it.
     */
    fun show(view: View?) {
        // The guard prevents a second show while the sheet is already visible.
        if (!isShowing) show()
    }

    private fun choose(position: Int) {
        // The sheet is closed before the callback runs, so whatever the callback opens does not
        // appear beneath it.
        dismiss()
        click.clickType(position)
    }

    private fun item(activity: Activity, text: String, density: Float, onClick: () -> Unit): TextView {
        val tv = TextView(activity)
        tv.text = text
        tv.textSize = 16f
        tv.setTextColor(Color.parseColor("#333333"))
        tv.gravity = Gravity.CENTER
        tv.height = (50 * density).toInt()
        tv.setOnClickListener { onClick() }
        return tv
    }

    private fun divider(activity: Activity): View {
        val v = View(activity)
        v.setBackgroundColor(Color.parseColor("#EEEEEE"))
        // The height of 1 is in raw pixels, not dp, so the line stays one pixel thick at every
        // density.
        v.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        return v
    }

    private fun rounded(density: Float): GradientDrawable {
        val bg = GradientDrawable()
        bg.setColor(Color.WHITE)
        // The corner radius is 8 dp converted to pixels.
        bg.cornerRadius = 8 * density
        return bg
    }
}
