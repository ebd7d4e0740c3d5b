/*
 * Shows one attendance summary card. setData copies a HomeTotalVo's title and its absence, late,
 * punch and leave-early totals into fields, and onViewCreated then writes them into the inflated
 * binding. Because the views are filled only once, setData must run before the view is created;
 * later calls change the fields but not the screen. Clicking the card runs the callback given to
 * setOnClickListener.
 */
package com.rensavex.property.module.work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rensavex.property.data.bean.HomeTotalVo
import com.rensavex.property.databinding.ItemHomeTotalInfoAttendanceBinding

class HomeTotalInfoAttendanceFragment:Fragment() {

    private lateinit var mViewBinding: ItemHomeTotalInfoAttendanceBinding


    private var mTitle:String? = null
    private var mAbsence:String? = null
    private var mLate:String? = null
    private var mCheck:String? = null
    private var mLeaveEarlier:String? = null

    private var hrefUrl:String? = null

    /**
     * Stays null until setOnClickListener is called, and a click before then does nothing.
     */
    private var mListener: (() -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the fragment system adds the returned root to
        // container itself.
        mViewBinding = ItemHomeTotalInfoAttendanceBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.textTitle.text = mTitle
        mViewBinding.textAbsence.text = mAbsence
        mViewBinding.textCheck.text = mCheck
        mViewBinding.textLate.text = mLate
        mViewBinding.textLeaveEarlier.text = mLeaveEarlier

        // The listener is read at click time, so setOnClickListener may also be called after the
        // view exists.
        mViewBinding.root.setOnClickListener {
            mListener?.invoke()
        }

    }

    fun setData(data:HomeTotalVo){
        mTitle = data.itemName
        mAbsence = data.absenceTotal
        mLate = data.lateTotal
        mCheck = data.punchTotal
        mLeaveEarlier = data.tuTotal
        hrefUrl = data.hrefUrl
    }

    fun setOnClickListener(l:  () -> Unit){
        mListener = l
    }

}
