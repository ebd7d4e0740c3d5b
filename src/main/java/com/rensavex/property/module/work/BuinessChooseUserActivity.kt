/*
 * Shows a searchable, paged list of business rows and lets the user check rows and allocate them
 * to a team or to a person. Search, refresh and load more all build the query with getParam and
 * call getBuinessData, and results arrive through getBuinessDataiveData or getLoadMore to fill the
 * adapter. Three local LiveData fields pass events between handlers: mBusinessEvent sets the
 * allocation flags and the visibility of the allocation panel, mBusinessSelectIndex recounts
 * checked rows into businesslist and tv_index, and mBusinessSelectAllEvent checks or clears rows.
 * An allocation runs in this order: getTeamList, then a DialogHelper dialog that writes an
 * Allocation, then allocateAllTeam or allocateAllPresent, then a reload of the first page.
 */
package com.rensavex.property.module.work

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvara.core.app.manager.AppManager
import com.syvara.core.utils.ToastUtils
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseActivity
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
import kotlinx.android.synthetic.main.activity_choose_user.*

class BuinessChooseUserActivity : MyBaseActivity(){
    // The layout's views are reached through the kotlinx synthetic import, so they can only be
    // used once this layout is set.
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_user
    }
    // Read from the "tag" intent extra in initView and defaulting to 0. It is sent as a string in
    // every query and as the adapter's tab, and it picks which showPersonList call is made.
    private var tag=0
    // These events are sent with postValue, so their observers run on a later main-thread pass,
    // not inside the sending handler.
    private val mBusinessEvent = MutableLiveData<BusinessEvent>()
    private val mBusinessSelectIndex = MutableLiveData<BusinessSelectIndex>()
    private val mBusinessSelectAllEvent = MutableLiveData<BusinessSelectAllEvent>()
    private val mAdapter: MyListAdapter by lazy { MyListAdapter() }
    private val viewModel: BuinessViewModle by lazy { ViewModelProvider(this).get(
        BuinessViewModle::class.java) }

    // Replaced by each mBusinessSelectIndex update with the adapter's current data. The allocation
    // observers read its checked rows to build the key lists.
    var businesslist=mutableListOf<Business.Row>()
    var action:String=""
    override fun initData() {
        // Consumes only the IME search action and returns false for any other action, so those
        // pass on to default handling.
        seek_toolbar.findViewById<EditText>(R.id.et_search).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showLoading("正在搜索")
                hiddenKeyboard()
                // Passing false asks for the first page. Only the load-more listener passes true.
                viewModel.getBuinessData(getParam(),false)
                return@OnEditorActionListener true
            }
            false
        })
        seek_toolbar.findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        // Counts the checked rows and sets the ViewModel flags from their actions, then asks for
        // the team list unless nothing is checked.
        btnseek_allocation.setOnClickListener {
            var size=0
            // Flags follow the action of each checked row, and are only ever set
            // to true here. Team is tested first, so a row listing both sets only the team flag.
            businesslist.forEach {
                if (it.isSelectCchenkbox){
                    size++
                }
                if (it.isSelectCchenkbox&&it.action.contains("allocateToTeam")){
                    viewModel.isAllocateToTeam.value=true
                }else if (it.isSelectCchenkbox&&it.action.contains("allocateToPerson")){
                    viewModel.isAllocateToPerson.value=true
                }
            }
            if (size==0){
                Toast.makeText(this,"请选择",Toast.LENGTH_SHORT).show()
            }else{
                showLoading()
                // Requests with false for team allocation and true otherwise, the same values
                // clickBtnAllocation passes for team and person.
                if (viewModel.isAllocateToTeam.value==true){
                    mBuinessViewModel.getTeamList(false)
                }else{
                    mBuinessViewModel.getTeamList(true)
                }

            }
        }

        // mBuinessViewModel and viewModel both come from ViewModelProvider(this) with the same
        // class, so they are one instance. This observer therefore also receives the lists
        // requested by clickBtnAllocation. The branch is chosen by either the page-level flag set
        // through mBusinessEvent or the ViewModel flag.
        mBuinessViewModel.getTeamList.observe(this) { response ->
            hindLoading()
            if (allocateToTeam||viewModel.isAllocateToTeam.value==true){
                // The dialog writes the chosen Allocation into data. The observer then collects
                // the keys of the rows checked at that moment and sends them with the chosen id
                // and reason.
                val data = MutableLiveData<Allocation>()
                val opportunityKeys=ArrayList<String>()
                DialogHelper.showTeamList(this,response.data.rows, data)
                data.observe(this, Observer { it ->
                    businesslist.forEach {
                        if (it.isSelectCchenkbox){
                            opportunityKeys.add(it.opportunityPrimaryKey)
                        }
                    }
                    mBuinessViewModel.allocateAllTeam(opportunityKeys, it.id, it.reason)
                })
            }else if (allocateToPerson||viewModel.isAllocateToPerson.value==true){
                val data = MutableLiveData<Allocation>()
                val opportunityKeys=ArrayList<String>()
                // A tag of 1 uses the three-argument showPersonList; any other tag passes false as
                // a fourth argument.
                if (tag==1){
                    DialogHelper.showPersonList(this, response.data.rows, data)
                }else{
                    DialogHelper.showPersonList(this, response.data.rows, data, false)
                }

                data.observe(this, Observer { it ->
                    businesslist.forEach {
                        if (it.isSelectCchenkbox){
                            opportunityKeys.add(it.opportunityPrimaryKey)
                        }
                    }
                    mBuinessViewModel.allocateAllPresent(opportunityKeys, it.id, it.reason)
                })
            }
        }

        // On success this clears the team flag and the selection, then reloads the first page. The
        // new response sets the flags again through mBusinessEvent.
        mBuinessViewModel.allocateAllTeam.observe(this) {
            allocateToTeam=false
            businesslist=mutableListOf()
            showLoading()
            Toast.makeText(this,"分配成功",Toast.LENGTH_SHORT).show()
            viewModel.getBuinessData(getParam(),false)

        }

        mBuinessViewModel.allocateAllPresent.observe(this) {
            allocateToPerson=false
            businesslist=mutableListOf()
            showLoading()
            Toast.makeText(this,"分配成功",Toast.LENGTH_SHORT).show()
            viewModel.getBuinessData(getParam(),false)
        }

    }

    // Hands seek_toolbar to the base activity as the view to offset, since this screen uses it in
    // place of a title bar.
    override fun getNeedOffsetView(): View? {
        return  seek_toolbar
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun initView() {
        tag= intent.getIntExtra("tag",0)
        seek_toolbar.findViewById<EditText>(R.id.et_search).hint="请输入手机后四位"
        seek_toolbar.findViewById<TextView>(R.id.tv_yes).setOnClickListener {
            showLoading("正在搜索")
            hiddenKeyboard()
            viewModel.getBuinessData(getParam(),false)
        }
        // Both pull-to-refresh and load more are enabled. Each rebuilds its query from the current
        // search text.
        smart_refresh_layout.setEnableLoadMore(true)
        smart_refresh_layout.setEnableRefresh(true)
        recycler.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        // The empty view stays off until the first response arrives, so an empty list is not shown
        // while the first load is still running.
        mAdapter.isUseEmpty = false
        mAdapter.setEmptyView(R.layout.empty_view)
        recycler.adapter = mAdapter
        mAdapter.tab = tag.toString()
        // A fresh page replaces the adapter data and stores the page action. It then posts the
        // action and rows for panel setup, followed by a recount of the checked rows.
        viewModel.getBuinessDataiveData.observe(this){ response ->
            hindLoading()
            smart_refresh_layout.finishRefresh()
            if (response!=null) {
                mAdapter.isUseEmpty = true
                mAdapter.action=response.data.action
                action=response.data.action
                mAdapter.setNewData(response.data.rows.toMutableList())
                mBusinessEvent.postValue(BusinessEvent(response.data.action,response.data.rows))
                mBusinessSelectIndex.postValue(BusinessSelectIndex(mAdapter.data))
            }
        }
        // Appends the next page. The recount is posted even when the response is null, which keeps
        // tv_index and businesslist in step with the adapter.
        viewModel.getLoadMore.observe(this) { response ->
            smart_refresh_layout.finishLoadMore()
            if (response!=null) {
                mAdapter.addData(response.data.rows.toMutableList())
            }
            mBusinessSelectIndex.postValue(BusinessSelectIndex(mAdapter.data))
        }
        smart_refresh_layout.setOnRefreshListener {
            viewModel.getBuinessData(getParam(),false)
        }
        smart_refresh_layout.setOnLoadMoreListener {
            viewModel.getBuinessData(getParam(),true)
        }
        // Toggles the select-all icon and posts the matching event. The recount that follows sets
        // isSelected again from the real counts, so the icon turns off when no row has an
        // allocation action.
        iv_search_distribution.setOnClickListener {
            if (!iv_search_distribution.isSelected){
                iv_search_distribution.isSelected=true
                mBusinessSelectAllEvent.postValue(BusinessSelectAllEvent(true))
            }else{
                iv_search_distribution.isSelected=false
                mBusinessSelectAllEvent.postValue(BusinessSelectAllEvent(false))
            }
        }
    }
    // Set from the page-level action by the mBusinessEvent observer, and cleared after a
    // successful allocation.
    var allocateToTeam=false
    var allocateToPerson=false
    // Reads the search field on each call, so refresh and load more keep whatever filter is
    // currently typed.
    private fun getParam(): BaseListParam {
        return BusinessListParam(seek_toolbar.findViewById<EditText>(R.id.et_search).text.toString(),tag.toString())
    }

    private val mBuinessViewModel: BuinessViewModle by lazy { ViewModelProvider(this).get(
        BuinessViewModle::class.java) }

    override fun registerListener() {
        // Opens the row's url in a web view only when the row's action contains "detail" and the
        // url is not null.
        mAdapter.setOnItemClickListener{ adapter, _, position ->
            val row=adapter.data[position] as Business.Row
            if (row.action.contains("detail")){
                row.url?.let { it1 -> IntentUtils.loadWeb(it1) }
            }

        }
        // Flips the row's checked state, writes the row back at its position, redraws the list and
        // posts a recount.
        mAdapter.clickcheckBox = object : MyListAdapter.ClickcheckBox{
            override fun click(position: Int, data: Business.Row) {
                if (data.isSelectCchenkbox){
                    data.isSelectCchenkbox=false
                }else{
                    data.isSelectCchenkbox=true
                }
                mAdapter.data[position]=data
                mAdapter.notifyDataSetChanged()
                mBusinessSelectIndex.postValue(BusinessSelectIndex(mAdapter.data))
            }
        }
        // Requests the business by its key; the result is handled by the getBusiness observer.
        mAdapter.clickBtnAcquire = object : MyListAdapter.ClickBtnAcquire{
            override fun click(position: Int, data: Business.Row) {
                showLoading()
                viewModel.getBusiness(data.opportunityPrimaryKey)
            }
        }

        // Opens a dial chooser for the row's phone number. It uses AppManager's current activity
        // as the context, and the NEW_TASK flag is added.
        mAdapter.clickPhone = object : MyListAdapter.ClickPhone{
            override fun click(position: Int, data: Business.Row) {
                val context = AppManager.getAppManager().currentActivity()
                val intent = Intent(Intent.ACTION_DIAL)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("tel:"+data.clientelePhone)
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        ""
                    )
                )
            }
        }

        // Single-row allocation sets the flag from the row's own action, then checks the row and
        // makes it the only entry of businesslist before the team list returns.
        mAdapter.clickBtnAllocation = object : MyListAdapter.ClickBtnAllocation{
            // A row whose action contains neither allocation still becomes checked and the only
            // entry of businesslist, but no team list is requested for it.
            override fun click(position: Int, data: Business.Row) {
                if (data.action.contains("allocateToTeam")){
                    viewModel.isAllocateToTeam.value=true
                    viewModel.getTeamList(false)//是否是对个人分配
                }else if (data.action.contains("allocateToPerson")){
                    viewModel.isAllocateToPerson.value=true
                    viewModel.getTeamList(true)//是否是对个人分配
                }
                data.isSelectCchenkbox=true
                businesslist=mutableListOf(data)
                mAdapter.notifyDataSetChanged()
                showLoading()
            }

        }



        // Ends the refresh and the loading indicator, then shows the error message.
        viewModel.error.observe(this) {
            smart_refresh_layout.finishRefresh()
            hindLoading()
            ToastUtils.showToast(this, it)
        }

        // A null result is ignored. Otherwise any message is shown and the first page is reloaded,
        // whether or not a message came back.
        viewModel.getBusiness.observe(this){
            hindLoading()
            if (it == null) return@observe
            val message=it.data.message
            if (message != null) {
                ToastUtils.showToast(this, message)
            }
            viewModel.getBuinessData(getParam(),false)
        }

        // A reset clears the select-all icon and the counter. Both flags are then cleared and set
        // again from the page action; for example, "allocateToTeam" sets only allocateToTeam.
        mBusinessEvent.observe(this){
            if (it.reset){
                iv_search_distribution.isSelected=false
                tv_index.text="0"
            }
            allocateToTeam=false
            allocateToPerson=false
            var kk=false
            when(it.action){
                "allocateToPerson"->{
                    allocateToPerson=true
                    kk=true
                }
                "allocateToTeam"->{
                    allocateToTeam=true
                    kk=true
                }else->{
                    rl_distribution.visibility=View.GONE
                }
            }
            var show =false
            if (kk){
                rl_distribution.visibility=View.VISIBLE
                if (it.list!=null){
                    for (i in it.list!!)
                    {
                        if (i.action.contains("allocateToTeam") || i.action.contains("allocateToPerson")){
                            show =true
                        }
                    }
                }
            }
            // This final check decides visibility on its own. The panel shows only when the page
            // action is team or person and at least one row lists an allocation action.
            if (show){
                rl_distribution.visibility=View.VISIBLE
            }else{
                rl_distribution.visibility=View.GONE
            }

        }

        // Runs after every change to the checked rows and makes businesslist the adapter's current
        // data.
        mBusinessSelectIndex.observe(this){
            businesslist=it.list
            var index =0
            // Counts rows holding an allocation action, once per row. Example: rows with
            // actions [team, person], [team] and [] give allnumber 2.
            // Checking the first two gives index 2, so select-all lights.
            var allnumber=0
            for (row in it.list){
                for (a in row.action){
                    if (a== "allocateToPerson"|| a=="allocateToTeam"){
                        allnumber++
                        break
                    }
                }
                if (row.isSelectCchenkbox){
                    index++
                }
            }
            // index counts every checked row, even rows without an allocation action. For example,
            // one such row plus one of two allocatable rows gives index 2, which equals allnumber
            // 2.
            if (index==allnumber&&index!=0&&allnumber!=0){
                iv_search_distribution.isSelected=true
            }else{
                iv_search_distribution.isSelected=false
            }
            tv_index.text=index.toString()
        }
        // Select-all checks only the rows that list an allocation action and unchecks the rest.
        // Clearing unchecks every row. Either way a recount is posted afterwards.
        mBusinessSelectAllEvent.observe(this){
            if (it.isSelectAll){
                for (row in mAdapter.data) {
                    var show =false
                    for (i in row.action){
                        if (i== "allocateToPerson"|| i=="allocateToTeam"){
                            show=true
                        }
                    }
                    row.isSelectCchenkbox= show
                }
                mAdapter.notifyDataSetChanged()
            }else{
                for (i in mAdapter.data) {
                    i.isSelectCchenkbox=false
                }
                mAdapter.notifyDataSetChanged()
            }
            mBusinessSelectIndex.postValue(BusinessSelectIndex(mAdapter.data))
        }

    }

    // Returns false, since seek_toolbar holds the back and search controls.
    override fun showTitleBar(): Boolean {
        return false
    }
}
