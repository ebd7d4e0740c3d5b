/*
 * Zero-argument function object that builds a new HctStateLeftAdapter on each invoke; the adapter
 * starts with no items because its base receives null data.
 */
package com.rensavex.property.module.housecondition

import com.rensavex.property.module.housecondition.adapter.HctStateLeftAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HouseconditionLeftAdapterInit : Lambda<HctStateLeftAdapter>(0), Function0<HctStateLeftAdapter> {
    override fun invoke(): HctStateLeftAdapter {
        return HctStateLeftAdapter()
    }
}
