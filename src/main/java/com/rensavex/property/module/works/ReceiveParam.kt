/*
 * Wraps a mutable list of primary-key strings passed at construction.
 */
package com.rensavex.property.module.works

class ReceiveParam(var primaryKeys: List<String>, projectKey: String)
