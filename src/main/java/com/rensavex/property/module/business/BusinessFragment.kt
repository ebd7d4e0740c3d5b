/*
 * Hosts three NewBuinessFragment children in the R.id.fragment container and switches between them
 * when the ll_my, ll_team or ll_high_seas layout is tapped. The field tag records the visible
 * child, and filter, refresh and reset events from EventBus go only to the child that matches it.
 * A child is added once and then hidden or shown, so the children that are not visible stay alive.
 * Each tab switch also posts a BusinessEvent carrying that child's action. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.rensavex.property.module.business

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.module.business.child.NewBuinessFragment
import com.rensavex.property.module.work.ResetEvent
import com.rensavex.property.param.BusinessListParam
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

class BusinessFragment : MyBaseFragment() {
    /**
     * Each child's newInstance argument ("3", "2", "1") equals the tag value that routes events to
     * it.
     */
    private val mHighSeasFragment: NewBuinessFragment by lazy {
        NewBuinessFragment.newInstance("3")
    }
    private val mTeamFragment: NewBuinessFragment by lazy {
        NewBuinessFragment.newInstance("2")
    }
    private val mMyFragment: NewBuinessFragment by lazy {
        NewBuinessFragment.newInstance("1")
    }


    /**
     * 1 selects mMyFragment, 2 selects mTeamFragment and 3 selects mHighSeasFragment; any other
     * value makes the when blocks below do nothing.
     */
    var tag = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate, before the view exists, lets the sticky RefreshBusiness
        // subscriber fire as soon as registration happens.
        EventBus.getDefault().register(this)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_business
    }

    override fun initView(view: View) {
        initFragment()
    }

    override fun registerListener() {
    }

    override fun showTitleBar() = false


    override fun initData() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun filtrate(it: BusinessListParam) {
        // A param without a tab is stamped with the current tag as a string, so with tag 2 it gets
        // "2" before the team child receives it.
        if (it.tab==null){
            it.tab=gettag().toString()
        }
        when (gettag()) {
            1 -> mMyFragment.filtrate(it)
            2 -> mTeamFragment.filtrate(it)
            3 -> mHighSeasFragment.filtrate(it)
        }
    }


    /**
     * Being sticky, this also receives the last RefreshBusiness that was posted as sticky before
     * registration, and it is not removed here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refresh(it: RefreshBusiness) {
        refresh()
    }

    /**
     * Passing null, which is the default, forwards null to the visible child's refresh.
     */
    fun refresh(it: BusinessListParam? = null) {
        when (gettag()) {
            1 -> mMyFragment.refresh(it)
            2 -> mTeamFragment.refresh(it)
            3 -> mHighSeasFragment.refresh(it)
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reset(it: ResetEvent) {
        // Only index 1 reacts, and it refreshes with a new default BusinessListParam instead of
        // null.
        if (it.index == 1) {
            refresh(BusinessListParam())
        }

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Clears the selection on all three tabs first so that only the given layout ends up selected,
     * then recolors the labels.
     */
    fun setSelect(view: LinearLayout) {
        requireView().findViewById<LinearLayout>(R.id.ll_my).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.ll_high_seas).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.ll_team).isSelected = false
        view.isSelected = true
        setTextColot()
    }

    /**
     * Each label is white when its layout is selected and c_999 otherwise.
     */
    fun setTextColot() {
        if (requireView().findViewById<LinearLayout>(R.id.ll_my).isSelected) {
            requireView().findViewById<TextView>(R.id.tv_my)
                .setTextColor(resources.getColor(R.color.white))
        } else {
            requireView().findViewById<TextView>(R.id.tv_my)
                .setTextColor(resources.getColor(R.color.c_999))
        }
        if (requireView().findViewById<LinearLayout>(R.id.ll_high_seas).isSelected) {
            requireView().findViewById<TextView>(R.id.tv_high_seas)
                .setTextColor(resources.getColor(R.color.white))
        } else {
            requireView().findViewById<TextView>(R.id.tv_high_seas)
                .setTextColor(resources.getColor(R.color.c_999))
        }
        if (requireView().findViewById<LinearLayout>(R.id.ll_team).isSelected) {
            requireView().findViewById<TextView>(R.id.tv_team)
                .setTextColor(resources.getColor(R.color.white))
        } else {
            requireView().findViewById<TextView>(R.id.tv_team)
                .setTextColor(resources.getColor(R.color.c_999))
        }
    }

    fun gettag(): Int {
        return tag
    }

    fun initFragment() {
        requireView().findViewById<LinearLayout>(R.id.ll_my).isSelected = true
        setSelect(requireView().findViewById<LinearLayout>(R.id.ll_my))
        // Adding only when not already added keeps the same instance in the container. Later
        // switches only hide and show it.
        if (!mMyFragment.isAdded)
            childFragmentManager.beginTransaction().add(R.id.fragment, mMyFragment)
                .commit()
        // The event is posted before the show transaction is committed.
        posBusinessEvent(mMyFragment.action)
        childFragmentManager
            .beginTransaction()
            .hide(mHighSeasFragment)
            .hide(mTeamFragment)
            .show(mMyFragment)
            .commit()
        setTextColot()
        tag = 1
        // Each tab listener follows the same order: set tag, select, add if needed, post the
        // action, hide the other two, then show its own child.
        requireView().findViewById<View>(R.id.ll_my).onClick {
            tag = 1
            setSelect(requireView().findViewById<LinearLayout>(R.id.ll_my))
            if (!mMyFragment.isAdded)
                childFragmentManager.beginTransaction().add(R.id.fragment, mMyFragment)
                    .commit()
            posBusinessEvent(mMyFragment.action)

            childFragmentManager
                .beginTransaction()
                .hide(mHighSeasFragment)
                .hide(mTeamFragment)
                .show(mMyFragment)
                .commit()
        }
        requireView().findViewById<View>(R.id.ll_high_seas).onClick {
            tag = 3
            setSelect(requireView().findViewById<LinearLayout>(R.id.ll_high_seas))
            if (!mHighSeasFragment.isAdded)
                childFragmentManager.beginTransaction()
                    .add(R.id.fragment, mHighSeasFragment).commit()
            posBusinessEvent(mHighSeasFragment.action)
            childFragmentManager
                .beginTransaction()
                .hide(mMyFragment)
                .hide(mTeamFragment)
                .show(mHighSeasFragment)
                .commit()
        }
        requireView().findViewById<View>(R.id.ll_team).onClick {
            tag = 2
            setSelect(requireView().findViewById<LinearLayout>(R.id.ll_team))
            if (!mTeamFragment.isAdded)
                childFragmentManager.beginTransaction().add(R.id.fragment, mTeamFragment)
                    .commit()
            posBusinessEvent(mTeamFragment.action)

            childFragmentManager
                .beginTransaction()
                .hide(mMyFragment)
                .hide(mHighSeasFragment)
                .show(mTeamFragment)
                .commit()
        }

    }
    /**
     * Posts a BusinessEvent with the given action, null as the second argument and true as the
     * third.
     */
    fun posBusinessEvent(action: String){
        EventBus.getDefault().post(BusinessEvent(action, null, true))
    }


}
