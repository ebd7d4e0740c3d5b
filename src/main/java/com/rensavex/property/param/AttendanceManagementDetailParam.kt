/*
 * Holds a single mutable userKey to send as a request parameter.
 */
package com.rensavex.property.param

class AttendanceManagementDetailParam(var userKey: String)
