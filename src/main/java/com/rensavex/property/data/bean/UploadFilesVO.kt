/*
 * Holds an optional list of rows alongside an integer total.
 */
package com.rensavex.property.data.bean

data class UploadFilesVO(
    val rows: List<Row>?,
    val total: Int
)
