/*
 * Zero-argument function object building a new HctStateOneAdapter with type 1, which makes that
 * adapter use the item_housecondtion_state1 row layout.
 */
package com.rensavex.property.module.housecondition

import com.rensavex.property.module.housecondition.adapter.HctStateOneAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HouseconditionOneAdapterInit : Lambda<HctStateOneAdapter>(0), Function0<HctStateOneAdapter> {
    override fun invoke(): HctStateOneAdapter {
        return HctStateOneAdapter(1)
    }
}
