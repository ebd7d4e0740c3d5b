/*
 * Immutable value holding a project key, with data-class equality, hashing and copy.
 */
package com.rensavex.property.data.param

data class Project(val projectKey: String)
