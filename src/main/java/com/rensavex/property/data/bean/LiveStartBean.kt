/*
 * Immutable pair of a live record id and its start time.
 */
package com.rensavex.property.data.bean

data class LiveStartBean(
    val liveRecordId: String,
    val liveRecordStartTime: Long
)
