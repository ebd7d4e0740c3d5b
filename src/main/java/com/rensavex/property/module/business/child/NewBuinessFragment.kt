package com.rensavex.property.module.business.child

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvara.core.app.manager.AppManager
import com.syvara.core.utils.ToastUtils
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.data.bean.Allocation
import com.rensavex.property.data.bean.Business
import com.rensavex.property.dialog.DialogHelper
import com.rensavex.property.module.business.BuinessViewModle
import com.rensavex.property.module.business.BusinessEvent
import com.rensavex.property.module.business.BusinessSelectAllEvent
import com.rensavex.property.module.business.BusinessSelectIndex
import com.rensavex.property.module.business.adpter.MyListAdapter
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.BusinessListParam
import com.rensavex.property.utils.IntentUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Intent
import android.net.Uri

/**
 * Lists business rows for one tab. It is on the EventBus from onCreate to onDestroy, but only the
 * page on screen answers select-all events.
 */
class NewBuinessFragment : MyBaseFragment() {


    /**
     * Filter and paging state sent with every list request. getParam stamps the tab into it and
     * reads it with !!, so initView, onHiddenChanged and filtrate each set it before they request
     * data.
     */
    private var param: BusinessListParam? = null
    private var tab: String? = null
    /**
     * Bundle key shared by newInstance, which writes the tab string, and initView, which reads it
     * back into tab.
     */
    private val TAB = "TAB"
    /**
     * Action string from the latest first-page response, kept next to the copy handed to the
     * adapter.
     */
    var action = ""

    companion object {
        /**
         * Builds the page for one tab. The tab string travels in the arguments Bundle, so it
         * outlives fragment re-creation and is read back in initView.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            NewBuinessFragment().apply {
                arguments = Bundle().apply {
                    putString(TAB, param1)
                }
            }
    }

    /**
     * Select-all handler. When selecting, a row is checked only if its actions include
     * allocateToPerson or allocateToTeam. So a row with ["detail","allocateToTeam"] gets checked,
     * while one with only ["detail"] stays clear. Deselecting clears every row, and in both cases
     * the full list is posted as BusinessSelectIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isSelectAll(it: BusinessSelectAllEvent) {
        // BusinessFragment hides the other two pages.
        if (isHidden) return
        Log.e("lwh", "isSelectAll: ${it.isSelectAll}")
        if (it.isSelectAll) {
            adapter.data.forEach {
                // Here it is the row, shadowing the event. hasAction turns true once any of the
                // row's actions is an allocation.
                var hasAction = false
                for (action in it.action) {
                    if (action == "allocateToPerson" || action == "allocateToTeam") {
                        hasAction = true
                    }
                }
                it.isSelectCchenkbox = hasAction


            }
            adapter.notifyDataSetChanged()

        } else {
            adapter.data.forEach {
                it.isSelectCchenkbox = false
            }
            adapter.notifyDataSetChanged()


        }
        EventBus.getDefault().post(BusinessSelectIndex(adapter.data))
    }

    /**
     * Reloads page one (loadMore false) with the given param, or with the current one when null.
     * The result arrives through getBuinessDataiveData, whose observer hides the loading view.
     */
    fun refresh(param: BusinessListParam? = null) {
        param?.let {
            this.param = param
        }
        viewModel.getBuinessData(getParam(), false)
        showLoading()
    }

    /**
     * Each time the page is shown again, it drops its rows and reloads from a fresh
     * BusinessListParam. A filter applied on an earlier visit is not carried over.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            param = BusinessListParam()
            refresh()
        }
    }


    /**
     * Clears the list before storing the new filter, so old rows are not shown under it, then
     * reloads page one.
     */
    fun filtrate(param: BusinessListParam) {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        this.param = param
        refresh()
    }

    // 创建适配器
    private val adapter by lazy {
        MyListAdapter()
    }

    // 创建ModeView
    private val viewModel: BuinessViewModle by lazy {
        ViewModelProvider(this).get(BuinessViewModle::class.java)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * Pairs with the register call in onCreate. Hidden pages stay subscribed, which is why
     * isSelectAll checks isHidden.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initView(view: View) {
        arguments?.let {
            tab = it.getString(TAB)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableRefresh(true)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // BRVAH 3.0.14 takes the RecyclerView from setAdapter above (its recyclerView is read-only)
        adapter.setEmptyView(R.layout.empty_view)
        // The empty view is held back until the first response so it does not flash during
        // loading. The list observer turns it back on.
        adapter.isUseEmpty = false
        adapter.tab = tab
        param = BusinessListParam()

        // 当adpter为空的时候发起网络请求
        if (adapter.data.size == 0) {
            viewModel.getBuinessData(getParam(), false)
        }
        // First-page result: replaces all rows and passes the response's action to the adapter. It
        // then posts BusinessEvent with action and rows, plus BusinessSelectIndex with the new
        // list, so selection state starts from the fresh data.
        viewModel.getBuinessDataiveData.observe(this, Observer {
            hindLoading()
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
            it?.let {list->
                adapter.action = list.data.action
                action = list.data.action
                adapter.isUseEmpty = true
                adapter.setNewInstance(list.data.rows.toMutableList())
                EventBus.getDefault().post(BusinessEvent(list.data.action, list.data.rows))
                EventBus.getDefault().post(BusinessSelectIndex(adapter.data))
                adapter.notifyDataSetChanged()

            }
        })

        // Load-more result: rows are appended at the bottom. BusinessSelectIndex is posted even
        // when the result is null.
        viewModel.getLoadMore.observe(this, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
            it?.let {
                // addData是添加到底部的方法
                adapter.addData(it.data.rows.toMutableList())
            }
            EventBus.getDefault().post(BusinessSelectIndex(adapter.data))

        })

        // On error, ends the pull-to-refresh spinner and the loading view and shows the message as
        // a toast.
        viewModel.error.observe(this, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
            hindLoading()
            // 简单的处理错误,使用土司
            ToastUtils.showToast(activity, it)
        })

        // Result of the acquire button's getBusiness call. Shows the server message when there is
        // one and reloads page one. A null result only hides loading.
        viewModel.getBusiness.observe(this, Observer {
            hindLoading()
            it?.let { li ->
                li.data.message?.let {
                    ToastUtils.showToast(activity, it)
                }

                viewModel.getBuinessData(getParam(), false)
            }
        })

        // The team or person list arrives after an allocation button is pressed. The flags set in
        // clickBtnAllocation choose the dialog. Both flags are reset at the end, so the next
        // response starts clean. On tab "1" the person dialog keeps its default form; other tabs
        // pass false.
        viewModel.getTeamList.observe(this, Observer {
            hindLoading()
            // Each dialog writes the chosen Allocation into its own new LiveData. Observing that
            // LiveData turns the choice into an allocate call for the single stored row.
            val data1 = MutableLiveData<Allocation>()
            val data = MutableLiveData<Allocation>()
            if (viewModel.isAllocateToTeam.value == true) {
                DialogHelper.showTeamList(activity, it.data.rows, data1)
            } else if (viewModel.isAllocateToPerson.value == true) {
                if (tab == "1") {
                    DialogHelper.showPersonList(activity, it.data.rows, data)
                } else {
                    DialogHelper.showPersonList(activity, it.data.rows, data, false)

                }
            }

            data.observe(this, Observer { team ->
                team?.let { // 报备单个人
                    showLoading()
                    viewModel.allocateAllPresent(
                        arrayListOf<String>().apply {
                            itemData?.let {
                                add(itemData!!.opportunityPrimaryKey)
                            }
                        },
                        team.id,
                        team.reason
                    )
                    itemData = null
                }

            })

            data1.observe(this, Observer { team ->
                // 报备给团队
                team?.let {
                    showLoading()
                    viewModel.allocateAllTeam(
                        arrayListOf<String>().apply {
                            itemData?.let { add(itemData!!.opportunityPrimaryKey) }
                        },
                        team.id,
                        team.reason
                    )
                    itemData = null
                }
            })

            viewModel.isAllocateToTeam.value = false
            viewModel.isAllocateToPerson.value = false
        })
        // After either allocate call, the page reloads page one and shows the server message.
        viewModel.allocateAllPresent.observe(this, Observer {
            refresh()
            ToastUtils.showToast(activity, it.message)

        })
        viewModel.allocateAllTeam.observe(this, Observer {
            refresh()
            ToastUtils.showToast(activity, it.message)

        })
    }

    /**
     * Copies this page's tab into the param on every request, so each list call carries the right
     * tab.
     */
    private fun getParam(): BaseListParam {
        param?.tab = tab
        return param!!
    }

    /**
     * Pull-to-refresh asks for page one. Load-more passes true, so the result comes through
     * getLoadMore and is appended.
     */
    override fun registerListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            viewModel.getBuinessData(getParam(), false)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener {
            viewModel.getBuinessData(getParam(), true)

        }

    }

