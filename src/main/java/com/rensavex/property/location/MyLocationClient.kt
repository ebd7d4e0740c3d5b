/*
 * Wraps a Baidu LocationClient and forwards every location fix to a single replaceable callback.
 * start creates the client on first use, applies a newly built option, registers the listener and
 * starts the SDK. The listener reads callback on each fix, so the callback can be set or changed
 * before or after start. unRegister stops the client and removes the listener, but keeps the
 * client so that a later start reuses it.
 */
package com.rensavex.property.location

import android.content.Context

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

import com.syvara.core.app.LibraryConfig

class MyLocationClient {

    /**
     * Lazy, so the LibraryConfig application context is first read when start builds the client.
     */
    private val mContext: Context by lazy {
        LibraryConfig.getInstance().appContext
    }

    private var mLocationClient: LocationClient? = null

    /**
     * When callback is null, fixes arrive here and are silently dropped.
     */
    private var mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            callback?.onReceiveLocation(location)
        }
    }

    fun start() {
        startLocation()
    }

    /**
     * Repeated calls reuse the same client but set the option, register mListener and call start
     * again each time.
     */
    private fun startLocation() {
        if (this.mLocationClient == null)
            this.mLocationClient = LocationClient(mContext)
        this.mLocationClient?.let {
            it.setLocOption(locationOption)
            it.registerLocationListener(mListener)
            it.start()
        }

    }

    var callback: OnReceiveLocationCallback? = null

    //取消注册
    fun unRegister() {
        // Nothing happens if start was never called or the client is not running.
        mLocationClient.let {
            if (it != null) {
                if (it.isStarted) {
                    it.stop()
                    //注销配置监听器
                    it.unRegisterLocationListener(mListener)
                }
            }
        }
    }

    /**
     * Builds a new option on every read: high accuracy, bd09ll coordinates and a fix every 3000
     * ms.
     */
    private val locationOption: LocationClientOption
        get() {
            val option = LocationClientOption()
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.coorType = "bd09ll"
            //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效
            option.scanSpan = 3000
            // Requests address details with each fix.
            option.setIsNeedAddress(true)
            //可选，设置是否需要地址描述
            option.setIsNeedLocationDescribe(true)
            //可选，默认false，设置是否开启Gps定位
            option.isOpenGps = true
            //可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
            option.setLocationNotify(false)
            //可选，默认false，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            option.setIgnoreKillProcess(true)
            //可选，默认false，设置是否收集CRASH信息，默认收集
            option.isIgnoreCacheException = true
            // 1000 * 60 * 5 = 300000 ms, i.e. five minutes.
            option.setWifiCacheTimeOut(1000 * 60 * 5)
            //可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
            option.setEnableSimulateGps(false)
            //可选，设置返回的定位结果里面是否包含手机机头的方向
            option.setNeedDeviceDirect(false)
            // Requests a list of nearby points of interest with each fix.
            option.setIsNeedLocationPoiList(true)
            return option
        }
}
