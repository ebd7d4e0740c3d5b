/*
 * Requests the monitoring position data for a role code and exposes the response through a
 * LiveData that the UI observes. Each new call disposes the previous subscriber before posting
 * again, so an earlier request is cancelled first.
 */
package com.rensavex.property.module.tools.model

import androidx.lifecycle.MutableLiveData
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.PositionData
import com.rensavex.property.param.MyPositionParam

/**
 * 现场监控
 */
class FieldSupervisionViewModel : BaseViewModel() {

    private var mSubscriber: CommonSubscriber<*>? = null

    private val myPosition = MutableLiveData<BaseResponse<PositionData>>()

    fun getMyPosition() = myPosition

    /**
     * 查看监控位置
     */
    fun getMyPositions(roleCode: String) {
        val params = MyPositionParam(roleCode)
        if (mSubscriber != null) {
            mSubscriber!!.dispose()
        }
        // The subscriber is also passed mCompositeDisposable together with the position LiveData
        // it fills.
        mSubscriber = HogoNet.post(
            "v1/iot/device/position", params, object :
                CommonSubscriber<BaseResponse<PositionData>>(myPosition) {}, mCompositeDisposable
        )
    }
}
