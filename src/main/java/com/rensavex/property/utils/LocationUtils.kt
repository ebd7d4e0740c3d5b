/*
 * Fetches a single device location for a caller and hands it to a LocationCallback at most once
 * per request. requestLocation stores the callback and activity, asks for fine and coarse location
 * permission, then requests one update from the first enabled provider and starts a timer.
 * Whichever finishes first delivers the result through callbackLocation: the listener with a fresh
 * fix, or the timer with the last known location. The isCallback flag blocks every later delivery.
 * stopLocation unregisters the listener and drops the callback and activity.
 */
package com.rensavex.property.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import com.syvara.core.app.LibraryConfig
import com.syvara.core.utils.GLog
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 包 名 : com.rensavex.property.utils
 **/
class LocationUtils private constructor() {

    companion object {
        @Volatile
        private var instance: LocationUtils? = null

        fun getInstance(): LocationUtils {
            return instance ?: synchronized(this) {
                instance ?: LocationUtils().also { instance = it }
            }
        }
    }

    /**
     * Used only to build RxPermissions in requestLocation and cleared by stopLocation; with a null
     * activity requestLocation requests nothing and the callback is never invoked.
     */
    private var mActivity: Activity? = null
    /**
     * Set to true by the first callbackLocation call and reset only by locationCallBack, so each
     * request delivers at most one result even when both the listener and the timeout fire.
     */
    private var isCallback: Boolean = false
    /**
     * Milliseconds requestLocation waits for a fresh fix before falling back to getLastLocation.
     */
    private var waitTime = 5000L
    private var mCallback: LocationCallback? = null
    private val mContext: Context by lazy { LibraryConfig.getInstance().appContext }
    private val locationManager: LocationManager by lazy { mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    /**
     * One listener instance is shared by startLocation and requestLocation so that removeUpdates
     * in stopLocation unregisters the same object that was registered.
     */
    private val locationListener by lazy {
        object : LocationListener {
            @SuppressLint("MissingPermission")
            override fun onLocationChanged(location: Location) {
                GLog.e("lal-获取位置->$location")
                // The result is delivered before stopLocation runs, because stopLocation nulls
                // mCallback.
                callbackLocation(location)
                stopLocation()
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
                GLog.e("lal-位置状态变化->$provider")
            }

            override fun onProviderEnabled(provider: String) {
                GLog.e("lal-定位可用->$provider")
            }

            override fun onProviderDisabled(provider: String) {
                GLog.e("lal-定位不可用->$provider")
            }
        }
    }

    /**
     * Must run before each new request; without the reset of isCallback, a second request would
     * never reach its callback.
     */
    fun locationCallBack(activity: Activity?, callback: LocationCallback?) {
        this.mCallback = callback
        this.mActivity = activity
        this.isCallback = false
    }

    @SuppressLint("MissingPermission")
    fun startLocation() {
        val locationProvider = getLocationProvider()
        GLog.e("lal->获取定位方式为:${locationProvider}")
        locationManager.requestLocationUpdates(
            locationProvider,
            5,
            10f,
            locationListener
        )
    }

    /**
     * Preference order is network, then GPS, then passive; an empty string means none is enabled,
     * and requestLocation treats that as a failed lookup.
     */
    private fun getLocationProvider(): String {
        return if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
            LocationManager.PASSIVE_PROVIDER
        } else {
            ""
        }
    }


    @SuppressLint("MissingPermission")
    fun requestLocation(activity: Activity? = null, callback: LocationCallback? = null) {
        locationCallBack(activity, callback)
        mActivity?.let { activity ->
            RxPermissions(activity)
                .request(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe { granted ->
                    if (granted) {
                        val locationProvider = getLocationProvider()
                        GLog.e("lal->获取定位方式为:${locationProvider}")
                        // With no enabled provider the callback receives null right away and no
                        // timer is started.
                        if (locationProvider.isEmpty()) {
                            callbackLocation(null)
                            return@subscribe
                        }
                        locationManager.requestSingleUpdate(
                            locationProvider,
                            locationListener, null
                        )
                        // 超时仍未回调时，使用最后一次已知位置
                        Handler().postDelayed({
                            // The timer fires even after a successful fix; this check turns it
                            // into a no-op once a result has been delivered.
                            if (isCallback) {
                                return@postDelayed
                            }
                            callbackLocation(getLastLocation())
                            stopLocation()
                        }, waitTime)
                    } else {
                        callbackLocation(null)
                    }
                }
        }
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(): Location? {
        val locationProvider: String = getLocationProvider()
        GLog.e("lal->获取定位方式为:${locationProvider}")
        return locationManager.getLastKnownLocation(locationProvider)
    }

    /**
     * After this runs, later callbackLocation calls find mCallback null and do nothing.
     */
    fun stopLocation() {
        locationManager.removeUpdates(locationListener)
        mCallback = null
        mActivity = null
    }

    /**
     * The flag is set before the callback is invoked, so a callback that triggers another delivery
     * cannot run twice.
     */
    fun callbackLocation(location: Location?) {
        if (!isCallback) {
            isCallback = true
            mCallback?.apply {
                getCurrentLocation(location)
            }
        }
    }

    interface LocationCallback {
        fun getCurrentLocation(location: Location?)
    }

}
