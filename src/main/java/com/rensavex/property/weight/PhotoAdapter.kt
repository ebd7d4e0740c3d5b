/*
 * Binds each photo or video item into a square image cell of a quick adapter list. convert sizes
 * the image view through SizeUtils, then loads either the file image or, for URLs ending in .mp4,
 * the cover image with the video marker shown. Sizes and the resize query in the URL are built
 * from the same pixel values, so the loaded image matches the cell.
 */
package com.rensavex.property.weight

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvara.core.utils.glide.ImageLoader
import com.rensavex.property.R
import com.rensavex.property.utils.JsonNotNullUtils
import com.rensavex.property.utils.SizeUtils

class PhotoAdapter(layoutResId: Int, data: List<PhotoAndVideoBean>, private val isHandy: Boolean = false) : BaseQuickAdapter<PhotoAndVideoBean, BaseViewHolder>(layoutResId, data.toMutableList()) {

    private var mListener:PhotoClick ?=null

    interface PhotoClick{
        fun clickItem(index:Int)
    }

    fun setItemClick(listener: PhotoClick){
        mListener = listener
    }

    override fun convert(h: BaseViewHolder, item: PhotoAndVideoBean) {
        var onwPhotoWidth = 0
        var onwPhotoHeight= 0
        // The size depends on the total item count, not the position: with data.size 1 the
        // one-photo width and height apply, otherwise the cell is a square of the list width.
        if (data.size == 1){
            onwPhotoWidth = SizeUtils.getInstance().getOnePhotoWidthHandy()
            onwPhotoHeight= SizeUtils.getInstance().getOnePhotoHeightHandy()
        }else{
            onwPhotoWidth = SizeUtils.getInstance().getPhotoListWidthHandy()
            onwPhotoHeight= onwPhotoWidth
        }

        h.itemView.let { view ->
            val photo = view.findViewById<ImageView>(R.id.iv_item_square_photo)
            val pl = photo.layoutParams as ViewGroup.LayoutParams
            pl.width = onwPhotoWidth
            pl.height = onwPhotoHeight
            photo.layoutParams = pl
        }

        // Only a lowercase .mp4 suffix on fileUrl marks a video; coverUrl is not checked here.
        if (JsonNotNullUtils.getString(item.fileUrl).endsWith(".mp4")){
            setVideo(h,item,onwPhotoWidth,onwPhotoHeight)
        }else{
            setPhoto(h,item,onwPhotoWidth,onwPhotoHeight)
        }
    }

    private fun setPhoto(view:BaseViewHolder, item:PhotoAndVideoBean, viewWidth:Int, viewHeight:Int){
        view.itemView.let {
            // The marker is hidden explicitly because a recycled cell may have shown it for a
            // video item.
            it.findViewById<ImageView>(R.id.iv_item_square_video).visibility = View.GONE
            // Appends a resize query with the cell's pixel size, e.g. w_300,h_300 for a 300px
            // square cell, and passes the dp_2 dimension in pixels as the last argument.
            ImageLoader.getInstance().display(it.context, JsonNotNullUtils.getString(item.fileUrl + "?x-oss-process=image/resize,w_" + viewWidth + ",h_" + viewHeight + ",limit_0"), it.findViewById(R.id.iv_item_square_photo),it.context.resources.getDimension(R.dimen.dp_2).toInt())
        }
    }

    private fun setVideo(view:BaseViewHolder, item:PhotoAndVideoBean, viewWidth:Int, viewHeight:Int){
        view.itemView.let {
            // Shows the video marker and loads coverUrl instead of fileUrl, with the same resize
            // query as setPhoto.
            it.findViewById<ImageView>(R.id.iv_item_square_video).visibility = View.VISIBLE
            ImageLoader.getInstance().display(it.context, JsonNotNullUtils.getString(item.coverUrl + "?x-oss-process=image/resize,w_" + viewWidth + ",h_" + viewHeight + ",limit_0"),it.findViewById(R.id.iv_item_square_photo),it.context.resources.getDimension(R.dimen.dp_2).toInt())
        }
    }
}
