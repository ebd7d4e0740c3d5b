/*
 * Shows a counter screen and marks its window secure in initView; each tap on btn_start increments
 * number, shows the new value in tv_text and asks MediaPlayerUtil to play the R.raw.nb sound.
 */
package com.rensavex.property.module.me.text

import android.media.MediaPlayer
import android.os.Looper
import android.view.WindowManager
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseActivity
import kotlinx.android.synthetic.main.activity_text.*

class TextActivity : MyBaseActivity() {
    var number: Int = 0
    var mMediaPlayer: MediaPlayer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_text
    }

    override fun initData() {
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    val integers: MutableList<String> = mutableListOf();


    override fun registerListener() {

    }


    override fun initView() {

        // FLAG_SECURE keeps this window's content out of screenshots and out of displays that are
        // not secure, such as screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        btn_start.setOnClickListener {
            number++;
            tv_text.text = number.toString()

            MediaPlayerUtil.getInstance().start(R.raw.nb)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Stops and releases the player only while it is playing, then nulls the field so a repeat
    // call does nothing.
    fun mediaPlayerDestroy() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.stop()
                mMediaPlayer!!.release()
                mMediaPlayer = null
            }
        }
    }
}
