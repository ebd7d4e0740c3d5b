/*
 * Lists the taskIds to move to one transfer user, whose role is optional and defaults to null.
 */
package com.rensavex.property.param

class TransferParam(
    val taskIds: List<String>,
    val transferUserId: String,
    val transferUserName: String,
    val transferUserRole: String?=null
)
