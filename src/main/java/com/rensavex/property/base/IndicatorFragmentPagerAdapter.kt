/*
 * Feeds a shizhefei IndicatorViewPager one tab view and one fragment per position, reading titles
 * and fragments from two parallel lists by the same index. The page count comes from fragments
 * alone, so titles needs at least as many entries, or getViewForTab throws an index error.
 */
package com.rensavex.property.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.Utils
import com.rensavex.property.R
import com.shizhefei.view.indicator.IndicatorViewPager

class IndicatorFragmentPagerAdapter constructor(fragmentManager: FragmentManager, var titles : List<String>, var fragments : List<Fragment>) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager){

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
        var view : View? = convertView
        // A recycled tab view is reused. Otherwise tab_basic is inflated with the application
        // context and not attached, because the pager adds it itself.
        view = view ?: LayoutInflater.from(Utils.getApp()).inflate(R.layout.tab_basic, container, false)!!
        // The title id comes from another module's R class; if the layout has no such view, the
        // tab keeps its inflated text.
        view.findViewById<TextView>(com.quavivio.core.net.R.id.tv_title)?.let {
            it.text = titles[position]
        }
        return view
    }

    override fun getFragmentForPage(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
