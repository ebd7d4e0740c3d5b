/*
 * Serializable button data; serializing also requires StyleJson to be Serializable.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

data class WebHeadRightBtn(
    val text: String,
    val type: String,
    val fnParam: String,
    val styleJson: StyleJson
) : Serializable
