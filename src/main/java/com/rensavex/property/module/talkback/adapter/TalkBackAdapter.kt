/*
 * Binds each TalkBackVo to an item_talk_back row, whose title TextView shows a status badge
 * followed by the content. setTitle inflates a badge layout holding the status text and attaches
 * it as a TagSpan2 over the status characters of a SpannableString. The badge therefore replaces
 * those characters inline.
 */
package com.rensavex.property.module.talkback.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.TalkBackVo

import me.jessyan.autosize.utils.AutoSizeUtils

class TalkBackAdapter : BaseQuickAdapter<TalkBackVo, BaseViewHolder>(
    R.layout.item_talk_back, null
) {
    override fun convert(helper: BaseViewHolder, item: TalkBackVo) {
        setTitle(item, helper)
    }


    private fun setTitle(item: TalkBackVo, baseViewHolder: BaseViewHolder) {
        // A null status falls back to a fixed default label. An empty status produces no badge,
        // leaving only the content.
        val status = item.status ?: "未接通"
        var tagView: View? = null
        if (status.isNotEmpty()) {
            // The layout is inflated with no parent, so TagSpan2 measures it at its natural
            // unspecified size.
            tagView = LayoutInflater.from(baseViewHolder.itemView.context)
                .inflate(R.layout.item_talk_back_status, null)
            tagView.findViewById<TextView>(R.id.tv_text).text = status
        }
        val builder = SpannableString("$status${item.content}")
        tagView?.let {
            // The status is the string's prefix, so indexOf returns 0 and the span covers exactly
            // the status characters. For example, status "Busy" spans 0 to 4. The 5dp right margin
            // separates the badge from the content.
            builder.setSpan(
                TagSpan2(
                    view = it,
                    marginRight = AutoSizeUtils.dp2px(baseViewHolder.itemView.context, 5f)
                ),
                builder.indexOf(status),
                builder.indexOf(status) + status.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        baseViewHolder.getView<TextView>(com.quavivio.core.net.R.id.tv_title).text = builder
    }

    /**
     * Sizes and draws its View the same way as the span in NoticeAdapter.
     */
    class TagSpan2(
        var view: View,
        var marginLeft: Int = 0,
        var marginRight: Int = 0
    ) : ReplacementSpan() {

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
            // This width replaces the status characters' own text width in layout.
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
            // Half of (ascent + descent) from the baseline marks the text's middle, and the view
            // is shifted up by half its measured height so it centers there.
            canvas.translate(
                x + marginLeft,
                y.toFloat() + paint.ascent() / 2 + paint.descent() / 2 - view.measuredHeight / 2
            )
            view.draw(canvas)
            canvas.restore()
        }
    }
}
