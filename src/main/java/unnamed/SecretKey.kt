/*
 * Carries one parsed JSON reply, pairing its success flag, code and message with key and device
 * details.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from its annotated JSON name; key is typed Any, so a JSON object there
 * arrives as a map and a number as a Double.
 */
data class SecretKey(
    @SerializedName("adUrl")
    var adUrl: String?,
    @SerializedName("adapterModel")
    var adapterModel: String,
    @SerializedName("bluetoothMac")
    var bluetoothMac: String,
    @SerializedName("code")
    var code: String,
    @SerializedName("instanceId")
    var instanceId: String,
    @SerializedName("key")
    var key: Any?,
    @SerializedName("message")
    var message: String,
    @SerializedName("resultData")
    var resultData: String,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("timeStamp")
    var timeStamp: Int
)
