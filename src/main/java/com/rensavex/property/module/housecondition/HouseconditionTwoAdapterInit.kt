/*
 * Zero-argument function object that builds a new HctStateTwoAdapter, with no constructor
 * arguments, each time invoke is called.
 */
package com.rensavex.property.module.housecondition

import com.rensavex.property.module.housecondition.adapter.HctStateTwoAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HouseconditionTwoAdapterInit : Lambda<HctStateTwoAdapter>(0), Function0<HctStateTwoAdapter> {
    override fun invoke(): HctStateTwoAdapter {
        return HctStateTwoAdapter()
    }
}
