/*
 * Binds the houses of a floor-state grid into RecyclerView items of two view types. Title rows
 * show a unit name. House cells show name, orientation, house type, price and up to four status
 * badges. The constructor's type picks which house-cell layout is registered under ITEMCOMMON, so
 * every house cell of one adapter instance uses the same layout. Colors from each bean become
 * rounded GradientDrawables and text colors through the two private helpers. Taps open the house
 * detail web page, and long presses go to the listener in onLongClick.
 */
package com.rensavex.property.module.housecondition.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.StateLayoutBean
import com.rensavex.property.module.housecondition.HouseconditionFragment
import com.rensavex.property.utils.IntentUtils
import org.jetbrains.anko.sdk27.coroutines.onLongClick
import org.jetbrains.anko.textColor

/**
 * BaseMultiItemQuickAdapter asks each bean for its item type, which decides whether convert binds
 * it as a title row or a house cell, so beans must report ITEMTITLE or ITEMCOMMON.
 */
class HctStateRightAdapter(val type: Int) : BaseMultiItemQuickAdapter<StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO, BaseViewHolder>() {
    /**
     * Read at the moment of each long press, so it can be set or replaced after items are bound;
     * while it is null, long presses do nothing.
     */
    var onLongClick: IitemLongClickList? = null

    companion object {
        const val ITEMCOMMON = 0
        const val ITEMTITLE = 1
    }

    /**
     * Receives the holder's position at the time of the press and the bean that was bound to it.
     */
    interface IitemLongClickList {
        fun longClick(position: Int, data: StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO)
    }

    /**
     * The title layout is always registered, while the house-cell layout depends on type.
     */
    init {
        addItemType(
            ITEMTITLE,
            R.layout.item_housecondtion_title
        )
        if (type == HouseconditionFragment.FOUR) {
            addItemType(
                ITEMCOMMON,
                R.layout.item_housecondtion_details_item_four
            )
        } else if (type == HouseconditionFragment.THREE) {
            addItemType(
                ITEMCOMMON,
                R.layout.item_housecondtion_details_item_three
            )
        } else if (type == HouseconditionFragment.TWO) {
            addItemType(
                ITEMCOMMON,
                R.layout.item_housecondtion_details_item_two
            )
        }

    }

