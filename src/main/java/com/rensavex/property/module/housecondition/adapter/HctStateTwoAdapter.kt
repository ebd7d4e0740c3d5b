/*
 * Binds each legend entry to a list row: the key label takes the legend's font colour and
 * background colour, and the remark fills the value label.
 */
package com.rensavex.property.module.housecondition.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.StateLayoutBean

class HctStateTwoAdapter :
    BaseQuickAdapter<StateLayoutBean.Legend, BaseViewHolder>(R.layout.item_housecondtion_state2) {
    override fun convert(holder: BaseViewHolder, item: StateLayoutBean.Legend) {
        item.apply {

            val tvKey = holder.getView<TextView>(R.id.tv_key)
            tvKey.text = key
            tvKey.setTextColor(Color.parseColor(fontColor))
            holder.setText(R.id.tv_value, remark)

            val background = tvKey.background
            // mutate() gives this row its own copy of the drawable's state, so recolouring it does
            // not recolour other views sharing that background; the cast requires a
            // GradientDrawable background.
            val gradientDrawable = background.mutate() as GradientDrawable
            gradientDrawable.setStroke(0, context.resources.getColor(R.color.white))
            gradientDrawable.setColor(Color.parseColor(item.bgColor))
        }

    }
}
