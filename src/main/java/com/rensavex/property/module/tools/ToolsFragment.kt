/*
 * Shows a list of tool menu entries in a pull-to-refresh RecyclerView and loads them through
 * MenuViewModel. Tapping an entry opens either a clock-in dialog or a web page. The search flag
 * read in beforeInit decides three things: the status bar mode, whether pull-to-refresh stays on,
 * and how the first load starts. Results come back through the ViewModel's LiveData, whose
 * observer ends the refresh animation and replaces the adapter's rows.
 */
package com.rensavex.property.module.tools

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.base.StatusBarColorMode
import com.rensavex.property.data.bean.ToolsVo
import com.rensavex.property.dialog.DialogHelper
import com.rensavex.property.module.tools.adapter.ToolsAdapter
import com.rensavex.property.module.tools.model.MenuViewModel
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger
import kotlinx.android.synthetic.main.fragment_tools.*

class ToolsFragment : MyBaseFragment() {

    companion object {
        val TOOL_CLOCKIN = "tool_clockin"     //打卡
        val BUNDLE_KEY_IS_SEARCH = "isSearch"
    }

    // Overwritten in beforeInit, which yields false when there are no arguments or the key is
    // absent, so the true default only lasts until then.
    private var isSearchStatus = true

    private val viewModel: MenuViewModel by lazy {
        ViewModelProvider(this).get(MenuViewModel::class.java)
    }
    private val adapter: ToolsAdapter by lazy {
        ToolsAdapter()
    }

    override fun getLayoutId() = R.layout.fragment_tools

    override fun beforeInit() {
        super.beforeInit()
        isSearchStatus = arguments?.getBoolean(BUNDLE_KEY_IS_SEARCH) ?: false
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getStatusBarColorMode(): StatusBarColorMode {
        return if (isSearchStatus) StatusBarColorMode.LIGHT else StatusBarColorMode.NONE
    }

    override fun initView(view: View) {
        smart_refresh_layout.setEnableLoadMore(false)
        recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter.apply {
            // The empty view is registered, but with isUseEmpty off it stays hidden while the list
            // is empty.
            isUseEmpty = false
            setEmptyView(R.layout.empty_view)
        }
        recycler.adapter = adapter
        // BRVAH 3.0.14 takes the RecyclerView from setAdapter above (its recyclerView is read-only)

        if (isSearchStatus) {
            // In search mode the pull gesture is off, so initData starts the load itself instead
            // of through the refresh listener.
            smart_refresh_layout.setEnableRefresh(false)
        }
    }

    override fun registerListener() {
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as ToolsVo
            // Only the clock-in entry is handled natively, and its dialog gets the project key
            // stored in SPManger.
            if (item.code == TOOL_CLOCKIN) {
                DialogHelper.showClockDialog(activity, SPManger.getProjectKey())
            } else {
                IntentUtils.loadWeb(item.menuUrl + "?menuId=" + item.primaryKey)
            }
        }
        smart_refresh_layout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun subscribeLiveData() {
        super.subscribeLiveData()
        viewModel.getGetToolsListLiveData().observe(this, {
            // Called before the null check so the spinner stops even when the result is null.
            smart_refresh_layout.finishRefresh()
            it?.let {
                adapter.setNewData(it.rows?.toMutableList())
            }
        })
    }

    override fun initData() {
        // Outside search mode, autoRefresh shows the spinner and fires the refresh listener, which
        // calls refreshData.
        if (isSearchStatus)
            refreshData()
        else
            smart_refresh_layout.autoRefresh()
    }

    private fun refreshData() {
        viewModel.getToolsList()
    }
}
