/*
 * Starts Baidu Maps navigation to a target coordinate pair. It first checks that the app is
 * installed, then gets the current position through LocationUtils and passes both pairs to
 * IntentUtils.startBaiduMap.
 */
package com.rensavex.property.utils

import android.location.Location
import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.manager.AppManager
import com.syvara.core.utils.GLog
import com.syvara.core.utils.ToastUtils

/**
 * 包 名 : com.rensavex.property.utils
 **/
object NavigationMapUtils {

    // 百度地图
    const val BAIDU_MAP = "com.baidu.BaiduMap"

    fun navigationBaiDuMap(pair: Pair<Double, Double>) {
        if (!PackageUtils.isAvailable(BAIDU_MAP)) {
            ToastUtils.showToast(LibraryConfig.getInstance().appContext, "手机没有找到百度地图")
            return
        }
        GLog.e("lal->安装了百度地图")
        LocationUtils.getInstance()
            .requestLocation(
                AppManager.getAppManager().currentActivity(),
                object : LocationUtils.LocationCallback {
                    override fun getCurrentLocation(location: Location?) {
                        // A null location, for example after permission is denied or when no
                        // provider is enabled, becomes 0.0, 0.0 and is still passed on.
                        val localPair = Pair(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                        GLog.e("lal->获取的经纬度" + localPair)
                        // The current position is the first argument and the requested target the
                        // second.
                        IntentUtils.startBaiduMap(localPair, pair)
                    }
                })
    }

}
