/*
 * Shows an advertisement image while the user opens a door lock over Bluetooth, then sends a
 * record of each attempt through LockViewModel. The intent extras set by getIntent or
 * getMT390Intent drive everything: getType turns the adapterModel string into a lock type, and the
 * button handler sends the attempt down one of three paths. These are BlueOpenLockUtils for the
 * -100 type, the YDBleManager SDK for YUNDING_TYPE, or a PoxyOpenDoorAdapter that reports back
 * through the IBleStateCallback methods here. EventBus events reach that adapter only while this
 * activity is registered, from initView until onDestroy. Every path that finishes ends in
 * createOpenLockRecord.
 */
package com.rensavex.property.module.lock

import android.Manifest.permission
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.com.heaton.blelibrary.ble.event.CommandResultEvent
import cn.com.heaton.blelibrary.ble.event.ConnectionChangedEvent

import com.bumptech.glide.Glide
import com.syvara.core.app.base.BaseActivity
import com.syvara.core.utils.DeviceUtils
import com.syvara.core.utils.DialogUtils
import com.syvara.core.utils.StatusBarUtils
import com.syvara.twlib.open.ble.BaseOpenDoorAdapter
import com.syvara.twlib.open.ble.IBleStateCallback
import com.syvara.twlib.open.ble.PoxyOpenDoorAdapter
import com.syvara.twlib.open.bo.OpenStateLogBo
import com.syvara.twlib.open.bo.ResponseOpenDoorVo
import com.syvara.twlib.open.util.BleUnlockResponse
import com.google.gson.Gson
import com.mars.marsbluelock.bean.CommandData
import com.mars.marsblueopenlock.BlueOpenLockUtils
import com.mars.marsblueopenlock.bean.OpenLockInParams
import com.mars.marsblueopenlock.net.base.InitNetworkManager
import com.rensavex.property.R
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.utils.SPManger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yunding.ydbleapi.blecallback.YDBleCallback
import com.yunding.ydbleapi.manager.YDBleManager

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_advertising.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements IBleStateCallback so the PoxyOpenDoorAdapter built in initOpenDoorAdapter can report
 * scan, connect and unlock stages straight to this activity.
 */
