/*
 * Four non-null strings plus an Int state, all immutable and Serializable.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

data class WebHeadRightText(
    val text: String,
    val background: String,
    val borderColor: String,
    val color: String,
    val state:Int
) : Serializable
