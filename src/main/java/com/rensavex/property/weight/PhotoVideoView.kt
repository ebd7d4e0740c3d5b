/*
 * Shows a media preview for one item: a video cover with a play icon, one to three photo
 * thumbnails, or nothing when both lists are empty. `setType` picks the mode and `setData` fills
 * the inflated layout. Mode 1 uses a single tile with a photo-count badge and reports taps to the
 * `PhotoClickItem` listener. Other modes choose a one-, two- or three-image row. Images are loaded
 * through `ImageLoader`.
 */
package com.rensavex.property.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.syvara.core.utils.glide.ImageLoader
import com.rensavex.property.R

import org.jetbrains.anko.sdk27.coroutines.onClick

class PhotoVideoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * `View.inflate` with `this` as the root attaches the layout to this view and returns it. The
     * first `setData` call triggers the inflation.
     */
    private val mView by lazy {
        View.inflate(context, R.layout.view_photo_or_video, this)
    }
    /**
     * A value of 1 selects single-tile mode. Any other value, including the default 0, selects the
     * multi-image rows.
     */
    private var mType = 0
    private var mListener:PhotoClickItem? = null

    fun setType(type:Int) {
        mType = type
    }

    fun setData(videos:List<PhotoAndVideoBean> = listOf(), photos:List<PhotoAndVideoBean> = listOf()) {
        // `mType` is read at call time, so `setType` must be called before `setData` for the
        // chosen mode to apply.
        if (mType == 1) showSignPhoto(videos, photos) else showPhotoNormal(videos, photos)

    }

    /**
     * A video takes precedence, and photos are ignored whenever a video exists. For example, no
     * videos and three photos show the first photo with the badge "3图", and a tap reports 0.
     */
    private fun showSignPhoto(video:List<PhotoAndVideoBean> = listOf(), photo:List<PhotoAndVideoBean> = listOf()) {
        if (video.isNotEmpty()) {
            //视频
            mView.findViewById<FrameLayout>(R.id.ll_photo_content).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.iv_item_play).visibility = View.VISIBLE
            setImage(mView.findViewById(R.id.iv_item_size_1), video[0].coverUrl)
            mView.findViewById<TextView>(R.id.tv_item_size_1_photo_size).visibility = View.GONE
            // The listener is looked up when the tap happens, so `setClickListener` may be called
            // after `setData`. A video tap reports 1.
            mView.findViewById<ImageView>(R.id.iv_item_size_1).onClick { mListener?.clickItem(1) }
        } else {
            // The play icon is hidden again here because an earlier call on the same view may have
            // shown it.
            mView.findViewById<ImageView>(R.id.iv_item_play).visibility = View.GONE
            if (photo.isNotEmpty()) {
                mView.findViewById<FrameLayout>(R.id.ll_photo_content).visibility = View.VISIBLE
                setImage(mView.findViewById(R.id.iv_item_size_1), photo[0].fileUrl)
                // The count badge only appears when there are two or more photos.
                if (photo.size > 1) {
                    mView.findViewById<TextView>(R.id.tv_item_size_1_photo_size).visibility = View.VISIBLE
                    mView.findViewById<TextView>(R.id.tv_item_size_1_photo_size).text = "${photo.size}图"
                } else {
                    mView.findViewById<TextView>(R.id.tv_item_size_1_photo_size).visibility = View.GONE
                }
                mView.findViewById<ImageView>(R.id.iv_item_size_1).onClick { mListener?.clickItem(0) }
            } else {
                mView.findViewById<FrameLayout>(R.id.ll_photo_content).visibility = View.GONE
                mView.findViewById<TextView>(R.id.tv_item_size_1_photo_size).visibility = View.GONE
            }
        }

    }

    fun setClickListener(listener: PhotoClickItem) {
        mListener = listener
    }

    private fun showPhotoNormal(video:List<PhotoAndVideoBean> = listOf(), photo:List<PhotoAndVideoBean> = listOf()) {
        // Every row and the play icon are reset first, so a reused view shows only the row chosen
        // for the current data.
        mView.findViewById<FrameLayout>(R.id.fl_item_size_1).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.ll_item_size_2).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.ll_item_size_3).visibility = View.GONE
        mView.findViewById<ImageView>(R.id.iv_item_play).visibility = View.GONE
        if (video.isNotEmpty()) {
            //视频
            mView.findViewById<FrameLayout>(R.id.ll_photo_content).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.iv_item_play).visibility = View.VISIBLE
            mView.findViewById<FrameLayout>(R.id.fl_item_size_1).visibility = View.VISIBLE
            setImage(mView.findViewById(R.id.iv_item_size_1), video[0].coverUrl)
        } else if (photo.isNotEmpty()) {
            //照片
            mView.findViewById<FrameLayout>(R.id.ll_photo_content).visibility = View.VISIBLE
            setPhotoMutable(photo)
        } else {
            //没照片没视频
            mView.findViewById<FrameLayout>(R.id.ll_photo_content).visibility = View.GONE
        }

    }

    private fun setPhotoMutable(photo:List<PhotoAndVideoBean>) {
        // The list size picks the row. 0 does nothing, and `showPhotoNormal` never passes an empty
        // list. 1 and 2 fill their own rows. Three or more use only the first three, so five
        // photos show photos 0 to 2.
        when(photo.size) {
            0 -> {}
            1 -> {
                mView.findViewById<FrameLayout>(R.id.fl_item_size_1).visibility = View.VISIBLE
                setImage(mView.findViewById(R.id.iv_item_size_1), photo[0].fileUrl)
            }
            2 -> {
                mView.findViewById<LinearLayout>(R.id.ll_item_size_2).visibility = View.VISIBLE
                setImage(mView.findViewById(R.id.iv_item_size_2_1), photo[0].fileUrl)
                setImage(mView.findViewById(R.id.iv_item_size_2_2), photo[1].fileUrl)
            }
            else -> {
                mView.findViewById<LinearLayout>(R.id.ll_item_size_3).visibility = View.VISIBLE
                setImage(mView.findViewById(R.id.iv_item_size_3_1), photo[0].fileUrl)
                setImage(mView.findViewById(R.id.iv_item_size_3_2), photo[1].fileUrl)
                setImage(mView.findViewById(R.id.iv_item_size_3_3), photo[2].fileUrl)
            }
        }
    }

    private fun setImage(imageView: ImageView, path:String) {
        ImageLoader.getInstance().display(path, imageView)

    }


    interface PhotoClickItem{
        /**
         * `clickItem` receives 1 for a video tap and 0 for a photo tap.
         */
        fun clickItem(type:Int)
    }
}
