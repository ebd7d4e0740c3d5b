/*
 * Shows a housing-status board: a left list of buildings or units, a right grid of houses grouped
 * under header rows, legend, filter and quick-state controls, and up to two tabs of house lists
 * loaded through HCTabViewModel. Filter, quick-state, legend and search inputs all write into the
 * shared StateLayoutParam `param`. Every path then calls onRefresh, which copies in the search
 * text, asks HouseConditionViewModel for a new layout and reloads both tab lists. The layout
 * observer rebuilds leftList and rightList from the response, and a tap on a left entry rebuilds
 * rightList from the stored response. The observers in initData dereference mTabsAdapter and
 * mRightAdapter, which initView assigns, so initView has to have run first.
 */
package com.rensavex.property.module.housecondition

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.syvara.core.utils.DeviceUtils
import com.syvara.core.weight.xtablayout.XTabLayout
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.data.bean.FilterBean
import com.rensavex.property.data.bean.StateLayoutBean
import com.rensavex.property.data.bean.StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO
import com.rensavex.property.data.bean.StateLayoutLeftBean
import com.rensavex.property.data.param.HouseLike
import com.rensavex.property.data.param.StateLayoutParam
import com.rensavex.property.dialog.DialogHelper
import com.rensavex.property.dialog.WholeViewModle
import com.rensavex.property.module.housecondition.adapter.HctStateLeftAdapter
import com.rensavex.property.module.housecondition.adapter.HctStateOneAdapter
import com.rensavex.property.module.housecondition.adapter.HctStateRightAdapter
import com.rensavex.property.module.housecondition.adapter.HctStateTwoAdapter
import com.rensavex.property.module.housecondition.adapter.TabsAdapter
import com.rensavex.property.module.housecondition.model.HCTabViewModel
import com.rensavex.property.module.housecondition.model.HouseConditionViewModel
import com.rensavex.property.module.housecondition.view.ScreeningView
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.module.main.SelectProjectEvent
import com.rensavex.property.module.work.HCTNavigationViewModel
import com.rensavex.property.module.work.ResetEvent
import com.rensavex.property.param.Next
import com.rensavex.property.utils.SPManger
import com.rensavex.property.weight.CustomPopWindow
import kotlinx.android.synthetic.main.fragment_housecondition.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseconditionFragment : MyBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_housecondition
    override fun showTitleBar(): Boolean = false
    override fun initView(view: View) {
        // Registering here delivers any sticky RefreshHousingSituation or SelectProjectEvent at
        // once, which runs onRefresh before the rest of initView has finished wiring views.
        EventBus.getDefault().register(this)
        // 是否开启下拉
        smart_refresh.setEnableLoadMore(false)
        // Only pull-to-refresh is enabled. registerListener connects it to onRefresh and a
        // tab-list reload.
        smart_refresh.setEnableRefresh(true)
        // Both popup contents are inflated lazily and their buttons are wired once here, before
        // either window is ever shown.
        initCutlineView()
        initScreenView()
        // TabsAdapter gets the same mFragments and tabs lists that the tab observers in initData
        // edit in place, so those observers only need notifyDataSetChanged.
        mTabsAdapter = TabsAdapter(childFragmentManager, mFragments, tabs)
        view_pager_room_collection_focus.adapter = mTabsAdapter
        // XTabLayout
        val xTanLayout: XTabLayout = tab_layout_room_collection_focus
        xTanLayout.setupWithViewPager(view_pager_room_collection_focus)

        //快捷
        val quickState = quick_state
        quickState.layoutManager = LinearLayoutManager(quickState.context, LinearLayoutManager.HORIZONTAL, false)
        quickState.adapter = quickAdapter
        // Tapping a quick-state chip replaces param.quickStates with the adapter's current keys
        // and reloads. Other values already in param, such as filter ranges, are kept.
        quickAdapter.onClick = object : HctStateOneAdapter.onClik {
            override fun onClick(position: Int, data: StateLayoutBean.Legend) {
                if (param == null) {
                    param = StateLayoutParam()
                }
                param?.quickStates = quickAdapter.keys
                onRefresh()
            }
        }
        // lAdapter reads leftList by reference. The layout observer refills it, and the click
        // handler below flips the type flags to mark the selected entry.
        lAdapter.data = leftList
        rv_fg_hct_l.adapter = lAdapter
        rv_fg_hct_l.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_fg_hct_l.setHasFixedSize(true)
        // Picks the 2-, 3- or 4-column house grid from the stored preference.
        // initHouseRecyclerAdapter returns early, without assigning an adapter, for any other
        // value.
        initHouseRecyclerAdapter(SPManger.getHouseItemNumber())
        // The long-press dialog receives `action`, and each HouseLike posted to it is forwarded to
        // houseCollect.
        action.observe(this, androidx.lifecycle.Observer {
            model.houseCollect(it)
        })
        // After a collect call, shows the server message when a response is present. In every case
        // it posts mRefreshLike, whose observer in initData reloads the tab lists.
        model.houseCollect.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                val data: Next = it.data as Next
                Toast.makeText(requireActivity(), data.message, Toast.LENGTH_SHORT).show()
            }
            WholeViewModle.getInstance().mRefreshLike.postValue(true)
        })

        // Rebuilds rightList for the tapped left entry from the last response kept in
        // stateLayoutBean, using the same flattening as the layout observer, so no new request is
        // made.
        lAdapter.clickcheck = object : HctStateLeftAdapter.Clickcheck {
            override fun click(position: Int) {
                // Single selection: every flag is cleared, then only the tapped entry is set.
                for (position2 in 0 until leftList.size) {
                    leftList[position2].type = false
                }
                leftList[position].type = true
                lAdapter.notifyDataSetChanged()
                rightList.clear()
                // With one building the left entries are its units: show the clicked unit.
                var unitList = if (stateLayoutBean.rows.size == 1) stateLayoutBean.rows[0].unitList.subList(position, position + 1) else stateLayoutBean.rows[position].unitList
                // One building: each floor becomes a header row (itemType 1) whose unitName field
                // carries the floor name, followed by that floor's houses. For example, a unit
                // with two floors of three houses each yields 2 headers + 6 houses = 8 rows.
                if (stateLayoutBean.rows.size == 1) {
                    for (unitList1 in unitList) {
                        //楼栋
                        val unitName = unitList1.unitName
                        var floorList = unitList1.floorList
                        for (floorList2 in floorList) {
                            //单元
                            val floorName = floorList2.floorName
                            val houseListBean2 = HouseListDTO()
                            houseListBean2.unitName = floorName
                            houseListBean2.itemType = 1
                            rightList.add(houseListBean2)
                            var houseList = floorList2.houseList
                            for (houseList2 in houseList) {
                                // Each house row is stamped with its unit and floor names and
                                // itemType 0, so the span lookup gives it a single cell.
                                houseList2.unitName = unitName
                                houseList2.floorName = floorName
                                houseList2.itemType = 0
                                rightList.add(houseList2)
                            }
                        }
                    }
                } else {
                    // Several buildings: one header row per unit carries the unit name, followed
                    // by every house of every floor of that unit, with no floor headers.
                    for (unitList1 in unitList) {
                        val houseListBean2 = HouseListDTO()
                        val unitName = unitList1.unitName
                        houseListBean2.unitName = unitList1.unitName
                        houseListBean2.itemType = 1
                        rightList.add(houseListBean2)
                        val floorList = unitList1.floorList
                        for (floorList2 in floorList) {
                            //单元
                            val floorName = floorList2.floorName
                            val houseList = floorList2.houseList
                            for (houseList2 in houseList) {
                                houseList2.unitName = unitName
                                houseList2.floorName = floorName
                                houseList2.itemType = 0
                                rightList.add(houseList2)
                            }
                        }
                    }
                }
                mRightAdapter!!.notifyDataSetChanged()
            }
        }
        //筛选
        mMainActivity.findViewById<ImageView>(R.id.iv_filtrate).setOnClickListener {
            // The filter and legend windows exclude each other. Opening one dismisses and drops
            // the other, and a second tap on the same icon closes its window.
            if (mCutlineWindow != null) {
                mCutlineWindow!!.onDismiss()
                mCutlineWindow = null
            }

            if (mScreenWindow != null) {
                mScreenWindow!!.onDismiss()
                mScreenWindow = null
            } else {
                showScreenWindow()
            }
        }

        //图例
        mMainActivity.findViewById<ImageView>(R.id.iv_help).setOnClickListener {
            // Mirror of the filter icon: closes the filter window, then toggles the legend window.
            if (mScreenWindow != null) {
                mScreenWindow!!.onDismiss()
                mScreenWindow = null
            }

            if (mCutlineWindow != null) {
                mCutlineWindow!!.onDismiss()
                mCutlineWindow = null
            } else {
                showCutlineWindow()
            }
        }

        //切换
        mMainActivity.findViewById<ImageView>(R.id.iv_change_type).setOnClickListener {
            // `type` is a local draft of the column count. It only takes effect when Save is
            // pressed with a value different from the current adapter's type.
            var type: Int = mRightAdapter!!.type
            val mPopView = LayoutInflater.from(activity).inflate(R.layout.view_change_type, null)
            val iv_close: ImageView = mPopView.findViewById(R.id.iv_close)
            val btn_two: TextView = mPopView.findViewById(R.id.btn_two)
            val btn_three: TextView = mPopView.findViewById(R.id.btn_three)
            val btn_four: TextView = mPopView.findViewById(R.id.btn_four)
            val btn_save: Button = mPopView.findViewById(R.id.btn_save)

            // Preselects the button for the current column count. No button is preselected when
            // the type matches none of the three.
            if (type == FOUR) {
                btn_four.isSelected = true
            } else if (type == THREE) {
                btn_three.isSelected = true
            } else if (type == TWO) {
                btn_two.isSelected = true
            }
            // A full-width bottom sheet one fifth of the screen high. It is built anew on every
            // tap, unlike the two side windows, which are reused.
            val mWindow =
                CustomPopWindow.PopupWindowBuilder(activity).setView(mPopView)
                    .size(DeviceUtils.getScreenWidth(activity), DeviceUtils.getScreenHeight(activity) / 5)
                    .setAnimationStyle(R.style.PopupBottomTranslate)
                    .enableBackgroundDark(true)     //弹出popWindow时，背景是否变暗
                    .enableOutsideTouchableDissmiss(true)       //点击外部关闭窗体
                    .create()
            iv_close.setOnClickListener { mWindow.dissmiss() }
            btn_four.setOnClickListener {
                btn_three.isSelected = false
                btn_two.isSelected = false
                btn_four.isSelected = true
                type = FOUR
            }
            btn_three.setOnClickListener {
                btn_two.isSelected = false
                btn_four.isSelected = false
                btn_three.isSelected = true
                type = THREE
            }
            btn_two.setOnClickListener {
                btn_four.isSelected = false
                btn_three.isSelected = false
                btn_two.isSelected = true
                type = TWO
            }
            // Saving a new count persists it, swaps the grid adapter over the same rightList and
            // posts HouseItemTypeEvent on EventBus. An unchanged count only closes the sheet.
            btn_save.setOnClickListener {
                if (type == mRightAdapter!!.type) {
                    mWindow.dissmiss()
                } else {
                    SPManger.saveHouseItemNumber(type)
                    initHouseRecyclerAdapter(type)
                    EventBus.getDefault().post(HouseItemTypeEvent(type))
                    mWindow.dissmiss()
                }
            }
            mWindow.showAtLocation(mPopView, Gravity.BOTTOM, 0, 0)
        }

        mMainActivity.findViewById<EditText>(R.id.et_search).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the search key runs a query. The text is also kept in et_search_str because
                // onRefresh overwrites houseNumber from that field on every refresh.
                if (param == null) {
                    param = StateLayoutParam()
                }
                et_search_str = mMainActivity.findViewById<EditText>(R.id.et_search).text.toString()
                param!!.houseNumber = mMainActivity.findViewById<EditText>(R.id.et_search).text.toString()
                onRefresh()
                showLoading()
                hiddenKeyboard()
                // Returning true consumes the search action. Returning false leaves other IME
                // actions to default handling.
                true
            } else false
        })

    }

    /**
     * Clears the four filter panels and both key sets (legend and quick states). param itself is
     * untouched, so each caller decides whether to drop it.
     */
    private fun claerScreenKeys() {
        mScreenPastDateNumber.reset()
        mOrder.reset()
        mScreenEmputDatq.reset()
        mRecyclerMoney.reset()
        mOneAdapter.keys.clear()
        quickAdapter.keys.clear()
        //属于 快速
    }

    /**
     * The accumulated query for the layout request. Null means no query yet, and each writer
     * creates an empty StateLayoutParam before setting fields.
     */
    private var param: StateLayoutParam? = null


    private fun initScreenView() {
        mllScreening = mScreenview.findViewById(R.id.ll_screening)
        // These tags are what isInclude compares to decide whether a panel is already in
        // mllScreening, so each tag must differ from the others.
        mOrder.tag = "Order"
        mScreenPastDateNumber.tag = "ScreenPastDateNumber"
        mScreenEmputDatq.tag = "ScreenEmputDatq."
        mRecyclerMoney.tag = "recyclerMoney"

        //点击背景 关闭
        mScreenview.findViewById<LinearLayout>(R.id.ll_bj).setOnClickListener(View.OnClickListener {
            if (mScreenWindow != null) {
                mScreenWindow!!.onDismiss()
                mScreenWindow = null
            }
        })

        //重置
        mScreenview.findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            // Reset drops the whole param, including quick states and legend keys, then reloads.
            // The search text survives because onRefresh reapplies et_search_str.
            if (mScreenWindow != null) {
                mScreenWindow!!.onDismiss()
                mScreenWindow = null
            }
            claerScreenKeys()
            param = null
            showLoading()
            onRefresh()
        }

        //完成
        mScreenview.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // Done copies each panel's selected from/to range into param. A panel with no
            // selection leaves its previous values in param as they were.
            if (mScreenWindow != null) {
                mScreenWindow!!.onDismiss()
                mScreenWindow = null
            }

            if (param == null) {
                param = StateLayoutParam()
            }
            val selectData: FilterBean.DueListDTO? = mScreenEmputDatq.selectData
            if (selectData != null) {
                param!!.vacantStartRentDays = selectData.from
                param!!.vacantEntRentDays = selectData.to
            }
            val selectData1 = mScreenPastDateNumber.selectData
            if (selectData1 != null) {
                param!!.returnStartRentDays = selectData1.from
                param!!.returnEntRentDays = selectData1.to
            }
            val selectData2 = mRecyclerMoney.selectData
            if (selectData2 != null) {
                param!!.priceStartAmount = selectData2.from
                param!!.priceEntAmount = selectData2.to
            }
            val selectData3 = mOrder.selectData
            // Order status is sent as a one-element list parsed from the option's from string. For
            // example, from = "3" gives orderStates [3].
            if (selectData3 != null) {
                val list: MutableList<Int> = ArrayList()
                var test: String? = selectData3.from
                list.add(test!!.toInt())
                param!!.orderStates = list
            }
            showLoading()
            onRefresh()
        }
    }

    /**
     * Wires the legend window. Its reset and done buttons change only param.roomStates and leave
     * the other filters alone.
     */
    private fun initCutlineView() {
        val rv_fg_state1 = mCutlineview.findViewById<RecyclerView>(R.id.rv_fg_state1)
        val rv_fg_state2 = mCutlineview.findViewById<RecyclerView>(R.id.rv_fg_state2)
        //重置
        mCutlineview.findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            // Reset closes the window, clears the legend keys and nulls roomStates. If param is
            // null, onRefresh then creates an empty one.
            mOneAdapter.keys.clear()
            if (mCutlineWindow != null) {
                mCutlineWindow!!.onDismiss()
                mCutlineWindow = null
            }
            param?.roomStates = null
            onRefresh()
        }
        //完成
        mCutlineview.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // Done writes the selected legend keys and reloads but leaves the window open, unlike
            // reset.
            if (param == null) {
                param = StateLayoutParam()
            }
            param!!.roomStates = mOneAdapter.keys
            onRefresh()
        }

        //点击背景 关闭
        mCutlineview.findViewById<LinearLayout>(R.id.ll_bj).setOnClickListener(View.OnClickListener {
            if (mCutlineWindow != null) {
                mCutlineWindow!!.onDismiss()
                mCutlineWindow = null
            }
        })

        // mOneAdapter is the selectable legend in a four-column staggered grid, and mTwoAdapter is
        // a horizontal strip of labels. Both read list and list2, which the layout observer
        // refills in place.
        mOneAdapter.data = list
        rv_fg_state1.adapter = mOneAdapter
        rv_fg_state1.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rv_fg_state1.setHasFixedSize(true)

        mOneAdapter.isUseEmpty = true

        mTwoAdapter.data = list2
        rv_fg_state2.adapter = mTwoAdapter
        val mLinearLayoutManager = LinearLayoutManager(context)
        mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_fg_state2.layoutManager = mLinearLayoutManager
        rv_fg_state2.setHasFixedSize(true)
    }

    /**
     * Hides the soft keyboard for the focused view's window. Any exception, including no activity
     * or no focused view, makes it return false.
     */
    protected fun hiddenKeyboard(): Boolean {
        return try {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken, 0)
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * The central reload path: it makes sure param exists, forces houseNumber to the current
     * search string, requests the layout and reloads both tab lists.
     */
    private fun onRefresh() {
        if (param == null) {
            param = StateLayoutParam()
        }
        if (param != null) {
            showLoading()
            // Any houseNumber set elsewhere is overwritten here. For example, filtrate clears
            // et_search_str first, so a posted param is searched with an empty house number.
            param!!.houseNumber = et_search_str
            model.getStateLayout(param!!)
        }
        getRoomLickList()

    }

    /**
     * 显示popwindow
     */
    private fun showCutlineWindow() {
        // The window is created once and reused. Callers null mCutlineWindow after dismissing, so
        // the next show builds a new window around the same inflated view. Its height is the
        // drawer height minus the toolbar height, for example 2000 − 160 = 1840 px.
        if (mCutlineWindow == null) {
            mCutlineWindow = CustomPopWindow.PopupWindowBuilder(activity)
                .setView(mCutlineview)
                .size(
                    DeviceUtils.getScreenWidth(activity),
                    mMainActivity.findViewById<DrawerLayout>(R.id.drawer_layout).height - mMainActivity.findViewById<ConstraintLayout>(R.id.cl_toolbar).height
                )
                .setAnimationStyle(R.style.PopupRightTranslate)
                .enableBackgroundDark(false)     //弹出popWindow时，背景是否变暗
                .setFocusable(false)
                .enableOutsideTouchableDissmiss(true)       //点击外部关闭窗体
                .create()
        }
        mCutlineWindow!!.showAtLocation(mMainActivity.findViewById<ConstraintLayout>(R.id.cl_toolbar), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Same construction as the legend window, built around the filter content view.
     */
    private fun showScreenWindow() {
        if (mScreenWindow == null) {
            mScreenWindow = CustomPopWindow.PopupWindowBuilder(activity)
                .setView(mScreenview)
                .size(
                    DeviceUtils.getScreenWidth(activity),
                    mMainActivity.findViewById<DrawerLayout>(R.id.drawer_layout).height - mMainActivity.findViewById<ConstraintLayout>(R.id.cl_toolbar).height
                )
                .setAnimationStyle(R.style.PopupRightTranslate)
                .enableBackgroundDark(false)     //弹出popWindow时，背景是否变暗
                .setFocusable(false)
                .enableOutsideTouchableDissmiss(true)       //点击外部关闭窗体
                .create()
        }
        mScreenWindow!!.showAtLocation(mMainActivity.findViewById<ConstraintLayout>(R.id.cl_toolbar), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Assumes the host is MainActivity. The toolbar icons, search box, drawer and toolbar layout
     * are all looked up on it.
     */
    private val mMainActivity by lazy {
        activity as MainActivity
    }

    /**
     * Legend entries for the legend window. They are refilled in place so mOneAdapter keeps the
     * same reference.
     */
    private var list: MutableList<StateLayoutBean.Legend> = ArrayList()
    /**
     * Label entries for the horizontal strip in the legend window, shared with mTwoAdapter.
     */
    private var list2: MutableList<StateLayoutBean.Legend> = ArrayList()
    /**
     * Left-column entries, either units of the single building or one per building. The type flag
     * marks the selected entry.
     */
    private var leftList: MutableList<StateLayoutLeftBean> = ArrayList()
    /**
     * Flattened header and house rows for the right grid, shared by whichever of the three grid
     * adapters is current.
     */
    private var rightList: MutableList<HouseListDTO> = ArrayList()
    /**
     * The latest layout response, kept so a left-entry tap can rebuild rightList without a new
     * request.
     */
    private var stateLayoutBean: StateLayoutBean = StateLayoutBean()
    /**
     * Whichever of the three column adapters is attached to rv_fg_hct_r. It is assigned only by
     * initHouseRecyclerAdapter.
     */
    private var mRightAdapter: HctStateRightAdapter? = null
    private var mCutlineWindow: CustomPopWindow? = null
    private var mScreenWindow: CustomPopWindow? = null


    /**
     * 筛选
     * 工单状态
     */
    private val mOrder: ScreeningView by lazy {
        // Each panel is built with a title and true. setScreenChildView adds it to or removes it
        // from mllScreening depending on whether the filter response has that list.
        ScreeningView(activity, "工单状态", true)
    }
    /**
     * 筛选
     * 待到期天数
     */
    private val mScreenPastDateNumber: ScreeningView by lazy {
        ScreeningView(activity, "待到期天数", true)
    }

    /**
     * 筛选
     * 置空天数
     */
    private val mScreenEmputDatq: ScreeningView by lazy {
        ScreeningView(activity, "置空天数", true)
    }

    /**
     * 筛选
     * 金额
     */
    private val mRecyclerMoney: ScreeningView by lazy {
        ScreeningView(activity, "金额", true)
    }

    /**
     * Adds the panel when the response has its option list and then sets the data, and removes the
     * panel when the list is null. An empty but non-null list still shows the panel.
     */
    private fun setScreenChildView(view: ScreeningView, list: List<FilterBean.DueListDTO>?) {
        if (list != null) {
            if (!isInclude(view)) {
                mllScreening.addView(view)
            }
            view.setDataList(list)
        } else {
            if (isInclude(view)) {
                mllScreening.removeView(view)
            }
        }
    }

    /**
     * A linear scan comparing each child's tag with the panel's tag through equals. It returns
     * true on the first match and false for an empty container.
     */
    private fun isInclude(view: View): Boolean {
        var include = false
        //遍历容器
        var i = 0
        val j: Int = mllScreening.childCount - 1
        while (i <= j) {
            //如果容器中的view，找到相同的，则视为该容器，已经包含这个相同的子view
            if (mllScreening.getChildAt(i).tag.equals(view.tag)) {
                include = true
                break
            } else {
                include = false
            }
            i++
        }
        return include
    }

    /**
     * Assigned in initScreenView. setScreenChildView uses it, so the filter observer depends on
     * initView having run.
     */
    private lateinit var mllScreening: LinearLayout
    /**
     * Inflated without a parent, once per fragment instance, and reused by every legend window
     * that gets built.
     */
    private val mCutlineview: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.view_cutline_window, null)
    }
    private val mScreenview: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.view_screen_window, null)
    }
    /**
     * Supplies the filter definitions that populate the four screening panels.
     */
    private val mScreenviewModel: HCTNavigationViewModel by lazy {
        ViewModelProvider(this).get(HCTNavigationViewModel::class.java)
    }

    //快速适配器
    private val quickAdapter by lazy { HctStateOneAdapter(2) }

    //左侧适配器
    private val lAdapter by lazy { HctStateLeftAdapter() }

    //房屋适配器 四格
    private val mMyTenementAdapterFour by lazy { HctStateRightAdapter(FOUR) }

    //房屋适配器 三格
    private val mMyTenementAdapterThree by lazy { HctStateRightAdapter(THREE) }

    //房屋适配器 两格
    private val mMyTenementAdapterTwo by lazy { HctStateRightAdapter(TWO) }

    //列表适配器
    private val mOneAdapter by lazy { HctStateOneAdapter(1) }
    /**
     * Adapter for the label strip in the legend window.
     */
    private val mTwoAdapter by lazy { HctStateTwoAdapter() }

    /**
     * Handles the layout request, the collect action and the shared error signal.
     */
    private val model by lazy { ViewModelProvider(this).get(HouseConditionViewModel::class.java) }

    /**
     * Public so the long-press dialog can post the chosen HouseLike. The observer in initView
     * forwards it.
     */
    var action = MutableLiveData<HouseLike>()
    private val viewModel by lazy {
        ViewModelProvider(this).get(HCTabViewModel::class.java)
    }
    /**
     * The last submitted search text. onRefresh copies it into param.houseNumber.
     */
    var et_search_str = ""

    //收藏Fragment
    private val mEnshrineFragment by lazy { HCTabFragment(1) }

    //聚焦Fragment
    private val mCollectFragment by lazy { HCTabFragment(2) }

    //容器
    private val mFragments: MutableList<Fragment> by lazy { ArrayList<Fragment>() }
    /**
     * Tab titles aligned index by index with mFragments. ENSHRINE is inserted at index 0 and
     * COLLECT appended, so ENSHRINE comes first when both exist.
     */
    private val tabs: MutableList<String> by lazy { ArrayList<String>() }

    //适配器
    private var mTabsAdapter: TabsAdapter? = null
    /**
     * Requests both tab lists. Results arrive through the observers registered in initData.
     */
    fun getRoomLickList() {
        viewModel.getEnshrineList()
        viewModel.getCollectList()
    }

    override fun initData() {
        getRoomLickList()
        // mRefreshLike is a shared singleton signal. Any true value reloads the tab lists,
        // including the one this fragment posts after a collect call.
        WholeViewModle.getInstance().mRefreshLike.observe(this, androidx.lifecycle.Observer {
            if (it) {
                getRoomLickList()
            }
        })
        // Keeps the ENSHRINE tab only while its list is non-empty. It adds the tab at index 0 on
        // first data, updates it afterwards, and removes both tab and fragment when the list comes
        // back empty.
        viewModel.getEnshrineList.observe(this, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }
            val rowsX = it.data
            if (rowsX != null) {
                if (rowsX.rows.size != 0) {
                    if (tabs.contains(ENSHRINE)) {
                        mEnshrineFragment.setData(rowsX.rows)
                    } else {
                        tabs.add(0, ENSHRINE)
                        if (!mFragments.contains(mEnshrineFragment)) {
                            mFragments.add(0, mEnshrineFragment)
                        }
                        mEnshrineFragment.setData(rowsX.rows)
                    }
                } else {
                    if (tabs.contains(ENSHRINE)) {
                        tabs.remove(ENSHRINE)
                        mFragments.remove(mEnshrineFragment)
                        mEnshrineFragment.setData(rowsX.rows)
                    }
                }
            }
            // Runs even when the response data is null, judging visibility from the fragments'
            // existing lists. When either tab has items, the pager returns to the first tab.
            mTabsAdapter!!.notifyDataSetChanged()
            if (mEnshrineFragment.list.size == 0 && mCollectFragment.list.size == 0) {
                tab_layout_room_collection_focus.visibility = View.GONE
                view_pager_room_collection_focus.visibility = View.GONE
            } else {
                tab_layout_room_collection_focus.visibility = View.VISIBLE
                view_pager_room_collection_focus.visibility = View.VISIBLE
                view_pager_room_collection_focus.currentItem = 0
                tab_layout_room_collection_focus.setScrollPosition(0, 0.0f, true)
            }

        })
        // Mirror of the ENSHRINE observer for COLLECT, appending at the end. Here the adapter
        // refresh and the visibility update run only when data is non-null.
        viewModel.getCollectList.observe(this, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }
            val rowsX = it.data
            if (rowsX != null) {
                if (rowsX.rows.size != 0) {
                    if (tabs.contains(COLLECT)) {
                        mCollectFragment.setData(rowsX.rows)
                    } else {
                        tabs.add(COLLECT)
                        if (!mFragments.contains(mCollectFragment)) {
                            mFragments.add(mCollectFragment)
                        }
                        mCollectFragment.setData(rowsX.rows)
                    }
                } else {
                    if (tabs.contains(COLLECT)) {
                        tabs.remove(COLLECT)
                        mFragments.remove(mCollectFragment)
                        mCollectFragment.setData(rowsX.rows)
                    }
                }
                mTabsAdapter!!.notifyDataSetChanged()
                if (mEnshrineFragment.list.size == 0 && mCollectFragment.list.size == 0) {
                    tab_layout_room_collection_focus.visibility = View.GONE
                    view_pager_room_collection_focus.visibility = View.GONE
                } else {
                    tab_layout_room_collection_focus.visibility = View.VISIBLE
                    view_pager_room_collection_focus.visibility = View.VISIBLE
                    view_pager_room_collection_focus.currentItem = 0
                    tab_layout_room_collection_focus.setScrollPosition(0, 0.0f, true)
                }
            }

        })
        // The initial layout request uses the ViewModel's overload without a param.
        model.getStateLayout()
        // Rebuilds every view from the layout response: left entries, legend, labels, quick chips
        // and the right grid. The refresh animation and loading indicator are stopped first.
        model.getStateLayout.observe(this, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }
            hindLoading()
            smart_refresh.finishRefresh()
            leftList.clear()
            stateLayoutBean = it.data!!
            // One building: the left entries are its units. Otherwise there is one entry per
            // building; for example, three buildings give three entries.
            if (it.data!!.rows.size == 1) {
                for (i in it.data!!.rows[0].unitList) {
                    val leftList2 = StateLayoutLeftBean()
                    leftList2.name = i.unitName
                    leftList2.type = false
                    leftList.add(leftList2)
                }
            } else {
                for (i in it.data!!.rows) {
                    val leftList2 = StateLayoutLeftBean()
                    leftList2.name = i.buildingName
                    leftList2.type = false
                    leftList.add(leftList2)
                }
            }

            val legendList = it.data!!.legendList
            if (legendList != null) {
                for (legendList2 in legendList) {
                    // Selections survive a reload: legend items whose key is still in
                    // mOneAdapter.keys are marked selected before display.
                    if (mOneAdapter.keys.contains(legendList2.key)) {
                        legendList2.isSelect = true
                    }
                }
                list.clear()
                list.addAll(legendList!!)
                mOneAdapter.notifyDataSetChanged()
            }

            val labelList = it.data!!.labelList
            if (labelList != null) {
                list2.clear()
                list2.addAll(labelList!!)
                mTwoAdapter.notifyDataSetChanged()
            }
            // 属于 快速中的子数据
            quick_state.visibility = View.GONE
            // The quick strip is hidden first and shown only when the response carries a
            // quick-state list.
            val quickStateList = it.data!!.quickStateList
            if (quickStateList != null) {
                quick_state.visibility = View.VISIBLE
                for (legendList2 in quickStateList) {
                    // Keeps quick chips selected across reloads by matching keys, the same way as
                    // the legend.
                    if (quickAdapter.keys.contains(legendList2.key)) {
                        legendList2.isSelect = true
                    }
                }
                // Unlike the legend and labels, this list is passed straight to the adapter with
                // setNewInstance instead of being copied into a field.
                quickAdapter.setNewInstance(quickStateList)
            }

            // The first left entry is selected by default. This matches the grid, which is built
            // from the first building's units or from the single building's first unit.
            if (leftList.size != 0) {
                leftList[0].type = true
            }
            lAdapter.notifyDataSetChanged()
            rightList.clear()
            // With no rows, rightList stays empty. Otherwise the same flattening rules as the
            // left-click handler apply.
            if (it.data!!.rows.size != 0) {
                // With one building only the first unit, the selected left entry, is shown.
                val unitList = if (it.data!!.rows.size == 1) it.data!!.rows[0].unitList.take(1) else it.data!!.rows[0].unitList
                if (it.data!!.rows.size == 1) {
                    for (unitList1 in unitList) {
                        //楼栋
                        val unitName = unitList1.unitName
                        var floorList = unitList1.floorList
                        for (floorList2 in floorList) {
                            //单元
                            val floorName = floorList2.floorName
                            val houseListBean2 = HouseListDTO()
                            houseListBean2.unitName = floorName
                            houseListBean2.itemType = 1
                            rightList.add(houseListBean2)
                            var houseList = floorList2.houseList
                            for (houseList2 in houseList) {
                                houseList2.unitName = unitName
                                houseList2.floorName = floorName
                                houseList2.itemType = 0
                                rightList.add(houseList2)
                            }
                        }
                    }
                } else {
                    for (unitList1 in unitList) {
                        val houseListBean2 = HouseListDTO()
                        val unitName = unitList1.unitName
                        houseListBean2.unitName = unitList1.unitName
                        houseListBean2.itemType = 1
                        rightList.add(houseListBean2)
                        val floorList = unitList1.floorList
                        for (floorList2 in floorList) {
                            //单元
                            val floorName = floorList2.floorName
                            val houseList = floorList2.houseList
                            for (houseList2 in houseList) {
                                houseList2.unitName = unitName
                                houseList2.floorName = floorName
                                houseList2.itemType = 0
                                rightList.add(houseList2)
                            }
                        }
                    }
                }
            }
            mRightAdapter!!.notifyDataSetChanged()
        })
        mScreenviewModel.getFilter()
        // A new filter definition clears every selection, then rebuilds the four panels. param is
        // not cleared here.
        mScreenviewModel.getFilter.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                val data: FilterBean = it.data as FilterBean
                if (data != null) {
                    claerScreenKeys()
                    setScreenChildView(mOrder, data!!.orderList)
                    setScreenChildView(mScreenPastDateNumber, data!!.dueList)
                    setScreenChildView(mScreenEmputDatq, data!!.vacantList)
                    setScreenChildView(mRecyclerMoney, data!!.feeList)

                }
            }
        })
        // On an error the refresh animation and loading indicator are stopped, and the lists keep
        // their previous content.
        model.error.observe(this, androidx.lifecycle.Observer {
            smart_refresh.finishRefresh()
            hindLoading()
        })

    }

    /**
     * 显示房屋列表数据
     */
    fun initHouseRecyclerAdapter(int: Int) {
        // Switches the right grid to the adapter for the requested column count, laid out on a
        // grid with that many spans.
        var mHouseAdapter: HctStateRightAdapter? = null
        if (int == FOUR) {
            mHouseAdapter = mMyTenementAdapterFour
        } else if (int == THREE) {
            mHouseAdapter = mMyTenementAdapterThree
        } else if (int == TWO) {
            mHouseAdapter = mMyTenementAdapterTwo
        }
        // An unmatched count returns here, leaving the current adapter and layout manager as they
        // were.
        if (mHouseAdapter == null) return
        mRightAdapter = mHouseAdapter
        mRightAdapter!!.data = rightList
        rv_fg_hct_r.adapter = mRightAdapter
        val mGridLayoutManager = GridLayoutManager(activity, int)
        // Header rows take all spans and houses take one. For example, with 3 columns a floor of 5
        // houses fills one header line, then a row of 3 and a row of 2.
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (rightList.get(position).itemType == 1) {
                    //占满一行  根据数据类型 获取
                    int
                } else {
                    //占一格
                    1
                }
            }
        }
        rv_fg_hct_r.layoutManager = mGridLayoutManager
        rv_fg_hct_r.setHasFixedSize(true)
        mRightAdapter!!.notifyDataSetChanged()
        // A long press opens the condition dialog for that house and passes `action`, so the
        // dialog's choice flows back to houseCollect.
        mRightAdapter!!.onLongClick = object : HctStateRightAdapter.IitemLongClickList {
            override fun longClick(position: Int, data: HouseListDTO) {
                DialogHelper.showCondition(
                    activity,
                    data.houseFullName,
                    data.spaceId,
                    action
                )
            }
        }

    }

    /**
     * Pull-to-refresh reloads the layout and tab lists through onRefresh and also posts
     * mRefreshLike.
     */
    override fun registerListener() {
        smart_refresh.setOnRefreshListener { refreshLayout ->
            onRefresh()
            WholeViewModle.getInstance().mRefreshLike.postValue(true)
        }
    }

    /**
     * A StateLayoutParam posted on EventBus replaces the whole query and clears the search box, so
     * it is never combined with a typed house number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun filtrate(event: StateLayoutParam) {
        showLoading()
        mMainActivity.findViewById<EditText>(R.id.et_search).setText("")
        et_search_str = ""
        param = event
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reset(event: ResetEvent) {
        // Only index 2 resets. The search text is kept because onRefresh reapplies et_search_str.
        if (event.index == 2) {
            showLoading()
            param = StateLayoutParam()
            onRefresh()
        }
    }

    /**
     * Sticky: an event posted before registration is delivered as soon as initView registers this
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refresh(event: RefreshHousingSituation) {
        onRefresh()
    }

    /**
     * Also sticky, so a project chosen before this fragment existed still triggers a full reset on
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun selectProgect(event: SelectProjectEvent) {
        selectProgectRefresh()
    }

    /**
     * A project switch drops all filters, reloads the layout and fetches the filter definitions
     * again. That observer clears every panel selection.
     */
    fun selectProgectRefresh() {
        param = null
        onRefresh()
        mScreenviewModel.getFilter()

    }

    /**
     * Unregisters before the superclass teardown, so no EventBus handler runs on a destroyed
     * fragment.
     */
    override fun onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * ENSHRINE and COLLECT serve as both tab titles and membership keys checked in tabs. TWO,
     * THREE and FOUR are the column counts stored in preferences and used as grid span counts.
     */
    companion object {
        //收藏
        val ENSHRINE = "收藏"

        //聚焦
        val COLLECT = "聚焦"

        val TWO = 2
        val THREE = 3
        val FOUR = 4
    }

}
