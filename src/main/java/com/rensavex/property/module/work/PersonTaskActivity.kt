package com.rensavex.property.module.work

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.base.MyBaseListActivity
import com.rensavex.property.data.bean.TaskVo
import com.rensavex.property.module.task.adapter.TaskAdapter
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.TaskParam
import com.rensavex.property.utils.IntentUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class PersonTaskActivity : MyBaseListActivity<TaskVo.Row>() {

    private val mAdapter by lazy {
        TaskAdapter()
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun getTypeToken(): TypeToken<BaseListData<TaskVo.Row>> {
        return object : TypeToken<BaseListData<TaskVo.Row>>() {}
    }

    override fun getUrl(): String {
        return "v1/business/todo/list"
    }

    override fun initView() {
        super.initView()
        val name = intent.getStringExtra("name")
        titleBar?.setTitle(name.toString())
    }

    override fun getRequestParam(): BaseListParam {
        // The extra keys must match the sender exactly, including the lowercase "processorkey"; a
        // missing extra gives null.
        val processorKey = intent.getStringExtra("processorkey")
        val typeList=intent.getStringArrayListExtra("typeList")
        return TaskParam("", null, null, typeList, processorKey)
    }

    override fun getContentAdapter(): BaseQuickAdapter<TaskVo.Row, BaseViewHolder> {
        return mAdapter
    }

    override fun onItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
        item: TaskVo.Row
    ) {
        // Rows with a null url do nothing on tap.
        var url = mAdapter.data[position].url
        if (url != null) {
            try {
                // The encoded title is joined with "&", so it relies on the url already having a
                // query string.
                val title = URLEncoder.encode(mAdapter.data[position].title, "UTF-8")
                IntentUtils.loadWeb("${url}&title=${title}")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }
}
