package com.rensavex.property.data.bean

import java.io.Serializable

/**
 * description ：左边按钮
 */
data class WebHeadLeftBtn(
    val text: String,
    val type: String,
    val fnParam: String,
    val customJson: CustomJson,
) : Serializable
