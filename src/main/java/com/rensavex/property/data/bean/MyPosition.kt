/*
 * Records a worker's reported coordinates, report time and device key, and is Serializable so it
 * can be passed whole.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

data class MyPosition(
    val workerPrimaryKey: String,//用户ID
    val workerName: String,//用户姓名
    val avatarUrl: String,//用户的头像URL
    val iotDeviceKey: String,
    val reportTime: Long,
    val longitude: Double,
    val latitude: Double
) : Serializable
