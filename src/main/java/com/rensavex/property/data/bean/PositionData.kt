/*
 * Wraps a required list of MyPosition entries under the properties field.
 */
package com.rensavex.property.data.bean

data class PositionData(
    val properties: List<MyPosition>
)
