/*
 * Fetches the room-state layout filter into the getFilter LiveData, which shares its name with the
 * getFilter() function. The subscriber overrides nothing, so CommonSubscriber alone handles the
 * response.
 */
package com.rensavex.property.module.work

import androidx.lifecycle.MutableLiveData
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.FilterBean

class HCTNavigationViewModel : BaseViewModel() {

    val getFilter = MutableLiveData<BaseResponse<FilterBean>>()


    fun getFilter() {
        HogoNet.post("/server-app/v1/business/room/state/layout/filter",
            object : CommonSubscriber<BaseResponse<FilterBean>>(getFilter) {

            }, mCompositeDisposable)
    }
}
