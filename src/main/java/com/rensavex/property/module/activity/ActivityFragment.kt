/*
 * Shows a paged list of activities for the current project. The base list fragment does the
 * loading, using this class's adapter, URL, request parameters and type token. The fragment
 * registers with EventBus in beforeInit and unregisters in onDestroy. A ReloadEvent refreshes the
 * list and an Issue event shows the loading state. Refreshing is skipped while no project key is
 * stored.
 */
package com.rensavex.property.module.activity

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.base.MyBaseListFragment
import com.rensavex.property.data.bean.ActivityVo
import com.rensavex.property.event.Issue
import com.rensavex.property.event.ReloadEvent
import com.rensavex.property.module.activity.adapter.ActivityAdapter
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityFragment : MyBaseListFragment<ActivityVo>() {

    private val mAdapter: ActivityAdapter by lazy {
        ActivityAdapter()
    }

    /**
     * Runs at construction and so creates the lazy adapter early. An apply click opens the item
     * through IntentUtils.loadWeb, and the other click reloads the list.
     */
    init {
        mAdapter.setOnApplyClickListener {
            IntentUtils.loadWeb(it)
        }

        mAdapter.setOnApplyUpClickListener {
            onRefresh()
        }
    }

    override fun beforeInit() {
        super.beforeInit()
        EventBus.getDefault().register(this)
    }

    override fun getContentAdapter(): BaseQuickAdapter<ActivityVo, BaseViewHolder>
        = mAdapter

    /**
     * Built anew on each request, so it uses whatever project key is stored at that moment,
     * together with the four activity type codes to include.
     */
    override fun getRequestParam(): BaseListParam
        = ActivityParam(
            SPManger.getProjectKey(),
            ArrayList<String>().apply {
                add("normal_activity")
                add("investigation_research_activity")
                add("test_paper_activity")
                add("vote_activity")
            }
        )

    override fun getUrl(): String {
        return "v1/activityInfo/page/list"
    }

    override fun getTypeToken(): TypeToken<BaseListData<ActivityVo>>
        = object : TypeToken<BaseListData<ActivityVo>>() {}

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * A null or empty project key sends no request, and the list keeps what it already shows.
     */
    override fun onRefresh() {
        if (!TextUtils.isEmpty(SPManger.getProjectKey())) {
            super.onRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because refreshing touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadEvent(event: ReloadEvent) {
        onRefresh()
    }

    /**
     * EventBus matches subscribers by parameter type, so the method's name does not matter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Issue(event: Issue) {
        showLoading()
    }
}
