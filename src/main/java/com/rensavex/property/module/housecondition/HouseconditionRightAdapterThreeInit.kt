/*
 * Zero-argument function object that builds a new HctStateRightAdapter on each invoke, passing the
 * HouseconditionFragment.THREE constant as its only constructor argument.
 */
package com.rensavex.property.module.housecondition

import com.rensavex.property.module.housecondition.adapter.HctStateRightAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HouseconditionRightAdapterThreeInit : Lambda<HctStateRightAdapter>(0), Function0<HctStateRightAdapter> {
    override fun invoke(): HctStateRightAdapter {
        return HctStateRightAdapter(HouseconditionFragment.THREE)
    }
}
