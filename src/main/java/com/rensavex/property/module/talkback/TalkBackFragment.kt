/*
 * Configures MyBaseListFragment for TalkBackVo rows: it supplies a TalkBackAdapter, a default
 * BaseListParam and a Gson TypeToken for BaseListData<TalkBackVo>, and it hides the title bar. The
 * refresh success and failure hooks only defer to the base class.
 */
package com.rensavex.property.module.talkback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.base.MyBaseListFragment
import com.rensavex.property.data.bean.TalkBackVo
import com.rensavex.property.module.talkback.adapter.TalkBackAdapter
import com.rensavex.property.param.BaseListParam

class TalkBackFragment : MyBaseListFragment<TalkBackVo>() {
    override fun getContentAdapter(): BaseQuickAdapter<TalkBackVo, BaseViewHolder> {
        return TalkBackAdapter()
    }

    override fun getRequestParam(): BaseListParam {
        return BaseListParam()
    }

    override fun getTypeToken(): TypeToken<BaseListData<TalkBackVo>> {
        // The anonymous subclass keeps the full generic type at runtime, so Gson can deserialize
        // the nested TalkBackVo list despite type erasure.
        return object : TypeToken<BaseListData<TalkBackVo>>() {}
    }

    override fun showTitleBar(): Boolean {
        return false
    }


    override fun onRefreshSuccess() {
        super.onRefreshSuccess()

    }


    override fun getUrl(): String {
        return ""
    }

    /**
     * This override does not call super, so the base class's refresh handling is not invoked from
     * here.
     */
    override fun onRefresh() {

    }

    override fun onRefreshFail() {
        super.onRefreshFail()

    }
}
