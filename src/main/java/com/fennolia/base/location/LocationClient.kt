/*
 * Wraps the Baidu location SDK in a shared singleton to get one position fix for a caller.
 * getLocation stores the callback and, on Android 6.0 and later, asks for location permissions
 * through the current activity. startLocation then creates the SDK client once, applies the
 * options, registers the listener and starts it. The first result goes to the callback, with
 * missing fields turned into 0.0 or empty strings, and unRegister then stops the client. Only the
 * latest callback is kept, so a second request before a fix replaces the first.
 */
package com.fennolia.base.location

import android.Manifest
import android.content.Context
import android.os.Build
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClientOption
import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.manager.AppManager
import com.syvara.core.utils.GLog
import com.tbruyelle.rxpermissions2.RxPermissions

class LocationClient private constructor() {

    private var mLocationClient: com.baidu.location.LocationClient? = null

    private val mContext: Context by lazy { LibraryConfig.getInstance().appContext }

    internal var mLocationDataListener: WebLocation? = null

    /**
     * A lazy single listener, so unRegister removes the same object that startLocation registered.
     */
    private val mListener: BDAbstractLocationListener by lazy { initListener() }

    private fun initListener() : BDAbstractLocationListener{
        return object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation?) {
                // Logs the SDK result code, or -620 when no location object arrived.
                GLog.e("lal-定位错误码:${bdLocation?.locType ?: -620}")
                mLocationDataListener?.getLocation(
                    bdLocation?.latitude ?: 0.0,
                    bdLocation?.longitude ?: 0.0,
                    bdLocation?.province ?: "",
                    bdLocation?.city ?: "",
                    bdLocation?.district ?: "",
                    bdLocation?.town ?: "",
                    bdLocation?.street ?: "",
                    bdLocation?.locationDescribe ?: "")
                // Stopping after the first result turns the repeating 3000 ms scan into a single
                // report for each request.
                unRegister()
            }
        }
    }

    interface WebLocation{
        fun getLocation(lat: Double,lng: Double,province: String,city: String,district: String,town: String,street: String,location: String)
    }


    fun getLocation(locationListener: WebLocation){
        this.mLocationDataListener = locationListener
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLocation()
        } else {
            RxPermissions(AppManager.getAppManager().currentActivity())
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe {
                        // If the permissions are denied, nothing starts and the callback is never
                        // called.
                        if (it) {
                            startLocation()
                        }
                    }
        }
    }

    private fun startLocation() {
        // The SDK client is created once and reused; the options and listener are applied again on
        // each start.
        if (mLocationClient == null) mLocationClient = com.baidu.location.LocationClient(mContext)
        mLocationClient?.locOption = getLocationOption()
        mLocationClient?.registerLocationListener(mListener)
        mLocationClient?.start()
    }

    fun unRegister() {
        val client = mLocationClient
        // The client is only stopped and the listener removed while the client is running.
        if (client != null && client.isStarted) {
            client.stop()
            client.unRegisterLocationListener(mListener)
        }
    }

    private fun getLocationOption(): LocationClientOption {
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        // bd09ll means the latitude and longitude are in Baidu's coordinate system, not plain GPS
        // coordinates.
        option.setCoorType("bd09ll")
        option.scanSpan = 3000
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        option.setOpenGps(true)
        option.setLocationNotify(false)
        option.setIgnoreKillProcess(true)
        option.isIgnoreCacheException = true
        // 5 * 60 * 1000 = 300000 ms, so the Wi-Fi cache expires after five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000)
        option.setEnableSimulateGps(false)
        option.setNeedDeviceDirect(false)
        option.setIsNeedLocationPoiList(true)
        return option
    }

    companion object {

        private var instance: LocationClient? = null

        fun getInstance(): LocationClient {
            // Returns the existing instance without locking; otherwise it checks again inside the
            // lock before creating one.
            return instance ?: synchronized(this) {
                instance ?: LocationClient().also { instance = it }
            }
        }
    }
}
