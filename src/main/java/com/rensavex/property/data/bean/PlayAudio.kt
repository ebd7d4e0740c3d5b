/*
 * Pairs a url with a type string, both required and non-null.
 */
package com.rensavex.property.data.bean

data class PlayAudio(
    val url: String,
    val type: String,
)
