/*
 * Shows a searchable, paged list of work orders from the pool list endpoint and lets the user tick
 * several of them. The ticked orders are then either transferred through a separate user-picking
 * screen or received directly through TransferViewModel. Each selection change comes from the
 * adapter as a WorkEvent, and its counts decide which bottom buttons are visible. A successful
 * receive and an OK result from the transfer screen both reload the list. Every successful refresh
 * clears the adapter's checked map, so old selections are not carried over.
 */
package com.rensavex.property.module.work

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseListActivity
import com.rensavex.property.data.bean.WorksBean
import com.rensavex.property.extend.toast
import com.rensavex.property.module.works.ReceiveParam
import com.rensavex.property.module.works.WorkEvent
import com.rensavex.property.module.works.WorksParam
import com.rensavex.property.module.works.adapter.WorksAdapter
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger
import kotlinx.android.synthetic.main.activity_works_choose_user.*
import kotlinx.android.synthetic.main.activity_works_choose_user.view.*
import kotlinx.android.synthetic.main.toolbar_seek.view.*
import org.jetbrains.anko.startActivityForResult

/**
 * 工单转移选择工单 以及接收
 */
class WorksChooseUserActivity: MyBaseListActivity<WorksBean>() {
    /**
     * Created lazily, so the ViewModel is bound to this activity the first time a click listener
     * or observer uses it.
     */
    private val mTransferViewModel by lazy { ViewModelProvider(this).get(TransferViewModel::class.java) }
    private val mAdapter: WorksAdapter by lazy { WorksAdapter() }

    override fun getNeedOffsetView(): View = findViewById(R.id.seek_toolbar)

    override fun getLayoutId() = R.layout.activity_works_choose_user

    override fun showTitleBar() = false

    override fun initView() {
        seek_toolbar.et_search.hint = "请输入标题关键字"
        // Reloading is enough to search, because getRequestParam reads the current search text on
        // each refresh.
        seek_toolbar.tv_yes.setOnClickListener {
            onRefresh()
            showLoading("正在搜索")
            hiddenKeyboard()
        }
        btn_transfer.setOnClickListener{
            // getCheckedIds returns a string, and an empty one means nothing is ticked, so the
            // transfer screen never opens without ids.
            if (TextUtils.isEmpty(mAdapter.getCheckedIds())) {
                this.toast("请选择工单")
                return@setOnClickListener
            }
            // Request code 100 is not checked in onActivityResult, which reloads the list on any
            // RESULT_OK return.
            startActivityForResult<TransferChooseUserActivity>(100,
                    "taskIds" to mAdapter.getCheckedIds(),
                    "roleType" to 3
            )
        }
        btn_receive.setOnClickListener {
            val receiverTaskIds = ArrayList<String>()
            val taskIds = mAdapter.getCheckedIds()
            if (TextUtils.isEmpty(taskIds)) {
                this.toast("请选择工单")
                return@setOnClickListener
            }
            // Ids arrive as one comma separated string, and empty pieces are dropped, so "12,15,"
            // becomes ["12", "15"].
            taskIds.split(",").filter { it.isNotEmpty() }.forEach { receiverTaskIds.add(it) }
            showLoading()
            // The loading indicator stays until the receive or errorMsg observer in initData hides
            // it.
            mTransferViewModel.receive(ReceiveParam(receiverTaskIds, SPManger.getProjectKey()))
        }
        super.initView()
    }

    override fun initData() {
        super.initData()
        // The keyboard search action does the same work as the toolbar button, and returning true
        // consumes the action.
        seek_toolbar.et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onRefresh()
                showLoading("正在搜索")
                hiddenKeyboard()
                true
            } else {
                false
            }
        }
        seek_toolbar.iv_left.setOnClickListener { finish() }
        // Reloading after a receive also clears the selection, through onRefreshSuccess.
        mTransferViewModel.receive.observe(this) { hindLoading(); toast(it.message); onRefresh() }
        mTransferViewModel.errorMsg.observe(this) { hindLoading(); toast(it) }
    }

    override fun getUrl() = "v1/task/business/pool/list"

    override fun getContentAdapter(): BaseQuickAdapter<WorksBean, BaseViewHolder> = mAdapter

    override fun getRequestParam(): BaseListParam {
        val param = seek_toolbar.et_search.text.toString()
        // Empty search text is passed as null rather than as an empty string.
        return WorksParam(if (param == "") null else param)
    }

    override fun getTypeToken(): TypeToken<BaseListData<WorksBean>> = object :  TypeToken<BaseListData<WorksBean>>() {}

    override fun beforeInit() {
        super.beforeInit()
        mAdapter.setButtonClickListener(object : WorksAdapter.buttonClickListener{
            override fun onClick(data: WorkEvent) {
                // 点击按钮的时候
                rl_distribution.visibility = View.GONE
                iv_distribution.visibility = View.GONE
                btn_allocation.visibility = View.GONE
                // The map size is the number of ticked orders, and rl_distribution appears only
                // once at least one is ticked.
                val size = data.map.size
                tv_index.text = size.toString()
                tv_index.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                if (size >= 1) {
                    rl_distribution.visibility = View.VISIBLE
                }
                btn_transfer.visibility = View.GONE
                btn_receive.visibility = View.GONE
                // If more orders are receivable than transferable, only receive shows; if the
                // counts are equal, both show; otherwise only transfer shows. For example, receive
                // 2 and transfer 1 shows receive only, and 0 and 0 shows both.
                if (data.receiveNumBer > data.transferNumBer) {
                    btn_receive.visibility = View.VISIBLE
                } else if (data.receiveNumBer == data.transferNumBer) {
                    btn_transfer.visibility = View.VISIBLE
                    btn_receive.visibility = View.VISIBLE
                } else {
                    btn_transfer.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onRefreshSuccess() {
        super.onRefreshSuccess()
        // The checked map is cleared before the adapter refreshes, so newly loaded rows start
        // unticked.
        mAdapter.checkedMap.clear()
        mAdapter.onRefresh()
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int, item: WorksBean) {
        // Rows with a null url do nothing when tapped.
        mAdapter.data[position].url?.let {
            // The flags are appended as 1 or 0, so a row with receiveFlag true and transferFlag
            // false adds "&receiveFlag=1&transferFlag=0".
            IntentUtils.loadWeb("$it&receiveFlag=${isBoolbar(item.receiveFlag)}&transferFlag=${isBoolbar(item.transferFlag)}")
        }
    }

    fun isBoolbar(b:Boolean):Int=if (b) 1 else 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads only when the transfer screen finishes with RESULT_OK.
        if (resultCode == RESULT_OK) {
            onRefresh()
        }
    }
}
