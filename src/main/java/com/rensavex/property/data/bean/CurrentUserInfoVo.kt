/*
 * Holds the current user's profile as Gson reads it, with each annotated JSON key bound to a
 * mutable property of the same name.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

/**
 * key has no annotation, so Gson matches it by property name; cardUrl is Any?, so it takes any
 * JSON value or null.
 */
data class CurrentUserInfoVo(
  @SerializedName("avatar")
  var avatar: String,
  @SerializedName("cardUrl")
  var cardUrl: Any?,
  @SerializedName("phone")
  var phone: String,
  @SerializedName("positionName")
  var positionName: String,
  @SerializedName("projectId")
  var projectId: String,
  @SerializedName("projectName")
  var projectName: String,
  @SerializedName("roleType")
  var roleType: Int,
  @SerializedName("userId")
  var userId: String,
  @SerializedName("username")
  var username: String,
  var key: String,
)
