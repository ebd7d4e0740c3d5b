/*
 * Holds one notice record as a plain data class with no behaviour of its own.
 */
package com.rensavex.property.data.bean

/**
 * Every property is a nullable var that defaults to null, so NoticeVo() builds an empty record
 * whose fields can be set later.
 */
data class NoticeVo(
    var bizKey: String? = null,
    var bizMapKey: String? = null,
    var bizType: Int? = null,
    var bizTypeName: String? = null,
    var categoryType: Int? = null,
    var categoryTypeName: String? = null,
    var content: String? = null,
    var createTime: Long? = null,
    var createUser: String? = null,
    var createUserName: String? = null,
    var featureSendAll: Int? = null,
    var isTop: Int? = null,
    var primaryKey: String? = null,
    var status: Int? = null,
    var title: String? = null,
    var href: String? = null,
    var cover: String? = null,

)
