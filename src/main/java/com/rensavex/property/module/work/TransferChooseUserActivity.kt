/*
 * Lists the users that tasks can be transferred to, lets the user check one, and posts a batch
 * transfer of the task ids passed in the intent. The base list class loads the list using the
 * adapter, layout, URL, request parameters and Gson type token supplied here. The title bar's
 * confirm button reads the checked user from the adapter and calls TransferViewModel.transfer. The
 * transfer LiveData observed in initData hides the loading indicator, shows the server message
 * and, on success, returns RESULT_OK. Tapping a row opens PersonTaskActivity for that user and
 * does not select them.
 */
package com.rensavex.property.module.work

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.base.BaseListData
import com.quavivio.core.net.base.BaseResponse
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseListActivity
import com.rensavex.property.data.bean.TransferUserVo
import com.rensavex.property.module.work.adpter.ChoosePersonAdapter
import com.rensavex.property.param.BaseListParam
import com.rensavex.property.param.TransferParam

class TransferChooseUserActivity : MyBaseListActivity<TransferUserVo>() {
    /**
     * Comma-separated task ids, assigned only in getRequestParam; the confirm handler dereferences
     * it with !!, so it relies on that call having happened.
     */
    private var taskIds: String? = null
    private val mViewModel by lazy {
        ViewModelProvider(this).get(TransferViewModel::class.java)
    }
    override fun getContentAdapter(): BaseQuickAdapter<TransferUserVo, BaseViewHolder> {
        return mAdapter
    }

    private val mAdapter by lazy {
        ChoosePersonAdapter()
    }

    override fun initView() {
        super.initView()
        titleBar?.apply {
            setTitle("选择人员")
            setRightText("确定")
            setRightTextColor(ContextCompat.getColor(context, R.color.white))
            setRightTextOnClick {
                val checkUser = mAdapter.getCheckUser()
                // With no checked user nothing is sent; only a toast is shown.
                if (checkUser == null) {
                    Toast.makeText(this@TransferChooseUserActivity, "请选择人员", Toast.LENGTH_SHORT).show()
                    return@setRightTextOnClick
                }
                showLoading()
                // Empty entries are dropped after the split, so "a,b," gives the list [a, b] sent
                // along with the checked user's id and name.
                mViewModel.transfer(TransferParam(taskIds!!.split(",")
                    .filter { it.isNotEmpty() }.toList(),
                    checkUser.userId,checkUser.userName))
            }
        }
    }

    override fun initData() {
        super.initData()
        // Loading shown by the confirm button is hidden here whatever the outcome, and the
        // activity closes only when the response reports success.
        mViewModel.transfer.observe(this,{
            hindLoading()
            Toast.makeText(this,it.message,Toast.LENGTH_SHORT).show()
            if (it.isSuccess()){
                setResult(RESULT_OK)
                finish()
            }
        })
        // Filtering runs only on the keyboard search action; returning true consumes it, while any
        // other action returns false and is left to default handling.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mAdapter.setFilter(findViewById<EditText>(R.id.et_search).text.toString())
                hiddenKeyboard()
                true
            } else {
                false
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose
    }
    override fun getUrl(): String {
        return "v1/task/business/pool/transfer/user/list"
    }

    override fun getRequestParam(): BaseListParam {
        // Reads the task ids from the intent as a side effect, while the list request itself uses
        // default parameters.
        taskIds = intent.getStringExtra("taskIds")
        return BaseListParam()
    }

    override fun onItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
        item: TransferUserVo
    ) {
        super.onItemClickListener(adapter, view, position, item)
        // Opens a per-user task screen keyed by processorkey; typeList is added only when present,
        // cast to ArrayList because putStringArrayListExtra takes that type.
        var go=Intent(this@TransferChooseUserActivity,PersonTaskActivity::class.java).apply {
            putExtra("processorkey",item.userId)
            putExtra("name",item.userName)
            item.typeList?.let{
                putStringArrayListExtra("typeList",it as ArrayList<String>)
            }

        }
        startActivity(go)
    }

    override fun getTypeToken(): TypeToken<BaseListData<TransferUserVo>> {
        // The anonymous subclass keeps the full generic type at runtime so Gson can parse the list
        // items as TransferUserVo.
        return object : TypeToken<BaseListData<TransferUserVo>>() {}
    }

}
