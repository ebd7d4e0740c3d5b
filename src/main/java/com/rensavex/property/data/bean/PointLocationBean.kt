/*
 * Holds a coordinate pair in which lat may be null but lng may not.
 */
package com.rensavex.property.data.bean

data class PointLocationBean(val lat: Double?, val lng: Double, )
