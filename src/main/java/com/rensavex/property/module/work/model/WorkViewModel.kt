/*
 * Posts an empty parameter map to the major-event endpoint and delivers the parsed list into
 * noticeLiveData through a CommonSubscriber tied to the shared composite disposable.
 * homeTotalLiveData is exposed for observers but not filled here.
 */
package com.rensavex.property.module.work.model

import androidx.lifecycle.MutableLiveData

import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseListData
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.HomeTotalVo
import com.rensavex.property.data.bean.ImportantEvent

class WorkViewModel : BaseViewModel() {

    private var noticeCommonSubscriber: CommonSubscriber<*>? = null

    val homeTotalLiveData: MutableLiveData<List<HomeTotalVo>> = MutableLiveData()

    val noticeLiveData: MutableLiveData<BaseListData<ImportantEvent.Row>> = MutableLiveData()

    fun getNotice() {
        // Disposing the previous request first stops overlapping getNotice calls from both writing
        // to noticeLiveData.
        noticeCommonSubscriber?.dispose()
        noticeCommonSubscriber = HogoNet.post("v1/business/common/major/event", emptyMap<String, String>(),
                object : CommonSubscriber<BaseListData<ImportantEvent.Row>>(noticeLiveData) {},
                mCompositeDisposable)
    }
}
