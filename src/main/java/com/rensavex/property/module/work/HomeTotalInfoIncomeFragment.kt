/*
 * Shows one summary item whose title, late and leave-earlier text come from a HomeTotalVo. setData
 * only stores the values in fields, and onViewCreated later copies them into the inflated binding.
 * Because of this, setData must run before the view is created for the values to appear, and a
 * later call does not change the screen. A tap anywhere on the item runs the callback registered
 * through setOnClickListener, if one is set.
 */
package com.rensavex.property.module.work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rensavex.property.data.bean.HomeTotalVo
import com.rensavex.property.databinding.ItemHomeTotalInfoIncomeBinding

class HomeTotalInfoIncomeFragment : Fragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemHomeTotalInfoIncomeBinding

    private var mTitle: String? = null
    private var mCheck: String? = null
    private var mLate: String? = null
    private var mLeaveEarlier: String? = null
    private var mAbsence: String? = null
    private var hrefUrl: String?=null
    /**
     * The click lambda reads this field at tap time, so it can be set before or after the view
     * exists; when it is null, taps do nothing.
     */
    private var mListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ItemHomeTotalInfoIncomeBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.textTitle.text = mTitle
        mViewBinding.textLate.text = mLate
        mViewBinding.textLeaveEarlier.text = mLeaveEarlier
        mViewBinding.root.setOnClickListener {
            mListener?.invoke()
        }
    }

    fun setData(data: HomeTotalVo) {
        mTitle = data.itemName
        // The late text shows finishNum and the leave-earlier text shows itemValue, not fields
        // with matching names.
        mLate = data.finishNum
        mLeaveEarlier = data.itemValue
    }

    fun setOnClickListener(l: () -> Unit) {
        mListener = l
    }
}
