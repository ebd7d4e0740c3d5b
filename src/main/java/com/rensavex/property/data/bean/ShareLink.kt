/*
 * Java-Serializable share record whose cover and poster URLs may be null.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

data class ShareLink(
    val key: String,
    val title: String,
    val description: String,
    val url: String,
    val type: Int,
    val coverUrl: String?,
    val posterUrl: String?
):Serializable
