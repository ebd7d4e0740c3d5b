/*
 * Loads the room-state layout and likes a house, and publishes responses through CommonSubscriber
 * into LiveData and failure messages into error. All three getStateLayout overloads post to the
 * same layout endpoint and feed the same getStateLayout LiveData. They differ only in the
 * parameter object: a house-number search, a caller-built StateLayoutParam or a default
 * StateLayoutParam. Each request overrides onFail to post its message to error before the base
 * handling runs, so one observer of error sees failures from the like call and the layout calls
 * alike.
 */
package com.rensavex.property.module.housecondition.model

import androidx.lifecycle.MutableLiveData

import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.StateLayoutBean
import com.rensavex.property.data.param.HouseLike
import com.rensavex.property.data.param.HouseNumberSeekParam
import com.rensavex.property.data.param.StateLayoutParam
import com.rensavex.property.param.Next

class HouseConditionViewModel : BaseViewModel() {
    val getStateLayout = MutableLiveData<BaseResponse<StateLayoutBean>>()
    val houseCollect = MutableLiveData<BaseResponse<Next>>()
    /**
     * Typed Any, but the code here only ever posts the failure message string to it, and that
     * message may be null.
     */
    val error = MutableLiveData<Any>()

    fun houseCollect(houseLike: HouseLike) {
        HogoNet.post("v1/business/house/like", houseLike, object : CommonSubscriber<BaseResponse<Next>>(houseCollect) {
            override fun onFail(
                baseResponse: BaseResponse<*>?,
                msg: String?,
                o: BaseResponse<Next>?
            ) {
                // postValue can be called from any thread and delivers the message to observers on
                // the main thread later, not at once.
                error.postValue(msg)
                super.onFail(baseResponse, msg, o)
            }
        })
    }

    fun getStateLayout(param: HouseNumberSeekParam) {
        HogoNet.post(
            url = "/server-app/v1/business/room/state/layout",
            param = param,
            commonSubscriber = object :
                CommonSubscriber<BaseResponse<StateLayoutBean>>(getStateLayout) {
                override fun onFail(
                    baseResponse: BaseResponse<*>?,
                    msg: String?,
                    o: BaseResponse<StateLayoutBean>?
                ) {
                    error.postValue(msg)
                    super.onFail(baseResponse, msg, o)
                }
            })


    }

    fun getStateLayout(param: StateLayoutParam) {
        HogoNet.post(
            url = "/server-app/v1/business/room/state/layout",
            param = param,
            commonSubscriber = object :
                CommonSubscriber<BaseResponse<StateLayoutBean>>(getStateLayout) {
                override fun onFail(
                    baseResponse: BaseResponse<*>?,
                    msg: String?,
                    o: BaseResponse<StateLayoutBean>?
                ) {
                    error.postValue(msg)
                    super.onFail(baseResponse, msg, o)
                }
            })
    }

    /**
     * Sends StateLayoutParam() with no arguments, so the server receives whatever defaults that
     * class has.
     */
    fun getStateLayout() {
        HogoNet.post(
            url = "/server-app/v1/business/room/state/layout",
            param = StateLayoutParam(),
            commonSubscriber = object :
                CommonSubscriber<BaseResponse<StateLayoutBean>>(getStateLayout) {
                override fun onFail(
                    baseResponse: BaseResponse<*>?,
                    msg: String?,
                    o: BaseResponse<StateLayoutBean>?
                ) {
                    error.postValue(msg)
                    super.onFail(baseResponse, msg, o)
                }
            })
    }
}
