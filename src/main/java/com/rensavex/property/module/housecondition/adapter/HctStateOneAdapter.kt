/*
 * Renders StateLayoutBean.Legend items as toggleable chips in one of two row layouts picked by the
 * constructor type. Each bind colors the row's background drawable from the item, then overrides
 * the text and fill if the item is selected. A tap flips isSelect, updates keys, redraws every row
 * and then calls onClick; reset clears keys and all selections together so both stay consistent.
 */
package com.rensavex.property.module.housecondition.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.StateLayoutBean
import org.jetbrains.anko.textColor

/**
 * Type 1 picks item_housecondtion_state1; any other value, such as 2, picks
 * item_housecondtion_quick.
 */
class HctStateOneAdapter(type: Int) : BaseQuickAdapter<StateLayoutBean.Legend, BaseViewHolder>(if (type == 1){
    R.layout.item_housecondtion_state1
}else{
    R.layout.item_housecondtion_quick
}, null) {

    override fun convert(holder: BaseViewHolder, item: StateLayoutBean.Legend) {

        val tvTitle: TextView = holder.getView(com.quavivio.core.net.R.id.tv_title)

        val parentView = holder.getView<LinearLayout>(R.id.item)
        // For example, remark Vacant with count 3 shows as Vacant(3).
        tvTitle.text=item.remark+"("+item.count+")"
        tvTitle.textColor = parseColor(item.fontColor)
        // mutate keeps each row's drawable separate, so recoloring one row leaves the others
        // alone; the background must be a GradientDrawable or the cast throws.
        val bg = parentView.background.mutate() as GradientDrawable

        bg.setColor(parseColor(item.bgColor))
        // Without borderColor the stroke takes the fill color, so no visible edge appears.
        bg.setStroke(1,parseColor(item.borderColor ?: item.bgColor));
        // a white item without its own border gets a black outline
        if (parseColor(item.bgColor) == Color.WHITE && item.borderColor == null) {
            bg.setStroke(1, parseColor(null))
        }

        if(item.isSelect){
            tvTitle.textColor=context.resources.getColor(R.color.colorPrimary)
            bg.setColor(Color.parseColor("#dcf1ee"))
        }

        holder.getView<LinearLayout>(R.id.item).isSelected = item.isSelect
    }

    init {
        addChildClickViewIds(R.id.item)

        setOnItemChildClickListener { _, _, i ->
            val legend = data[i]
            legend.isSelect = !legend.isSelect
            // If two legends share a key, it is added twice and each deselect removes one copy.
            if (legend.isSelect) keys.add(legend.key) else if (keys.contains(legend.key)) keys.remove(legend.key)
            data[i] = legend
            notifyDataSetChanged()
            onClick?.onClick(i, legend)
        }
    }


    interface onClik {
        fun onClick(position: Int, data: StateLayoutBean.Legend)
    }

    var keys = mutableListOf<String>()

    var onClick: onClik? = null
    fun reset() {
        keys.clear()
        data.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    private fun createGradientDrawable(bgcolor: String?, borderColor: String? = null): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = convertDp(context, 3f)

        bgcolor?.let {
            gradientDrawable.setColor(Color.parseColor(it))
        }

        borderColor?.let {
            gradientDrawable.setStroke(convertDp(context, 3f).toInt(), Color.parseColor(it))
        } ?: bgcolor?.let {
            gradientDrawable.setStroke(convertDp(context, 3f).toInt(), Color.parseColor(it))
        }

        return gradientDrawable
    }

    fun convertDp(context: Context, number: Float) =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, context.resources.displayMetrics)

    // Adds a missing leading hash, so FF0000 becomes #FF0000; null gives black, and malformed
    // input makes Color.parseColor throw.
    private fun parseColor(colorString: String?): Int {
        if (colorString == null) return Color.parseColor("#000000")
        return if (colorString.contains("#")) Color.parseColor(colorString) else Color.parseColor("#" + colorString)
    }

}
