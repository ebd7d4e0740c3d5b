/*
 * Carries the primary key of a record to delete; it stays null until set.
 */
package com.rensavex.property.data.param

class DeleteParam {
    var primaryKey: String? = null
}
