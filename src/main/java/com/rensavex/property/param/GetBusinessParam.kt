/*
 * Wraps one mutable opportunityKey as the body of a request.
 */
package com.rensavex.property.param

class GetBusinessParam(var opportunityKey: String)
