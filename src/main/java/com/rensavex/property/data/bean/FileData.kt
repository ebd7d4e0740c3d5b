/*
 * Wraps FIleBean entries in rows, its only property; an empty list means no files.
 */
package com.rensavex.property.data.bean

data class FileData(
  val rows: List<FIleBean>,
)
