/*
 * Binds house beans into cells of one layout chosen by the constructor. convert fills the name,
 * orientation, house type, price and four status badges, and colors the cell from the bean through
 * createGradientDrawable and parseColor. Unlike the multi-type adapter, it has no title rows and
 * sets no tap action; only long presses are passed on, through onLongClick.
 */
package com.rensavex.property.module.housecondition.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.StateLayoutBean
import org.jetbrains.anko.sdk27.coroutines.onLongClick
import org.jetbrains.anko.textColor

/**
 * layoutId must hold every view id that convert looks up, since all views are found by id on each
 * bind.
 */
class HctStateTabAdapter(var layoutId: Int) : BaseQuickAdapter<StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO, BaseViewHolder>(layoutId) {
    /**
     * Read when a long press happens; while it is null, the press is ignored.
     */
    var onLongClick: IitemLongClickList? = null
    interface IitemLongClickList {
        fun longClick(position: Int, data: StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO)
    }
    /**
     * Scales dp by the screen density; for example, 1 dp on a density of 3.0 gives 3 px, which
     * setStroke receives after toInt drops any fraction.
     */
    fun convertDp(context: Context, number: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            number,
            context.resources.displayMetrics
        )
    }
    // accepts colors with or without a leading "#"; null falls back to black
    private fun parseColor(colorString: String?): Int {
        if (colorString == null) return Color.parseColor("#000000")
        // "AABBCC" becomes "#AABBCC", while any string that already holds a "#" anywhere is passed
        // on as it is.
        return if (colorString.contains("#")) {
            Color.parseColor(colorString)
        } else {
            Color.parseColor("#$colorString")
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO
    ) {
        // When houseTypeName is null, the text is cleared so a reused holder shows nothing.
        holder.getView<TextView>(R.id.tv_item_hc_a).text = item.houseTypeName
        // Font colors are applied only for items with a bgColor. Other items get the layout's
        // colors back, so a reused holder does not keep another house's.
        if (item.bgColor != null) {
            // With a null borderColor, the border falls back to the fill color, or to black for
            // "#FFFFFF".
            holder.getView<LinearLayout>(R.id.ll_item_hct_details).setBackgroundDrawable(
                createGradientDrawable(
                    item.bgColor,
                    item.borderColor
                )
            )
            holder.getView<TextView>(R.id.tv_houseFullName).setTextColor(parseColor(item?.fontColor))
            holder.getView<TextView>(R.id.tv_item_hc_a).setTextColor(parseColor(item?.fontColor))
            holder.getView<TextView>(R.id.tv_item_hct_cx).setTextColor(parseColor(item?.fontColor))
            holder.getView<TextView>(R.id.tv_item_hc_new_price)
                .setTextColor(parseColor(item?.fontColor))
            // A pure white cell then loses its gradient and gets the shape_radius2 drawable, but
            // keeps the item's font colors set just above; the check is exact and case-sensitive.
            if (item?.bgColor == "#FFFFFF") {
                holder.getView<LinearLayout>(R.id.ll_item_hct_details).background =
                    context.resources.getDrawable(R.drawable.shape_radius2)
            }

        } else {
            holder.getView<LinearLayout>(R.id.ll_item_hct_details).background =
                context.resources.getDrawable(R.drawable.shape_radius2)
            // Each of the four text views is reset to c_333 here.
            for (id in listOf(R.id.tv_houseFullName, R.id.tv_item_hc_a, R.id.tv_item_hct_cx, R.id.tv_item_hc_new_price))
                holder.getView<TextView>(id).setTextColor(context.resources.getColor(R.color.c_333))
        }
        holder.getView<TextView>(R.id.tv_item_hct_cx).text = item?.orientationName
        holder.getView<TextView>(R.id.tv_houseFullName).text = item?.houseName

        // discountFee comes before rentFee, and the text is cut at the first ".", so "999.00"
        // shows as "¥999".
        if (item?.discountFee != null)
            holder.getView<TextView>(R.id.tv_item_hc_new_price).text =
                "¥" + item?.discountFee!!.split(".")[0]
        else if (item?.rentFee != null) {
            holder.getView<TextView>(R.id.tv_item_hc_new_price).text =
                "¥" + item?.rentFee!!.split(".")[0]
        } else {
            holder.getView<TextView>(R.id.tv_item_hc_new_price).text = ""
        }
        var reserveFlagView = holder.getView<TextView>(R.id.tv_reserveFlag)
        var signFlagView = holder.getView<TextView>(R.id.tv_sign)
        var activityFlagView = holder.getView<TextView>(R.id.tv_activityFlag)
        var expireFlagView = holder.getView<TextView>(R.id.tv_expireFlag)
        // When a badge shows, createGradientDrawable runs even if the style's bgColor is null,
        // which gives a rounded drawable with no fill or stroke that replaces any earlier
        // background. A null fontColor gives black text.
        if (item?.signFlag == true && item?.signStyle != null) {
            signFlagView.setVisibility(View.VISIBLE)
            signFlagView.setBackgroundDrawable(createGradientDrawable(item?.signStyle?.bgColor))
            signFlagView.setText(item?.signStyle?.key)
            // This uses the local parseColor, so the style's fontColor may omit its "#".
            signFlagView.textColor = parseColor(item?.signStyle?.fontColor)
        } else {
            signFlagView.setVisibility(View.GONE)
        }
        if (item?.reserveFlag == true && item?.reserveStyle != null) {
            reserveFlagView.setVisibility(View.VISIBLE)
            reserveFlagView.setBackgroundDrawable(createGradientDrawable(item?.reserveStyle?.bgColor))
            reserveFlagView.setText(item?.reserveStyle?.key)
            reserveFlagView.textColor = parseColor(item?.reserveStyle?.fontColor)
        } else {
            reserveFlagView.setVisibility(View.GONE)
        }

        if (item?.activityFlag == true && item?.activityStyle != null) {
            activityFlagView.setVisibility(View.VISIBLE)
            activityFlagView.setBackgroundDrawable(createGradientDrawable(item?.activityStyle?.bgColor))
            activityFlagView.setText(item?.activityStyle?.key)
            activityFlagView.textColor = parseColor(item?.activityStyle?.fontColor)
        } else {
            activityFlagView.setVisibility(View.GONE)
        }
        if (item?.expireFlag == true && item?.expireStyle != null) {
            expireFlagView.setVisibility(View.VISIBLE)
            expireFlagView.setBackgroundDrawable(createGradientDrawable(item?.expireStyle?.bgColor))
            expireFlagView.setText(item?.expireStyle?.key)
            expireFlagView.textColor = parseColor(item?.expireStyle?.fontColor)
        } else {
            expireFlagView.setVisibility(View.GONE)
        }
        // Set again on each bind so that the lambda holds the current item; holder.position is
        // read at press time.
        holder.getView<View>(R.id.ll_item_hct_details)
            .onLongClick {
                onLongClick?.longClick(holder.position, item)
            }
    }
    /**
     * bgcolor and borderColor must carry their "#", since this calls Color.parseColor directly.
     * Only the cell background passes a borderColor, so badges always get a stroke that matches
     * their fill, or black for an exact "#FFFFFF".
     */
    private fun createGradientDrawable(
        bgcolor: String?,
        borderColor: String? = null
    ): GradientDrawable {
        var drawable = GradientDrawable()
        drawable.cornerRadius = convertDp(context, 3f)
        bgcolor?.let {
            // 设置背景颜色
            drawable.setColor(Color.parseColor(bgcolor))
        }

        if (borderColor != null) {
            // 设置边界颜色和宽度
            drawable.setStroke(convertDp(context, 1f).toInt(), Color.parseColor(borderColor))
        } else {
            if (bgcolor != null) {
                drawable.setStroke(convertDp(context, 1f).toInt(), Color.parseColor(bgcolor))
                // a white background gets a black border so it stays visible
                if (bgcolor == "#FFFFFF") {
                    drawable.setStroke(convertDp(context, 1f).toInt(), Color.parseColor("#000000"))
                }
            }
        }
        return drawable
    }
}
