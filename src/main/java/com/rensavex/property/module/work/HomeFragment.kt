/*
 * Hosts the home screen: a pager of child pages (to-do tasks, business opportunities, a work-order
 * pool and messages) chosen from the menu permissions in the saved login data, a header bar whose
 * buttons change per page, and a rotating notice carousel. Child pages report selection changes
 * through EventBus events, which update the selected count, select-all icon and allocation bar
 * here. Button clicks go through BuinessViewModle for team or person allocation and through
 * TransferViewModel for receiving work orders; each result refreshes the matching child page.
 * beforeInit must run first, because it registers for events and creates workViewModel before
 * initView uses it. initView then fills the page lists before the pager adapter is built from
 * them.
 */
package com.rensavex.property.module.work

import android.app.Activity
import android.text.TextUtils
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.syvara.core.utils.ToastUtils
import com.google.gson.Gson
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.data.bean.Allocation
import com.rensavex.property.data.bean.Business
import com.rensavex.property.data.bean.IMMessage
import com.rensavex.property.data.bean.ImportantEvent
import com.rensavex.property.data.bean.Team
import com.rensavex.property.data.bean.WorksBean
import com.rensavex.property.dialog.DialogHelper
import com.rensavex.property.event.ReloadEvent
import com.rensavex.property.extend.toast
import com.rensavex.property.module.business.BuinessViewModle
import com.rensavex.property.module.business.BusinessEvent
import com.rensavex.property.module.business.BusinessFragment
import com.rensavex.property.module.business.BusinessSelectAllEvent
import com.rensavex.property.module.business.BusinessSelectIndex
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.module.message.MessageFragment
import com.rensavex.property.module.task.TaskFragment
import com.rensavex.property.module.work.model.WorkViewModel
import com.rensavex.property.module.works.ReceiveParam
import com.rensavex.property.module.works.WorkEvent
import com.rensavex.property.module.works.WorksFragment
import com.rensavex.property.net.NewWebLinkUtils
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger

import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

class HomeFragment : MyBaseFragment() {

    /**
     * Scoped to this fragment; it loads the team or person list and submits bulk allocation, and
     * initView observes its results.
     */
    private val mBuinessViewModel: BuinessViewModle by lazy {
        ViewModelProvider(this).get(BuinessViewModle::class.java)
    }
    /**
     * Set from the menu permissions in initView; onPageSelected reads each flag to decide whether
     * the filter icon shows on that page.
     */
    private var isBusinessFiltrate = false
    private var isTaskFiltrate = false
    private var isWroksFiltrate = false

    /**
     * These two flags choose which dialog and which allocation call follow the team-list result.
     * They are reset after a successful allocation and on each BusinessEvent.
     */
    var allocateToTeam:Boolean = false
    var allocateToPerson = false
    /**
     * Handles receiving work orders. Its success and error results both hide loading and refresh
     * the pool page.
     */
    private val mTransferViewModel: TransferViewModel by lazy {
        ViewModelProvider(this).get(TransferViewModel::class.java)
    }
    private fun initViewPager() {

        // Pages come from fragmentList, so initView must have filled it before this adapter is
        // created.
        view_pager.adapter = object : androidx.fragment.app.FragmentPagerAdapter(childFragmentManager) {

            override fun getPageTitle(position: Int): CharSequence? {
                // Each time the tab layout asks for the "消息" title, the badge is refreshed from
                // the last unread count.
                if (fragmentTitles.getOrNull(position) == "消息") {
                    setTv_num()
                }
                return fragmentTitles.getOrNull(position)
            }

            override fun getCount(): Int = fragmentList.size

            override fun getItem(position: Int): Fragment = fragmentList[position]

        }

    }
    /**
     * Remembers whether the last BusinessEvent had allocatable rows, so the allocation bar can
     * reappear when the business page is selected again.
     */
    var isShowAllocation = false
    /**
     * Each page is one lazy instance, which lets the contains checks in initView skip a page
     * already added.
     */
    private val mTaskFragment: TaskFragment by lazy {
        TaskFragment()
    }
    private val mBusiness: BusinessFragment by lazy {
        BusinessFragment()
    }

    private val mWorksFragment: WorksFragment by lazy {
        WorksFragment()
    }
    private val messageFragment: MessageFragment by lazy {
        MessageFragment()
    }

