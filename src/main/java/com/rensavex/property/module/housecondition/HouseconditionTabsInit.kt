/*
 * Zero-argument function object returning a new, empty mutable ArrayList of String each time it is
 * invoked.
 */
package com.rensavex.property.module.housecondition

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HouseconditionTabsInit : Lambda<MutableList<String>>(0), Function0<MutableList<String>> {
    override fun invoke(): MutableList<String> {
        return ArrayList<String>()
    }
}
