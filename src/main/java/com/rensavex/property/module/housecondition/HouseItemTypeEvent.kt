package com.rensavex.property.module.housecondition

/**
 * Houses per grid row (2, 3 or 4) chosen in the house-condition header.
 */
class HouseItemTypeEvent(val type: Int)
