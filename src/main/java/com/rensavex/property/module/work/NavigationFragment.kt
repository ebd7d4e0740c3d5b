/*
 * Switches between three child filter screens inside one frame and relays the user's confirm or
 * reset choice over EventBus. A sticky NavigationEvent picks which child is shown and records it
 * in index. The confirm button then posts that child's getParam() result, and the reset button
 * posts a ResetEvent carrying the same index. Both buttons also call hintNavation on the hosting
 * MainActivity.
 */
package com.rensavex.property.module.work

import android.view.View
import android.widget.TextView
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.module.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 导航
 */
class NavigationFragment : MyBaseFragment() {

    /**
     * Last index received from a NavigationEvent; both buttons read it to decide which child's
     * parameters to post or which child to reset.
     */
    private var index = 0
    /**
     * Children are created lazily on first access and then reused, so each keeps its entered
     * filter state across switches.
     */
    private val mNavigationTasFragment by lazy { NavigationTaskFragment() }
    private val mNavigationBusinessFragment by lazy { NavigationBusinessFragment() }
    private val mNavigationWorksFragment by lazy { NavigationWorksFragment() }

    /**
     * Returns null when the fragment has no view yet.
     */
    override fun getNeedOffsetView(): View? = view?.findViewById(R.id.tv_toolbar)

    override fun getLayoutId(): Int = R.layout.fragment_navigation

    override fun initData() {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this@NavigationFragment)
        super.onDestroy()

    }

    /**
     * Because the subscription is sticky, the most recent NavigationEvent posted before
     * registration is delivered right when initView registers, so the correct child shows on first
     * display.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun index(resetEvent: NavigationEvent) {
        val tran = childFragmentManager.beginTransaction()
        index = resetEvent.index
        // For an index other than 0, 1 or 2 the transaction is never committed, but index still
        // takes the new value; confirm then posts nothing and reset posts a ResetEvent with that
        // index.
        when (resetEvent.index) {
            0 -> {
                // A child is added to the frame only once; later events just show it and hide the
                // other two.
                if (!mNavigationTasFragment.isAdded) {
                    tran.add(R.id.frame_layout, mNavigationTasFragment)
                }
                tran.show(mNavigationTasFragment).hide(mNavigationBusinessFragment).hide(mNavigationWorksFragment).commit()
            }
            1 -> {
                if (!mNavigationBusinessFragment.isAdded) {
                    tran.add(R.id.frame_layout, mNavigationBusinessFragment)
                }
                tran.show(mNavigationBusinessFragment).hide(mNavigationTasFragment).hide(mNavigationWorksFragment).commit()
            }
            2 -> {
                if (!mNavigationWorksFragment.isAdded) {
                    tran.add(R.id.frame_layout, mNavigationWorksFragment)
                }
                tran.show(mNavigationWorksFragment).hide(mNavigationTasFragment).hide(mNavigationBusinessFragment).commit()
            }
        }
    }

    override fun registerListener() {

    }

    /**
     * Registration happens here and is undone in onDestroy, so sticky and normal events reach this
     * fragment only between those two calls.
     */
    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            (activity as MainActivity).hintNavation()
            when (index) {
                0 -> {
                    EventBus.getDefault().post(mNavigationTasFragment.getParam())
                }
                1 -> {
                    EventBus.getDefault().post(mNavigationBusinessFragment.getParam())

                }
                2 -> {
                    EventBus.getDefault().post(mNavigationWorksFragment.getParam())
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_no).setOnClickListener {
            (activity as MainActivity).hintNavation()
            // Each child checks the index in the ResetEvent and ignores resets meant for the
            // others.
            EventBus.getDefault().post(ResetEvent(index))
        }

    }

    override fun showTitleBar(): Boolean = false

    /**
     * Hides all three children in one transaction without changing index.
     */
    fun hintAllFragment() {
        childFragmentManager.beginTransaction().hide(mNavigationBusinessFragment).hide(mNavigationTasFragment).hide(mNavigationWorksFragment).commit()
    }
}
