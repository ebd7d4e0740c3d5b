/*
 * Listens for connectivity-change broadcasts through one shared receiver instance. Once the device
 * is online, it hands the broadcast intent to NetStateService as queued background work. register
 * must be called with a Context before any broadcast is delivered. The online check runs inside
 * the networkIO executor rather than directly in onReceive.
 */
package com.rensavex.property.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.syvara.core.app.LibraryConfig
import com.syvara.core.utils.AppExecutors
import com.syvara.core.utils.GLog
import com.syvara.core.utils.NetWorkUtils
import com.rensavex.property.base.service.NetStateService

/**
 * 描述 ：广播接收器监听网络状态变化
 **/
class NetStateChangeReceiver :BroadcastReceiver(){
    companion object {
        @Volatile private var instance: NetStateChangeReceiver? = null

        fun getInstance(): NetStateChangeReceiver {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NetStateChangeReceiver()
                    }
                }
            }
            return instance!!
        }

        fun register(context:Context){
            val intentFilter = IntentFilter().apply {
                addAction("android.net.conn.CONNECTIVITY_CHANGE")
            }
            context.registerReceiver(getInstance(),intentFilter)
        }
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        GLog.e("lal-网络监听广播接收器onReceive")
        if (intent==null) return
        if (android.net.ConnectivityManager.CONNECTIVITY_ACTION == intent.action){
            //如果是网络状态改变的广播
            AppExecutors.getInstance().networkIO().execute {
                if (NetWorkUtils.isNetworkOnline()){
                    //网络已连接
                    NetStateService.startWork(context?: LibraryConfig.getInstance().getAppContext(),intent)
                }
            }
        }
    }
}
