/*
 * Adds a required queryTag to the inherited currentPage and pageSize.
 */
package com.rensavex.property.param

class MctBusinessListParam(
    var queryTag: String
) : BaseListParam() {

}
