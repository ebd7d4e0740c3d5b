/*
 * Displays one work-order summary taken from a HomeTotalVo: its title, total, treated and
 * untreated counts, a finish rate and a link. setData only stores these values. onViewCreated
 * writes them into the bound text views once the layout exists, so data has to be set before the
 * view is created to be visible. Tapping the item passes hrefUrl to IntentUtils.loadWeb when the
 * link is not null or empty, and otherwise does nothing.
 */
package com.rensavex.property.module.work

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rensavex.property.data.bean.HomeTotalVo
import com.rensavex.property.databinding.ItemHomeTotalInfoWorkOrderBinding
import com.rensavex.property.utils.IntentUtils

class HomeTotalInfoWorkOrderFragment : Fragment() {
    /**
     * Created in onCreateView; reading it before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemHomeTotalInfoWorkOrderBinding

    private var mTitle: String? = null
    private var mTotal: String? = null
    private var mUntreated: String? = null
    private var mTreated: String? = null
    private var mRate: String? = null
    private var hrefUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ItemHomeTotalInfoWorkOrderBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.textTitle.text = mTitle
        mViewBinding.textTotal.text = mTotal
        mViewBinding.textTreated.text = mTreated
        mViewBinding.textUntreated.text = mUntreated
        mViewBinding.textRate.text = mRate
        mViewBinding.root.setOnClickListener {
            // isEmpty covers both null and "", so hrefUrl!! is reached only with a non-empty
            // string.
            if (!TextUtils.isEmpty(hrefUrl)) {
                IntentUtils.loadWeb(hrefUrl!!)
            }
        }
    }

    fun setData(data: HomeTotalVo) {
        mTitle = data.itemName
        // Fields map as itemValue to total, finishNum to treated and num to untreated. This
        // mapping is the same as in the patrol-task item.
        mTotal = data.itemValue
        mTreated = data.finishNum
        mUntreated = data.num
        mRate = data.finishProportion
        hrefUrl = data.hrefUrl
    }
}
