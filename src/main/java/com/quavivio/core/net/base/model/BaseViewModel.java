/*
 * A ViewModel base class that collects RxJava subscriptions and disposes them when the ViewModel
 * is cleared. It also exposes an errorMsg LiveData and a helper that serializes an object to JSON
 * and encrypts it with a stored public key.
 */
package com.quavivio.core.net.base.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvara.core.utils.SPUtils;
import com.syvara.framework.mobile.common.security.SyvaraSecurity;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {
    public MutableLiveData<String> errorMsg = new MutableLiveData<>();

    protected CompositeDisposable mCompositeDisposable;

    public BaseViewModel() {
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
            // Nulling the field lets addSubscribe create a fresh container after clearing. Adding
            // to a disposed one would dispose the new subscription at once.
            mCompositeDisposable = null;
        }
    }

    public void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected String encrypt(Object data) throws Exception {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        String publicKey = SPUtils.getInstance().getString("public_key", "");
        // With no stored key, the data is not encrypted and an empty string is returned instead.
        if (publicKey.isEmpty()) return "";
        return SyvaraSecurity.encryptByPublicKey(json, publicKey);
    }
}
