/*
 * Holds a media item's file URL and cover URL, and is Serializable.
 */
package com.rensavex.property.weight

import java.io.Serializable

data class PhotoAndVideoBean(
        var fileUrl : String,
        var coverUrl : String

):Serializable
