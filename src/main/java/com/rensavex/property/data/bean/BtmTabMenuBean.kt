/*
 * Wraps a read-only list of BtmTab records in the single rows field.
 */
package com.rensavex.property.data.bean

data class BtmTabMenuBean(
    val rows: List<BtmTab>,
)
