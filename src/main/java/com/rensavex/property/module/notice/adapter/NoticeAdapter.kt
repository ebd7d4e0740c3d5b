/*
 * Binds each notice to an item_notice_new row: the content becomes the title, an optional cover
 * image is loaded with Glide, and a TagFlowLayout shows tags built from the business type name, a
 * "|" separator and the formatted creation time. convert builds a fresh tag list on every bind and
 * installs a new TagAdapter over it, so recycled rows keep no tags from earlier items. The nested
 * ReplacementSpan draws a pre-measured View inline within text, centered vertically on the line.
 */
package com.rensavex.property.module.notice.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.NoticeVo
import com.rensavex.property.module.message.DateTimeUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.util.ArrayList
import java.util.Date

class NoticeAdapter : BaseQuickAdapter<NoticeVo, BaseViewHolder>(R.layout.item_notice_new, null) {


    /**
     * A "|" is added only after a type name, so the list holds at most three entries. For example,
     * type "Repair" with a positive time gives [Repair, |, time], while no type gives only the
     * time.
     */
    override fun convert(baseViewHolder: BaseViewHolder, item: NoticeVo) {
        setTitle(item, baseViewHolder)
        val mVals = ArrayList<String>()
        val mFlowLayout =
            baseViewHolder.getView<TagFlowLayout>(R.id.flow_layout)
        if (!item.bizTypeName.isNullOrEmpty()) {
            mVals.add(item.bizTypeName!!)
        }
        if (!item.cover.isNullOrEmpty()) {
            baseViewHolder.getView<ImageView>(R.id.iv_notic).visibility = View.VISIBLE
            Glide.with(context).load(item.cover).into(baseViewHolder.getView<ImageView>(R.id.iv_notic))
        } else {
            // The recycled holder may still show another notice's cover or have a load pending, so
            // it is cleared before the view is hidden.
            Glide.with(context).clear(baseViewHolder.getView<ImageView>(R.id.iv_notic))
            baseViewHolder.getView<ImageView>(R.id.iv_notic).visibility = View.GONE
        }
        //加一个竖线

        if (mVals.isNotEmpty()) {
            mVals.add("|")

        }
        item.createTime?.let {
            // A zero or negative time is skipped, and so is a null result from the formatter.
            if ((item.createTime ?: 0L) > 0L) {
                DateTimeUtil.getTimeFormatText(Date(it))?.let { it1 -> mVals.add(it1) }
            }
        }
        // Even when the layout is hidden, a new adapter is still installed over the empty list.
        baseViewHolder.setGone(R.id.flow_layout, mVals.isEmpty())
        mFlowLayout.adapter = object : TagAdapter<String>(mVals) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_task_info, parent, false)
                tv.findViewById<TextView>(R.id.tv_text).text = s
                return tv
            }
        }
    }


    private fun setTitle(item: NoticeVo, baseViewHolder: BaseViewHolder) {
        baseViewHolder.getView<TextView>(R.id.tv_title_new).text = item.content
    }

    class TagSpan2(
        var view: View,
        var marginLeft: Int = 0,
        var marginRight: Int = 0
    ) : ReplacementSpan() {

        /**
         * UNSPECIFIED specs give the view its natural size, and layout is needed for draw to
         * render at that size. Both run once, at construction.
         */
        init {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // The span reserves only the view width plus margins. fm is left untouched, so line
            // height still comes from the text.
            return view.measuredWidth + marginLeft + marginRight
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.save()
            // The baseline y plus half of (ascent + descent) is the text's middle; half the view
            // height is then taken off. For example, with ascent -30, descent 8, y 100 and view
            // height 40, the top is 100-15+4-20 = 69. The view then spans 69 to 109 around the
            // text's middle at 89.
            canvas.translate(
                x + marginLeft,
                y.toFloat() + paint.ascent() / 2 + paint.descent() / 2 - view.measuredHeight / 2
            )
            view.draw(canvas)
            canvas.restore()
        }
    }
}
