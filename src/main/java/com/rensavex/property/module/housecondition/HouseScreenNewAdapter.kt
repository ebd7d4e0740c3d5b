/*
 * Backs a multi-select filter list of FilterBean.StateListDTO items shown by value. Each tap on an
 * item's view toggles its isSelect flag and adds or removes its key in keys, so keys follows the
 * selected items in the order they were picked. reset clears both the keys and the flags. convert
 * colors selected items with the primary color and marks their container as selected.
 */
package com.rensavex.property.module.housecondition

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.FilterBean

class HouseScreenNewAdapter : BaseQuickAdapter<FilterBean.StateListDTO, BaseViewHolder>(R.layout.house_rcy_screen_view) {

    /**
     * Holds one entry per selection in tap order; a toggle off removes the first entry equal to
     * that item's key.
     */
    var keys: MutableList<String> = ArrayList()

    init {
        addChildClickViewIds(R.id.item)
        setOnItemChildClickListener { _, _, position ->

            data[position].isSelect = !data[position].isSelect
            if (data[position].isSelect) {
                keys.add(data[position].key)
            } else {
                if (keys.contains(data[position].key)) {
                    keys.remove(data[position].key)
                }
            }
            // store the toggled item back into the list
            data[position] = data[position]

            notifyDataSetChanged()
        }
    }

    /**
     * Keys must be cleared together with the flags; otherwise later toggles would leave stale keys
     * in the list.
     */
    fun reset() {
        keys.clear()
        data.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: FilterBean.StateListDTO) {
        val tv_substance = holder.getView<TextView>(R.id.tv_substance)
        val ll_content = holder.getView<LinearLayout>(R.id.item)

        tv_substance.text = item.value

        if (item.isSelect) {
            tv_substance.setTextColor(
                context.resources.getColor(R.color.colorPrimary)
            )
        } else {
            tv_substance.setTextColor(
                context.resources.getColor(R.color.black)
            )
        }

        // The container's selected state follows isSelect, so a selected-state drawable on the
        // item layout can show the choice.
        ll_content.isSelected  = item.isSelect
    }
}
