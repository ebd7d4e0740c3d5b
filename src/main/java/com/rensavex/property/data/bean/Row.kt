/*
 * Immutable record of keys, names, two URLs and a Long creation time.
 */
package com.rensavex.property.data.bean

data class Row(
    val createTime: Long,
    val createUserKey: String,
    val key: String,
    val name: String,
    val originalName: String,
    val sourceUrl: String,
    val url: String
)
