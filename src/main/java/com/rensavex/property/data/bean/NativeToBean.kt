/*
 * Wraps a single optional URL, which stays null when none is given.
 */
package com.rensavex.property.data.bean

data class NativeToBean (
    val url: String? = null
)
