/*
 * Immutable data class that pairs avatarPrimaryKey with avatarUrl, with equality comparing both.
 */
package com.rensavex.property.param

data class UserAvatar(
    val avatarPrimaryKey: String,
    val avatarUrl: String
)
