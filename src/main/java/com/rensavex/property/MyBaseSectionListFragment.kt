/*
 * Base for paged lists shown in a sectioned RecyclerView inside a SmartRefreshLayout. initView
 * wires the adapter, registerListener connects pull-to-refresh and load-more to onRefresh and
 * onLoadMore, and initData starts the first refresh. Both paths post getRequestParam to getUrl
 * through HogoNet, parse the reply with getTypeToken and map its rows through
 * convertModelToAdapterData. commonSubscriber holds the one request in flight, and currentPage
 * records the last page loaded.
 */
package com.rensavex.property

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseListData
import com.quavivio.core.net.base.BaseResponse
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.param.BaseListParam
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Response

abstract class MyBaseSectionListFragment<AdapterData : SectionEntity, Model> :
    MyBaseFragment() {
    /**
     * Only the latest request can be cancelled, which is why each new request disposes of this one
     * first.
     */
    private var commonSubscriber: CommonSubscriber<*>? = null
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var adapter: BaseSectionQuickAdapter<AdapterData, BaseViewHolder>

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * Last page that loaded successfully; a successful refresh resets it to 1.
     */
    private var currentPage = 1

    override fun initView(view: View) {
        recyclerView = requireView().findViewById(R.id.recycler)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = getLayoutManager()
        adapter = getContentAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // BRVAH 3.0.14 takes the RecyclerView from setAdapter above (its recyclerView is read-only)
        adapter.setEmptyView(R.layout.empty_view)
        // The empty view stays hidden until a refresh succeeds, so the list is not shown as empty
        // while the first page is still loading.
        adapter.isUseEmpty = false
        // Load-more is not offered while the list is shorter than the screen, so a short first
        // page does not fetch page 2 straight away.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
            .setEnableLoadMoreWhenContentNotFull(false)
    }

    override fun registerListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    this@MyBaseSectionListFragment.onRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    this@MyBaseSectionListFragment.onLoadMore()
                }
            })

        // A listener the subclass already set, for example in getContentAdapter, is kept. The item
        // passed on is the adapter's data entry at that position, cast to AdapterData.
        if (adapter.getOnItemClickListener() == null) {
            adapter.setOnItemClickListener { adapter, view, position ->
                onItemClickListener(adapter, view, position, this.adapter.data[position] as AdapterData)
            }
        }
        if (adapter.getOnItemChildClickListener() == null) {
            adapter.setOnItemChildClickListener { adapter, view, position ->
                @Suppress("UNCHECKED_CAST")
                onItemChildClickListener(
                    adapter as BaseQuickAdapter<Any, BaseViewHolder>,
                    view,
                    position,
                    this.adapter.data[position] as AdapterData
                )
            }
        }
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(
            activity!!, RecyclerView.VERTICAL, false
        )
    }

    abstract fun getContentAdapter(): BaseSectionQuickAdapter<AdapterData, BaseViewHolder>

    abstract fun getUrl(): String

    abstract fun getRequestParam(): BaseListParam?

    abstract fun getTypeToken(): TypeToken<BaseListData<Model>>

    open fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int, item: AdapterData) {}

    open fun onItemChildClickListener(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View?,
        position: Int,
        item: AdapterData
    ) {}

    /**
     * autoRefresh shows the header after 100 ms and fires the listener from registerListener,
     * which calls onRefresh.
     */
    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
            .autoRefresh(100)
    }

    open fun onRefresh() {
        // A null param falls back to a default BaseListParam; either way currentPage is forced to
        // 1.
        val requestParam = getRequestParam() ?: BaseListParam()
        requestParam.currentPage = 1
        // Disposes of any refresh or load-more still running, so a late reply cannot mix with this
        // page 1 data.
        cancelRequest()
        commonSubscriber = HogoNet.post(
            getUrl(),
            requestParam,
            object : CommonSubscriber<BaseListData<Model>>(
                getTypeToken().type
            ) {
                override fun onSuccess(
                    response: Response<String>,
                    baseResponse: BaseResponse<*>,
                    model: BaseListData<Model>?
                ) {
                    // setNewInstance replaces all entries, and the empty view is now allowed, so a
                    // page 1 with no rows shows it.
                    currentPage = 1
                    adapter.isUseEmpty = true
                    adapter.setNewInstance(convertModelToAdapterData(model?.rows))
                    onRefreshSuccess()
                    // A subclass that returns true here must end the refresh animation itself, on
                    // success and on failure alike.
                    if (!onInterceptFinishRefresh()) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                            .finishRefresh()
                    }
                }

                // On failure the list and currentPage stay as they were, and the header closes as
                // failed.
                override fun onFail(baseResponse: BaseResponse<*>?, msg: String?, o: BaseListData<Model>?) {
                    msg?.let { Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show() }
                    onRefreshFail()
                    if (!onInterceptFinishRefresh()) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                            .finishRefresh(false)
                    }
                }
            })
    }

    open fun onInterceptFinishRefresh(): Boolean {
        return false
    }

    open fun onRefreshFail() {}
    open fun onRefreshSuccess() {}


    open fun onLoadMore() {
        val requestParam = getRequestParam() ?: BaseListParam()
        // Asks for the page after the last loaded one. After a refresh currentPage is 1, so this
        // requests 2; on success it becomes 2 and the next load-more requests 3.
        requestParam.currentPage = currentPage + 1
        cancelRequest()
        commonSubscriber = HogoNet.post(
            getUrl(),
            requestParam,
            object : CommonSubscriber<BaseListData<Model>>(getTypeToken().type) {
                override fun onSuccess(
                    response: Response<String>,
                    baseResponse: BaseResponse<*>,
                    model: BaseListData<Model>?
                ) {
                    // The page counts as loaded even with no rows; a null or empty list ends
                    // load-more with no more data.
                    currentPage++
                    val rows = model?.rows
                    if (rows.isNullOrEmpty()) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                            .finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.addData(convertModelToAdapterData(rows))
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                            .finishLoadMore()
                    }
                    onLoadMoreSuccess()
                }

                // A failed page leaves currentPage unchanged, so the next load-more asks for the
                // same page again.
                override fun onFail(baseResponse: BaseResponse<*>?, msg: String?, o: BaseListData<Model>?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                        .finishLoadMore(false)
                    msg?.let { Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show() }
                    onLoadMoreFail()
                }
            })
    }

    /**
     * On refresh this may receive null rows and its result replaces the adapter data; on load-more
     * it receives only non-empty rows, and its result is appended.
     */
    abstract fun convertModelToAdapterData(rows: List<Model>?): MutableList<AdapterData>

    private fun onLoadMoreFail() {}

    private fun onLoadMoreSuccess() {}

    override fun onDestroyView() {
        // A reply after the view is gone would reach callbacks that use the view. initData
        // requests again when the view is created anew.
        cancelRequest()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelRequest()
    }

    fun cancelRequest() {
        commonSubscriber?.dispose()
    }
}
