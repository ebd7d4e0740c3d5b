/*
 * List parameters for a parentId, where authType starts as "role" and, being a var, may be
 * reassigned after construction.
 */
package com.rensavex.property.param

class ToolsParam(var parentId: String) : BaseListParam() {
    var authType: String = "role"
}
