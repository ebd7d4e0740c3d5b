/*
 * Four-string payload: title, description, a webpage URL and a base64Url value.
 */
package com.rensavex.property.data.bean

data class ShareData(
    val title: String,
    val description: String,
    val webpageUrl: String,
    val base64Url: String
)
