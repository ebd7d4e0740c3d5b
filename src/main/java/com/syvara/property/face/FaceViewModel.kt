/*
 * Sends a Base64 image to the compareFaces endpoint. The parsed RecognitionBean response is
 * published through recognition and failure messages through error. number counts failed calls for
 * the lifetime of the view model.
 */
package com.syvara.property.face

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel

class FaceViewModel: BaseViewModel() {

    val recognition = MutableLiveData<BaseResponse<RecognitionBean>>()
    val error = MutableLiveData<String>()
    var number = 0

    fun getRecognition(base64: String) {
        val params:MutableMap<String, Any> = mutableMapOf()
        params["imgBase64"] =base64
        // TypeToken captures the full generic type so the nested BaseResponse<RecognitionBean> can
        // be parsed.
        val type = object : TypeToken<BaseResponse<RecognitionBean>>() {}.type
        HogoNet.post("v1/schedule/check/compareFaces", params, object : CommonSubscriber<BaseResponse<RecognitionBean>>(recognition, null, type) {
            override fun onFail(baseResponse: BaseResponse<*>?, msg: String?, `object`: BaseResponse<RecognitionBean>?) {
                // The count rises before error is set, so error observers read the updated number.
                number++
                error.value = msg
                super.onFail(baseResponse, msg, `object`)
            }
        }, mCompositeDisposable)
    }
}
