/*
 * Mutable holder for one nullable house number, set through the constructor or later.
 */
package com.rensavex.property.data.param

class HouseNumberSeekParam {

    var houseNumber: String? = null

    constructor(houseNumber: String? = null) {
        this.houseNumber = houseNumber
    }

}
