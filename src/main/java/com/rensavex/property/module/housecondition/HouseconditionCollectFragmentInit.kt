/*
 * Zero-argument function object whose every invoke call builds a new HCTabFragment with argument
 * 2.
 */
package com.rensavex.property.module.housecondition

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HouseconditionCollectFragmentInit : Lambda<HCTabFragment>(0), Function0<HCTabFragment> {
    override fun invoke(): HCTabFragment {
         return HCTabFragment(2)
     }
 }
