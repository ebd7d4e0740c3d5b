/*
 * Carries one mutable queryStaff flag and does not extend BaseListParam.
 */
package com.rensavex.property.param

class TeamListParam(var queryStaff: Boolean)
