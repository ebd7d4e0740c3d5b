/*
 * Holds the version-check result; every field is nullable, so callers must handle missing values.
 */
package com.rensavex.property.data.bean

data class UpDateBean(
    val version:String?,
    val forceUpdate:Int?,
    val androidDownloadUrl:String?,
)
