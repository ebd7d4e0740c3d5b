/*
 * Displays one patrol-task summary built from a HomeTotalVo: its title, total, undone and finished
 * counts, a finish rate and a link. setData copies these values into fields, and onViewCreated
 * moves them into the bound text views after the layout is inflated. Values set after
 * onViewCreated stay off screen until the view is created again. A tap opens the stored link
 * through IntentUtils.loadWeb, but only when the link is non-empty.
 */
package com.rensavex.property.module.work

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rensavex.property.data.bean.HomeTotalVo
import com.rensavex.property.databinding.ItemHomeTotalInfoPatrolTaskBinding
import com.rensavex.property.utils.IntentUtils

class HomeTotalInfoPatrolTaskFragment : Fragment() {
    private var mTitle: String? = null
    private var mTotal: String? = null
    private var mUndone: String? = null
    private var mFinishNum: String? = null
    private var mRate: String? = null
    private var hrefUrl: String? = null


    /**
     * Set in onCreateView, so it may only be read from onCreateView onward.
     */
    private lateinit var mViewBinding: ItemHomeTotalInfoPatrolTaskBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ItemHomeTotalInfoPatrolTaskBinding.inflate(inflater, container, false)
        return mViewBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.textTitle.text = mTitle
        mViewBinding.textTotal.text = mTotal
        mViewBinding.textUntreated.text = mUndone
        mViewBinding.textTreated.text = mFinishNum
        mViewBinding.textRate.text = mRate
        mViewBinding.root.setOnClickListener {
            // TextUtils.isEmpty is true for both null and "", so the assertion below runs only
            // with a non-empty link. A null or "" hrefUrl makes the tap do nothing.
            if (!TextUtils.isEmpty(hrefUrl)) {
                IntentUtils.loadWeb(hrefUrl!!)
            }
        }
    }

    fun setData(vo: HomeTotalVo) {
        mTitle = vo.itemName
        // itemValue fills the total and num fills the undone count, so changing HomeTotalVo's
        // meaning shifts these labels.
        mTotal = vo.itemValue
        mUndone = vo.num
        mFinishNum = vo.finishNum
        mRate = vo.finishProportion
        hrefUrl = vo.hrefUrl
    }
}
