/*
 * Room-state filter form whose choices build up a StateLayoutParam. The view model loads the
 * option lists. Tapping a field turns one list into TextBean options and opens a picker. The
 * picked item comes back through a LiveData whose observer updates the field label and the
 * matching StateLayoutParam fields. getParam adds the two typed price bounds and returns the
 * object. A ResetEvent with index 2 clears the form.
 */
package com.rensavex.property.module.work

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.data.bean.FilterBean
import com.rensavex.property.data.param.StateLayoutParam
import com.rensavex.property.dialog.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房况筛选
 */
class NavigationHousingSituationFragment : MyBaseFragment() {

    /**
     * Option lists stay empty until the filter request returns, so taps before then open a picker
     * with no items.
     */
    var groupList: java.util.ArrayList<FilterBean.StateListDTO> = arrayListOf()
    private val groupLivedata = MutableLiveData<TextBean>()
    var stateList: java.util.ArrayList<FilterBean.StateListDTO> = arrayListOf()
    private val stateLivedata = MutableLiveData<TextBean>()
    var vacantList: java.util.ArrayList<FilterBean.DueListDTO> = arrayListOf()
    private val vacantLivedata = MutableLiveData<TextBean>()
    var dueList: java.util.ArrayList<FilterBean.DueListDTO> = arrayListOf()
    private val dueLivedata = MutableLiveData<TextBean>()
    /**
     * getParam returns this same instance rather than a copy, so later picks change an object that
     * was already posted, until reset replaces it.
     */
    var stateLayoutParam = StateLayoutParam()


    override fun getLayoutId(): Int = R.layout.fragment_navigation_hs

    override fun initData() {
        // Group and state options use the item's value as the label and its key, as a string, as
        // the key.
        requireView().findViewById<TextView>(R.id.tv_zhutuan).setOnClickListener {
            val list: ArrayList<TextBean> = arrayListOf()
            groupList.forEach {
                list.add(TextBean(it.value, it.key.toString()))
            }
            DialogHelper.showOptionsPickerBuilder(
                activity, list, groupLivedata, "组团"
            )
        }

        requireView().findViewById<TextView>(R.id.tv_zt).setOnClickListener {
            val list: ArrayList<TextBean> = arrayListOf()
            stateList.forEach {
                list.add(TextBean(it.value, it.key.toString()))
            }
            DialogHelper.showOptionsPickerBuilder(
                activity, list, stateLivedata, "状态"
            )

        }
        // This field's options come from dueList, but the pick goes through vacantLivedata, which
        // fills the returnStart/returnEnt day fields.
        requireView().findViewById<TextView>(R.id.tv_dq).setOnClickListener {
            val list: ArrayList<TextBean> = arrayListOf()
            dueList.forEach {
                list.add(TextBean(it.name, it.from, it.to))
            }
            DialogHelper.showOptionsPickerBuilder(
                activity, list, vacantLivedata, "待到期天数"
            )

        }
        // This field's options come from vacantList, and the pick goes through dueLivedata, which
        // fills the vacantStart/vacantEnt day fields.
        requireView().findViewById<TextView>(R.id.tv_kz).setOnClickListener {
            val list: ArrayList<TextBean> = arrayListOf()
            vacantList.forEach {
                list.add(TextBean(it.name, it.from, it.to))
            }
            DialogHelper.showOptionsPickerBuilder(
                activity, list, dueLivedata, "空置天数"
            )

        }

    }

    override fun registerListener() {

    }

    private val viewModel by lazy { ViewModelProvider(this).get(HCTNavigationViewModel::class.java) }
    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        // Each pick replaces the list with a single id, so only one group and one state can be
        // selected at a time.
        groupLivedata.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_zhutuan).text = it.name.toString()
            stateLayoutParam.groupIds = listOf<String?>(it.key)
        }
        stateLivedata.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_zt).text = it.name.toString()
            stateLayoutParam.roomStates = listOf<String?>(it.key.toString())
        }
        // Range picks store key as the start day count and newKey as the end day count.
        vacantLivedata.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_dq).text = it.name.toString()
            stateLayoutParam.returnEntRentDays = it.newKey
            stateLayoutParam.returnStartRentDays = it.key
        }
        dueLivedata.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_kz).text = it.name.toString()
            stateLayoutParam.vacantEntRentDays = it.newKey
            stateLayoutParam.vacantStartRentDays = it.key
        }

        // The request starts before the observer is attached; LiveData still delivers its latest
        // value once the observer is active, so the result is not lost.
        viewModel.getFilter()
        viewModel.getFilter.observe(this) {
            hindLoading()
            // Lists are cleared before the null check, so a failed load leaves every picker empty
            // rather than showing stale options.
            groupList.clear()
            stateList.clear()
            vacantList.clear()
            dueList.clear()

            if (it == null) return@observe
            groupList.addAll(it.data.groupList)
            stateList.addAll(it.data.stateList)
            vacantList.addAll(it.data.vacantList)
            dueList.addAll(it.data.dueList)
        }
    }

    override fun showTitleBar(): Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reset(resetEvent: ResetEvent) {
        // Only the housing-situation tab (index 2) responds; resets for the other tabs are
        // ignored.
        if (resetEvent.index != 2) {
            return
        }
        requireView().findViewById<TextView>(R.id.tv_zhutuan).text = ""
        requireView().findViewById<TextView>(R.id.tv_zt).text = ""
        requireView().findViewById<TextView>(R.id.tv_dq).text = ""
        requireView().findViewById<TextView>(R.id.tv_kz).text = ""
        requireView().findViewById<EditText>(R.id.tv_price_startTime).text.clear()
        requireView().findViewById<EditText>(R.id.tv_price_endTime).text.clear()
        // A fresh object drops every earlier pick, while objects posted before this point keep
        // their values.
        stateLayoutParam = StateLayoutParam()
    }

    override fun onHiddenChanged(hidden: Boolean) {
    }

    /**
     * Requires the view to exist, since requireView throws otherwise; the price bounds are read as
     * raw text at the moment of the call.
     */
    fun getParam(): StateLayoutParam {
        stateLayoutParam.priceEntAmount =
            requireView().findViewById<EditText>(R.id.tv_price_endTime).text.toString()
        stateLayoutParam.priceStartAmount =
            requireView().findViewById<EditText>(R.id.tv_price_startTime).text.toString()
        return stateLayoutParam

    }

    /**
     * Unregistering on detach pairs with registration in initView, so ResetEvents stop arriving
     * once the fragment leaves its activity.
     */
    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

}
