/*
 * Watches for a system DownloadManager download to finish and then opens the package installer on
 * the resulting file. resume() and onPause() must be paired with the activity's lifecycle to
 * register and unregister the completion receiver. The receiver acts only on the download whose id
 * is stored in mDownloadId. cancel() removes that download from the system queue.
 */
package com.syvara.core.app.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import java.lang.ref.WeakReference;

/**
 * 描述: 系统DownloadManager下载apk的管理, tied to its activity's lifecycle: resume() listens for
 * the finished download, onPause() stops listening, cancel() drops an unfinished download.
 * A finished download opens the package installer.
 */
public class AppDownloadManager {
    /**
     * The activity is held weakly so this manager does not keep it alive; every method returns
     * early once it has been collected.
     */
    private final WeakReference<Activity> mActivity;
    private final DownloadManager mDownloadManager;
    /**
     * -1 means no download is tracked; the receiver and cancel() both check for it.
     */
    private long mDownloadId = -1;
    /**
     * This flag prevents double registration, and prevents unregistering a receiver that was never
     * registered, which Android reports as an error.
     */
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts for other downloads, or broadcasts that carry no id, are
            // ignored.
            if (id == -1 || id != mDownloadId) {
                return;
            }
            Uri apkUri = mDownloadManager.getUriForDownloadedFile(id);
            // The id is cleared before the installer starts, so a repeated broadcast for the same
            // download does nothing.
            mDownloadId = -1;
            if (apkUri != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the installer open the download's content Uri.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(install);
            }
        }
    };

    public AppDownloadManager(Activity activity) {
        mActivity = new WeakReference<>(activity);
        mDownloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 注册下载完成的监听
     */
    public void resume() {
        Activity activity = mActivity.get();
        if (activity == null || mReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // On API 33 and later, registerReceiver takes an explicit exported flag; exported lets the
        // broadcast sent by the system download service reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(mCompleteReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(mCompleteReceiver, filter);
        }
        mReceiverRegistered = true;
    }

    /**
     * 注销下载完成的监听
     */
    public void onPause() {
        Activity activity = mActivity.get();
        if (activity == null || !mReceiverRegistered) {
            return;
        }
        activity.unregisterReceiver(mCompleteReceiver);
        mReceiverRegistered = false;
    }

    /**
     * 取消未完成的下载
     */
    public void cancel() {
        // This does nothing when no download is tracked or the system service was unavailable.
        if (mDownloadId != -1 && mDownloadManager != null) {
            mDownloadManager.remove(mDownloadId);
            mDownloadId = -1;
        }
    }
}
