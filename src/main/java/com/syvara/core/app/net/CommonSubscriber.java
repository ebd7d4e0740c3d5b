/*
 * Base RxJava subscriber for network calls. On start it shows a toast and disposes itself when no
 * network is connected. Each emitted item goes to the subclass's onSuccess, and errors are only
 * logged.
 */
package com.syvara.core.app.net;

import com.syvara.core.app.LibraryConfig;
import com.syvara.core.utils.GLog;
import com.syvara.core.utils.NetWorkUtils;
import com.syvara.core.utils.ToastUtils;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private String TAG = "common_subscriber";
    private String mErrorMsg;

    public CommonSubscriber() {}
    public CommonSubscriber(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    @Override protected void onStart() {
        // The parent's onStart requests items first, so disposing afterward is what stops delivery
        // when offline.
        super.onStart();
        // Without a connection, tell the user and cancel the subscription
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(LibraryConfig.getInstance().getAppContext(), "当前网络不可用，请检查网络！");
            if (!isDisposed()) {
                this.dispose();
            }
        }
    }

    @Override public void onNext(T t) {
        onSuccess(t);
    }
    /**
     * Errors are only logged here, so subclasses must override this to react to failures.
     */
    @Override public void onError(Throwable t) {
        GLog.e("onError : " + t.toString());
    }
    @Override public void onComplete() { }

    protected abstract void onSuccess(T t);
}
