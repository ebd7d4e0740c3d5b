/*
 * Carries address, coordinates, enterprise key, a nullable reason and the Int isWithoutClock.
 */
package com.rensavex.property.param

class AttendanceManagementRecordParam(
    var address: String,
    var latitude: Double,
    var longitude: Double,
    var enterpriseKey: String,
    var reason: String?,
    var isWithoutClock: Int
)
