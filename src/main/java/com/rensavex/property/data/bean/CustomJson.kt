/*
 * An immutable cover, title and description triple that Java serialization can write.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

data class CustomJson(
  val cover: String,
  val title: String,
  val desc: String,
) : Serializable
