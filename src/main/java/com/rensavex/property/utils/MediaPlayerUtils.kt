/*
 * Records microphone audio to AAC files in the external cache directory and plays audio from a URL
 * or an asset, reporting results over RxBus. startRecord builds the recorder lazily, names the
 * file by its start time and starts capture; stopRecord releases the recorder and posts
 * RECORD_VOICE with the duration in seconds and the file path, or shows a toast when the recording
 * was too short. Playback shares one MediaPlayer. nowPlayerUrl remembers the loaded URL, so start
 * pauses or resumes that same URL and restarts for a different one. On completion, PLAY_STOP is
 * posted and the player is released.
 */
package com.rensavex.property.utils

import com.syvara.core.app.EventConstants
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.media.MediaRecorder
import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.bus.RxBus
import com.syvara.core.app.bus.event.Event
import com.syvara.core.utils.GLog
import com.syvara.core.utils.ToastUtils
import com.rensavex.property.event.StopRecordResult
import java.io.IOException

/**
 * 包 名 : com.rensavex.property.utils
 **/
object MediaPlayerUtils {
    /**
     * Neither position field is read or written inside this object; both start at -1.
     */
    var playPosition: Int = -1
    var icPlayPosition: Int = -1
    private var mRecorder: MediaRecorder? = null
    private var mPlayer: MediaPlayer? = null
    private var startTime: Long = 0L
    /**
     * Empty means no URL is loaded; initPlay sets it, and stopPlay, onDestory, completion and load
     * errors clear it.
     */
    private var nowPlayerUrl = ""
    /**
     * Written by startRecord and read by stopRecord for the RECORD_VOICE event.
     */
    private var outPath:String = ""