    /**
     * This list and fragmentTitles are parallel: the title at index i names page i, and
     * onPageSelected switches on that title.
     */
    private val fragmentList = mutableListOf<Fragment>()

    private val fragmentTitles = mutableListOf<String>()

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initData() {
    }

    private lateinit var workViewModel: WorkViewModel

    /**
     * workViewModel is assigned here, before initView observes it and calls getNotice.
     */
    override fun beforeInit() {
        super.beforeInit()
        EventBus.getDefault().register(this)
        workViewModel = ViewModelProvider(this).get(WorkViewModel::class.java)
    }

    /**
     * Shows the unread count, or hides the badge at zero. For example, number 3 shows "3" and 0
     * hides it.
     */
    fun setTv_num() {
        if (0 != number){
            tv_num.text = number.toString()
            tv_num.visibility = View.VISIBLE
        }else {
            tv_num.visibility = View.GONE
        }
    }
    /**
     * The last unread count delivered by an IMMessage event.
     */
    var number = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun data(event: IMMessage) {
        number = event.index
        setTv_num()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun workEvent(event: WorkEvent) {
        rl_distribution.visibility = View.GONE
        iv_distribution.visibility = View.GONE
        btn_allocation.visibility = View.GONE
        val size = event.map.size
        tv_index.text = size.toString()
        tv_index.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
        // Kept so that returning to the pool page can show the bar again when the map is
        // non-empty.
        worksMap = event.map
        if (size>= 1){
            rl_distribution.visibility = View.VISIBLE
        }
        btn_transfer.visibility = View.GONE
        btn_receive.visibility = View.GONE
        if (event.receiveNumBer > event.transferNumBer) {
            btn_receive.visibility = View.VISIBLE
        } else if (event.receiveNumBer == event.transferNumBer) {
            btn_transfer.visibility = View.VISIBLE
            btn_receive.visibility = View.VISIBLE
        } else {
            btn_transfer.visibility = View.VISIBLE
        }

    }

    var worksMap: Map<String, WorksBean>? = null

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: HomeRefresh) {
        workViewModel.getNotice()
    }

    /**
     * 0 means tasks, 1 business and 2 the pool. The filter icon passes it to MainActivity, and the
     * search icon uses it to pick an activity. The message page leaves it unchanged.
     */
    private var viewpagerInxex = 0

    override fun showTitleBar(): Boolean = false

    /**
     * The order matters: the page lists are filled, then the adapter is set, then the tab layout
     * is bound to the pager so it can read the titles.
     */
    override fun initView(view: View) {
        initView()
        initViewPager()
        tab_layout.setupWithViewPager(view_pager)
        initNavation()
        // Toggles the select-all icon and posts its new state as a BusinessSelectAllEvent.
        iv_distribution.setOnClickListener {
            if (!iv_distribution.isSelected) {
                iv_distribution.isSelected = true
                EventBus.getDefault().post(BusinessSelectAllEvent(true))
            } else {
                iv_distribution.isSelected = false
                EventBus.getDefault().post(BusinessSelectAllEvent(false))
            }
        }
        // Counts the selected rows in businesslist. The two flags are set from every row's
        // actions, selected or not, and a row with allocateToTeam wins over allocateToPerson in
        // that row. The flags are only set here, never cleared.
        btn_allocation.setOnClickListener {
            var i = 0
            for (row in businesslist) {
                if (row.isSelectCchenkbox)
                    i++
                if (row.action.contains("allocateToTeam")) {
                    allocateToTeam = true
                }else if (row.action.contains("allocateToPerson")) {
                    allocateToPerson = true
                }
            }
            if (i==0) {
                ToastUtils.showToast(activity,"请选择")
                return@setOnClickListener
            }
            showLoading()
            // Team allocation requests getTeamList(false) and any other case requests true. The
            // result arrives in the getTeamList observer set up in initView.
            if (allocateToTeam) {
                mBuinessViewModel.getTeamList(false)
            }else {
               mBuinessViewModel.getTeamList(true)
            }
        }
    }

    private fun initNavation() {
        // The host activity must be MainActivity, or this cast throws.
        iv_filtrate.setOnClickListener {
            (activity as MainActivity).openNavation(viewpagerInxex)
        }
    }

