/*
 * Posts a GetPhoneEvent to the user-phone endpoint and delivers the reply through LiveData that
 * TaskFragment observes.
 */
package com.rensavex.property.module.task

import androidx.lifecycle.MutableLiveData

import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel

class TaskViewModle : BaseViewModel() {
    var phone: MutableLiveData<BaseResponse<Phone>> = MutableLiveData()
    var error: MutableLiveData<String> = MutableLiveData()

    fun getPhone(Param: GetPhoneEvent) {
        HogoNet.post(
            "v1/business/common/get/user/phone",
            Param,
            object : CommonSubscriber<BaseResponse<Phone>>(phone) {
                override fun onFail(
                    baseResponse: BaseResponse<out Any>?,
                    msg: String?,
                    o: BaseResponse<Phone>?
                ) {
                    error.postValue(msg)
                    super.onFail(baseResponse, msg, o)
                }
            },
            mCompositeDisposable
        )
    }
}
