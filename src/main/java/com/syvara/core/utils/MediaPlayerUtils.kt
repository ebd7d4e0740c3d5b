/*
 * Records microphone audio to an AAC file in the app's external cache and plays one voice clip at
 * a time. It posts PLAY_PAUSE and PLAY_STOP events on RxBus so that list items can update their
 * play state. The recorder and the player are created lazily and set back to null after they stop,
 * so each recording and each new clip gets a fresh instance. nowPlayerUrl holds the clip loaded in
 * the player: calling start with the same URL toggles pause and resume, and a different URL
 * replaces the clip.
 */
package com.syvara.core.utils

import com.syvara.core.app.EventConstants
import android.media.MediaPlayer
import android.media.MediaRecorder

import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.bus.RxBus
import com.syvara.core.app.bus.event.Event

import java.io.IOException

/**
 * 描述：语音播放管理工具类
 */
object MediaPlayerUtils {
    /** 当前播放的语音下表,主要控制列表中语音播放动画的开始与停止 */
    var playPosition = -1
    /** 当前点击语音下标,主要控制点击时图片状态的更改 */
    var icPlayPosition = -1

    /**
     * Null means no recorder is configured, and startRecord then builds one through initRecorder.
     */
    private var mRecorder: MediaRecorder? = null
    private var mPlayer: MediaPlayer? = null
    /** 当前录音开始时间 */
    private var startTime: Long = 0
    /** 当前播放语音地址 */
    private var nowPlayerUrl = ""
    /** 录音生成文件输出路径 */
    private var outPath = ""

    /**
     * 初始化录音器
     */
    private fun initRecorder() {
        // The source must be set before the format, and the format before the encoder. The output
        // file is set later in startRecord, before prepare.
        if (mRecorder == null) {
            mRecorder = MediaRecorder()
            mRecorder?.run {
                //音频输入源
                setAudioSource(MediaRecorder.AudioSource.MIC)
                //设置输出格式
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                //设置编码格式
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }
        }
    }

    /**
     * 关闭录音器和播放器
     */
    fun onDestory() {
        mRecorder?.run {
            stop()
            reset()
            mRecorder = null
        }
        // Clearing the URL means a later start with the same address builds a new player instead
        // of toggling the old one.
        nowPlayerUrl = ""
        try {
            mPlayer?.run {
                stop()
                release()
                mPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始录音
     */
    fun startRecord() {
        // stopRecord drops the recorder after stopping it, so each recording rebuilds and
        // reconfigures one here.
        if (mRecorder == null)
            initRecorder()
        startTime = System.currentTimeMillis()
        // The file is named after the start time in milliseconds: a startTime of 123456 gives
        // <cacheDir>/123456.mp3.
        outPath = LibraryConfig.getInstance().appContext.externalCacheDir.toString() + "/${startTime}.mp3"
        mRecorder?.run {
            setOutputFile(outPath)
            try {
                // If prepare or start throws, the error is only logged and the recorder stays
                // unstarted.
                prepare()
                start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        mRecorder?.run {
            // Example: a recording started at 10000 ms and stopped at 10800 ms gives 800, so the
            // toast shows and recording continues. Stopped at 11500 ms, it gives 1500 and the
            // recording stops.
            val recorderTime = System.currentTimeMillis() - startTime
            //录制时间超过1秒才结束录音，否则提示录制时间太短
            if (recorderTime > 1000L) {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)
                try {
                    stop()
                    reset()
                    // reset clears the source, format and encoder, so the reference is dropped and
                    // the next startRecord configures a new recorder.
                    mRecorder = null
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                if (startTime != 0L)
                    startTime = 0
            } else {
                ToastUtils.showToast(LibraryConfig.getInstance().appContext, "录制时间太短")
            }
        }
    }

    //播放语音，同一地址则切换播放与暂停
    fun start(voiceUrl: String) {
        // Same address: toggle pause or resume on the current player.
        if (nowPlayerUrl == voiceUrl) {
            // The qualified call runs this object's pause(), which also posts PLAY_PAUSE. A bare
            // pause() would resolve to MediaPlayer.pause().
            mPlayer?.run { if (isPlaying) this@MediaPlayerUtils.pause() else start() }
        } else {
            // stopPlay releases the old player and clears the URL, so initPlay creates a new
            // instance.
            stopPlay()
            //更新语音地址
            initPlay(voiceUrl)
        }
    }

    /**
     * 初始化播放器
     */
    private fun initPlay(voiceUrl: String) {
        nowPlayerUrl = voiceUrl
        if (mPlayer == null) {
            mPlayer = MediaPlayer()
        }
        try {
            mPlayer?.run {
                reset()
                setDataSource(voiceUrl)
                // Playback begins only in the prepared callback, so isPlaying stays false until
                // preparation finishes.
                prepareAsync()
                setOnPreparedListener { it.start() }
                //播放完成
                setOnCompletionListener {
                    // When a clip finishes, PLAY_STOP is posted, the URL is cleared and the player
                    // is released. Replaying the same URL then starts from the beginning.
                    RxBus.getDefault().post(Event("", EventConstants.PLAY_STOP))
                    nowPlayerUrl = ""
                    mPlayer?.release()
                    mPlayer = null
                }
            }
        } catch (e: IOException) {
            // Only an IOException, such as one from setDataSource, is caught here.
            e.printStackTrace()
            GLog.e("lal-音频播放异常")
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        nowPlayerUrl = ""
        try {
            if (mPlayer != null) {
                mPlayer?.stop()
                mPlayer?.release()
                mPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        // The event is posted even when there is no player.
        RxBus.getDefault().post(Event("", EventConstants.PLAY_PAUSE))
        mPlayer?.pause()
    }

    /**
     * 是否正在播放
     */
    fun isPlaying() = mPlayer?.isPlaying ?: false

    /**
     * 音频点击-播放与停止
     */
    fun click(url: String) {
        // If any clip is playing, even one at a different URL, the click only stops it. Otherwise
        // start resumes the paused clip or loads the new one.
        mPlayer?.run {
            if (isPlaying) {
                stopPlay()
                return
            }
        }
        start(url)
    }

}
