package com.rensavex.property.module.lock

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.Lock

/**
 * Shows the full address as the title and the text after its last '-' in tv_img.
 */
class LockAdapter : BaseQuickAdapter<Lock, BaseViewHolder>(R.layout.lock_item) {
    override fun convert(holder: BaseViewHolder, item: Lock) {
        val tip_img: TextView = holder.getView(R.id.tv_img)
        val tv_title: TextView = holder.getView(com.quavivio.core.net.R.id.tv_title)
        var str = item.address
        var num = 0

        if (null != str){
            // Find the index of the last '-' in the address
            for (valuse in str.indices){
                if(str.get(valuse) == '-'){
                    num = valuse
                }
                if (valuse == str.length - 1){
                    break
                }
            }
            // With no '-', or a single '-' at index 0, num stays 0 and tv_img is cleared.
            // For example, in "A-1-302" the last '-' is at index 3, so tv_img shows "302".
            if (0 != num){
                tip_img.setText(str.substring(num +1, str.length))
            } else {
                tip_img.setText("")
            }
            tv_title.setText(str)
        }
    }
}
