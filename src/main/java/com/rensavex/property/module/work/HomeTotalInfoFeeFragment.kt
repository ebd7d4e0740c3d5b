/*
 * Shows one fee summary card. setData takes a title, a rate and two numbers from a HomeTotalVo and
 * formats both numbers with digit grouping. onViewCreated writes these values into the binding
 * once, so setData has to run before the view is created. A click opens hrefUrl through
 * IntentUtils.loadWeb when the URL is not empty.
 */
package com.rensavex.property.module.work

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rensavex.property.data.bean.HomeTotalVo
import com.rensavex.property.databinding.ItemHomeTotalInfoFeeBinding
import com.rensavex.property.utils.IntentUtils
import java.text.DecimalFormat

class HomeTotalInfoFeeFragment : Fragment() {


    private lateinit var mViewBinding: ItemHomeTotalInfoFeeBinding


    private var mTitle:String? = null
    private var mRate:String? = null
    private var mNumber:String? = null
    private var mNumberActual:String? = null
    private var hrefUrl:String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ItemHomeTotalInfoFeeBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.textTitle.text = mTitle
        mViewBinding.textRate.text = mRate
        mViewBinding.textNumber.text = mNumber
        mViewBinding.textNumberActual.text = mNumberActual

        mViewBinding.root.setOnClickListener {
            // isEmpty also treats null as empty, so the non-null assertion below holds.
            if (!TextUtils.isEmpty(hrefUrl)) {
                IntentUtils.loadWeb(hrefUrl!!)
            }
        }
    }

    fun setData(data:HomeTotalVo){
        mTitle = data.itemName
        mRate = data.itemValue
        mNumber = format(data.num)
        mNumberActual =format(data.finishNum)
        hrefUrl = data.hrefUrl
    }

    /**
     * Keeps as many decimal places as the input has, up to two. For example, "1234" gives "1,234",
     * "1234.5" gives "1,234.5" and "1234.567" gives "1,234.57". A dot at index 0, as in ".5", does
     * not count and takes the integer pattern.
     */
    private fun format(text:String):String{
        val format:DecimalFormat
        if (text.indexOf(".")>0){
            val size = text.length - text.indexOf(".") - 1
            format = if (size==0){
                // Input ending in a dot, such as "12.", selects a pattern with no fraction digits.
                DecimalFormat("###,##0.")
            }else if(size==1){
                DecimalFormat("###,##0.0")
            }else{
                DecimalFormat("###,##0.00")
            }
        }else{
            format = DecimalFormat("###,##0")
        }
        var value = 0.0
        try {
            value=text.toDouble()
        }catch ( e:Exception){}
        return format.format(value)
    }
}
