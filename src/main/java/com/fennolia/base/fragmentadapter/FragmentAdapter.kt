/*
 * Feeds a fixed list of fragments and their titles to a paging view, and only the visible page is
 * resumed. A null list reports zero pages. The title list is indexed by the same position, so it
 * needs at least as many entries as there are fragments.
 */
package com.fennolia.base.fragmentadapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class FragmentAdapter(private val mContext: Context,fm: FragmentManager,fragments: List<Fragment>?,private val mTitleList : List<String>) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments :List<Fragment>? = fragments

    private val eventCount = ArrayList<Int>()

    override fun getItem(position: Int): Fragment {
        // The !! throws on a null list, but with a null list getCount is 0, so no position should
        // be requested.
        return fragments!![position]
    }

    override fun getCount(): Int {
        return if (fragments != null) fragments.size else 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The same position picks the title, so a shorter title list throws
        // IndexOutOfBoundsException here.
        return mTitleList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Intentionally empty: pages are kept instead of being destroyed
    }

}
