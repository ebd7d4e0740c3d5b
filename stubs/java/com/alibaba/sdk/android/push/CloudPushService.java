// Stand-in for Aliyun push's CloudPushService (not the SDK's code): registration answers a device id
// generated once per install (kept in SharedPreferences); no push server is contacted.
// Setting: system property stub.push.error = "<code>" makes register fail with that code.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public class CloudPushService {
    private volatile String deviceId;

    public void register(Context context, CommonCallback callback) {
        String error = System.getProperty("stub.push.error");
        if (error == null || error.trim().isEmpty()) {
            SharedPreferences sp = context.getSharedPreferences("stub_push", Context.MODE_PRIVATE);
            String id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_id", id).apply();
            }
            deviceId = id;
        }
        if (callback == null) return;
        final String id = deviceId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null || error.trim().isEmpty()) callback.onSuccess(id);
            else callback.onFailed(error.trim(), "register failed (stand-in)");
        });
    }

    /** The id from register(), or null before it. */
    public String getDeviceId() {
        return deviceId;
    }
}
