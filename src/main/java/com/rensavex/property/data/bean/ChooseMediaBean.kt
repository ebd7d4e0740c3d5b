/*
 * Carries a count, a media type string and a read-only list of source type strings.
 */
package com.rensavex.property.data.bean

data class ChooseMediaBean(
    val count: Int,
    val mediaType: String,
    val sourceType: List<String>
)
