/*
 * Sets up process-wide state when the app starts. The companion's static block installs the
 * default pull-to-refresh header and footer creators for SmartRefreshLayout, and attachBaseContext
 * installs MultiDex before onCreate runs. onCreate gives the application context to the door,
 * library and network helpers and sends invalid-login replies to a logout. It then starts
 * network-state listening and creates the notification channels before the push service is
 * initialised.
 */
package com.rensavex.property

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.multidex.MultiDex
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.syvara.core.app.LibraryConfig
import com.syvara.core.utils.GLog
import com.syvara.twlib.open.util.DoorSdkContextHelper
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.callback.IInvalidLoginCallback
import com.rensavex.property.base.receiver.NetStateChangeReceiver
import com.rensavex.property.utils.IntentUtils
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import me.jessyan.autosize.AutoSizeConfig

class MyApp : Application() {

    val TAG = "manager_application"

    companion object {
        var instance: MyApp? = null
        const val SDKAPPID: Int = 1400547147

        /**
         * Runs once, when the MyApp class is first loaded, so these defaults are in place before
         * any activity inflates a refresh layout.
         */
        init {
            //下拉刷新
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
                // Called each time a layout needs a header; the layout's primary colors are set
                // first, so the area behind the material spinner matches the app color.
                MaterialHeader(context)
                    .setColorSchemeResources(R.color.colorPrimary)
            }
            // These footer texts are static fields, so the Chinese labels (pull up to load more,
            // release to load, refreshing, loading, done, failed, no more data) apply to every
            // ClassicsFooter.
            ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多"
            ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载"
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新..."
            ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载..."
            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成"
            ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败"
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了"
            //上拉加载
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).setDrawableSize(20F)
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        AutoSizeConfig.getInstance().isCustomFragment = true
        // Any reply that the HogoNet layer treats as an invalid login ends in IntentUtils.logout,
        // whichever screen made the request.
        HogoNet.invalidLoginCallback = object : IInvalidLoginCallback {
            override fun onInvalidLogin() {
                IntentUtils.logout()
            }
        }
        DoorSdkContextHelper
            .getInstance()
            .setAppContext(this)

        // Assigned only here, so instance stays null until onCreate has run.
        instance = this
        GLog.init(false)

        //注册网络状态监听广播
        registerNetBroadcast()

        LibraryConfig.getInstance().setAppContext(this)
        LibraryConfig.getInstance().setDebug(false)
        LibraryConfig.getInstance().setBuildType("release")
        LibraryConfig.getInstance().setApplication(this)

        initNotificationChannel()

        initPushService(this)
    }

    /**
     * MultiDex is installed before onCreate loads classes that may sit in secondary dex files on
     * older Android versions.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun registerNetBroadcast() {
        NetStateChangeReceiver.register(this)
    }

    /**
     * '推送通知'
     *
     * 在8.0及以上创建通道
     */
    private fun initNotificationChannel() {
        // NotificationChannel exists only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant") val mNotificationChannel =
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).let { notificationManager ->
                    NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_HIGH).apply {
                        description = "notification description"
                        enableLights(true)
                        lightColor = Color.RED
                        enableVibration(true)
                        // The pattern alternates pause and vibrate lengths in milliseconds,
                        // starting with a 100 ms pause.
                        vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                        notificationManager.createNotificationChannel(this)
                    }
                }
        }
    }

    // 推送相关
    private fun initPushService(mContext: Context) {
        PushServiceFactory.init(mContext)

        // Notifications posted to channel ids 10086, 10010, 10020 or 10021 play the matching sound
        // from the app's raw resources, addressed as an android.resource URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val workorderChannel: NotificationChannel =
                createNotificationChannel("10086", "android.resource://" + packageName + "/raw/workorder")
            val doorChannel =
                createNotificationChannel("10010", "android.resource://" + packageName + "/raw/" + R.raw.open_door)
            val voiceMethodChannel =
                createNotificationChannel("10020", "android.resource://" + packageName + "/raw/" + R.raw.notify_customer)
            val qianBillChannel = createNotificationChannel(
                "10021",
                "android.resource://" + packageName + "/raw/" + R.raw.order_sign
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).let { notificationManager ->
                //报事告警
                notificationManager.createNotificationChannel(workorderChannel)
                //开门通知
                notificationManager.createNotificationChannel(doorChannel)
                //电话通话
                notificationManager.createNotificationChannel(voiceMethodChannel)
                notificationManager.createNotificationChannel(qianBillChannel)
            }
        }

    }

    /**
     * Builds a channel but does not register it, so the caller passes it to NotificationManager.
     * Every channel made here has the same name and description, and a null soundUri keeps the
     * default sound.
     */
    private fun createNotificationChannel(channelId: String, soundUri: String? = null): NotificationChannel {
        val channelName = "示例助手"
        val importance = NotificationManager.IMPORTANCE_HIGH
        return NotificationChannel(channelId, channelName, importance).apply {
            description = channelName
            soundUri?.let {
                setSound(Uri.parse(soundUri), null)
            }

        }
    }
}
