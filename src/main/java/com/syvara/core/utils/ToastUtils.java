/*
 * Keeps at most one toast in the static sToast. Every show or cancel goes through runOnMain, which
 * runs the task inline when already on the main thread and otherwise posts it to a main-looper
 * Handler.
 */
package com.syvara.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvara.core.app.LibraryConfig;

/**
 * 描述: Toast工具; a new toast replaces the one still showing. A null context falls back to the
 * application context; calls from a background thread are moved to the main thread.
 */
public class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showToast(Context context, final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The context is resolved on the calling thread, before the task is posted.
        final Context appContext = appContext(context);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast first is what makes a new message replace the old
                // one at once.
                cancel();
                sToast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    public static void showToast(Context context, int resId) {
        // A resource that resolves to an empty string is dropped by the other overload.
        showToast(context, appContext(context).getString(resId));
    }

    /**
     * 取消正在显示的toast
     */
    public static void cancelToast() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        });
    }

    private static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static Context appContext(Context context) {
        if (context == null) {
            context = LibraryConfig.getInstance().getAppContext();
        }
        if (context == null) {
            context = Utils.getApp();
        }
        // Only the application context is kept, because sToast is static and would otherwise keep
        // an activity alive.
        return context.getApplicationContext();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posted tasks run in order on the main thread, so cancelToast called after showToast
            // from the same background thread still cancels that toast.
            sHandler.post(runnable);
        }
    }
}
