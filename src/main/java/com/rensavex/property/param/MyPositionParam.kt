/*
 * Adds a read-only roleCode to the inherited, mutable paging fields.
 */
package com.rensavex.property.param

class MyPositionParam(val roleCode: String) : BaseListParam() {
}
