package com.rensavex.property.event

/**
 * Asks MainActivity to select a bottom tab; the receiver may clamp index.
 */
class SwitchMainTabEvent(var index: Int)
