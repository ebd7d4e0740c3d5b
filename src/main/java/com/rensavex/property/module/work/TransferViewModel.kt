/*
 * Exposes the results of two task actions as LiveData: transfer posts a batch transfer body and
 * receive posts an agree request. Both push failure messages to the inherited errorMsg and
 * register their request with mCompositeDisposable.
 */
package com.rensavex.property.module.work

import androidx.lifecycle.MutableLiveData
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.module.works.ReceiveParam
import com.rensavex.property.param.TransferParam
import retrofit2.Response

class TransferViewModel:BaseViewModel() {
    /**
     * Handed straight to CommonSubscriber, with no onSuccess override here to set it.
     */
    val transfer  = MutableLiveData<BaseResponse<Any>>()

    val receive  = MutableLiveData<BaseResponse<Any>>()

    fun transfer(transferParam:TransferParam) {
        HogoNet.post(
            "v1/task/business/batch/transfer",
            transferParam,
            object : CommonSubscriber<BaseResponse<Any>>(transfer) {
                override fun onFail(
                    baseResponse: BaseResponse<*>?,
                    msg: String?,
                    nullText: BaseResponse<Any>?
                ) {
                    // Posts the message before super, so errorMsg is updated in addition to the
                    // base failure handling.
                    errorMsg.postValue(msg)
                    super.onFail(baseResponse, msg, nullText)
                }
            },
            mCompositeDisposable
        )
    }

    fun receive(receiveParam:ReceiveParam) {
        // The returned subscription is also passed to addSubscribe, besides mCompositeDisposable
        // being given to post.
        addSubscribe(
            HogoNet.post(
                "v1/task/business/agree",
                receiveParam,
                object : CommonSubscriber<BaseResponse<Any>>() {
                    override fun onSuccess(
                        response: Response<String>?,
                        baseResponse: BaseResponse<*>?,
                        model: BaseResponse<Any>?
                    ) {
                        // Set explicitly on success because this subscriber is built without a
                        // LiveData.
                        receive.postValue(model)
                        super.onSuccess(response, baseResponse, model)
                    }

                    override fun onFail(
                        baseResponse: BaseResponse<*>?,
                        msg: String?,
                        nullText: BaseResponse<Any>?
                    ) {
                        // Unlike transfer, failure does not call super, so only errorMsg changes
                        // and receive keeps its previous value.
                        errorMsg.postValue(msg)
                    }
                },

                mCompositeDisposable
            )
        )
    }

}
