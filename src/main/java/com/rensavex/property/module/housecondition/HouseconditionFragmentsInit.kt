/*
 * Zero-argument function object returning a new, empty ArrayList of Fragment on every call, so no
 * two callers share one list.
 */
package com.rensavex.property.module.housecondition

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HouseconditionFragmentsInit : Lambda<MutableList<Fragment>>(0), Function0<MutableList<Fragment>> {
    override fun invoke(): MutableList<Fragment> {
        return ArrayList<Fragment>()
    }
}
