/*
 * Binds each ToolsVo into the item_tools row, showing only its name in tv_content; click handling
 * is attached by the adapter's owner.
 */
package com.rensavex.property.module.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.ToolsVo

class ToolsAdapter : BaseQuickAdapter<ToolsVo, BaseViewHolder>(R.layout.item_tools) {

    override fun convert(holder: BaseViewHolder, item: ToolsVo) {
        holder.setText(R.id.tv_content, item.name)
    }
}
