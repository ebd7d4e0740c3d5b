/*
 * List parameters whose groupNumber is always 1, as a val with no constructor argument.
 */
package com.rensavex.property.param

class ToolbarListParam : BaseListParam() {
    val groupNumber: Int = 1
}
