/*
 * Pairs an Int action with the spaceId it applies to.
 */
package com.rensavex.property.param

class CanceConditionParam(var action: Int,
    var spaceId: String //唯一编码

) {
}
