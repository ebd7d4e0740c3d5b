package com.rensavex.property.data.bean

/**
 * type names the native page to refresh, e.g. housing_situation or business_opportunity.
 */
data class RefreshPage(
    val type: String = ""
)
