/*
 * Holds a phone number, which defaults to an empty string when none is given.
 */
package com.rensavex.property.data.bean

data class CallPhone(
    val phoneNumber: String = ""
)
