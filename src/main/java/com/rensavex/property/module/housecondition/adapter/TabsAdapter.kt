/*
 * Feeds a pager with the given fragments, using the tab list both for the page count and for each
 * page's title.
 */
package com.rensavex.property.module.housecondition.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabsAdapter(fm: FragmentManager?, val fragments: List<Fragment>, var tabs: List<String>) :
    FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        // The page count comes from tabs, so fragments must have at least tabs.size entries or
        // this throws.
        return fragments[position]
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]
    }

}
