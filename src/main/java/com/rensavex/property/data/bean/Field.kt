/*
 * A mutable entry holding a field's type, label, value and extra value, all non-null strings.
 */
package com.rensavex.property.data.bean

data class Field(
  var fieldType: String,
  var fieldLabel: String,
  var fieldValue: String,
  var extraFieldValue: String,
)
