/*
 * Shows one tab of house-condition data as a horizontal list of houses, using one of three item
 * layouts chosen by a type number. initView registers the fragment on EventBus, builds the adapter
 * from the stored item number and starts observing the view model's cancel result. A later
 * HouseItemTypeEvent rebuilds the list with another layout, and setData replaces the houses in the
 * shared list. Tapping a house opens a web page keyed by its primary key, while a long press opens
 * a confirm dialog that, on true, asks the view model to cancel the condition for that house's
 * spaceId under this tab's type.
 */
package com.rensavex.property.module.housecondition

import android.widget.Toast
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.data.bean.StateLayoutBean
import com.rensavex.property.dialog.DialogHelper
import com.rensavex.property.dialog.WholeViewModle
import com.rensavex.property.module.housecondition.adapter.HctStateTabAdapter
import com.rensavex.property.module.housecondition.model.HCTabViewModel
import com.rensavex.property.param.CanceConditionParam
import com.rensavex.property.param.Next
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger
import kotlinx.android.synthetic.main.fragment_housecondtion_tab.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HCTabFragment(type: Int) : MyBaseFragment() {
    /**
     * The tab's own type, sent with each cancel request and passed to the dialog; it is separate
     * from the layout type handled in initHouseRecyclerAdapter.
     */
    var type = type
    fun gettype(): Int {
        return type
    }

    private var mAdapter: HctStateTabAdapter? = null
    private val hcTabViewModel by lazy {
        ViewModelProvider(this).get<HCTabViewModel>(HCTabViewModel::class.java)
    }
    private val mAdapterFour: HctStateTabAdapter by lazy {
        HctStateTabAdapter(R.layout.item_housecondtion_details_item_four)
    }
    private val mAdapterThree: HctStateTabAdapter by lazy {
        HctStateTabAdapter(R.layout.item_housecondtion_details_item_three)
    }
    private val mAdapterTwo: HctStateTabAdapter by lazy {
        HctStateTabAdapter(R.layout.item_housecondtion_details_item_two)
    }
    /**
     * A single list instance that initHouseRecyclerAdapter assigns as the data of whichever
     * adapter it picks, so switching layouts keeps the same houses.
     */
    val list: MutableList<StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO> by lazy {
        ArrayList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_housecondtion_tab
    }

    /**
     * Before any adapter is set up, mAdapter is null and only the shared list changes; the houses
     * appear once initHouseRecyclerAdapter hands that list to an adapter.
     */
    fun setData(newList: MutableList<StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO>) {
        this.list.clear()
        this.list.addAll(newList)
        this.mAdapter?.setNewInstance(newList)
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * Delivered by EventBus only between the register call in initView and the unregister call in
     * onDestroy.
     */
    @Subscribe
    fun itemType(event: HouseItemTypeEvent) {
        initHouseRecyclerAdapter(event.type)
    }

    fun initHouseRecyclerAdapter(type: Int) {
        // Each layout adapter is created lazily once and then reused, so switching back to a
        // layout reuses its adapter and listeners.
        val adapter = when (type) {
            HouseconditionFragment.FOUR -> mAdapterFour
            HouseconditionFragment.THREE -> mAdapterThree
            HouseconditionFragment.TWO -> mAdapterTwo
            else -> null
        }
        // Any type other than FOUR, THREE or TWO returns here and leaves the current adapter and
        // list unchanged.
        if (adapter == null) return
        // Click handlers and setData read the current adapter through mAdapter, so it must be set
        // before they run.
        mAdapter = adapter
        val manager = LinearLayoutManager(this.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv_fg_hc_tab.layoutManager = manager
        rv_fg_hc_tab.setHasFixedSize(true)
        rv_fg_hc_tab.adapter = adapter
        adapter.data = list
        // p1 is the clicked position, used to look up the house in the current adapter's data.
        adapter.setOnItemClickListener { _, _, p1 ->
            IntentUtils.loadWeb("/rt/roomCondition/roomDetail?houseKey=${(mAdapter!!.data[p1] as StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO).primaryKey}")
        }
        adapter.onLongClick = object :
            HctStateTabAdapter.IitemLongClickList {
            override fun longClick(position: Int, data: StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO) {
                // A fresh LiveData is made for each long press and observed with the fragment's
                // lifecycle; only a true value shows loading and sends the cancel request.
                val result = MutableLiveData<Boolean>()
                DialogHelper.showCanceCondition(activity, data.houseFullName, gettype(), result)
                result.observe(this@HCTabFragment, Observer {
                    if (it) {
                        showLoading()
                        hcTabViewModel.canceCondition(
                            CanceConditionParam(
                                gettype(),
                                data.spaceId
                            )
                        )
                    }
                })
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun registerListener() {
    }

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        SPManger.getUserName()
        initHouseRecyclerAdapter(SPManger.getHouseItemNumber())
        // Loading is hidden and a refresh flag is posted for every emitted result, including null,
        // while only a non-null result shows its message as a toast.
        hcTabViewModel.canceCondition.observe(this) {
            hindLoading()
            val mRefreshLike = WholeViewModle.getInstance().mRefreshLike
            mRefreshLike.postValue(true)
            if (it != null) {
                val data = it.data as Next
                Toast.makeText(requireActivity(), data.message, Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun initData() {

    }
}
