package com.rensavex.property.module.task

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvara.core.app.manager.AppManager
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseListFragment
import com.rensavex.property.data.bean.TaskVo
import com.rensavex.property.event.ReloadEvent
import com.rensavex.property.module.task.adapter.TaskAdapter
import com.rensavex.property.module.work.HomeRefresh
import com.rensavex.property.module.work.ResetEvent
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.TaskParam
import com.rensavex.property.utils.IntentUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskFragment : MyBaseListFragment<TaskVo.Row>() {

    private val viewModle by lazy { ViewModelProvider(this)[TaskViewModle::class.java] }


    /**
     * Current filter; while it is null, getRequestParam falls back to TaskParam("").
     */
    private var Param: TaskParam? = null
    private val mAdapter by lazy {
        TaskAdapter()
    }

    override fun beforeInit() {
        super.beforeInit()
        // Registered before initData loads anything, so filter and phone events posted later reach
        // this fragment.
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        //加载数据源
        onRefresh()
        // The dialer is started from AppManager's current activity, with the returned number
        // placed in a tel: URI.
        viewModle.phone.observe(this) {
            hindLoading()
            val activity: Activity = AppManager.getAppManager().currentActivity()
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val url: Uri = Uri.parse("tel:${it.data.phone}")
            intent.data = url
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    ""
                )
            )
        }
        viewModle.error.observe(this) {
            hindLoading()
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getContentAdapter(): BaseQuickAdapter<TaskVo.Row, BaseViewHolder> {
        return mAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun filtrate(event: TaskParam) {
        Param = event
        showLoading()
        // Set before onRefresh so that this refresh does not post HomeRefresh.
        msgRefresh = true
        onRefresh()
        getRequestParam()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPhone(event: GetPhoneEvent) {
        showLoading()
        viewModle.getPhone(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reset(ResetEvent: ResetEvent) { //重置筛选
        // Only a reset with index 0 clears the filter here; any other index is ignored.
        if (ResetEvent.index == 0) {
            showLoading()
            msgRefresh = true
            Param = TaskParam("")
            onRefresh()
        }
    }

    override fun getRequestParam(): BaseListParam {
        return Param ?: TaskParam("")
    }

    override fun getTypeToken(): TypeToken<BaseListData<TaskVo.Row>> {
        return object : TypeToken<BaseListData<TaskVo.Row>>() {}
    }

    override fun getUrl(): String {
        return "v1/business/todo/list"
    }

    override fun onRefresh() {
        // HomeRefresh is posted only while msgRefresh is false; filter and reset set it to true
        // before refreshing.
        if (!msgRefresh) {
            EventBus.getDefault().post(HomeRefresh())
        }
        super.onRefresh()
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadEvent(event: ReloadEvent) {
        // Starts the pull-to-refresh after a 2000 ms delay, and only when the view and its refresh
        // layout exist.
        if (getView() != null) {
            if (getView()?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout) != null) {
                getView()?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.autoRefresh(2000)
            }
        }
    }

    override fun onItemClickListener(
        itemAdapter: BaseQuickAdapter<*, *>,
        itemView: View?,
        position: Int,
        item: TaskVo.Row
    ) {
        // Rows without a url do nothing. The title, or an empty string, is URL-encoded as UTF-8
        // and appended as a title parameter; for example, "a b" becomes "&title=a+b".
        val webUrl = mAdapter.data[position].url
        webUrl?.let {
            try {
                val title = URLEncoder.encode(mAdapter.data[position].title ?: "", "UTF-8")
                val url = "$webUrl&title=${title}"
                IntentUtils.loadWeb(url)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }
}
