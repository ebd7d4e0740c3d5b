/*
 * Builds a map InfoWindow for a tapped marker. It inflates the popup layout and anchors it at the
 * marker's coordinates, offset by 94dp converted to pixels. It fills the text and avatar image and
 * forwards taps on the call button to a listener supplied afterwards.
 */
package com.rensavex.property.module.tools.map

import android.content.Context
import android.view.View
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.rensavex.property.R
import com.rensavex.property.data.bean.MyPosition
import kotlinx.android.synthetic.main.infowindow_field_supervision.view.*
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 点击Marker点之后的弹出的窗体
 */
class ControlPointInfoWindow(
    val context: Context,
    marker: Marker,
    data: MyPosition
) : InfoWindow(
    View.inflate(context, R.layout.infowindow_field_supervision, null),
    LatLng(marker.position.latitude, marker.position.longitude),
    AutoSizeUtils.dp2px(context, 94f)) {

    /**
     * Stays null until setListener is called, so call taps before then do nothing.
     */
    private var mListener: OnInfoWindowClickListener? = null

    init {
        view.run {
            tv_name.text = data.longitude.toString()
            // Glide.with(this) ties the image request to the inflated popup view.
            Glide.with(this)
                .load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fyouimg1.c-ctrip.com%2Ftarget%2Ftg%2F035%2F063%2F726%2F3ea4031f045945e1843ae5156749d64c.jpg&refer=http%3A%2F%2Fyouimg1.c-ctrip.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1625039034&t=f62dcfb1ca078c4e05d95010b2f34ff2")
                .into(civ_avatar)
            tv_call.setOnClickListener {
                mListener?.onClickCall()
            }
        }
    }

    /**
     * Works after construction because the click lambda reads mListener at tap time, not when it
     * was created.
     */
    fun setListener(listener: OnInfoWindowClickListener) {
        mListener = listener
    }

    interface OnInfoWindowClickListener {
        fun onClickCall()
    }
}
