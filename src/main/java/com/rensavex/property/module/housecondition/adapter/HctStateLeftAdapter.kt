/*
 * Binds StateLayoutLeftBean items into fragment_housecondtion_left rows, showing each name and
 * styling the row by its type flag: true gives a white background with bold text, false an #EDEDED
 * background with normal text. Taps are only forwarded through Clickcheck with the row position;
 * the adapter never changes type itself, so the owner must update the items and refresh the list.
 */
package com.rensavex.property.module.housecondition.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.StateLayoutLeftBean

class HctStateLeftAdapter : BaseQuickAdapter<StateLayoutLeftBean, BaseViewHolder>(R.layout.fragment_housecondtion_left, null) {
    override fun convert(holder: BaseViewHolder, item: StateLayoutLeftBean) {
        holder.getView<TextView>(R.id.tv_fg_hct_left).text = item.name
        if (item.type){
            holder.getView<RelativeLayout>(R.id.rl_fg_hct_left).setBackgroundColor(Color.WHITE)
            holder.getView<TextView>(R.id.tv_fg_hct_left).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            holder.getView<RelativeLayout>(R.id.rl_fg_hct_left).setBackgroundColor(Color.parseColor("#EDEDED"))
            holder.getView<TextView>(R.id.tv_fg_hct_left).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // The position is read when the tap happens, not at bind time.
        holder.getView<RelativeLayout>(R.id.rl_fg_hct_left).setOnClickListener {
            clickcheck?.click(holder.position)
        }
    }

    var clickcheck: Clickcheck? = null


    interface Clickcheck {
        fun click(position: Int)
    }
}
