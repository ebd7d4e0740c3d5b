/*
 * Shows the paged business task pool from a fixed endpoint, using the filter in mWorksParam or a
 * blank WorksParam. Filter, reset and reload requests arrive over EventBus, so registration in
 * beforeInit and unregistration in onDestroy bracket its life. Each of these events calls
 * onRefresh, which shows loading before the base refresh. After a successful refresh the adapter's
 * checked map is cleared, and getCheckedIds passes the adapter's selection on to callers.
 */
package com.rensavex.property.module.works

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.base.MyBaseListFragment
import com.rensavex.property.data.bean.WorksBean
import com.rensavex.property.event.ReloadEvent
import com.rensavex.property.module.work.ResetEvent
import com.rensavex.property.module.works.adapter.WorksAdapter
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.utils.IntentUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorksFragment : MyBaseListFragment<WorksBean>() {
    private var mWorksParam: WorksParam? = null
    private val mAdapter by lazy {
        WorksAdapter()
    }

    override fun getRequestParam(): BaseListParam = mWorksParam ?: WorksParam()

    override fun getTypeToken(): TypeToken<BaseListData<WorksBean>> =
            object : TypeToken<BaseListData<WorksBean>>() {}

    override fun getUrl(): String = "v1/task/business/pool/list"

    override fun getContentAdapter(): BaseQuickAdapter<WorksBean, BaseViewHolder> = mAdapter

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int, item: WorksBean) {
              mAdapter.data[position].url?.let {
                  // Flags become 1/0 query parameters, for example receiveFlag true and
                  // transferFlag false gives "&receiveFlag=1&transferFlag=0". Joining with "&"
                  // means the item url must already hold a query string.
                  var url= it + "&receiveFlag=" + isBoolbar(item.receiveFlag) + "&transferFlag=" + isBoolbar(item.transferFlag)
                  IntentUtils.loadWeb(url)
              }
    }

    override fun onRefresh() {
        showLoading()
        super.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun filtrate(event: WorksParam) {
        mWorksParam = event
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reset(event: ResetEvent) {
        // Only index 2 applies here. Clearing mWorksParam makes getRequestParam fall back to a
        // blank WorksParam.
        if (event.index == 2) { // 重置
            mWorksParam = null
            msgRefresh = true
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadEvent(event: ReloadEvent) {
        // Refreshes only while the fragment has a view, since the refresh shows loading and
        // updates the list.
        if (view != null) onRefresh()
    }

    override fun onRefreshSuccess() {
        super.onRefreshSuccess()
        // Drops selections made on the earlier data before the adapter's own refresh handling.
        mAdapter.checkedMap.clear()
        mAdapter.onRefresh()
    }

    fun getCheckedIds(): String {
        return mAdapter.getCheckedIds()
    }

    override fun beforeInit() {
        super.beforeInit()
        EventBus.getDefault().register(this)
    }

    override fun showTitleBar() = false

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun isBoolbar(b: Boolean): Int = if (b) 1 else 0

}