    override fun registerListener() {
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // Branches on the title string, so these literals must match the titles added in
                // initView. The task branch runs only if R.string.title_to_do_task resolves to
                // "待办".
                when (fragmentTitles[p0]) {
                    "商机" -> {
                        // Set visible first, then overridden by isBusinessFiltrate a few lines
                        // below.
                        iv_filtrate.visibility = View.VISIBLE
                        iv_distribution.visibility = View.VISIBLE
                        iv_seek.visibility = View.VISIBLE
                        btn_transfer.visibility = View.GONE
                        btn_receive.visibility = View.GONE
                        btn_allocation.visibility = View.VISIBLE
                        mBusiness.refresh()
                        tv_index.visibility = View.VISIBLE
                        text.visibility = View.VISIBLE
                        if (isBusinessFiltrate) {
                            iv_filtrate.visibility = View.VISIBLE
                        } else {
                            iv_filtrate.visibility = View.GONE
                        }
                        if (isShowAllocation) {
                            rl_distribution.visibility = View.VISIBLE
                        }
                        viewpagerInxex = 1
                    }
                    "待办" -> {
                        iv_filtrate.visibility = View.VISIBLE
                        iv_seek.visibility = View.VISIBLE
                        if (isTaskFiltrate) {
                            iv_filtrate.visibility = View.VISIBLE
                        } else {
                            iv_filtrate.visibility = View.GONE
                        }
                        rl_distribution.visibility = View.GONE
                        viewpagerInxex = 0
                    }
                    "消息" -> {
                        // The message page leaves viewpagerInxex at the previous page's value.
                        iv_seek.visibility = View.GONE
                        iv_filtrate.visibility = View.GONE
                        rl_distribution.visibility = View.GONE
                    }
                    "工单池" -> {
                        tv_index.visibility = View.GONE
                        text.visibility = View.GONE
                        iv_seek.visibility = View.VISIBLE
                        iv_filtrate.visibility = View.GONE
                        rl_distribution.visibility = View.GONE
                        iv_distribution.visibility = View.GONE
                        btn_transfer.visibility = View.VISIBLE
                        btn_receive.visibility = View.VISIBLE
                        btn_allocation.visibility = View.GONE
                        if (isWroksFiltrate) {
                            iv_filtrate.visibility = View.VISIBLE
                        } else {
                            iv_filtrate.visibility = View.GONE
                        }
                        viewpagerInxex = 2
                        mWorksFragment.onRefresh()
                        // The bar comes back only if the last WorkEvent map had entries.
                        worksMap?.let {
                            if (it.size != 0) {
                                rl_distribution.visibility = View.VISIBLE
                            }
                        }
                    }

                }
            }
        })
    }

    private fun initView() {
        // The menu list is turned into JSON and searched by substring, so a key appearing anywhere
        // in it enables that page. The order of these checks sets the tab order: tasks, business,
        // pool, messages.
        val extend = SPManger.getLoginData().extend
        extend?.let {

            val menuList = it.menuList
            menuList?.let {

                val toJson = Gson().toJson(menuList)
                if (toJson.contains("list_todo") && !fragmentList.contains(mTaskFragment)) {
                    fragmentList.add(mTaskFragment)
                    val title = getString(R.string.title_to_do_task)
                    fragmentTitles.add(title)
                }

                if (toJson.contains("list_opportunity") && !fragmentList.contains(mBusiness)) {
                    fragmentList.add(mBusiness)
                    val title = "商机"
                    fragmentTitles.add(title)
                }

                if (toJson.contains("TicketPool") && !fragmentList.contains(mWorksFragment)) {
                    fragmentList.add(mWorksFragment)
                    val title = "工单池"
                    fragmentTitles.add(title)
                }

                if (toJson.contains("list_message") && !fragmentList.contains(messageFragment)) {
                    fragmentList.add(messageFragment)
                    val title = "消息"
                    fragmentTitles.add(title)
                }

                // Besides setting the flag, this shows the filter icon at once.
                if (toJson.contains("filter_todo")) {
                    isTaskFiltrate = true
                    iv_filtrate.visibility = View.VISIBLE
                }
                if (toJson.contains("filter_opportunity")) {
                    isBusinessFiltrate = true
                }
                if (toJson.contains("filter_pool")) {
                    isWroksFiltrate = true
                }
            }
        }
        // When a list arrives, a dialog shows its rows and posts the choice into a local
        // MutableLiveData. Observing that choice collects the keys of the selected rows and
        // submits them with the chosen id and reason.
        mBuinessViewModel.getTeamList.observe(this, {
            hindLoading()
            if (allocateToTeam) {
                val data = MutableLiveData<Allocation>()
                val opportunityKeys = ArrayList<String>()
                DialogHelper.showTeamList(activity, (it.data as Team).rows, data)
                data.observe(this) {
                    for (row in businesslist) {
                        if (row.isSelectCchenkbox) {
                            val key = row.opportunityPrimaryKey
                            opportunityKeys.add(key)
                        }
                    }
                    mBuinessViewModel.allocateAllTeam(opportunityKeys, it.id, it.reason)
                }
            }else if (allocateToPerson) {
                val data = MutableLiveData<Allocation>()
                val opportunityKeys = ArrayList<String>()
                // When gettag() is 1 the dialog is opened with the default final argument;
                // otherwise false is passed.
                if (mBusiness.gettag() == 1) {
                    DialogHelper.showPersonList(activity, (it.data as Team).rows, data)
                }else {
                    DialogHelper.showPersonList(activity, (it.data as Team).rows, data,false)
                }
                data.observe(this) {
                    for (row in businesslist) {
                        if (row.isSelectCchenkbox) {
                            val key = row.opportunityPrimaryKey
                            opportunityKeys.add(key)
                        }
                    }
                    mBuinessViewModel.allocateAllPresent(opportunityKeys, it.id, it.reason)
                }
            }
        })
        // On success the team flag is reset, the cached rows are dropped and the business page
        // reloads.
        mBuinessViewModel.allocateAllTeam.observe(this, {
            toast("分配成功")
            hindLoading()
            allocateToTeam = false
            businesslist.clear()
            mBusiness.refresh()
        })
        mBuinessViewModel.allocateAllPresent.observe(this, {
            toast("分配成功")
            hindLoading()
            allocateToPerson = false
            businesslist.clear()
            mBusiness.refresh()
        })

        // getCheckedIds is a comma-separated string, and an empty one stops here with a toast. The
        // transfer result comes back in onActivityResult under REQUEST_TRANSFER.
        btn_transfer.setOnClickListener {
            if (TextUtils.isEmpty(mWorksFragment.getCheckedIds())) {
                toast("请选择工单")
                return@setOnClickListener
            }

            startActivityForResult(
                AnkoInternals.createIntent(
                    requireActivity(), TransferChooseUserActivity::class.java, arrayOf(
                        "taskIds" to mWorksFragment.getCheckedIds(),
                        "roleType" to 3
                    )
                ), REQUEST_TRANSFER
            )

        }

        btn_receive.setOnClickListener {
            var receiveId = arrayListOf<String>()
            val checkedIds = mWorksFragment.getCheckedIds()
            if (TextUtils.isEmpty(checkedIds)) {
                toast("请选择工单")
                return@setOnClickListener
            }
            // Empty pieces are dropped, so "a,,b," yields the ids a and b.
            checkedIds.split(",").filter {
                it.isNotEmpty()
            }.forEach {
                receiveId.add(it)
            }
            showLoading()
            val projectKey = SPManger.getProjectKey()
            val param = ReceiveParam(receiveId, projectKey)
            mTransferViewModel.receive(param)
        }
        mTransferViewModel.receive.observe(this, {
            hindLoading()
            val message = it.message
            toast(message)
            mWorksFragment.onRefresh()
        })

        mTransferViewModel.errorMsg.observe(this, {
            toast(it)
            hindLoading()
            mWorksFragment.onRefresh()
        })

        iv_seek.setOnClickListener {
            when (viewpagerInxex) {
                0 -> {
                    startActivity(Intent(activity, TaskChooseUserActivity::class.java))
                }
                1 -> {
                    val intent = Intent(activity, BuinessChooseUserActivity::class.java)
                    intent.putExtra("tag",mBusiness.gettag())
                    startActivity(intent)
                }
                2 -> {
                    startActivity(Intent(activity, WorksChooseUserActivity::class.java))
                }
            }
        }

        // Bound to the view lifecycle. A non-null response is expected to carry non-null rows. The
        // getNotice call below triggers the first load.
        workViewModel.noticeLiveData.observe(viewLifecycleOwner, { response ->
            if (response != null) {
                initNotice(response.rows!!.toMutableList())
            }
        })
        workViewModel.getNotice()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showdistribution(event: BusinessEvent) {
        iv_distribution.visibility = View.VISIBLE
        btn_transfer.visibility = View.GONE
        btn_receive.visibility = View.GONE
        btn_allocation.visibility = View.VISIBLE
        tv_index.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
        if (event.reset) {
            iv_distribution.isSelected = false
            tv_index.text = 0.toString()
        }
        var show = false
        allocateToPerson = false
        allocateToTeam = false
        when (event.action){
            "allocateToTeam" -> {
                show = true
                allocateToTeam = true
            }
            "allocateToPerson" -> {
                show = true
                allocateToPerson = true
            }
            else -> rl_distribution.visibility = View.GONE
        }
        // Any row in the list that can be allocated enables the allocation bar
        var hasAllocation = false
        if (show) {
            rl_distribution.visibility = View.VISIBLE
            event.list?.let {
                for (row in it) {
                    if (row.action.contains("allocateToTeam") || row.action.contains("allocateToPerson")) {
                        hasAllocation = true
                    }
                }
            }
        }
        if (hasAllocation) {
            isShowAllocation = true
            rl_distribution.visibility = View.VISIBLE
        }else {
            isShowAllocation = false
            rl_distribution.visibility = View.GONE
        }
    }

    /**
     * An empty list stops and hides the carousel. Otherwise one view is inflated per notice,
     * showing its title and cover. Existing children are removed first only when the carousel is
     * already flipping.
     */
    private fun initNotice(notices: MutableList<ImportantEvent.Row>) {
        val size = notices.size
        if (size == 0) {
            view_carousel.stopFlipping()
            view_carousel.removeAllViews()
            view_carousel.visibility = View.GONE

        } else {
            view_carousel.visibility = View.VISIBLE
            if (view_carousel.isFlipping) {
                view_carousel.removeAllViews()
            }
            for (i in 0..notices.size - 1) {
                val view = LayoutInflater.from(activity).inflate(R.layout.layout_important_notice, null)
                view.findViewById<TextView>(R.id.text_content_0).text = notices[i].title
                Glide.with(activity!!)
                    .load(notices[i].cover)
                    .into(view.findViewById<ImageView>(R.id.ic_avatar0))

                view_carousel.addView(view)
            }

            view_carousel.setOnClickListener {
                // The displayed child's index is used to look up the notice in this call's list. A
                // notice with a null primaryKey ignores the click.
                val primaryKey = notices[view_carousel.displayedChild].primaryKey ?: return@setOnClickListener
                IntentUtils.loadWeb(NewWebLinkUtils.ImportantEventDetails() + primaryKey)
            }
            // Each notice stays for 5000 ms, that is five seconds.
            view_carousel.flipInterval = 5000
            view_carousel.startFlipping()
        }
    }

    override fun subscribeLiveData() {
        super.subscribeLiveData()
        workViewModel.homeTotalLiveData.observe(this, {

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setSelectIndex(event: BusinessSelectIndex) {
        iv_distribution.visibility = View.VISIBLE
        var number = 0
        var i = 0
        businesslist = event.list
        for (row in event.list) {
            row.action.forEach {
                if (it == "allocateToPerson" || it == "allocateToTeam") {
                    i++
                }
            }
            if (row.isSelectCchenkbox) {
                number++
            }
        }
        if (number == i&&number!=0&&i!=0) {
            iv_distribution.isSelected = true
        }else {
            iv_distribution.isSelected = false
        }
        tv_index.text = number.toString()
    }

    /**
     * Replaced by each BusinessSelectIndex event. The allocation button and the dialog callbacks
     * read selection from it, and a successful allocation clears it.
     */
    public var businesslist = mutableListOf<Business.Row>()

    /**
     * A RESULT_OK for REQUEST_TRANSFER or for 6886 posts a ReloadEvent; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (REQUEST_TRANSFER == requestCode || 6886 == requestCode) {
                EventBus.getDefault().post(ReloadEvent())
            }
        }
    }

    companion object {
        /**
         * The request code used when starting TransferChooseUserActivity.
         */
        const val REQUEST_TRANSFER = 100
    }

}
