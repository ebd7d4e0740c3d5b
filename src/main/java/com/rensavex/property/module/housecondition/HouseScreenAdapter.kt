/*
 * Backs a filter list of FilterBean.DueListDTO items shown by name, where tapping an item's view
 * toggles its isSelect flag. In single mode the item at the last tapped position is cleared first,
 * and isShelectData holds the chosen item. In multi mode, keys collects the from value of each
 * item that becomes selected. convert paints selected items in the primary color and marks their
 * container as selected.
 */
package com.rensavex.property.module.housecondition

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.FilterBean

class HouseScreenAdapter : BaseQuickAdapter<FilterBean.DueListDTO, BaseViewHolder>(R.layout.house_rcy_screen_view) {

    /**
     * Position of the last tapped item; it starts at 0, so in single mode the first tap on any
     * other item clears item 0.
     */
    var index = 0
    var isShelectData: FilterBean.DueListDTO? = null
    var keys: MutableList<String> = ArrayList()
    var isSingle = true

    init {
        addChildClickViewIds(R.id.item)
        setOnItemChildClickListener { _, _, position ->
            if (isSingle && position != index) {
                // Example: in single mode, tapping 2 and then 5 clears item 2 before 5 is toggled,
                // and tapping 5 again toggles it back off.
                data[index].isSelect = false
            }
            data[position].isSelect = !data[position].isSelect
            if (isSingle) {
                if (data[position].isSelect) {
                    isShelectData = data[position]
                } else {
                    // Items are matched by from, so a deselect only clears isShelectData when it
                    // holds an item with the same from value.
                    if (isShelectData?.from == data[position].from) {
                        isShelectData = null
                    }
                }
            } else {
                if (data[position].isSelect) {
                    keys.add(data[position].from)
                } else {
                    if (keys.contains(data[position].from)) {
                        keys.remove(data[position].from)
                    }
                }
            }
            notifyDataSetChanged()
            index = position
        }
    }

    /**
     * Clears isShelectData and every isSelect flag; keys is not changed here.
     */
    fun reset() {
        isShelectData = null
        data.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: FilterBean.DueListDTO) {
        val tv_substance = holder.getView<TextView>(R.id.tv_substance)
        val ll_content = holder.getView<LinearLayout>(R.id.item)

        tv_substance.text = item.name

        if (item.isSelect) {
            tv_substance.setTextColor(
                context.resources.getColor(R.color.colorPrimary)
            )
        } else {
            tv_substance.setTextColor(
                context.resources.getColor(R.color.black)
            )
        }

        ll_content.isSelected  = item.isSelect
    }
}
