package com.rensavex.property.data.bean

/**
 * roles and typeList are nullable, so null must be handled apart from empty.
 */
data class TransferUserVo(
    val userName: String,
    val avatarUrl: String,
    val roles: List<String>?,
    val userId: String,
    val todoNum: Int,
    val typeList: List<String>?
)
