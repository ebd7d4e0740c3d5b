package com.rensavex.property.module.work

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvara.core.utils.ToastUtils
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.data.bean.TagType
import com.rensavex.property.dialog.DialogHelper
import com.rensavex.property.dialog.WholeViewModle
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.TaskParam
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NavigationTaskFragment : MyBaseFragment() {

    /**
     * Scoped to this fragment and created lazily on first use in initData.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(HomeNavigationViewModel::class.java) }

    /**
     * Both times are set only by the WholeViewModle observers and returned to null by reset; null
     * means no bound was chosen.
     */
    private var startTime:Long? = null
    private var entTime:Long? = null

    private val mTagAdapter by lazy { TagAdapter() }
    private val mTagWorkAdapter by lazy { TagAdapter() }

    fun getParam(): BaseListParam {
        // Built on every call, so it reflects the selection at that moment rather than a cached
        // copy.
        return TaskParam("",startTime,entTime,mTagAdapter.selectList,null,mTagWorkAdapter.selectList)
    }

    //重置
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reset(event: ResetEvent) {
        // Only index 0 clears this fragment; any other index leaves it unchanged.
        if (event.index == 0) {
            view?.findViewById<TextView>(R.id.tv_startTime)!!.text = ""
            view?.findViewById<TextView>(R.id.tv_endTime)!!.text = ""
            // The shared WholeViewModle LiveData keep their last values after a reset, which is
            // why the picker handlers also check that the label text is non-empty.
            startTime = null
            entTime = null

            mTagAdapter.data?.let{
                for (type in it){
                    type.isSelect = false
                }
            }
            mTagAdapter.notifyDataSetChanged()

            mTagWorkAdapter.data?.let{
                for (type in it){
                    type.isSelect = false
                }
            }
            mTagWorkAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initView(view: View) {
        // Registered here rather than at creation, so ResetEvents posted before initView are not
        // received.
        EventBus.getDefault().register(this)
        initTag()
    }


    private fun initTag() {
        view?.findViewById<RecyclerView>(R.id.rcy_todoType)!!.layoutManager = GridLayoutManager(activity,3)
        view?.findViewById<RecyclerView>(R.id.rcy_todoType)!!.adapter = mTagAdapter
        view?.findViewById<RecyclerView>(R.id.rcy_workType)!!.layoutManager = GridLayoutManager(activity,3)
        view?.findViewById<RecyclerView>(R.id.rcy_workType)!!.adapter = mTagWorkAdapter
        // Flips isSelect on the tapped item in place; set writes the same object back, and the
        // full refresh redraws it.
        mTagWorkAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as TagType
            if (item.isSelect) {
                item.isSelect = false
            } else {
                item.isSelect = true
            }
            mTagWorkAdapter.data.set(position, item)
            mTagWorkAdapter.notifyDataSetChanged()
        }
        mTagAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as TagType
            if (item.isSelect) {
                item.isSelect = false
            } else {
                item.isSelect = true
            }
            mTagAdapter.data.set(position, item)
            mTagAdapter.notifyDataSetChanged()
        }
    }

    override fun registerListener() {
        // If both an end time and its label exist, the end time is passed as a bound to the
        // picker; otherwise an unbounded picker opens. The chosen value arrives through the
        // mTaskStartTime observer below.
        view?.findViewById<TextView>(R.id.tv_startTime)!!.setOnClickListener {
            //开始时间选择

            if (WholeViewModle.getInstance().mTaskEndTime.value != null && view?.findViewById<TextView>(R.id.tv_endTime)!!.text != "") {
                //表示有结束时间了
                DialogHelper.ShowTimePicker(
                    activity,
                    WholeViewModle.getInstance().mTaskStartTime,
                    WholeViewModle.getInstance().mTaskEndTime.value!!.time,
                    false
                )
            } else {
                DialogHelper.ShowTimePicker(activity, WholeViewModle.getInstance().mTaskStartTime)
            }
        }

        // LiveData delivers its current value when the observer becomes active, so a time chosen
        // earlier on the shared instance fills this field on start.
        WholeViewModle.getInstance().mTaskStartTime.observe(this) {
            startTime = it.time
            view?.findViewById<TextView>(R.id.tv_startTime)!!.text = it.date
        }

        view?.findViewById<TextView>(R.id.tv_endTime)!!.setOnClickListener {
            // Mirror of the start handler: an existing start time is passed to the picker, with
            // true as the last argument.
            if (WholeViewModle.getInstance().mTaskStartTime.value != null && view?.findViewById<TextView>(R.id.tv_startTime)!!.text != "") {
                //表示有开始时间了
                DialogHelper.ShowTimePicker(
                    activity,
                    WholeViewModle.getInstance().mTaskEndTime,
                    WholeViewModle.getInstance().mTaskStartTime.value!!.time,
                    true
                )

            } else {
                DialogHelper.ShowTimePicker(activity, WholeViewModle.getInstance().mTaskEndTime)

            }
        }

        WholeViewModle.getInstance().mTaskEndTime.observe(this) {
            entTime = it.time
            view?.findViewById<TextView>(R.id.tv_endTime)!!.text = it.date
        }
    }

    override fun initData() {
        // Both requests run together, and each result observer calls hindLoading on its own.
        viewModel.constant()
        viewModel.workConstant()

        viewModel.getWorkConstant.observe(this) {
            hindLoading()
            // A null result leaves the existing tags untouched.
            if(it == null){
                return@observe
            }
            val mutableListOf = mutableListOf<TagType>()

            // Each row becomes one TagType from taskType and taskTypeName; null rows yield an
            // empty list, which clears the grid.
            it.rows?.let { it ->
                for (data in it) {
                    val tagType = TagType(data.taskType, data.taskTypeName)
                    mutableListOf.add(tagType)
                }
            }
            mTagWorkAdapter.setNewInstance(mutableListOf)
        }

        viewModel.getFiltrateConstant.observe(this) {
            hindLoading()
            if(it == null){
                return@observe
            }
            //筛选相关内容
            mTagAdapter.setNewInstance(it.data?.todoType?.toMutableList())
        }

        // Any request error hides loading and shows the message as a toast.
        viewModel.error.observe(this) {
            hindLoading()
            ToastUtils.showToast(activity, it)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_navigation_task

    override fun showTitleBar(): Boolean = false
}
