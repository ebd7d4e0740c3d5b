/*
 * Wraps a single non-null isFinish flag as an immutable value.
 */
package com.rensavex.property.data.bean

data class WebBackBean(val isFinish:Boolean)
