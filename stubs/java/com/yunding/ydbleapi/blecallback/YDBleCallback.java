// Stand-in for the Yunding BLE SDK's YDBleCallback (not the SDK's code): the callback interfaces.
package com.yunding.ydbleapi.blecallback;

public final class YDBleCallback {
    private YDBleCallback() {
    }

    public interface GeneralCallback {
        void onSuccess(Object... args);

        void onError(int code, String msg);
    }

    public interface matchLockCallback {
        void onStage(int stage, String msg);

        void onSuccess(Object... args);

        void onError(int code, String msg);
    }
}