    /**
     * 初始化录音
     */
    private fun initRecorder() {
        // MediaRecorder requires source, then output format, then encoder to be set before
        // setOutputFile and prepare, which startRecord performs afterwards.
        if (mRecorder == null) {
            mRecorder = MediaRecorder()
            //音频输入源
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            //设置输出格式
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            //设置编码格式(aac编码)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }

    }

    /**
     * Tears down both recorder and player so the next startRecord or initPlay builds fresh
     * instances.
     */
    fun onDestory() {
        mRecorder?.stop()
        mRecorder?.reset()
        mRecorder?.release()
        mRecorder = null
        nowPlayerUrl = ""
        try {
            mPlayer?.stop()
            mPlayer?.release()
            mPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始录音
     */
    fun startRecord() {
        //初始化录音
        if (mRecorder == null) {
            initRecorder()
        }
        //输出文件路径, named by the time this recording starts
        outPath =  LibraryConfig.getInstance().appContext.externalCacheDir.toString() + "/" + System.currentTimeMillis() + ".mp3"
        mRecorder?.setOutputFile(outPath)

        try {
            //准备录音工作
            mRecorder?.prepare()
            //开始录音
            mRecorder?.start()
            // Recorded only after start succeeds; if prepare or start throws, startTime keeps its
            // previous value.
            startTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        if (mRecorder != null) {
            // Recordings of 1000 ms or less take the else branch: the recorder is released and no
            // event is posted.
            if (System.currentTimeMillis() - startTime > 1000) {
                mRecorder?.setOnErrorListener(null)
                mRecorder?.setOnInfoListener(null)
                mRecorder?.setPreviewDisplay(null)
                try {
                    //停止录音
                    mRecorder?.stop()
                    mRecorder?.reset()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } finally {
                    //释放资源
                    mRecorder?.release()
                    mRecorder = null
                }

                // Integer division truncates the duration, e.g. 3500 ms elapsed gives 3500/1000 =
                // 3 seconds in StopRecordResult.
                val endTime: Long = System.currentTimeMillis() - startTime
                // Zeroing startTime means a second stopRecord cannot post a second event for the
                // same recording.
                if (startTime != 0L) {
                    startTime = 0
                    RxBus.getDefault().post(Event(StopRecordResult(endTime/1000, outPath), EventConstants.RECORD_VOICE))
                }
            } else {
                mRecorder?.setOnErrorListener(null)
                mRecorder?.setOnInfoListener(null)
                mRecorder?.setPreviewDisplay(null)
                try {
                    //停止录音
                    mRecorder?.stop()
                    mRecorder?.reset()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } finally {
                    //释放资源
                    mRecorder?.release()
                    mRecorder = null
                }
                ToastUtils.showToast(LibraryConfig.getInstance().appContext, "录制时间太短")
            }

        }
    }

    fun start(voiceUrl :String){
       // Same URL: a playing player is paused and a paused one resumes from its position; if the
       // player was already released, nothing happens.
       if (nowPlayerUrl == voiceUrl){
           mPlayer?.let {
               if (it.isPlaying) {
                   pause()
               } else {//重新播放
                   it.start()
               }
           }
       }else{
           // A different URL releases the current player so initPlay starts from a new one.
           stopPlay()
           initPlay(voiceUrl)
       }
    }


    /**
     * 播放本地文件
     */
    fun startLocalFile(fileDescriptor: AssetFileDescriptor) {
        if (mPlayer == null) {
            mPlayer = MediaPlayer()
        }
        // While something is playing, a new asset is ignored; its descriptor is still closed.
        if (mPlayer?.isPlaying == true) {
            fileDescriptor.close()
            return
        }
        try {
            mPlayer?.reset()
            //设置要播放的文件
            mPlayer?.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
            fileDescriptor.close()

            // prepareAsync returns at once, and playback begins only in the prepared listener.
            mPlayer?.prepareAsync()
            //播放
            mPlayer?.setOnPreparedListener {
                it.start()
            }
            //播放完毕
            mPlayer?.setOnCompletionListener {
                // Completion posts PLAY_STOP and releases the player; the next call creates a new
                // one.
                RxBus.getDefault().post(Event("", EventConstants.PLAY_STOP))
                mPlayer?.release()
                mPlayer = null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            fileDescriptor.close()
            GLog.e("lal-音频播放异常")
        }
    }

    /**
     * The URL is recorded before loading so that a repeated start call with it toggles pause and
     * resume.
     */
    private fun initPlay(voiceUrl: String) {
        nowPlayerUrl = voiceUrl
        if (mPlayer == null) {
            mPlayer = MediaPlayer()
        }
        try {
            mPlayer?.reset()
            //设置要播放的文件
            mPlayer?.setDataSource(voiceUrl)
            mPlayer?.prepareAsync()
            //播放
            mPlayer?.setOnPreparedListener {
                it.start()
            }
            //播放完毕
            mPlayer?.setOnCompletionListener {
                RxBus.getDefault().post(Event("", EventConstants.PLAY_STOP))
                nowPlayerUrl = ""
                mPlayer?.release()
                mPlayer = null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // A failed load also posts PLAY_STOP and clears the URL, so listeners see the same end
            // state as after normal completion.
            RxBus.getDefault().post(Event("", EventConstants.PLAY_STOP))
            nowPlayerUrl = ""
            GLog.e("lal-音频播放异常")
        }
    }

    fun stopPlay() {
        nowPlayerUrl = ""
        try {
            mPlayer?.stop()
            mPlayer?.release()
            mPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 暂停播放
     */
    fun pause() {
        // PLAY_PAUSE is posted before the player is paused.
        RxBus.getDefault().post(Event("", EventConstants.PLAY_PAUSE))
        // The player keeps its position, so start with the same URL resumes from there.
        mPlayer?.pause()
    }

    fun isPlaying():Boolean{
       return  mPlayer?.isPlaying ?: false
    }

    /**
     * Stops and releases while playing; otherwise delegates to start, which resumes a paused
     * player for the same URL.
     */
    fun click(url: String) {
        if (mPlayer?.isPlaying == true){
            stopPlay()
        }else{
            start(url)
        }
    }
}
