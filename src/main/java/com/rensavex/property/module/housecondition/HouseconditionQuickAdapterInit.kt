/*
 * Zero-argument function object building a new HctStateOneAdapter with type 2, which makes that
 * adapter use the item_housecondtion_quick row layout.
 */
package com.rensavex.property.module.housecondition

import com.rensavex.property.module.housecondition.adapter.HctStateOneAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HouseconditionQuickAdapterInit : Lambda<HctStateOneAdapter>(0), Function0<HctStateOneAdapter> {
    override fun invoke(): HctStateOneAdapter {
        return HctStateOneAdapter(2)
    }
}
