/*
 * Pairs a ViewPager2 of fragments with a row of dot views that mark the current page. Callers pass
 * fragments through setFragments, which refills the shared list, builds or reuses the
 * FragmentStateAdapter and rebuilds one dot per fragment. Each constructor inflates the layout and
 * registers a page callback that moves the selection to the dot at the new position. Dots are
 * matched to pages only by child index in the container, so the dot count follows the last list
 * passed in.
 */
package com.rensavex.property.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.rensavex.property.R
import com.rensavex.property.databinding.LayoutIndicatorViewPagerBinding
import com.rensavex.property.utils.DpUtil

class IndicatorViewPager : ConstraintLayout {
    /**
     * Stays null until the first setFragments call, so every constructor attaches a null adapter
     * and the pager starts empty.
     */
    private var mAdapter: FragmentStateAdapter? = null
    /**
     * The adapter reads this list on every count and item lookup; setFragments replaces its
     * contents in place, so the adapter keeps seeing the same list object.
     */
    private val mFragments = mutableListOf<Fragment>()
    private lateinit var mViewBinding: LayoutIndicatorViewPagerBinding

    constructor(context: Context) : super(context) {
        mViewBinding = LayoutIndicatorViewPagerBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        // mAdapter is always null at this point; setFragments attaches the real adapter later.
        mViewBinding.viewPagerIndicator.adapter = mAdapter
        mViewBinding.viewPagerIndicator.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Runs on every page change, including swipes, so the dots follow the pager
                // without a call from outside.
                setCurrentIndicator(position)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mViewBinding = LayoutIndicatorViewPagerBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        mViewBinding.viewPagerIndicator.adapter = mAdapter
        mViewBinding.viewPagerIndicator.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentIndicator(position)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet, def: Int) : super(context, attrs, def) {
        mViewBinding = LayoutIndicatorViewPagerBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        mViewBinding.viewPagerIndicator.adapter = mAdapter
        mViewBinding.viewPagerIndicator.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentIndicator(position)
            }
        })
    }

    fun setFragments(act: FragmentActivity, fragments: List<Fragment>) {
        mFragments.apply {
            clear()
            addAll(fragments)
        }
        // The adapter is built once and keeps the activity from the first call; later calls reuse
        // it over the refilled list and tell it that the list changed.
        if (mAdapter == null) {
            mAdapter = object : FragmentStateAdapter(act) {
                override fun getItemCount(): Int = mFragments.size

                // Hands the adapter the instance stored in the list rather than building a new
                // fragment.
                override fun createFragment(position: Int): Fragment = mFragments[position]

                // Each fragment is its own item, so a refilled list shows its new pages.
                override fun getItemId(position: Int): Long = mFragments[position].hashCode().toLong()

                // Lets the adapter check whether a stored item id still matches a fragment in the
                // list, so pages dropped on refill can be removed.
                override fun containsItem(itemId: Long): Boolean = mFragments.any { it.hashCode().toLong() == itemId }
            }
        }
        // The adapter is attached only once; on later calls, notifyDataSetChanged below is enough
        // to refresh the pager.
        if (mViewBinding.viewPagerIndicator.adapter == null) {
            mViewBinding.viewPagerIndicator.adapter = mAdapter
        }
        mAdapter?.notifyDataSetChanged()
        // fragments.size equals mFragments.size after the refill; the new dots always start with
        // the first one selected, whatever page the pager is on.
        initIndicator(fragments.size)
    }

    /**
     * Clears the container and inflates size dots; every dot but the first gets a 10dp left
     * margin, so 3 dots get two 10dp gaps and nothing before the first. A size of 0 leaves the
     * container empty.
     */
    private fun initIndicator(size: Int) {
        mViewBinding.container.removeAllViews()
        for (i in 0 until size) {
            val indicator =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.vp_indicator, mViewBinding.container, false
                )
            if (i != 0) {
                val layoutParams = indicator.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = DpUtil.dp2px(10f, resources)
            }
            indicator.isSelected = i == 0
            mViewBinding.container.addView(indicator)
        }
    }

    /**
     * Selects the dot whose index equals current and clears the rest; a position at or beyond the
     * dot count leaves no dot selected.
     */
    private fun setCurrentIndicator(current: Int) {
        val childCount = mViewBinding.container.childCount
        for (i in 0 until childCount) {
            val selected = i == current
            mViewBinding.container.getChildAt(i).isSelected = selected
        }
    }
}
