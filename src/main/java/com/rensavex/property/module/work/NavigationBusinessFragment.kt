/*
 * Builds the filter panel for a business list and turns the user's choices into a
 * BusinessListParam. initView registers with EventBus and asks the view model for a
 * BusinessConstant. When it arrives, initData fills three tag grids (status, stage, sex) and wires
 * picker dialogs for budget, house type and team. Choices end up in three places: selection flags
 * on the TagType items, key fields set by LiveData observers, and time fields fed by the shared
 * WholeViewModle date LiveData. getParam reads all of them, and a ResetEvent with index 1 clears
 * them and rebuilds the grids.
 */
package com.rensavex.property.module.work

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvara.core.utils.ToastUtils
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.data.bean.BusinessConstant
import com.rensavex.property.data.bean.TagType
import com.rensavex.property.dialog.DialogHelper
import com.rensavex.property.dialog.WholeViewModle
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.BusinessListParam
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A filter fragment whose only output is getParam(); the four date fields and the three picker
 * keys stay null until the user picks a value.
 */
class NavigationBusinessFragment : MyBaseFragment() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(HomeNavigationViewModel::class.java)
    }
    private val mStatusAdapter by lazy {
        TagAdapter()
    }
    private val mStageAdapter by lazy {
        TagAdapter()
    }
    private val mSexAdapter by lazy {
        TagAdapter()
    }
    /**
     * Stays null until the constants request succeeds; initData returns early while it is null, so
     * the grids and the picker click listeners are only set up after loading.
     */
    private var data: BusinessConstant? = null
    /**
     * Each of these is passed to a picker dialog as its result target, and the observers in
     * initTag copy the chosen name into the view and the chosen key into the matching key field.
     */
    private val budgetLivedata = MutableLiveData<TextBean>()
    private val houseTypeLivedata = MutableLiveData<TextBean>()
    private val TeamsLivedata = MutableLiveData<TextBean>()
    private var budgetRuleKey: String? = null//预算金额类型key
    private var houseTypeRuleKey: String? = null//户型类型key
    private var TeamOrgidit: String? = null//组团key

    private var mReportStartTime: Long? = null//报备开始时间
    private var mReportEndTime: Long? = null//报备结束时间
    private var mFollowStartTime: Long? = null//跟进开始时间
    private var mFollowEndTime: Long? = null//跟进结束时间

    /**
     * Status and stage become lists of the selected keys, and these lists are empty rather than
     * null when nothing is selected. Sex keeps the key of the last selected item; the sex click
     * handler leaves at most one item selected.
     */
    fun getParam(): BaseListParam {
        var listName = mutableListOf<String>()
        var listStage = mutableListOf<String>()
        var Sex: String? = null

        for (item in mStatusAdapter.data) {
            if (item.isSelect) {
                listName.add(item.key)
            }
        }
        for (item in mStageAdapter.data) {
            if (item.isSelect) {
                listStage.add(item.key)
            }
        }
        for (item in mSexAdapter.data) {
            if (item.isSelect) {
                Sex = item.key
            }
        }

        // The arguments are positional. The first two are always "" and null, and the follow-up
        // times come before the report times, so reordering fields here silently changes the
        // query.
        var param = BusinessListParam(
            "",
            null,
            budgetRuleKey,
            mFollowStartTime,
            mFollowEndTime,
            mReportStartTime,
            mReportEndTime,
            Sex,
            listStage,
            listName,
            TeamOrgidit,
            houseTypeRuleKey
        )
        return param
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_navigation_business
    }


    /**
     * 1、清空
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun reset(event: ResetEvent) {
        // Only index 1 is handled; a ResetEvent with any other index leaves this panel untouched.
        if (event.index == 1) {
            requireView().findViewById<TextView>(R.id.tv_report_startTime).text = ""
            requireView().findViewById<TextView>(R.id.tv_report_endTime).text = ""
            requireView().findViewById<TextView>(R.id.tv_follow_startTime).text = ""
            requireView().findViewById<TextView>(R.id.tv_follow_endTime).text = ""
            requireView().findViewById<TextView>(R.id.tv_budget).text = ""
            requireView().findViewById<TextView>(R.id.tv_houseType).text = ""
            requireView().findViewById<TextView>(R.id.tv_team).text = ""
            mReportStartTime = null
            mReportEndTime = null
            mFollowStartTime = null
            mFollowEndTime = null
            budgetRuleKey = null
            houseTypeRuleKey = null
            TeamOrgidit = null
            // Clearing flags on data's items also clears them in the adapters, because initData
            // hands the adapters list copies that hold the same TagType objects.
            data?.status?.forEach {
                it.isSelect = false
            }
            data?.sex?.forEach {
                it.isSelect = false
            }
            data?.stage?.forEach {
                it.isSelect = false
            }
            // Re-sets the adapter lists so the grids redraw without selections; it also
            // re-attaches the picker click listeners.
            initData()
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {

    }


    override fun initView(view: View) {
        // Registration lets reset() receive ResetEvent on the main thread.
        EventBus.getDefault().register(this)
        viewModel.businessConstant()
        // Hides the loading indicator first, ignores a null result, and otherwise stores the cast
        // payload before filling the grids.
        viewModel.getBusinessConstant.observe(this, { it ->
            hindLoading()
            if (it == null) {
                return@observe
            }
            data = it.data as BusinessConstant?
            initData()
        })
        viewModel.error.observe(this, {
            hindLoading()
            ToastUtils.showToast(activity, it)
        })
    }


    override fun registerListener() {
        initTag()
        // Each date field opens a picker bound to a LiveData on the WholeViewModle singleton. The
        // matching observer stores it.time for getParam and shows it.date in the field.
        requireView().findViewById<TextView>(R.id.tv_report_startTime).setOnClickListener {
            DialogHelper.ShowTimePicker(activity, WholeViewModle.getInstance().mReportStartTime)
        }
        // Because the LiveData lives on a singleton, a new observer also receives the latest value
        // already posted, so a date chosen earlier can reappear here.
        WholeViewModle.getInstance().mReportStartTime.observe(this) {
            mReportStartTime = it.time
            requireView().findViewById<TextView>(R.id.tv_report_startTime).text = it.date
        }
        requireView().findViewById<TextView>(R.id.tv_report_endTime).setOnClickListener {
            DialogHelper.ShowTimePicker(activity, WholeViewModle.getInstance().mReportEndTime)
        }
        WholeViewModle.getInstance().mReportEndTime.observe(this) {
            mReportEndTime = it.time
            requireView().findViewById<TextView>(R.id.tv_report_endTime).text = it.date
        }
        requireView().findViewById<TextView>(R.id.tv_follow_startTime).setOnClickListener {
            DialogHelper.ShowTimePicker(activity, WholeViewModle.getInstance().mFollowStartTime)
        }
        WholeViewModle.getInstance().mFollowStartTime.observe(this) {
            mFollowStartTime = it.time
            requireView().findViewById<TextView>(R.id.tv_follow_startTime).text = it.date
        }
        requireView().findViewById<TextView>(R.id.tv_follow_endTime).setOnClickListener {
            DialogHelper.ShowTimePicker(activity, WholeViewModle.getInstance().mFollowEndTime)
        }
        WholeViewModle.getInstance().mFollowEndTime.observe(this) {
            mFollowEndTime = it.time
            requireView().findViewById<TextView>(R.id.tv_follow_endTime).text = it.date
        }
    }

    private fun initTag() {
        // All three tag lists use three-column grids.
        requireView().findViewById<RecyclerView>(R.id.rcy_tag_status).layoutManager =
            GridLayoutManager(activity, 3)
        requireView().findViewById<RecyclerView>(R.id.rcy_tag_stage).layoutManager =
            GridLayoutManager(activity, 3)
        requireView().findViewById<RecyclerView>(R.id.rcy_tag_sex).layoutManager =
            GridLayoutManager(activity, 3)
        requireView().findViewById<RecyclerView>(R.id.rcy_tag_status).adapter = mStatusAdapter
        requireView().findViewById<RecyclerView>(R.id.rcy_tag_stage).adapter = mStageAdapter
        requireView().findViewById<RecyclerView>(R.id.rcy_tag_sex).adapter = mSexAdapter
        // Status tags are multi-select: each click flips one item's flag and redraws the whole
        // list.
        mStatusAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as TagType
            if (item.isSelect) {
                item.isSelect = false
            } else {
                item.isSelect = true
            }
            mStatusAdapter.data.set(position, item)
            mStatusAdapter.notifyDataSetChanged()
        }
        // Stage tags toggle independently, like status tags.
        mStageAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as TagType
            if (item.isSelect) {
                item.isSelect = false
            } else {
                item.isSelect = true
            }
            mStageAdapter.data.set(position, item)
            mStageAdapter.notifyDataSetChanged()
        }
        // Single choice: deselect every other item
        mSexAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as TagType
            if (item.isSelect) {
                item.isSelect = false
            } else {
                item.isSelect = true
            }
            // For an empty list, max is -1 and the loop is skipped. With 3 items, clicking
            // position 1 clears positions 0 and 2. Clicking an already-selected item leaves no
            // item selected.
            val max = adapter.data.size - 1
            if (max >= 0) {
                for (i in 0..max) {
                    if (i != position) {
                        val type = adapter.data[i] as TagType
                        type.isSelect = false
                    }
                }
            }
            mSexAdapter.data.set(position, item)
            mSexAdapter.notifyDataSetChanged()
        }
        // The picker posts the chosen TextBean: its name is shown and its key becomes the filter
        // value.
        budgetLivedata.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_budget).text = it.name
            budgetRuleKey = it.key
        }
        houseTypeLivedata.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_houseType).text = it.name
            houseTypeRuleKey = it.key
        }
        TeamsLivedata.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_team).text = it.name
            TeamOrgidit = it.key
        }
    }

    override fun initData() {
        if (data == null) {
            return
        }
        // toMutableList gives each adapter its own list, but the TagType items are shared with
        // data, so selection flags set in the grids are also visible through data.
        mSexAdapter.setNewData(data?.sex?.toMutableList())
        mStageAdapter.setNewData(data?.stage?.toMutableList())
        mStatusAdapter.setNewData(data?.status?.toMutableList())
        mSexAdapter.notifyDataSetChanged()
        mStageAdapter.notifyDataSetChanged()
        mStatusAdapter.notifyDataSetChanged()
        // Captured by the click listeners below; each tap rebuilds the option list from these
        // loaded values.
        var budget = data?.budget
        var houseType = data?.houseType
        var teamList = data?.teamList

        // Each budget rule becomes a TextBean of remark, ruleValue as text and ruleKey, and the
        // choice comes back through budgetLivedata.
        requireView().findViewById<TextView>(R.id.tv_budget).setOnClickListener {
            var ls = mutableListOf<TextBean>()

            budget?.forEach {
                ls.add(
                    TextBean(
                        it.remark,
                        it.ruleValue.toString(),
                        it.ruleKey
                    )
                )
            }

            DialogHelper.showOptionsPickerBuilder(
                activity,
                ls,
                budgetLivedata,
                "预算金额"
            )
        }
        // House-type options are built the same way as budget options and are returned through
        // houseTypeLivedata.
        requireView().findViewById<TextView>(R.id.tv_houseType).setOnClickListener {
            var ls = mutableListOf<TextBean>()
            houseType?.forEach {
                ls.add(
                    TextBean(it.remark, it.ruleValue.toString(), it.ruleKey)
                )
            }

            DialogHelper.showOptionsPickerBuilder(activity, ls, houseTypeLivedata, "意向户型")
        }

        requireView().findViewById<TextView>(R.id.tv_team).setOnClickListener {
            var ls = mutableListOf<TextBean>()
            // Teams use the two-argument TextBean with orgName and orgId; the observer in initTag
            // stores the chosen item's key in TeamOrgidit.
            teamList?.forEach {
                ls.add(
                    TextBean(it.orgName, it.orgId)
                )
            }

            DialogHelper.showOptionsPickerBuilder(activity, ls, TeamsLivedata, "组团")
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
