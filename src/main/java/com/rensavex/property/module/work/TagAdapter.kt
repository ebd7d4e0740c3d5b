/*
 * Draws TagType tags for the filter grid and tracks which ones are selected. convert shows each
 * tag's value and marks selection through the row's selected state and white or black text, while
 * selectList gathers the keys of the selected tags.
 */
package com.rensavex.property.module.work

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.TagType
import org.jetbrains.anko.wrapContent

class TagAdapter : BaseQuickAdapter<TagType, BaseViewHolder>(R.layout.item_filtrate_tag) {
    private val list by lazy { ArrayList<String>() }
    /**
     * Each read clears and refills the one backing list, so all callers share that instance and
     * see only the latest result.
     */
    val selectList: List<String>
        get() {
            list.clear()
            data.forEach { if (it.isSelect) list.add(it.key) }
            return list
        }

    override fun convert(holder: BaseViewHolder, item: TagType) {
        val tv = holder.getView<TextView>(R.id.tv_name)
        tv.text = item.value
        // Labels longer than three characters switch the text view to wrap_content in both
        // directions, so the view sizes itself to the text.
        if (item.value.length > 3) {
            tv.layoutParams.height = wrapContent
            tv.layoutParams.width = wrapContent
        }
        val itemLayout = holder.getView<LinearLayout>(R.id.item)
        if (item.isSelect) {
            itemLayout.isSelected = true
            holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            itemLayout.isSelected = false
            holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#000000"))
        }
    }
}
