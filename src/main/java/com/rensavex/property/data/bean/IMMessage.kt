package com.rensavex.property.data.bean

/**
 * Unread message count for the home message tab.
 */
data class IMMessage(
    val index: Int
)
