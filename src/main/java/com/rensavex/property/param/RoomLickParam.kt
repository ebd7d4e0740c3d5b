/*
 * Holds a single immutable integer action and does not extend BaseListParam.
 */
package com.rensavex.property.param

class RoomLickParam(
    val action: Int
)
