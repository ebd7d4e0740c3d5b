/*
 * Binds each message row to item_notice_new, with its content as the title and an optional cover
 * loaded with Glide. It also builds a strip of tags from the category key and a formatted creation
 * time. convert first collects those tags into a list and hides the TagFlowLayout when the list is
 * empty. It then installs a new TagAdapter that inflates one item_task_info view per tag.
 */
package com.rensavex.property.module.message

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.Message
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.Date

class MessageAdapter : BaseQuickAdapter<Message.Row, BaseViewHolder>(R.layout.item_notice_new) {

    override fun convert(holder: BaseViewHolder, item: Message.Row) {
        setTitle(item, holder)
        val list = mutableListOf<String>()
        val flow = holder.getView<TagFlowLayout>(R.id.flow_layout)

        // When present, the category is always the first tag; a null or empty key adds nothing.
        if (!item.categoryKey.isNullOrEmpty()) {
            list.add(item.categoryKey!!)
        }
        if (item.cover.isNullOrEmpty()) {
            // Visibility is set in both branches because a recycled holder may still show the
            // previous row's cover.
            holder.getView<ImageView>(R.id.iv_notic).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.iv_notic).visibility = View.VISIBLE
            Glide.with(context).load(item.cover).into(holder.getView<ImageView>(R.id.iv_notic))
        }

        // The "|" separator is added only between a category tag and a time tag, so the time tag
        // is set apart from it.

        if (item.createTime > 0) {
            // A createTime of zero or less, or a null formatted text, leaves the time out; for
            // example, category A with a valid time gives [A, |, time].
            DateTimeUtil.getTimeFormatText(Date(item.createTime))?.let {
                if (list.isNotEmpty()) {
                    list.add("|")
                }
                list.add(it)
            }
        }
        if (list.isEmpty()) {
            holder.setGone(R.id.flow_layout, true)
        } else {
            holder.setGone(R.id.flow_layout, false)

        }

        // A new adapter with this row's list replaces the old one on every bind, even when the
        // list is empty.
        flow.adapter = object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_task_info, parent, false)
                inflate.findViewById<TextView>(R.id.tv_text).text = t
                return inflate
            }
        }
    }

    private fun setTitle(item: Message.Row, holder: BaseViewHolder) {
        val content = item.content

        holder.getView<TextView>(R.id.tv_title_new).text = content
    }

}
