/*
 * An immutable record that pairs a key and URL with a file description; FileData lists these.
 */
package com.rensavex.property.data.bean

data class FIleBean(
  val key: String,
  val url: String,
  val fileDesc: String,
)
