/*
 * Issues business-opportunity network requests through HogoNet and exposes each outcome as
 * LiveData for observers. Each request method builds a param object, posts it to an endpoint and
 * passes a CommonSubscriber bound to one LiveData field. Every failure handler also posts its
 * message to error before delegating to the base handler. All requests register with
 * mCompositeDisposable from BaseViewModel. The list request keeps a paging cursor in currentPage
 * and the last list subscription in getBuinessData, so a refresh should come before load-more
 * calls for the page numbers to line up.
 */
package com.rensavex.property.module.business

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.Business
import com.rensavex.property.data.bean.Team
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.GetBusinessParam
import com.rensavex.property.param.NullParam
import com.rensavex.property.param.TeamListParam
import com.rensavex.property.param.allocateAllParam
import com.rensavex.property.param.allocateTeamParam

import retrofit2.Response

class BuinessViewModle : BaseViewModel() {

    val getBuinessDataiveData = MutableLiveData<BaseResponse<Business>>()
    var error = MutableLiveData<String>()
    var getLoadMore = MutableLiveData<BaseResponse<Business>>()
    var getTeamList = MutableLiveData<BaseResponse<Team>>()
    var getBusiness = MutableLiveData<BaseResponse<getBusiness>>()
    var isAllocateToTeam = MutableLiveData<Boolean>(false)
    var isAllocateToPerson = MutableLiveData<Boolean>(false)
    /**
     * Holds the in-flight list subscription so that a newer list request can dispose the older one
     * before starting.
     */
    private var getBuinessData: CommonSubscriber<*>? = null
    /**
     * Last page loaded successfully. It is reset to 1 on a successful refresh and incremented only
     * when a load-more returns rows.
     */
    var currentPage = 1
    var allocateAllTeam = MutableLiveData<BaseResponse<NullParam>>()
    var allocateAllPresent = MutableLiveData<BaseResponse<NullParam>>()



    /**
     * 批量分配机会到团队
     * @param opportunityKeys 机会Id
     * @param key 团队Key
     */
    fun allocateAllTeam(opportunityKeys:MutableList<String>, key: String,reason:String?) {

        // An empty key stops before any request, so the allocateAllTeam LiveData is not touched
        // and the user only sees a toast.
        if (key == "") {
            ToastUtils.showLong("请选择")
            return
        }

        val allocateTeamParam = allocateTeamParam(opportunityKeys ,key,reason)
        HogoNet.post(
                url = "v1/business/opportunity/allocate/team/batch",
                param = allocateTeamParam,
                commonSubscriber = object : CommonSubscriber<BaseResponse<NullParam>>(allocateAllTeam) {
                    // Posts to error first so observers of the shared error LiveData learn of the
                    // failure, then lets the base class handle it.
                    override fun onFail(tip: BaseResponse<*>, msg: String, model: BaseResponse<NullParam>) {
                        error.postValue(msg)
                        super.onFail(tip, msg, model)
                    }
                }, compositeDisposable = mCompositeDisposable

        )
    }

        /**
         * 批量分配机会
         * @param opportunityKeys 机会Id
         * @param key 分配对象Key
         */
        fun allocateAllPresent(opportunityKeys:MutableList<String>, key: String,reason:String?) {

            // Same empty-key guard as allocateAllTeam, but this posts to the batch allocate
            // endpoint and reports through allocateAllPresent.
            if (key == "") {
                ToastUtils.showLong("请选择")
                return
            }

            val allocateAllParam = allocateAllParam(opportunityKeys ,key,reason)
            HogoNet.post(
                    url = "v1/business/opportunity/allocate/batch",
                    param = allocateAllParam,
                    commonSubscriber = object : CommonSubscriber<BaseResponse<NullParam>>(allocateAllPresent) {
                        override fun onFail(tip: BaseResponse<*>, msg: String, model: BaseResponse<NullParam>) {
                            error.postValue(msg)
                            super.onFail(tip, msg, model)
                        }
                    }, compositeDisposable = mCompositeDisposable

            )
        }




    /**
     * @param key 机会Id
     */
    fun getBusiness(key: String) {

        // Receives the opportunity identified by key, and the result arrives in getBusiness.
        val getBusinessParam = GetBusinessParam(key)
        HogoNet.post(
                url = "v1/business/opportunity/receive",
                param = getBusinessParam,
                commonSubscriber = object : CommonSubscriber<BaseResponse<getBusiness>>(getBusiness) {
                    override fun onFail(tip: BaseResponse<*>, msg: String, model: BaseResponse<getBusiness>) {
                        error.postValue(msg)
                        super.onFail(tip, msg, model)
                    }
                }, compositeDisposable = mCompositeDisposable

        )
    }


    /**
     * queryStaff is passed straight into TeamListParam, and the team list is delivered through
     * getTeamList.
     */
    fun getTeamList(queryStaff : Boolean) {

        HogoNet.post(
                url = "v1/business/common/team/listV2",
                param = TeamListParam(queryStaff),
                commonSubscriber = object : CommonSubscriber<BaseResponse<Team>>(getTeamList) {
                    override fun onFail(tip: BaseResponse<*>, msg: String, model: BaseResponse<Team>) {
                        error.postValue(msg)
                        super.onFail(tip, msg, model)
                    }
                }, compositeDisposable = mCompositeDisposable

        )
    }




    fun getBuinessData(param : BaseListParam, isLoadMore : Boolean) {

        if (isLoadMore) {
            // Asks for the page after the last one loaded: with currentPage 3 this requests page
            // 4. currentPage itself is not advanced until onSuccess sees rows.
            param.currentPage = currentPage + 1
            // Disposing the previous list call keeps a stale refresh or load-more from arriving
            // after this one.
            getBuinessData?.dispose()
            getBuinessData = HogoNet.post(
                    url = "v1/business/opportunity/list",
                    param = param,
                    commonSubscriber = object : CommonSubscriber<BaseResponse<Business>>(getLoadMore) {
                        override fun onFail(tip: BaseResponse<*>, msg: String, model: BaseResponse<Business>) {
                            error.postValue(msg)
                            super.onFail(tip, msg, model)
                        }

                        override fun onSuccess(response: Response<String>, tip: BaseResponse<*>, model: BaseResponse<Business>?) {
                            // An empty page leaves currentPage unchanged, so the next load-more
                            // asks for the same page again.
                            if (model != null && model.data.rows.size != 0)
                                currentPage++
                        }

                    }, compositeDisposable = mCompositeDisposable

            )
        } else {
            // A refresh always restarts at page 1, and its result goes to getBuinessDataiveData
            // rather than getLoadMore.
            param.currentPage = 1
            getBuinessData?.dispose()
            getBuinessData = HogoNet.post(
                    url = "v1/business/opportunity/list",
                    param = param,
                    commonSubscriber = object : CommonSubscriber<BaseResponse<Business>>(getBuinessDataiveData) {
                        override fun onSuccess(response: Response<String>, tip: BaseResponse<*>, model: BaseResponse<Business>?) {
                            // currentPage goes back to 1 only once the refresh succeeds, so a
                            // failed refresh leaves the old cursor in place.
                            currentPage = 1
                        }

                        override fun onFail(tip: BaseResponse<*>, msg: String, model: BaseResponse<Business>) {
                            error.postValue(msg)
                            super.onFail(tip, msg, model)
                        }
                    }, compositeDisposable = mCompositeDisposable

            )
        }
    }
}
