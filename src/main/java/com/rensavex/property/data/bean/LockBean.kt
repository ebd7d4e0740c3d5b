/*
 * Plain holder pairing a lock's Bluetooth MAC and adapter model with command results.
 */
package com.rensavex.property.data.bean

data class LockBean(
    var bluetoothMac: String,
    var adapterModel: String,
    var commandResults: String,
    var taskId: String
)
