package com.rensavex.property.module.work

/**
 * The drawer's reset button for the panel of this index.
 */
class ResetEvent(val index: Int)
