/*
 * Sends one POST to the IM sign endpoint through the shared HogoNet client and, on success, logs
 * the HTTP status message together with the returned data.
 */
package com.rensavex.property.module.message;

import android.util.Log;

import com.syvara.core.app.net.CommonSubscriber;
import com.quavivio.core.net.HogoNet;
import com.quavivio.core.net.base.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Response;

public class IMLogin  {

    protected CompositeDisposable mCompositeDisposable;
    private CommonSubscriber<String> getPublicKeySubscriber1;


    /**
     * Nothing is returned or stored, so the result of the call shows up only in the debug log.
     */
    public void  getData(){
        HogoNet.INSTANCE.post("v1/tencent/im/active/sign", new com.quavivio.core.net.CommonSubscriber<Object>() {
            @Override
            protected void onSuccess(Response<String> response, BaseResponse baseResponse, Object data) {
                super.onSuccess(response, baseResponse, data);
                Log.d("",response.message()+data.toString());
            }
        });
    }

}
