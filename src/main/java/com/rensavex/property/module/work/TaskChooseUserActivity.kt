/*
 * Searches the to-do list by title keyword, using the same endpoint and TaskAdapter as the
 * per-person list. The search field sits in seek_toolbar. Pressing tv_yes or the keyboard's search
 * action calls onRefresh, shows a loading message and hides the keyboard. getRequestParam reads
 * the field's text at request time, so each refresh sends whatever keyword is typed at that
 * moment. Tapping a row runs the base handling and then opens the row's url as a web page with its
 * title appended.
 */
package com.rensavex.property.module.work

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseListActivity
import com.rensavex.property.data.bean.TaskVo
import com.rensavex.property.module.task.adapter.TaskAdapter
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.TaskParam
import com.rensavex.property.utils.IntentUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 选择处理人
 */
class TaskChooseUserActivity : MyBaseListActivity<TaskVo.Row>() {

    private val mTaskAdapter by lazy {
        TaskAdapter()
    }

    override fun getTypeToken(): TypeToken<BaseListData<TaskVo.Row>> {
        return object : TypeToken<BaseListData<TaskVo.Row>>() {}
    }

    override fun getUrl(): String {
        return "v1/business/todo/list"
    }

    override fun getContentAdapter(): BaseQuickAdapter<TaskVo.Row, BaseViewHolder> {
        return mTaskAdapter
    }

    override fun initView() {
        findViewById<View>(R.id.seek_toolbar).findViewById<EditText>(R.id.et_search).hint = "请输入标题关键字"
        findViewById<View>(R.id.seek_toolbar).findViewById<TextView>(R.id.tv_yes)
            .setOnClickListener { onRefresh();showLoading("正在搜索");hiddenKeyboard() }
        super.initView()
    }

    override fun initData() {
        super.initData()
        // Only the search action is consumed by returning true; other editor actions return false
        // and keep their default handling.
        findViewById<View>(R.id.seek_toolbar).findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onRefresh();showLoading("正在搜索");hiddenKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // The toolbar's back icon closes the screen.
        findViewById<View>(R.id.seek_toolbar).findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }

    }


    override fun onItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
        item: TaskVo.Row
    ) {
        // The base handler runs first, before the url check, so it sees every tap, including taps
        // on rows without a url.
        super.onItemClickListener(adapter, view, position, item)
        var url = item.url
        if (url != null) {
            try {
                // The encoded title is appended after "&", so the url must already carry a query
                // string.
                val title = URLEncoder.encode(item.title, "UTF-8")
                IntentUtils.loadWeb("${url}&title=${title}")
            } catch (e: UnsupportedEncodingException) {
                // UTF-8 support is required of every Java platform, so this branch is not expected
                // to run.
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_user
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getNeedOffsetView(): View? {
        return findViewById<View>(R.id.seek_toolbar)
    }

    override fun getRequestParam(): BaseListParam {

        // A blank field sends an empty keyword rather than null.
        return TaskParam(searchTtitles = findViewById<View>(R.id.seek_toolbar).findViewById<EditText>(R.id.et_search).text.toString())
    }
}
