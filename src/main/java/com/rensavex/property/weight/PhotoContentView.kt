/*
 * Shows either a single video cover or a list of photos inside a frame that keeps all touches for
 * itself. setPhotoView shows the first video's cover at the one-photo size when videos are given.
 * If photos are given, it then hides the video frame and shows them in a RecyclerView, so photos
 * win when both lists are non-empty. The isHandy flag set beforehand is passed to each new
 * PhotoAdapter, so setIsHandy must come before setPhotoView to take effect.
 */
package com.rensavex.property.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvara.core.utils.glide.ImageLoader
import com.rensavex.property.R
import com.rensavex.property.utils.JsonNotNullUtils
import com.rensavex.property.utils.SizeUtils

class PhotoContentView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private var isHandy = false
    private var mListener:PhotoAdapter.PhotoClick ?=null

    /**
     * Inflated and attached to this view on first use; every lookup in setPhotoView goes through
     * it.
     */
    private val mView by lazy { View.inflate(context,R.layout.view_content_photo_or_video,this) }

    fun setIsHandy(isHandy:Boolean){
        this.isHandy = isHandy
    }

    fun setItemClick(listener:PhotoAdapter.PhotoClick){
        mListener = listener
    }

    /**
     * 设置视频或图片
     * @param videos 视频们
     * @param photos 图片们
     */
    fun setPhotoView(videos : MutableList<PhotoAndVideoBean> = mutableListOf<PhotoAndVideoBean>(), photos : MutableList<PhotoAndVideoBean> = mutableListOf<PhotoAndVideoBean>()){

        if (!videos.isNullOrEmpty()){
            // Only the first video is shown; any later entries are ignored.
            val url = videos.get(0).coverUrl
            ImageLoader.getInstance().display(url,mView.findViewById<ImageView>(R.id.iv_content_video))

            mView.findViewById<FrameLayout>(R.id.fl_content_video).visibility = View.VISIBLE
            mView.findViewById<RecyclerView>(R.id.rl_content_photo).visibility = View.GONE

            val onePhotoWidth = SizeUtils.getInstance().getOnePhotoWidthHandy()
            val onePhotoHeight= SizeUtils.getInstance().getOnePhotoHeightHandy()

            mView.findViewById<FrameLayout>(R.id.fl_content_video).let {
                val pl = it.layoutParams as ViewGroup.LayoutParams
                pl.width = onePhotoWidth
                pl.height= onePhotoHeight
                it.layoutParams = pl
            }
        }else{
            mView.findViewById<FrameLayout>(R.id.fl_content_video).visibility = View.GONE
        }

        if (!photos.isNullOrEmpty()){
            val rvPhoto = mView.findViewById<RecyclerView>(R.id.rl_content_photo)
            // Hides the video frame even if the branch above just showed it.
            mView.findViewById<FrameLayout>(R.id.fl_content_video).visibility = View.GONE
            rvPhoto.visibility = View.VISIBLE

            rvPhoto.let {
                // More than one photo gives a 3-column grid and one photo a single-column list;
                // PhotoAdapter sizes its cells by the same count.
                it.layoutManager = if (JsonNotNullUtils.getList(photos).size > 1 ) {
                    GridLayoutManager(it.context, 3)
                }else {
                    LinearLayoutManager(it.context)
                }
                // A new adapter is built on every call and holds its own copy of the photos list.
                it.adapter = PhotoAdapter(R.layout.item_square_photo, photos,isHandy)
            }

        }else{
            mView.findViewById<RecyclerView>(R.id.rl_content_photo).visibility = View.GONE

        }
    }

    /**
     * Returning true takes every touch from the children, so the video frame and photo list never
     * receive taps; events go to this view's own onTouchEvent instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true

    }
}
