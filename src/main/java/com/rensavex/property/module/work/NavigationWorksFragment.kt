/*
 * Builds a filter panel for works: a creation-time range and a grid of work-type tags, which
 * getParam packs into a WorksParam. Tags come from the view model's work-type call and are shown
 * in TagAdapter, which owns their selection. Start and end times pass through the shared
 * WholeViewModle LiveData that the time pickers write, and observers copy them into fields and
 * labels. An EventBus ResetEvent with index 2 clears both times and every tag selection.
 */
package com.rensavex.property.module.work

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.data.bean.TagType
import com.rensavex.property.dialog.DialogHelper
import com.rensavex.property.dialog.WholeViewModle
import com.rensavex.property.module.works.WorksParam
import com.rensavex.property.param.BaseListParam
import kotlinx.android.synthetic.main.fragment_navigation_works.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NavigationWorksFragment : MyBaseFragment() {
    private val viewModel: HomeNavigationViewModel by lazy {
        ViewModelProvider(this).get(HomeNavigationViewModel::class.java)
    }
    private val mTagWorkAdapter by lazy { TagAdapter() }
    /**
     * Both stay null until a picker value arrives and go back to null on reset; getParam passes
     * them on as they are.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    override fun onDestroy() {
        // Undoes the registration made in initView, so the bus stops holding and calling into this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        rcy_workType.layoutManager = GridLayoutManager(activity, 3)
        rcy_workType.adapter = mTagWorkAdapter
    }

    override fun registerListener() {
        // Tapping a tag toggles its selection
        mTagWorkAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as TagType
            if (item.isSelect) {
                item.isSelect = false
            } else {
                item.isSelect = true
            }
            // The item is the same object already stored at this position, so the write-back
            // changes nothing; notifyDataSetChanged is what makes convert repaint the tag in its
            // new state.
            mTagWorkAdapter.data[position] = item
            mTagWorkAdapter.notifyDataSetChanged()
        }

        tv_startTime.setOnClickListener {
            // The label check matters because reset blanks the labels but leaves the shared
            // end-time value in place. Only an end time that is still shown is passed to the
            // picker, together with false, whereas the end-time picker passes true.
            if (WholeViewModle.getInstance().mWorksEndTime.value != null && tv_endTime.text != "") {
                DialogHelper.ShowTimePicker(
                    activity,
                    WholeViewModle.getInstance().mWorksStartTime,
                    WholeViewModle.getInstance().mWorksEndTime.value!!.time,
                    false
                )

            } else {
                DialogHelper.ShowTimePicker(
                    activity,
                    WholeViewModle.getInstance().mWorksStartTime
                )
            }

        }
        WholeViewModle.getInstance().mWorksStartTime.observe(this) {
            startTime = it.time
            tv_startTime.text = it.date
        }
        tv_endTime.setOnClickListener {
            if (WholeViewModle.getInstance().mWorksStartTime.value != null && tv_startTime.text != "") {
                DialogHelper.ShowTimePicker(
                    activity,
                    WholeViewModle.getInstance().mWorksEndTime,
                    WholeViewModle.getInstance().mWorksStartTime.value!!.time,
                    true
                )
            } else {
                DialogHelper.ShowTimePicker(
                    activity,
                    WholeViewModle.getInstance().mWorksEndTime
                )
            }

        }
        WholeViewModle.getInstance().mWorksEndTime.observe(this) {
            endTime = it.time
            tv_endTime.text = it.date
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reset(event: ResetEvent) {
        // Only a reset with index 2 applies to this panel; any other index is ignored.
        if (event.index == 2) {
            tv_startTime.text = ""
            tv_endTime.text = ""
            startTime = null
            endTime = null
            mTagWorkAdapter.data?.forEach {
                it.isSelect = false
            }
            mTagWorkAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        viewModel.workTypeConstant()
        viewModel.getWorkConstant.observe(this) { bean ->
            hindLoading()
            // Loading is hidden before the null check, so it also goes away when no data arrives.
            bean ?: return@observe
            val mtaglist = ArrayList<TagType>()
            bean.rows?.forEach { row ->
                mtaglist.add(TagType(row.taskType, row.taskTypeName))
            }
            // Replaces the whole tag list, so any earlier selections are dropped.
            mTagWorkAdapter.setNewInstance(mtaglist)
        }

    }

    fun getParam(): BaseListParam {
        return WorksParam(createTimeStart = startTime, createTimeEnd = endTime, typeList = mTagWorkAdapter.selectList)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_navigation_works
    }

}
