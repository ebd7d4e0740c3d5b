package com.rensavex.property.base

import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_base_list.*
import retrofit2.Response

/**
 * Paged list screen: a subclass supplies the adapter, request parameters, URL and Gson type token.
 * Refresh loads page 1 and replaces the list; load-more asks for the page after currentPage and
 * appends to it.
 */
abstract class MyBaseListActivity<T> : MyBaseActivity() {

    protected lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>

    /**
     * Holds the request that is still running. Each refresh or load-more disposes it before
     * starting its own, so only the newest of the two can deliver a result. It is also disposed in
     * onDestroy.
     */
    private var commonSubscriber: CommonSubscriber<*>? = null
    /**
     * Posted with the whole page model only after a successful refresh. Load-more results never
     * reach it. postValue allows the update from a background thread.
     */
    var dataLiveData = MutableLiveData<BaseListData<T>>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }


    override fun initView() {
        recycler.layoutManager = getLayoutManager()
        // Because adapter is lateinit, any read of it before this assignment throws.
        adapter = getContentAdapter()
        recycler.adapter = adapter
        // BRVAH 3.0.14 takes the RecyclerView from setAdapter above (its recyclerView is read-only)
        adapter.setEmptyView(R.layout.empty_view)
        adapter.isUseEmpty = false//默认进来是不显示的，等加载完成后再让显示
        // Stops a first page that is too short to fill the screen from triggering a load-more
        // right away.
        smart_refresh_layout.setEnableLoadMoreWhenContentNotFull(false)
    }

    override fun registerListener() {
        smart_refresh_layout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@MyBaseListActivity.onLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@MyBaseListActivity.onRefresh()
            }
        })

        // The default forwarding is installed only when the subclass's adapter has no listener
        // yet. It looks up the clicked item by position in this class's adapter.
        if (adapter.getOnItemClickListener() == null)
            adapter.setOnItemClickListener { adapter, view, position ->
                onItemClickListener(adapter, view, position, this.adapter.data[position])
            }
        if (adapter.getOnItemChildClickListener() == null)
            // The adapter is cast to BaseQuickAdapter<Any, ...> to match the override's signature.
            // Generics are erased, so the cast checks nothing at runtime.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                @Suppress("UNCHECKED_CAST")
                onItemChildClickListener(
                    adapter as BaseQuickAdapter<Any, BaseViewHolder>,
                    view,
                    position,
                    this.adapter.data[position]
                )
            }
    }

    override fun initData() {
        // Starts the refresh header after a 100 ms delay. That fires onRefresh through the
        // listener above, which loads the first page.
        smart_refresh_layout.autoRefresh(100)
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    abstract fun getContentAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun getRequestParam(): BaseListParam

    open fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int, item: T) {

    }

    open fun onItemChildClickListener(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View?,
        position: Int,
        item: T
    ) {

    }

    abstract fun getUrl(): String

    abstract fun getTypeToken(): TypeToken<BaseListData<T>>


    open fun onRefresh() {
        commonSubscriber?.dispose()
        val mRequestParam = getRequestParam()
        // The parameters come fresh from getRequestParam, and the page is always forced to 1
        // whatever the subclass set.
        mRequestParam.currentPage = 1
        commonSubscriber = HogoNet.post(
            getUrl(), mRequestParam,
            object : CommonSubscriber<BaseListData<T>>(getTypeToken().type) {
                override fun onSuccess(
                    response: Response<String>,
                    baseResponse: BaseResponse<*>,
                    model: BaseListData<T>?
                ) {
                    // Resetting here makes the next load-more request page 2.
                    currentPage = 1
                    // The empty view is enabled only once data has arrived, so an empty first page
                    // shows it and loading does not.
                    adapter.isUseEmpty = true
                    // Replaces all existing rows instead of appending to them.
                    adapter.setNewInstance(model?.rows?.toMutableList())
                    dataLiveData.postValue(model)
                    hindLoading()
                    onRefreshSuccess()
                    // A subclass can return true from onInterceptFinishRefresh to keep the header
                    // open and close it itself.
                    if (!onInterceptFinishRefresh())
                        smart_refresh_layout.finishRefresh()
                }

                override fun onFail(
                    baseResponse: BaseResponse<*>,
                    msg: String?,
                    model: BaseListData<T>?
                ) {
                    msg?.let {
                        Toast.makeText(
                            this@MyBaseListActivity,
                            msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    hindLoading()
                    onRefreshFail()
                    if (!onInterceptFinishRefresh())
                        // Passing false marks the refresh as failed. The adapter data and
                        // currentPage are left alone, so the previous list stays on screen.
                        smart_refresh_layout.finishRefresh(false)
                }
            })

    }

    open fun onRefreshFail() {

    }

    open fun onRefreshSuccess() {

    }

    open fun onInterceptFinishRefresh() = false

    private var currentPage = 1

    open fun onLoadMore() {
        commonSubscriber?.dispose()
        val mRequestParam = getRequestParam()
        // For example, after a refresh currentPage is 1, so this requests page 2. currentPage
        // moves only on success, so a failed load-more asks for the same page again.
        mRequestParam.currentPage = currentPage + 1
        commonSubscriber = HogoNet.post(
            getUrl(), mRequestParam,
            object : CommonSubscriber<BaseListData<T>>(getTypeToken().type) {
                override fun onSuccess(
                    response: Response<String>,
                    baseResponse: BaseResponse<*>,
                    model: BaseListData<T>?
                ) {
                    // Advances even when the page comes back empty.
                    currentPage++
                    if (model?.rows.isNullOrEmpty()) {
                        smart_refresh_layout.finishLoadMoreWithNoMoreData()
                    } else {
                        model?.rows?.let {
                            adapter.addData(it)
                        }
                        smart_refresh_layout.finishLoadMore()
                    }
                    onLoadMoreSuccess()
                }

                override fun onFail(
                    baseResponse: BaseResponse<*>,
                    msg: String?,
                    model: BaseListData<T>?
                ) {
                    // currentPage is not changed here, so the next attempt repeats the failed
                    // page.
                    smart_refresh_layout.finishLoadMore(false)
                    msg?.let {
                        Toast.makeText(
                            this@MyBaseListActivity,
                            msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    onLoadMoreFail()
                }
            })
    }

    /**
     * These two hooks are private and empty, unlike the open refresh hooks, so subclasses cannot
     * override them.
     */
    private fun onLoadMoreFail() {

    }

    private fun onLoadMoreSuccess() {

    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the request stops its callbacks from touching views and showing toasts after
        // the screen is destroyed.
        commonSubscriber?.dispose()
    }
}
