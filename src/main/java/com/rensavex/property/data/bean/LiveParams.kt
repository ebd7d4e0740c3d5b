/*
 * Parameters that can be written with Java object serialization because the class implements
 * Serializable.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

/**
 * Only targetCategoryId is nullable; targetType and bizType fall back to their defaults.
 */
data class LiveParams(
    val bizId: String,
    val targetId: String,
    val behaviorId: String,
    val targetCategoryId: String?,
    val targetType: String = "live_record",
    val bizType: String = "live_room"
) : Serializable
