/*
 * Plays raw sound resources through one shared MediaPlayer, replacing any sound still playing and
 * releasing the player once playback ends.
 */
package com.rensavex.property.module.me.text;

import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.syvara.core.app.LibraryConfig;

public class MediaPlayerUtil {
    private static MediaPlayerUtil mInstance;

    public static MediaPlayerUtil getInstance() {
        if (mInstance == null) {
            synchronized (MediaPlayerUtil.class) {
                if (mInstance == null) {
                    mInstance = new MediaPlayerUtil();
                }
            }
        }
        return mInstance;
    }

    private MediaPlayer mediaPlayer;

    public void start(@RawRes int rawId) {
        try {
            // Stops and releases the previous player first, so starting a new sound cuts off the
            // old one.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(LibraryConfig.getInstance().getAppContext(), rawId);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
            mediaPlayer.setOnCompletionListener(mp -> {
                // Releases the player and nulls the field after a sound finishes, so the next
                // start builds a fresh one.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
            // MediaPlayer.create has already prepared the player, so playback starts here.
            mediaPlayer.start();
        } catch (Exception e) {
            // Exceptions, including one from a null player when create fails, are only logged and
            // never rethrown to the caller.
            e.printStackTrace();
        }

    }
}