    /**
     * Scales a dp value by the screen density, for example 3 dp on a density of 2.0 gives 6 px.
     */
    fun convertDp(context: Context, number: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            number,
            context.resources.displayMetrics
        )
    }

    /**
     * Builds a rectangle with 3 dp rounded corners. Both colors go straight to Color.parseColor,
     * so unlike parseColor below they need their leading "#", and a string it cannot read throws
     * IllegalArgumentException. With both colors null, the drawable has neither fill nor stroke.
     */
    private fun createGradientDrawable(bgcolor: String?, borderColor: String? = null): GradientDrawable {
        var drawable = GradientDrawable()
        drawable.cornerRadius = convertDp(context, 3f)
        bgcolor?.let {
            // 设置背景颜色
            drawable.setColor(Color.parseColor(bgcolor))
        }

        // The stroke is the explicit border when one is given; otherwise it matches the fill, so a
        // "#3A7BD5" fill gets a 1 dp "#3A7BD5" edge that blends into it.
        if (borderColor != null) {
            // 设置边界颜色和宽度
            drawable.setStroke(convertDp(context, 1f).toInt(), Color.parseColor(borderColor))
        } else {
            if (bgcolor != null) {
                drawable.setStroke(convertDp(context, 1f).toInt(), Color.parseColor(bgcolor))
                // a white background gets a black border so it stays visible
                if (bgcolor == "#FFFFFF") {
                    // The match is exact and case-sensitive, so "#ffffff" or "#FFFFFFFF" keeps a
                    // white stroke.
                    drawable.setStroke(convertDp(context, 1f).toInt(), Color.parseColor("#000000"))
                }

            }


        }
        return drawable
    }

    // accepts colors with or without a leading "#"; null falls back to black
    private fun parseColor(colorString: String?): Int {
        if (colorString == null) return Color.parseColor("#000000")
        // For example, "FF0000" becomes "#FF0000" and "#FF0000" passes through unchanged; the test
        // looks for "#" anywhere in the string, not just at its start.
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
        // The view type was fixed when the holder was created, so it matches the layout inflated
        // for it.
        when (holder.itemViewType) {
            ITEMCOMMON -> {
                // The background is built from the item's bgColor; without one, the layout's own
                // background comes back, so a reused holder does not keep another house's colour.
                item.bgColor?.let {
                    holder.getView<LinearLayout>(R.id.ll_item_hct_details)
                        .setBackgroundDrawable(
                            createGradientDrawable(
                                item.bgColor,
                                item.borderColor
                            )
                        )
                } ?: holder.getView<LinearLayout>(R.id.ll_item_hct_details)
                    .setBackgroundResource(R.drawable.shape_radius2)
                // All four text views get the same font color, and a null fontColor makes them
                // black rather than leaving the previous item's color.
                holder.getView<TextView>(R.id.tv_houseFullName)
                    .setTextColor(parseColor(item.fontColor))
                holder.getView<TextView>(R.id.tv_item_hc_a).setTextColor(parseColor(item.fontColor))
                holder.getView<TextView>(R.id.tv_item_hct_cx)
                    .setTextColor(parseColor(item.fontColor))
                holder.getView<TextView>(R.id.tv_item_hc_new_price)
                    .setTextColor(parseColor(item.fontColor))
                holder.getView<TextView>(R.id.tv_houseFullName).text = item.houseName
                holder.getView<TextView>(R.id.tv_item_hct_cx).text = item.orientationName
                // discountFee takes precedence over rentFee, and only the part before the first
                // "." is kept, with no rounding, so "1280.90" shows as "¥1280".
                if (item.discountFee != null)
                    holder.getView<TextView>(R.id.tv_item_hc_new_price).text =
                        "¥" + item.discountFee!!.split(".")[0]
                else if (item.rentFee != null) {
                    holder.getView<TextView>(R.id.tv_item_hc_new_price).text =
                        "¥" + item.rentFee!!.split(".")[0]
                } else {
                    holder.getView<TextView>(R.id.tv_item_hc_new_price).text = ""
                }
                // Cleared first so that a reused holder does not keep the previous house type when
                // houseTypeName is null.
                holder.getView<TextView>(R.id.tv_item_hc_a).text = ""
                item.houseTypeName?.let { holder.getView<TextView>(R.id.tv_item_hc_a).text = it }
                var reserveFlagView = holder.getView<TextView>(R.id.tv_reserveFlag)
                var signFlagView = holder.getView<TextView>(R.id.tv_sign)
                var activityFlagView = holder.getView<TextView>(R.id.tv_activityFlag)
                var expireFlagView = holder.getView<TextView>(R.id.tv_expireFlag)
                // Each badge shows only when its flag is true and its style exists; otherwise it
                // is GONE. A style without bgColor or fontColor leaves the view's current
                // background or text color in place.
                if (item.signFlag && item.signStyle != null) {
                    signFlagView.setVisibility(View.VISIBLE)
                    if (item?.signStyle?.bgColor != null)
                        signFlagView.setBackgroundDrawable(
                            createGradientDrawable(
                                item?.signStyle?.bgColor
                            )
                        )
                    signFlagView.setText(item.signStyle?.key)
                    if (item?.signStyle?.fontColor != null)
                        signFlagView.textColor = parseColor(item?.signStyle?.fontColor)
                } else {
                    signFlagView.setVisibility(View.GONE)
                }
                if (item.reserveFlag && item.reserveStyle != null) {
                    reserveFlagView.setVisibility(View.VISIBLE)
                    item.reserveStyle?.bgColor?.let {
                        reserveFlagView.setBackgroundDrawable(
                            createGradientDrawable(
                                it
                            )
                        )
                    }
                    reserveFlagView.setText(item.reserveStyle?.key)
                    item.reserveStyle?.fontColor?.let { reserveFlagView.textColor = parseColor(it) }
                } else {
                    reserveFlagView.setVisibility(View.GONE)
                }

                if (item.activityFlag && item.activityStyle != null) {
                    activityFlagView.setVisibility(View.VISIBLE)
                    if (item?.activityStyle?.bgColor != null)
                        activityFlagView.setBackgroundDrawable(
                            createGradientDrawable(
                                item?.activityStyle?.bgColor
                            )
                        )
                    activityFlagView.setText(item.activityStyle?.key)
                    if (item?.activityStyle?.fontColor != null)
                        activityFlagView.textColor = parseColor(item?.activityStyle?.fontColor)
                } else {
                    activityFlagView.setVisibility(View.GONE)
                }
                if (item.expireFlag && item.expireStyle != null) {
                    expireFlagView.setVisibility(View.VISIBLE)
                    if (item?.expireStyle?.bgColor != null)
                        expireFlagView.setBackgroundDrawable(
                            createGradientDrawable(
                                item?.expireStyle?.bgColor
                            )
                        )
                    expireFlagView.setText(item.expireStyle?.key)
                    if (item?.expireStyle?.fontColor != null)
                        expireFlagView.textColor = parseColor(item?.expireStyle?.fontColor)
                } else {
                    expireFlagView.setVisibility(View.GONE)
                }

                // A tap opens the detail page through IntentUtils.loadWeb with primaryKey as
                // houseKey; a null primaryKey becomes the text "null" in the path.
                holder.getView<LinearLayout>(R.id.ll_item_hct_details).setOnClickListener {
                    IntentUtils.loadWeb("/rt/roomCondition/roomDetail?houseKey=${item.primaryKey}")
                }

                // Set again on every bind so that the lambda captures the current item;
                // holder.position is read only when the press happens.
                holder.getView<View>(R.id.ll_item_hct_details)
                    .onLongClick {
                        onLongClick?.longClick(holder.position, item)
                    }
            }

            ITEMTITLE -> {
                // Title rows set their text only when unitName is non-null, so otherwise a reused
                // title holder keeps the text it had.
                item.unitName?.let {
                    // This id comes from the com.quavivio.core.net module's R, not this app's R.
                    holder.setText(com.quavivio.core.net.R.id.tv_title, it)
                }
            }
        }
    }


}
