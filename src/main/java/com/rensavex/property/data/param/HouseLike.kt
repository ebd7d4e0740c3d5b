/*
 * Mutable request parameter pairing an action code with a space id, both nullable.
 */
package com.rensavex.property.data.param

class HouseLike {
    var action: Int? = null
    var spaceId: String? = null

    constructor(action: Int? = null, spaceId: String? = null) {
        this.action = action
        this.spaceId = spaceId
    }

}
