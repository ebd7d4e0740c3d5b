/*
 * Same shape as allocateAllParam but aimed at an orgId instead of a userKey, and reason may be
 * null.
 */
package com.rensavex.property.param

class allocateTeamParam(
    var opportunityKeys: List<String>,
    var orgId: String,
    var reason: String?
)
