/*
 * Holds one record of tab fields as an immutable data class with generated equality, copy and
 * toString; every field is non-null, and groupNumber is typed Any, so readers must cast it
 * themselves.
 */
package com.rensavex.property.data.bean

data class BtmTab(
    val categoryId: String,
    val code: String,
    val createTime: Long,
    val createUser: String,
    val description: String,
    val groupNumber: Any,
    val hasLeaf: Int,
    val icon: String,
    val isUsed: Boolean,
    val level: Int,
    val location: String,
    val menuPath: String,
    val menuUrl: String,
    val name: String,
    val parentId: String,
    val primaryKey: String,
    val showFlag: Int,
    val sortNo: Int,
    val status: Int,
    val type: String,
    val updateTime: Long,
    val updateUser: String
)
