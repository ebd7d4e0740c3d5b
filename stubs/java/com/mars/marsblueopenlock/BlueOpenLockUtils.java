// Stand-in for the Mars BLE lock SDK's BlueOpenLockUtils (not the SDK's code): no Bluetooth; openLock
// answers on the main thread with code 0 (opened), or with the code the setting names.
// Setting: system property stub.lock.error = <code> (unset: success).
package com.mars.marsblueopenlock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mars.marsblueopenlock.bean.OpenLockInParams;

public final class BlueOpenLockUtils {
    private static final BlueOpenLockUtils INSTANCE = new BlueOpenLockUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ExposeStaticListener {
        void exposeListener(int code, String msg);
    }

    private BlueOpenLockUtils() {
    }

    public static BlueOpenLockUtils getInstance() {
        return INSTANCE;
    }

    public void openLock(Context context, OpenLockInParams params, ExposeStaticListener listener) {
        String error = System.getProperty("stub.lock.error");
        final int code;
        final String msg;
        if (error == null || error.trim().isEmpty()) {
            code = 0;
            msg = "开锁成功";
        } else {
            int c;
            try {
                c = Integer.parseInt(error.trim());
            } catch (NumberFormatException e) {
                c = -1;
            }
            code = c;
            msg = "开锁失败(" + error.trim() + ")";
        }
        if (listener != null) handler.post(() -> listener.exposeListener(code, msg));
    }

    /** Drops callbacks still pending. */
    public void onDestroys() {
        handler.removeCallbacksAndMessages(null);
    }
}
