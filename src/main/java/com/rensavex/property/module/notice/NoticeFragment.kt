/*
 * Configures the shared list fragment for notices. It requests v1/type/messageList with a
 * NoticeParam that carries the stored project key, parses BaseListData of NoticeVo and shows the
 * rows with NoticeAdapter. Loading is skipped until a project key exists. Each refresh first posts
 * RefreshHomeDataEvent, and receiving that event starts the layout's automatic refresh.
 */
package com.rensavex.property.module.notice

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseListFragment
import com.rensavex.property.data.bean.NoticeVo
import com.rensavex.property.event.RefreshHomeDataEvent
import com.rensavex.property.module.notice.adapter.NoticeAdapter
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.NoticeParam
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoticeFragment : MyBaseListFragment<NoticeVo>() {
    override fun initData() {
        // TextUtils.isEmpty treats both null and empty keys as missing, so without a key the list
        // never requests data.
        if (!TextUtils.isEmpty(SPManger.getProjectKey())) {
            super.initData()
        }
    }

    override fun getUrl(): String {
        return "v1/type/messageList"
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getContentAdapter(): BaseQuickAdapter<NoticeVo, BaseViewHolder> {
        return NoticeAdapter()
    }

    override fun getRequestParam(): BaseListParam {
        return NoticeParam(SPManger.getProjectKey())
    }

    override fun getTypeToken(): TypeToken<BaseListData<NoticeVo>> {
        return object : TypeToken<BaseListData<NoticeVo>>() {}
    }

    override fun onRefresh() {

        // Posted before super.onRefresh, so that other subscribers to RefreshHomeDataEvent reload
        // together with this list.
        EventBus.getDefault().post(RefreshHomeDataEvent())

        super.onRefresh()
    }

    override fun onItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
        item: NoticeVo
    ) {
        if (!TextUtils.isEmpty(item.href)) {
            // The href is opened exactly as given, whereas messages prefix H5_BASE_URL.
            IntentUtils.loadWeb(item.href!!)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshHomeDataEvent) {
        // autoRefresh starts the refresh through SmartRefreshLayout, and view!! needs the
        // fragment's view to still exist when the event arrives.
        view!!.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh()
    }
}
