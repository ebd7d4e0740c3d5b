/*
 * Records one report that ties a nullable worker and device to coordinates and a report time, all
 * mutable and Serializable.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

class DevicePositionVo(var workerPrimaryKey: String?,var workerName: String?,var iotDeviceKey: String?, var longitude: Double, var latitude: Double, var reportTime: Long) : Serializable