class AdvertisingActivity : BaseActivity(), IBleStateCallback {
     private val mViewModel by lazy {
        ViewModelProvider(this).get(LockViewModel::class.java)
    }
    /**
     * Created on the first initOpenDoorAdapter call and kept for the activity's lifetime. It stays
     * null on the -100 and YUNDING_TYPE paths, so the EventBus handlers then forward nothing.
     */
    private var mBaseOpenDoorAdapter: BaseOpenDoorAdapter? = null
    /**
     * Set only by uploadDoorCommands. createOpenLockRecord turns it into JSON for one record and
     * then clears it, so a command list is never sent twice.
     */
    private var mCommandDataLsit: List<CommandData>? = null // 开锁指令记录
    /**
     * Built lazily in doUnlock and reused across attempts. The IBleStateCallback methods read its
     * start and end times, and this class itself only ever sets openDoorStartTime.
     */
    private var mOpenStateLogBo: OpenStateLogBo? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_advertising
    }

    /**
     * Registration must come before any adapter can post events. initialize runs here so the
     * YUNDING_TYPE setup and lock matching can finish before the user presses the button.
     */
    override fun initView(savedInstanceState: Bundle?) {
        registerEventBus()
        InitNetworkManager.getInstance().init("1")
        initToolbar()
        initialize()
        val adUrl = intent.getStringExtra(ADURL)
        // An empty or missing URL leaves iv_img with whatever the layout gives it.
        if(adUrl != null && adUrl != ""){
            Glide.with(this).load(adUrl).into(iv_img)
        }

        btn_open_lock.setOnClickListener {
            // From Android 12 (API 31) the scan and connect permissions must be granted at runtime
            // as well as location. Before that, only the two location permissions are requested,
            // and the spread operator passes the chosen array as varargs.
            RxPermissions(this).request(*if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                arrayOf(
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION,
                    permission.BLUETOOTH_SCAN,
                    permission.BLUETOOTH_CONNECT
                )
            } else{
                arrayOf(
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION
                )
            }).subscribe { granted ->
                if(granted){
                    // The open step runs only if isEnabled is true when it is checked right after
                    // enable(). Otherwise the click does nothing.
                    val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                    defaultAdapter.enable()
                    if(defaultAdapter.isEnabled){
                        val adapterModel = intent.getStringExtra(ADAPTERMODEL)
                        // A missing adapterModel, or one that getType does not know, returns null,
                        // and no open is attempted.
                        adapterModel?.let { adapter->
                            getType(adapter)?.let { type ->
                                when(type){
                                    -100->{
                                        // For the -100 type, RESULTDATA must hold MT430Data JSON.
                                        // A missing extra skips the open without any record.
                                        intent.getStringExtra(RESULTDATA)?.let {
                                            val mt430Data =
                                                Gson().fromJson(it, MT430Data::class.java)
                                            opeMT430nLock(mt430Data)
                                        }
                                    }
                                    YUNDING_TYPE->{ // 云丁
                                        openYDBle()
                                    }
                                    else ->{
                                        // Any other known type goes through the proxy adapter. Its
                                        // result comes back later through the IBleStateCallback
                                        // methods, not here.
                                        initOpenDoorAdapter(type)
                                        openLock()
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the lock through BlueOpenLockUtils with the IDs, key, app id and token from mt430Data.
     * deviceId and marsPwdId are converted with toLong, so non-numeric values throw before any
     * Bluetooth work starts. The start time is taken before the call, and the end time is taken
     * when the listener fires.
     */
    private fun opeMT430nLock(
        mt430Data: MT430Data,
    ) {
        showLoading("开锁中")
        val openDoorStartTime = System.currentTimeMillis()
        mt430Data.let {
            val openLockInParams = OpenLockInParams(
                it.deviceId.toLong(),
                it.marsPwdId.toLong(),
                it.certificateUserKey,
                it.marsAppId,
                it.token
            )
            BlueOpenLockUtils.getInstance()
                .openLock(this, openLockInParams, object : BlueOpenLockUtils.ExposeStaticListener {

                    // Any non-null msg is shown as a toast first. Only codes 0, 10, 22, 3, 4 and 5
                    // close the loading dialog and write a record. Any other code leaves the
                    // dialog shown and writes nothing.
                    override fun exposeListener(code: Int, msg: String?) {
                        Log.e("exposeListener", "code:$code  msg:$msg")
                        msg?.let {
                            Toast.makeText(this@AdvertisingActivity, it, Toast.LENGTH_SHORT).show()
                        }
                        when (code) {
                            // Code 0 is the only one that this listener records as a success
                            // (openStatus 1).
                            0 -> {
                                DialogUtils.hideLoadingDialog()
                                createOpenLockRecord(
                                    1,
                                    null,
                                    "开锁成功",
                                    openDoorStartTime,
                                    System.currentTimeMillis()
                                )

                            }
                            10 -> {
                                DialogUtils.hideLoadingDialog()
                                createOpenLockRecord(
                                    0,
                                    "蓝牙未开启",
                                    "蓝牙未开启",
                                    openDoorStartTime,
                                    System.currentTimeMillis()
                                )
                            }


                            22 -> {
                                DialogUtils.hideLoadingDialog()
                                createOpenLockRecord(
                                    0,
                                    "设备未找到",
                                    "设备未找到",
                                    openDoorStartTime,
                                    System.currentTimeMillis()
                                )

                            }
                            // The library may give these codes without a message; the record
                            // then says 开锁失败.
                            3, 4, 5 -> {
                                DialogUtils.hideLoadingDialog()
                                createOpenLockRecord(
                                    0,
                                    msg,
                                    msg ?: "开锁失败",
                                    openDoorStartTime,
                                    System.currentTimeMillis()
                                )

                            }
                        }
                    }
                })
        }
    }



    /**
     * These keys name both the intent extras and the adapterModel strings that getType accepts.
     * Both sides must use the same spelling.
     */
    companion object {
        val TEXT_TITLE = "text_title"
        val BLUETOOTHMAC = "bluetoothMac"
        val RESULTDATA = "resultData"
        val ADURL = "adUrl"
        var ADAPTERMODEL = "adapterModel"
        var TASKID = "taskId"
        var MARS_TIANYIYUN_HTTP_DOOR = "MARS_TIANYIYUN_HTTP_DOOR"
        var MARS_HTTP = "MARS_HTTP"
        var GUODN_ROUTE = "GUODN_ROUTE" // 果动
        var TIANWANG_ROUTE = "TIANWANG_ROUTE" // 天网
        var THINMOO_ROUTE = "THINMOO_ROUTE"
        val YUNDING_DOOR_LOCK_HTTP = "YUNDING_DOOR_LOCK_HTTP" // 云丁
        const val PUBLIC_ROOM_TYPE = 1
        const val HAX_ROOM_TYPE = 2
        const val MT_ROOM_TYPE = 15
        const val TW_ROOM_TYPE = 0
        const val YUNDING_TYPE = 200


        /**
         * Builds the intent for the generic and YUNDING_TYPE paths. openLock and initialize read
         * the Bluetooth MAC from this intent.
         */
        fun getIntent(
            context: Context,
            title: String,
            bluetoothMac: String,
            resultData: String,
            adUrl: String,
            adapterModel: String,
            taskId: String
        ): Intent {
            val intent = Intent(context, AdvertisingActivity::class.java)
            intent.putExtra(TEXT_TITLE, title)
            intent.putExtra(BLUETOOTHMAC, bluetoothMac)
            intent.putExtra(RESULTDATA, resultData)
            intent.putExtra(ADURL, adUrl)
            intent.putExtra(ADAPTERMODEL, adapterModel)
            intent.putExtra(TASKID, taskId)
            return intent
        }

        /**
         * Leaves out BLUETOOTHMAC. An activity started this way reads null for the MAC, so
         * openLock leaves bluetoothMac unset.
         */
        fun getMT390Intent(
            context: Context,
            title: String,
            resultData: String,
            adUrl: String,
            adapterModel: String,
            taskId: String
        ): Intent {
            val intent = Intent(context, AdvertisingActivity::class.java)
            intent.putExtra(TEXT_TITLE, title)
            intent.putExtra(RESULTDATA, resultData)
            intent.putExtra(ADURL, adUrl)
            intent.putExtra(ADAPTERMODEL, adapterModel)
            intent.putExtra(TASKID, taskId)
            return intent
        }

         /**
          * Maps an adapterModel string to a lock type. For example, THINMOO_ROUTE gives
          * PUBLIC_ROOM_TYPE (1) and MARS_HTTP gives -100, which has no named constant. Any other
          * string gives null, and callers then skip the open.
          */
         fun getType(type:String):Int?{
            return when (type) {
                MARS_TIANYIYUN_HTTP_DOOR -> MT_ROOM_TYPE
                GUODN_ROUTE -> HAX_ROOM_TYPE
                TIANWANG_ROUTE -> TW_ROOM_TYPE
                THINMOO_ROUTE -> PUBLIC_ROOM_TYPE
                YUNDING_DOOR_LOCK_HTTP-> YUNDING_TYPE
                MARS_HTTP -> -100
                else -> null
            }
        }

        /**
         * Returns end minus start in milliseconds, rounded down to whole seconds. Both stamps go
         * through a format and parse with the same pattern, which has no milliseconds. For
         * example, start 1000500 and end 1003200 become 1000000 and 1003000, which gives 3000.
         */
        fun getTimePoor(startTimeStamp: Long, endTimeStamp: Long): Long {
            // 把time转换成date格式
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date1 = sdf.parse(sdf.format(startTimeStamp))
            val date2 = sdf.parse(sdf.format(endTimeStamp))
            // 两个时间相差的毫秒数（精确到秒）
            val day: Long = (date2.time - date1.time) - 0
           return day
        }
    }

    private fun initToolbar() {
        // Pushes the toolbar down by the status bar height so it sits under the status bar over
        // the transparent background.
        val layoutParams = toolbar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
        toolbar.layoutParams = layoutParams
        toolbar.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        //设置标题
        val head = intent.getStringExtra(TEXT_TITLE)
        // The back arrow is wired only when a title extra exists. Without a title, tapping
        // navigation does not finish the activity.
        head?.let {
            toolbar.title = it
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }
    }

    /**
     * Releases the proxy adapter and stops EventBus delivery so late events no longer reach this
     * activity. It also calls onDestroys on the BlueOpenLockUtils singleton used by the -100 path.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseOpenLock()
        unregisterEventBus()
        BlueOpenLockUtils.getInstance().onDestroys()
    }

    /**
     * 蓝牙操作**********
     */
    private fun openLock() {
        // Builds the unlock request from the intent. If RESULTDATA contains both "bluetoothCookie"
        // and "bluetoothPassword", it is parsed as ResponseOpenDoorVo JSON. Otherwise the whole
        // string is used as the password, so "abc123" gives bluetoothPassword "abc123".
        var bleUnlockResponse: BleUnlockResponse? =
            BleUnlockResponse() //各厂商的开门实体，有些厂商开门除了蓝牙mac和蓝牙通讯凭证外还有其他的其他字段
        intent.getStringExtra(RESULTDATA)?.let {
            if (it.contains("bluetoothCookie")&&it.contains("bluetoothPassword")) {
                val open =
                    Gson().fromJson(it, ResponseOpenDoorVo::class.java)

                bleUnlockResponse?.bluetoothPassword = open.bluetoothPassword
                bleUnlockResponse?.bluetoothCookie = open.bluetoothCookie
            } else {
                bleUnlockResponse?.bluetoothPassword = it
            }
        }
        intent.getStringExtra(BLUETOOTHMAC)?.let {
            bleUnlockResponse?.bluetoothMac = it
        }
        doUnlock(bleUnlockResponse)
    }

    /**
     * 触发去执行开锁
     *
     * @param bleUnlockResponse 开门请求的返回实体
     */
    private fun doUnlock(bleUnlockResponse: BleUnlockResponse?) {
        // The loading dialog is shown even when no adapter exists. In that case nothing is sent,
        // and nothing later hides the dialog.
        showLoading("开锁中")
        if (mOpenStateLogBo == null) {
            mOpenStateLogBo = OpenStateLogBo()
        }
        // The start time is reset on every attempt, so records for a retry measure only that
        // retry.
        mOpenStateLogBo!!.openDoorStartTime = System.currentTimeMillis()
        if (mBaseOpenDoorAdapter != null && bleUnlockResponse != null) {
            mBaseOpenDoorAdapter!!.openDoor(
                bleUnlockResponse,
                this@AdvertisingActivity,
                mOpenStateLogBo
            )
        }
    }

    private fun releaseOpenLock() {
        if (mBaseOpenDoorAdapter != null) {
            mBaseOpenDoorAdapter!!.release()
        }
    }

    /***********工具方法 */
    fun initOpenDoorAdapter(roomType: Int) {
        // Only the first call creates an adapter, so roomType matters only then. Later calls keep
        // the same instance and just call release on it.
        if (mBaseOpenDoorAdapter == null) {
            mBaseOpenDoorAdapter =
                PoxyOpenDoorAdapter(roomType, this@AdvertisingActivity)
        } else {
            mBaseOpenDoorAdapter!!.release()
        }
    }

    /*********EventBus********** */
    private fun registerEventBus() {
        val bus = EventBus.getDefault()
        // The isRegistered check stops a second registration, which EventBus does not allow.
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    private fun unregisterEventBus() {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }
    }

    /**
     * Forwards connection changes from the BLE library to the proxy adapter, which depends on this
     * relay to move through its open steps.
     */
    @Subscribe
    fun onConnectionChanged(event: ConnectionChangedEvent) {
        Log.d(
            MainActivity::class.java.simpleName,
            "onConnectionChanged status:" + event.status
        )
        if (mBaseOpenDoorAdapter != null) {
            mBaseOpenDoorAdapter!!.onConnectionChanged(event)
        }
    }

    /**
     * Forwards command results to the proxy adapter in the same way. Events that arrive when no
     * adapter exists are only logged.
     */
    @Subscribe
    fun onCommandResult(event: CommandResultEvent) {
        Log.d(
            MainActivity::class.java.simpleName,
            "onCommandResult resultCode:" + event.resultCode
        )
        if (mBaseOpenDoorAdapter != null) {
            mBaseOpenDoorAdapter!!.onCommandResult(event)
        }
    }

    /***************** 开锁回调实现(IBleStateCallback)  */
    override fun onScanStart() {
        Toast.makeText(this, "开始扫描", Toast.LENGTH_SHORT).show()
    }

    override fun onScanEnd() {
        Toast.makeText(this, "扫描结束", Toast.LENGTH_SHORT).show()
    }

    /**
     * The end time comes from the shared mOpenStateLogBo. If nothing set it, it keeps its default,
     * and getTimePoor gets that value.
     */
    override fun onScanError(errorMes: String) {
        Toast.makeText(this@AdvertisingActivity, errorMes, Toast.LENGTH_SHORT)
            .show()
        createOpenLockRecord(
            0,
            errorMes,
            errorMes,
            mOpenStateLogBo!!.openDoorStartTime,
            mOpenStateLogBo!!.openDoorEndTime
        )
    }

    override fun onConnect() {
        Toast.makeText(this, "连接中", Toast.LENGTH_SHORT).show()
    }

    override fun onConnectError(errorMes: String) {
        Toast.makeText(
            this@AdvertisingActivity,
            "连接失败",
            Toast.LENGTH_SHORT
        ).show()
        createOpenLockRecord(
            0,
            errorMes,
            errorMes,
            mOpenStateLogBo!!.openDoorStartTime,
            mOpenStateLogBo!!.openDoorEndTime
        )
    }

    override fun onUnlocking() {
        Toast.makeText(this, "开锁中", Toast.LENGTH_SHORT).show()
    }

    /**
     * Unlike the other failure callbacks, this one only shows a toast and writes no record.
     */
    override fun onUnlockPwdFailed(errorMes: String) {
        Toast.makeText(this@AdvertisingActivity, errorMes, Toast.LENGTH_SHORT)
            .show()
    }

     /**
      * Gathers the attempt result, app and device details, the stored command list and the taskId,
      * then sends them through LockViewModel.addOpenLockRecord. The duration is getTimePoor(start,
      * end), so it is rounded down to whole seconds. The fixed 1 passed after openStatus is the
      * same on every path.
      */
     private fun createOpenLockRecord(
        openStatus: Int,// 开锁结果 1：成功   0：失败
        failReason: String? = null,// 失败原因
        remark: String,// 开锁备注
        openDoorStartTime: Long,// 开门开始时间
        openDoorEndTime: Long,// 开门结束时间
    ) {
        // Every path that records a result goes through here, so this closes the dialog shown by
        // showLoading in doUnlock, opeMT430nLock and openYDBle.
        hideLoading() // 隐藏开门loading
        val adapterModel = intent.getStringExtra(AdvertisingActivity.ADAPTERMODEL)
        if(openStatus == 1) {
            adapterModel?.let { adapter->
                getType(adapter)?.let { openType ->
                    when(openType.toInt()){
                        MT_ROOM_TYPE->{

                        }
                    }
                }
            }
        }
        // 获取指令集合
        val applicationName = DeviceUtils.getAppName(this)
        val appVersion = DeviceUtils.getVersionName(this)
        // This is null unless uploadDoorCommands ran since the last record, and then the record
        // carries no command JSON.
        val toJson = mCommandDataLsit?.let {
            Gson().toJson(it)
        }
        val userKey = SPManger.getUserKey()
        val deviceOsVersion = DeviceUtils.DEVICE_RELEASE_VERSION
        val deviceModel = DeviceUtils.DEVICE_BRAND
        val taskId = intent.getStringExtra(TASKID)
        val timePoor = getTimePoor(openDoorStartTime, openDoorEndTime)
        mViewModel.addOpenLockRecord(
            openDoorStartTime,
            openDoorEndTime,
            applicationName,
            appVersion,
            blueToothCmd = toJson,
            userKey!!,
            failReason,
            openStatus,
            1,
            phoneSystemVersion = deviceOsVersion,
            deviceModel,
            timePoor,
            taskId,
            remark,

            )
        // Clearing the list here makes the next record carry no commands unless uploadDoorCommands
        // sets them again.
        mCommandDataLsit = null
    }

    override fun onUnlockSuccess() {
        Toast.makeText(this, "开锁成功", Toast.LENGTH_SHORT).show()
        createOpenLockRecord(
            1,
            null,
            "开锁成功",
            mOpenStateLogBo!!.openDoorStartTime,
            mOpenStateLogBo!!.openDoorEndTime
        )
    }

    /**
     * Stores the adapter's command list and writes a success record that includes it. A record
     * from onUnlockSuccess carries commands only if this callback ran before it.
     */
    override fun uploadDoorCommands(list: List<CommandData>) {
        mCommandDataLsit = list
        createOpenLockRecord(
            1,
            null,
            "开锁成功",
            mOpenStateLogBo!!.openDoorStartTime,
            mOpenStateLogBo!!.openDoorEndTime
        )
    }

    override fun onUnlockFailed(errorMes: String) {
        Toast.makeText(this@AdvertisingActivity, errorMes, Toast.LENGTH_SHORT)
            .show()
        createOpenLockRecord(
            0,
            errorMes,
            errorMes,
            mOpenStateLogBo!!.openDoorStartTime,
            mOpenStateLogBo!!.openDoorEndTime
        )
    }

    /**
     * Set only when YDBleManager.matchLock succeeds in initialize. openYDBle refuses to open and
     * writes a failure record until then.
     */
    var yunDingInit = false
    /**
     * For YUNDING_TYPE this sets up the SDK in order: logging, app mark, access token. Once the
     * token is accepted, it initializes the device and matches the lock. Other lock types only get
     * the runtime permission request on Android 12 and above.
     */
    fun initialize() {
        //如果android版本大于等于12 则需要在使用蓝牙之前动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RxPermissions(this).request(
                permission.ACCESS_FINE_LOCATION,
                permission.ACCESS_COARSE_LOCATION,
                permission.BLUETOOTH_SCAN,
                permission.BLUETOOTH_CONNECT
            ).subscribe { aBoolean ->
                if (!aBoolean) {
                    Toast.makeText(this, "未初始化权限", Toast.LENGTH_SHORT).show()
                }
            }
        }

        val adapterModel = intent.getStringExtra(ADAPTERMODEL)
        adapterModel?.let { adapter->
            getType(adapter)?.let { openType ->
                when(openType){
                    YUNDING_TYPE-> {
                        val bluetoothMac = intent.getStringExtra(BLUETOOTHMAC)
                        // YundingBean is parsed from RESULTDATA, which must be YundingBean JSON
                        // for this type.
                        val yundingBean = getYundingBean()
                        //建议上线关闭日志
                        YDBleManager.getInstance().setLog(true)
                        YDBleManager.getInstance().setLogCat(true)
                        YDBleManager.getInstance()
                            .setYDAppMark("YOUR_YD_APP_MARK", "https://saas-sdk.dding.net/", "https://passport.dding.net/")
                        //传入云丁token
                        YDBleManager.getInstance().setAccessToken(this,yundingBean.token,object :YDBleCallback.GeneralCallback{

                            override fun onSuccess(vararg args: Any?) {
                                // Codes 5015 and 5022 stop here and skip lock matching. Code 0
                                // shows success. Any other code shows a failure toast but still
                                // goes on to matchLock.
                                val initialize = YDBleManager.getInstance()
                                    .initialize(
                                        this@AdvertisingActivity,
                                        yundingBean.uuid,
                                        bluetoothMac,
                                        yundingBean.yunDingDeviceId,
                                        yundingBean.lockModel,
                                        yundingBean.bleVersion
                                    )
                                if (initialize == 5015) { //云丁初始化回调代码，5015=该设备不支持蓝牙芯片
                                    Toast.makeText(this@AdvertisingActivity, "设备不支持蓝牙", Toast.LENGTH_SHORT).show()
                                    DialogUtils.hideLoadingDialog()
                                    return
                                }
                                if (initialize == 5022) {
                                    Toast.makeText(this@AdvertisingActivity, "初始化失败", Toast.LENGTH_SHORT).show()
                                    DialogUtils.hideLoadingDialog()
                                    return
                                }
                                if (initialize == 0) { //初始化成功
                                    Toast.makeText(this@AdvertisingActivity, "初始化成功", Toast.LENGTH_SHORT).show()
                                } else { //初始化失败
                                    Toast.makeText(this@AdvertisingActivity, "初始化失败", Toast.LENGTH_SHORT).show()
                                    DialogUtils.hideLoadingDialog()
                                }

                                //匹配蓝牙锁，成功后才允许开锁
                                YDBleManager.getInstance()
                                    .matchLock(
                                        this@AdvertisingActivity,
                                        bluetoothMac,
                                        yundingBean.uuid,
                                        object :YDBleCallback.matchLockCallback{

                                            override fun onStage(stage: Int, message: String?) {
                                            }

                                            // Only this success lets openYDBle go ahead. A match
                                            // error leaves yunDingInit false, so every later press
                                            // writes a failure record.
                                            override fun onSuccess(vararg args: Any?) {
                                                DialogUtils.hideLoadingDialog()
                                                yunDingInit = true
                                            }

                                            override fun onError(errCode: Int, msg: String?) {
                                                msg?.let {
                                                    Toast.makeText(this@AdvertisingActivity, it, Toast.LENGTH_SHORT).show()
                                                }
                                            }

                                        }
                                    );
                            }

                            // A rejected access token stops setup before initialize and matchLock,
                            // so yunDingInit stays false.
                            override fun onError(code: Int, msg: String?) {
                                msg?.let {
                                    Toast.makeText(this@AdvertisingActivity, it, Toast.LENGTH_SHORT).show()
                                }
                                DialogUtils.hideLoadingDialog()
                            }
                        })
                    }
                }
            }
        }

    }

    /**
     * Parses RESULTDATA as YundingBean on every call. initialize and openYDBle each parse their
     * own copy.
     */
    fun getYundingBean(): YundingBean {
        val fromJson = Gson().fromJson(intent.getStringExtra(RESULTDATA), YundingBean::class.java)
        return fromJson
    }

    /**
     * Opens the matched lock with the MAC from the intent and the uuid from YundingBean, and times
     * the attempt from just before the SDK call until its callback.
     */
    private fun openYDBle() {
        if (!yunDingInit){
            Toast.makeText(this,"初始化失败,请退出重试",Toast.LENGTH_SHORT).show()
            // Start and end are the same moment here, so the recorded duration is 0.
            createOpenLockRecord(
                0,
                "初始化失败",
                "初始化失败",
                System.currentTimeMillis(),
                System.currentTimeMillis()
            )
            return
        }
        // 显示不可取消的 loading，开锁期间禁止其他操作
        showLoading("开锁中",false)
        // 开门开始时间
        val openDoorStartTime = System.currentTimeMillis()
        val bluetoothMac = intent.getStringExtra(BLUETOOTHMAC)
        val yundingBean = getYundingBean()
        YDBleManager.getInstance()
            .openLock(this@AdvertisingActivity, bluetoothMac, yundingBean.uuid, "", object :YDBleCallback.GeneralCallback{
                override fun onSuccess(vararg args: Any?) {
                    hideLoading()
                    Toast.makeText(this@AdvertisingActivity, "开锁成功", Toast.LENGTH_SHORT).show()
                    createOpenLockRecord(
                        1,
                        null,
                        "开锁成功",
                        openDoorStartTime,
                        System.currentTimeMillis()
                    )
                }

                override fun onError(errorCode: Int, msg: String) {
                    DialogUtils.hideLoadingDialog()
                    // TextUtils.isEmpty is true for null as well as "", so a missing message
                    // becomes "" for both the toast and the record.
                    val msgs = if (TextUtils.isEmpty(msg)) "" else msg
                    Toast.makeText(this@AdvertisingActivity, msgs, Toast.LENGTH_SHORT).show()
                    createOpenLockRecord(
                        0,
                        msgs,
                        msgs,
                        openDoorStartTime,
                        System.currentTimeMillis()
                    )
                }

            })
    }
}
