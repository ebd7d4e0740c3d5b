/*
 * Loads the filter and task-type constants for the home navigation screens. Each method posts one
 * request through HogoNet and delivers the response to a LiveData through CommonSubscriber, and
 * each request is added to the inherited mCompositeDisposable. constant and businessConstant also
 * copy any failure message into error before the base failure handling runs. workConstant and
 * workTypeConstant write to the same getWorkConstant, so an observer sees whichever response
 * arrives last and cannot tell the two apart.
 */
package com.rensavex.property.module.work

import androidx.lifecycle.MutableLiveData
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseListData
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.BusinessConstant
import com.rensavex.property.data.bean.FiltrateConstant
import com.rensavex.property.module.work.test.WorkConstantBean
import com.rensavex.property.param.NullParam

class HomeNavigationViewModel : BaseViewModel() {

    val getFiltrateConstant = MutableLiveData<BaseResponse<FiltrateConstant>>()

    val getBusinessConstant = MutableLiveData<BaseResponse<BusinessConstant>>()

    val getWorkConstant = MutableLiveData<BaseListData<WorkConstantBean>>()

    /**
     * Receives failure messages only from constant and businessConstant; the two task-type
     * requests report nothing here.
     */
    val error = MutableLiveData<String>()

    fun constant() {
        val params = NullParam()
        HogoNet.post("v1/business/common/constant", params,
            object : CommonSubscriber<BaseResponse<FiltrateConstant>>(getFiltrateConstant) {
                override fun onFail(
                    baseResponse: BaseResponse<*>?,
                    msg: String?,
                    o: BaseResponse<FiltrateConstant>?
                ) {
                    // postValue works from any thread, so this does not depend on which thread
                    // delivers the failure.
                    error.postValue(msg)
                    super.onFail(baseResponse, msg, o)
                }
            }, mCompositeDisposable)
    }

    fun workConstant() {
        val params = mutableMapOf<String, Any>()
        params["categoryCode"] = "rent"
        // Sends the tag values 1 and 3 as an array; workTypeConstant sends the same pair.
        params["tagRanges"] = arrayOf(1, 3)
        HogoNet.post("v1/task/business/getReceiveTaskTypeByUser", params,
            object : CommonSubscriber<BaseListData<WorkConstantBean>>(getWorkConstant) {

            }, mCompositeDisposable)
    }

    fun workTypeConstant() {
        val params = mutableMapOf<String, Any>()
        params["categoryCode"] = "rent"
        params["tagRanges"] = arrayOf(1, 3)

        // This is the only parameter that differs from workConstant, and the response still lands
        // in getWorkConstant.
        params["searchType"] = "pool"

        HogoNet.post("v1/task/business/getReceiveTaskTypeByUser", params,
            object : CommonSubscriber<BaseListData<WorkConstantBean>>(getWorkConstant) {

            }, mCompositeDisposable)
    }

    fun businessConstant() {
        val params = NullParam()
        HogoNet.post("v1/business/opportunity/filter", params,
            object : CommonSubscriber<BaseResponse<BusinessConstant>>(getBusinessConstant) {
                override fun onFail(
                    baseResponse: BaseResponse<*>?,
                    msg: String?,
                    o: BaseResponse<BusinessConstant>?
                ) {
                    error.postValue(msg)
                    super.onFail(baseResponse, msg, o)
                }
            }, mCompositeDisposable)
    }
}
