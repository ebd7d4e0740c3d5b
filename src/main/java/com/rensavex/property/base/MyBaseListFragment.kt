/*
 * Shows a paged list from one POST endpoint in a RecyclerView inside a SmartRefreshLayout, with
 * subclasses supplying the adapter, URL, request params and response type. initView wires the list
 * and adapter. registerListener routes pull-to-refresh and load-more gestures to onRefresh and
 * onLoadMore. initData starts an automatic refresh through that listener. Both requests share one
 * subscriber slot, so starting either cancels the other, and the slot is disposed again when the
 * view or fragment is destroyed.
 */
package com.rensavex.property.base

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseListData
import com.quavivio.core.net.base.BaseResponse
import com.rensavex.property.R
import com.rensavex.property.param.BaseListParam
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Response

abstract class MyBaseListFragment<T> : MyBaseFragment() {
    protected lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>
    protected lateinit var recyclerView: RecyclerView
    /**
     * Last page loaded successfully: a refresh success resets it to 1, and a load-more success
     * adds 1, so load-more always asks for the next page.
     */
    private var currentPage = 1

    /**
     * Holds the single request in flight, shared by refresh and load-more.
     */
    private var commonSubscriber: CommonSubscriber<*>? = null
    override fun initView(view: View) {
        recyclerView = requireView().findViewById(R.id.recycler)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = getLayoutManager()
        adapter = getContentAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // BRVAH 3.0.14 takes the RecyclerView from setAdapter above (its recyclerView is read-only)
        adapter.setEmptyView(R.layout.empty_view)
        adapter.isUseEmpty = false
        // Load-more stays off while the items do not fill the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMoreWhenContentNotFull(
            false
        );

    }

    override fun registerListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@MyBaseListFragment.onLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@MyBaseListFragment.onRefresh()
            }
        })

        // The default handlers are installed only if the subclass has not set its own. The adapter
        // must already exist, so initView has to run first.
        if (adapter.getOnItemClickListener()==null)
        adapter.setOnItemClickListener { adapter1, view, position ->
            onItemClickListener(adapter1, view, position, adapter.data[position])
        }
        if (adapter.getOnItemChildClickListener()==null)
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            onItemChildClickListener(
                adapter1 as BaseQuickAdapter<Any, BaseViewHolder>,
                view,
                position,
                adapter.data[position]
            )
        }

    }

    var msgRefresh = false
    override fun initData() {
        // After a 100 ms delay this fires the onRefresh listener set in registerListener, which
        // loads page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh(100)
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }


    open fun onInterceptFinishRefresh(): Boolean {
        return false
    }

    open fun onRefresh() {
        // A null from getRequestParam falls back to a default param object.
        val requestParam = getRequestParam() ?: BaseListParam()
        requestParam.currentPage = 1
        // Cancels any pending load-more so that its late response cannot append onto a list this
        // refresh is replacing.
        commonSubscriber?.dispose()
        commonSubscriber = HogoNet.post(getUrl(), requestParam,
            object : CommonSubscriber<BaseListData<T>>(getTypeToken().type) {
                override fun onSuccess(
                    response: Response<String>?,
                    baseResponse: BaseResponse<*>?,
                    model: BaseListData<T>?
                ) {
                    hindLoading()
                    msgRefresh = false
                    Log.d("devlog", "onSuccess")
                    currentPage = 1
                    adapter.isUseEmpty = true
                    // Replaces the whole list with the rows of page 1.
                    adapter.setNewInstance(model?.rows?.toMutableList())
                    onRefreshSuccess()
                    // A subclass returning true from onInterceptFinishRefresh must stop the
                    // refresh animation itself.
                    if (!onInterceptFinishRefresh()) requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()

                }

                override fun onFail(baseResponse: BaseResponse<*>?, msg: String?, o: BaseListData<T>?) {
                    hindLoading()
                    Log.d("devlog", "onSuccess")
                    if (msg != null) {
                        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                    }
                    onRefreshFail()
                    // Passing false ends the refresh marked as failed. currentPage is left
                    // unchanged.
                    if (!onInterceptFinishRefresh()) requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh(
                        false
                    )
                }
            })
    }

    open fun onRefreshFail(){

    }
    open fun onRefreshSuccess(){

    }
    private fun onLoadMoreFail() {

    }
    private fun onLoadMoreSuccess(){

    }


    open fun onLoadMore() {
        val requestParam = getRequestParam() ?: BaseListParam()
        // For example, with page 2 loaded, this requests page 3.
        requestParam.currentPage = currentPage + 1
        commonSubscriber?.dispose()
        commonSubscriber = HogoNet.post(getUrl(), requestParam,
            object : CommonSubscriber<BaseListData<T>>(getTypeToken().type) {
                override fun onSuccess(
                    response: Response<String>?,
                    baseResponse: BaseResponse<*>?,
                    model: BaseListData<T>?
                ) {
                    Log.d("devlog", "onSuccess")
                    // Advances on every success, including an empty page.
                    currentPage += 1
                    // Null or empty rows are treated as the end of the data, so the footer
                    // switches to its no-more-data state and nothing is appended.
                    if (model?.rows.isNullOrEmpty()){
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishLoadMoreWithNoMoreData()
                    }else{
                        model?.rows?.let { adapter.addData(it) }
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishLoadMore()
                    }
                    onLoadMoreSuccess()
                }

                override fun onFail(baseResponse: BaseResponse<*>?, msg: String?, o: BaseListData<T>?) {
                    Log.d("devlog", "onSuccess")
                    // The load ends marked as failed and currentPage stays put, so a retry asks
                    // for the same page again.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishLoadMore(false)
                    if (msg != null) {
                        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                    }
                    onLoadMoreFail()
                }
            })
    }

    /**
     * Tells the subscriber how to deserialize the response body into BaseListData of T.
     */
    abstract fun getTypeToken(): TypeToken<BaseListData<T>>
    abstract fun getContentAdapter(): BaseQuickAdapter<T, BaseViewHolder>
    abstract fun getUrl(): String
    /**
     * May return null, in which case a default BaseListParam is used.
     */
    abstract fun getRequestParam(): BaseListParam?

    override fun onStop() {
        super.onStop()
    }

    open fun onItemChildClickListener(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int, item: T) {

    }

    open fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int, item: T) {

    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // Disposed here so that no callback reaches requireView after the view is gone.
        commonSubscriber?.dispose()
        super.onDestroyView()
        Log.d("devlog", "onDestroyView")
    }

    override fun onDestroy() {
        commonSubscriber?.dispose()
        super.onDestroy()
        Log.d("devlog", "onDestroy")
    }
}
