/*
 * Fetches a list of device positions for a role code and publishes the result to a LiveData
 * returned by its getter. Each new call disposes any earlier request first. On failure, the
 * subscriber's default handling runs and then the error message, if there is one, is shown as a
 * short toast.
 */
package com.rensavex.property.module.tools.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseListData
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.DevicePositionVo

/**
 * iot相关
 */
class IotViewModel: BaseViewModel() {
    private var getDevicePositionSubscriber: CommonSubscriber<*>? = null
    private val getDevicePositionLiveData = MutableLiveData<BaseListData<DevicePositionVo>>()

    fun getGetDevicePositionLiveData(): MutableLiveData<BaseListData<DevicePositionVo>> {
        return getDevicePositionLiveData
    }

    /**
     * 获取设备位置列表
     */
    fun getDevicePosition(roleCode: String) {
        if (getDevicePositionSubscriber != null) {
            getDevicePositionSubscriber!!.dispose()
        }
        getDevicePositionSubscriber = HogoNet.post(
            "",
            mapOf("roleCode" to roleCode),
            object : CommonSubscriber<BaseListData<DevicePositionVo>>(getDevicePositionLiveData) {
                // super.onFail runs first so the base subscriber's failure handling is kept. A
                // null message shows no toast.
                override fun onFail(
                    baseResponse: BaseResponse<*>?,
                    msg: String?,
                    o: BaseListData<DevicePositionVo>?
                ) {
                    super.onFail(baseResponse, msg, o)
                    msg?.let { ToastUtils.showShort(msg) }
                }
            },
            mCompositeDisposable
        )
    }
}
