/*
 * Carries opportunityKeys for a single userKey along with a nullable reason, and all three
 * properties are mutable.
 */
package com.rensavex.property.param

class allocateAllParam(
    var opportunityKeys: List<String>,
    var userKey: String,
    var reason: String?
)
