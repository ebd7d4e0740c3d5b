/*
 * Fetches door lock secret keys and records lock-opening attempts through HogoNet POST requests.
 * Each method builds a parameter map, then posts it with a subscriber given lock_secret_key and a
 * Gson TypeToken, registered on the inherited mCompositeDisposable.
 */
package com.rensavex.property.module.lock

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import unnamed.SecretKey

class LockViewModel : BaseViewModel() {
    /**
     * Passed to the subscriber of both requests below, so both calls are tied to this one
     * LiveData.
     */
    val lock_secret_key = MutableLiveData<BaseResponse<SecretKey>>()
    fun getLockSecretKey(houseId: String, instanceId: String, taskId: String){
        var params = mutableMapOf(
            "houseId" to houseId,
            "instanceId" to instanceId,
            "taskId" to taskId
        )
        // The anonymous TypeToken subclass keeps the full generic type BaseResponse<SecretKey>,
        // which a plain class literal would lose to erasure.
        HogoNet.post("v1/business/common/get/blue/door/lock",params, object:
            CommonSubscriber<BaseResponse<SecretKey>>( lock_secret_key, null, object : TypeToken<BaseResponse<SecretKey>>(){}.type) {}, mCompositeDisposable)
    }
    
    fun addOpenLockRecord(
        openDoorStartTime: Long, //开锁开始时间
        openDoorEndTime: Long?, //开锁结束时间
        appName: String?, //app名称
        appVersion: String, //app版本
        blueToothCmd: String?, //蓝牙指令
        devicePrimaryKey: String,
        failReason: String?, //开锁失败原因
        openStatus: Int, //开锁状态
        phoneSystemType: Int, //操作系统类型
        phoneSystemVersion: String?, //操作系统版本
        phoneType: String?, //手机机型
        useTime: Long?, //开锁耗时
        taskId: String?, //任务id
        remark: String, //备注
    ) {
        var params = mutableMapOf<String, Any>()
        params["openDoorStartTime"] = openDoorStartTime
        // This !! and those on appName, phoneSystemVersion, phoneType and useTime throw
        // NullPointerException before any request is sent if those arguments are null, despite
        // their nullable types.
        params["openDoorEndTime"] = openDoorEndTime!!
        params["appName"] = appName!!
        params["appVersion"] = appVersion
        // blueToothCmd, failReason and taskId are optional: when null, their keys are left out of
        // the map rather than sent.
        if (null != blueToothCmd) {
            params["blueToothCmd"] = blueToothCmd
        }
        params["devicePrimaryKey"] = devicePrimaryKey
        if (null != failReason) {
            params["failReason"] = failReason
        }
        params["openStatus"] = openStatus
        params["phoneSystemType"] = phoneSystemType
        params["phoneSystemVersion"] = phoneSystemVersion!!
        params["phoneType"] = phoneType!!
        params["useTime"] = useTime!!
        params["remark"] = remark
        if (null != taskId) {
            params["taskId"] = taskId
        }
        HogoNet.post("v1/door/lock/addRecord",params, object:
            CommonSubscriber<BaseResponse<SecretKey>>( lock_secret_key, null, object : TypeToken<BaseResponse<SecretKey>>(){}.type) {}, mCompositeDisposable)
    }
}
