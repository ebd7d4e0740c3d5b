/*
 * Requests liked-house lists and cancels likes, and publishes each server response into its own
 * LiveData. getRoomLickList posts a type code to the list endpoint: type 1 fills getEnshrineList
 * and type 2 fills getCollectList. Both requests hand mCompositeDisposable to HogoNet, and
 * mSubscriber holds only the most recently started request.
 */
package com.rensavex.property.module.housecondition.model

import androidx.lifecycle.MutableLiveData

import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.RoomLickListBean
import com.rensavex.property.param.CanceConditionParam
import com.rensavex.property.param.Next
import com.rensavex.property.param.RoomLickParam

class HCTabViewModel : BaseViewModel() {
    private var mSubscriber: CommonSubscriber<*>? = null
    val getLickList = MutableLiveData<BaseResponse<RoomLickListBean>>()
    val getEnshrineList = MutableLiveData<BaseResponse<RoomLickListBean>>()
    val getCollectList = MutableLiveData<BaseResponse<RoomLickListBean>>()
    val canceCondition = MutableLiveData<BaseResponse<Next>>()

    /**
     * The response is routed by the CommonSubscriber into the liveData argument, so this one
     * method fills whichever list the caller passes.
     */
    fun getRoomLickList(type: Int, liveData: MutableLiveData<BaseResponse<RoomLickListBean>>) {
        val param = RoomLickParam(type)

        mSubscriber = HogoNet.post(
            url = "/server-app/v1/business/house/like/list",
            param = param,
            commonSubscriber = object :
                CommonSubscriber<BaseResponse<RoomLickListBean>>(liveData) {

            },
            compositeDisposable = mCompositeDisposable
        )
    }

    fun getEnshrineList() {
        getRoomLickList(1,getEnshrineList)
    }

    fun getCollectList() {
        getRoomLickList(2,getCollectList)
    }

    fun canceCondition(param: CanceConditionParam) {
        // Whatever request was last stored in mSubscriber, whether a list load or an earlier
        // cancel, is disposed before the new one starts.
        mSubscriber?.dispose()
        mSubscriber = HogoNet.post(
            url = "v1/business/house/unLike",
            param = param,
            commonSubscriber = object :
                CommonSubscriber<BaseResponse<Next>>(canceCondition) {

            },
            compositeDisposable = mCompositeDisposable
        )
    }
}
