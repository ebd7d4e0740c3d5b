/*
 * Popup list of menu entries. setData keeps the full beans and shows only each bean's value text
 * in a RecyclerView. Tapping a row takes the bean at that row's position, passes it to
 * WebRightPopCallback.clickItem and closes the popup. The bean list and the adapter list are
 * filled together, so their positions stay aligned. The popup width is wrap-content.
 */
package com.rensavex.property.dialog

import android.app.Activity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvara.core.utils.GLog
import com.rensavex.property.R
import com.rensavex.property.base.BasePop
import com.rensavex.property.data.bean.RightMenuInBean
import org.jetbrains.anko.sdk27.coroutines.onClick

class WebRightPop(activity: Activity, private val callback: WebRightPopCallback) :
        BasePop(activity, R.layout.pop_web_right) {

    /**
     * Resolved lazily from BasePop's inflated layoutView; first used by initList during init.
     */
    private val list by lazy {
        layoutView.findViewById<RecyclerView>(R.id.list_web_right_pop)
    }
    private val mAdapter by lazy {
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_web_right, mutableListOf()) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.itemView.apply {
                    findViewById<TextView>(R.id.tv_item_web_right_pop).text = item
                    // The listener is set on each bind and reads layoutPosition at click time, so
                    // a recycled row maps to the item it currently shows.
                    onClick {
                        callback.clickItem(dataList[helper.layoutPosition])
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Holds the beans behind the shown strings; index i here matches row i in the adapter.
     */
    private val dataList by lazy {
        arrayListOf<RightMenuInBean>()
    }

    init {
        // getContentWidth is overridden below to return WRAP_CONTENT.
        width = getContentWidth()
        initList()
    }

    private fun initList() {
        list.run {
            layoutManager = LinearLayoutManager(layoutView.context)
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            adapter = mAdapter
        }
    }

    fun setData(list: List<RightMenuInBean>) {
        GLog.e("lal->数据$list")
        dataList.clear()
        dataList.addAll(list)
        // Only the value strings go to the adapter; for example, two beans give two rows, and
        // tapping them returns dataList[0] or dataList[1].
        mAdapter.setNewInstance(list.map {
            it.value
        }.toMutableList())
    }


    override fun getContentWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }


    interface WebRightPopCallback {
        fun clickItem(key: RightMenuInBean)
    }
}
