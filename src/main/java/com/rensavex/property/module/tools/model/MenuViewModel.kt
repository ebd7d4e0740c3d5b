/*
 * Loads the tool menu entries and posts them to a LiveData for the UI. Any request still running
 * is disposed before a new one is sent.
 */
package com.rensavex.property.module.tools.model

import androidx.lifecycle.MutableLiveData
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseListData
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.ToolsVo

/**
 * 菜单
 */
class MenuViewModel : BaseViewModel() {
    private var getToolsListSubscriber: CommonSubscriber<*>? = null
    private val getToolsListLiveData = MutableLiveData<BaseListData<ToolsVo>>()

    fun getGetToolsListLiveData(): MutableLiveData<BaseListData<ToolsVo>> {
        return getToolsListLiveData
    }

    /**
     * 获取工具列表
     */
    fun getToolsList() {
        // The request parameters are fixed: isSso is sent as the string "false" and parentId as a
        // constant id, so every call sends identical parameters.
        val map = mutableMapOf("isSso" to "false", "parentId" to "a915236a89794f9dab073b70d9721e18")
        if (getToolsListSubscriber != null) {
            getToolsListSubscriber!!.dispose()
        }
        getToolsListSubscriber = HogoNet.post(
            "v1/enhance/pub/menu/business/listByUser",
            map,
            object : CommonSubscriber<BaseListData<ToolsVo>>(getToolsListLiveData) {},
            mCompositeDisposable
        )
    }
}
