package com.rensavex.property.module.work

/**
 * Which filter panel the right drawer shows: 0 todo, 1 opportunity, 2 work orders.
 */
class NavigationEvent(val index: Int)