    override fun initData() {
        // Tapping a row opens its url in a web page only when its actions include detail. A row
        // with no url does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as Business.Row
            if (bean.action.contains(("detail"))) {
                bean.url?.let { IntentUtils.loadWeb(it) }

            }
        }

        // Flips one row's checkbox, redraws, and posts the whole list together with this tab.
        adapter.clickcheckBox = object :MyListAdapter.ClickcheckBox{
            override fun click(position: Int, data: Business.Row) {
                if (data.isSelectCchenkbox) {
                    data.isSelectCchenkbox = false
                } else {
                    data.isSelectCchenkbox = true

                }
                adapter.data[position] = data
                adapter.notifyDataSetChanged()
                EventBus.getDefault().post(BusinessSelectIndex(adapter.data,tab))
            }

        }

        // The result of acquiring comes back through the getBusiness observer in initView.
        adapter.clickBtnAcquire = object :MyListAdapter.ClickBtnAcquire{
            override fun click(position: Int, data: Business.Row) {
                showLoading()
                viewModel.getBusiness(data.opportunityPrimaryKey)
            }

        }

        // Stores the row in itemData for the dialog observers and asks for the list.
        // getTeamList(false) is used for team allocation and true for person allocation. itemData
        // is set whichever branch runs.
        adapter.clickBtnAllocation = object :MyListAdapter.ClickBtnAllocation{
            override fun click(position: Int, data: Business.Row) {
                tab == "1"
                if (data.action.contains("allocateToTeam")) {
                    viewModel.isAllocateToTeam.value = true
                    viewModel.getTeamList(false)
                } else if (data.action.contains("allocateToPerson")) {
                    viewModel.isAllocateToPerson.value = true
                    viewModel.getTeamList(true)
                }

                itemData = data
                showLoading()
            }

        }

        // Opens a dial screen prefilled with the row's phone number through a chooser, started
        // from the app's current activity with FLAG_ACTIVITY_NEW_TASK.
        adapter.clickPhone = object : MyListAdapter.ClickPhone {
            override fun click(position: Int, data: Business.Row) {
                val activity = AppManager.getAppManager().currentActivity();
                val intent = Intent(Intent.ACTION_DIAL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + data.clientelePhone));
                activity.startActivity(Intent.createChooser(intent, ""));
            }

        }
    }

    /**
     * The row whose allocation is in progress. clickBtnAllocation sets it, and the dialog
     * observers clear it after the allocate call.
     */
    private var itemData : Business.Row? = null

}
