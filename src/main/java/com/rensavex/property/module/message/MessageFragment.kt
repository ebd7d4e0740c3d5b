/*
 * Configures the shared list fragment for messages, without a title bar. It requests
 * v1/business/common/message/list with a default BaseListParam, parses replies as BaseListData of
 * Message.Row, and shows the rows through MessageAdapter. Tapping a row opens its href as a web
 * page.
 */
package com.rensavex.property.module.message

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvara.core.app.net.base.IHttpConstant
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.base.MyBaseListFragment
import com.rensavex.property.data.bean.Message
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.utils.IntentUtils

class MessageFragment : MyBaseListFragment<Message.Row>() {

    override fun getUrl(): String {
        return "v1/business/common/message/list"
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getContentAdapter(): BaseQuickAdapter<Message.Row, BaseViewHolder> {
        return MessageAdapter()
    }

    override fun getRequestParam(): BaseListParam {
        return BaseListParam()
    }

    override fun getTypeToken(): TypeToken<BaseListData<Message.Row>> {
        // The anonymous subclass keeps the full generic type at runtime, so Gson can build the
        // nested Message.Row list.
        return object : TypeToken<BaseListData<Message.Row>>() {}
    }

    override fun onItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
        item: Message.Row
    ) {
        super.onItemClickListener(adapter, view, position, item)
        // href is appended to H5_BASE_URL; a null href opens nothing, but the base click handling
        // still runs first.
        item.href?.let {
            IntentUtils.loadWeb(IHttpConstant.H5_BASE_URL + it)
        }
    }
}
