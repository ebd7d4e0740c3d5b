/*
 * Holds three style strings and is Serializable for Java object streams.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

data class StyleJson(
    val color: String,
    val background: String,
    val borderColor: String
): Serializable
