/*
 * Hosts a web page in a WebView and acts as its native side. It loads the address from the
 * launching intent, styles the toolbar when the page asks, uploads files, saves images and opens
 * Bluetooth door locks. openLock sends each unlock to one of three paths: the Yunding SDK,
 * BlueOpenLockUtils, or a PoxyOpenDoorAdapter fed by EventBus BLE events. Each path reports back
 * to the page as a JSON map with "type" and "message" through webFunction. Attempts are logged
 * through createOpenLockRecord, which releases the current adapter and uses up the command list
 * captured during that attempt.
 */
package com.rensavex.property.webView

import com.syvara.core.app.EventConstants
import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.heaton.blelibrary.ble.event.CommandResultEvent
import cn.com.heaton.blelibrary.ble.event.ConnectionChangedEvent

import com.syvara.core.app.bus.RxBus
import com.syvara.core.app.bus.event.Event
import com.syvara.core.app.manager.AppManager
import com.syvara.core.utils.DeviceUtils
import com.syvara.core.utils.DialogUtils
import com.syvara.core.utils.GLog
import com.syvara.core.utils.JsonUtils
import com.syvara.core.utils.RxUtil
import com.syvara.twlib.open.ble.BaseOpenDoorAdapter
import com.syvara.twlib.open.ble.IBleStateCallback
import com.syvara.twlib.open.ble.PoxyOpenDoorAdapter
import com.syvara.twlib.open.bo.OpenStateLogBo
import com.syvara.twlib.open.bo.ResponseOpenDoorVo
import com.syvara.twlib.open.util.BleUnlockResponse
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.mars.marsbluelock.bean.CommandData
import com.mars.marsblueopenlock.BlueOpenLockUtils
import com.mars.marsblueopenlock.bean.OpenLockInParams
import com.mars.marsblueopenlock.net.base.InitNetworkManager
import com.rensavex.property.R
import com.rensavex.property.data.bean.LockBean
import com.rensavex.property.data.bean.SaveImageBean
import com.rensavex.property.data.bean.ToolStyleBean
import com.rensavex.property.data.bean.UpFileBean
import com.rensavex.property.event.StopRecordResult
import com.rensavex.property.extend.macTransition
import com.rensavex.property.extend.showMsg
import com.rensavex.property.module.lock.AdvertisingActivity
import com.rensavex.property.module.lock.LockViewModel
import com.rensavex.property.module.lock.MT430Data
import com.rensavex.property.module.lock.YundingBean
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.module.upfile.UpViewModel
import com.rensavex.property.module.upfile.UpViewModelFactory
import com.rensavex.property.net.WebLinkUtils
import com.rensavex.property.utils.AndroidBug54971Workaround
import com.rensavex.property.utils.BadgeUtils
import com.rensavex.property.utils.NotificationUtils
import com.rensavex.property.utils.SPManger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yunding.ydbleapi.blecallback.YDBleCallback
import com.yunding.ydbleapi.manager.YDBleManager

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_common_web.*

import me.jessyan.autosize.internal.CancelAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast

/**
 * Answers BaseWebActivity's view accessors with views from activity_common_web.
 */
class CommonWebActivity : BaseWebActivity(),CancelAdapt {
    /**
     * Built lazily with UpViewModelFactory, so it is created on first use, which is the observer
     * setup in initViewModel.
     */
    private val upViewModel: UpViewModel by lazy {
        ViewModelProvider(this, UpViewModelFactory()).get(UpViewModel::class.java)
    }
    private val mViewModel by lazy {
        ViewModelProvider(this).get(LockViewModel::class.java)
    }
    companion object {
        /**
         * Key of the intent string extra read by initWebViewLoad. A missing or empty value stops
         * the load with a message.
         */
        const val WEB_URL = "webUrl"
        const val REQUEST_CODE = 6886
    }

    /**
     * The outer try prints and swallows any failure, for example a colour string that
     * Color.parseColor rejects. Once one step throws, the later settings in the block are skipped.
     */
    override fun toolStyle(style: ToolStyleBean) {
        try {
            val back = style.isBack
            iv_web_back.visibility =if (back) View.VISIBLE else View.GONE
            val transparent = style.isTransparent
            // A transparent style collapses the top bar to zero height instead of changing its
            // colour. The same params object is assigned back so the view lays itself out again.
            if (style.isTransparent){
                val layoutParams = ll_web_top.layoutParams

                ll_web_top.layoutParams.height=0
                ll_web_top.layoutParams=layoutParams
            }
            val titleColor = style.titleColor
            if (titleColor != null) {
                tv_web_title.setTextColor(Color.parseColor(titleColor))
            }
            val rightColor = style.rightColor

            if (rightColor != null) {
                tv_web_right_btn.setTextColor(Color.parseColor(rightColor))
            }
            // Defaults before the switch: the container and icon are shown and the text button is
            // hidden. The cases below change only what differs from this.
            fl_web_right_layout.visibility =View.VISIBLE
            iv_web_right_icon.visibility =View.VISIBLE
            tv_web_right_btn.visibility =View.GONE

            val right = style.right
            if (right != null) {
                // Trace: "add" keeps the icon and sets ic_add. "menu" keeps whatever image the
                // icon already has. An unlisted value such as "Save" becomes the text button's
                // label and hides the icon. "" hides both the container and the icon.
                when(right){
                    ""->{
                        fl_web_right_layout.visibility =View.GONE
                        iv_web_right_icon.visibility =View.GONE
                    }
                    "menu","search","help","seeSheets"->{

                    }
                    "add"->{
                        iv_web_right_icon.setImageResource(R.drawable.ic_add)

                    }
                    "workOrder"->{
                        iv_web_right_icon.setImageResource(R.drawable.ic_filter_web)

                    }else -> {
                    tv_web_right_btn.visibility =View.VISIBLE
                    iv_web_right_icon.visibility =View.GONE
                    tv_web_right_btn.text = right}
                }
            }
            // This overrides the container visibility set above. So an empty right value ends with
            // the container visible but both its icon and its text button hidden.
            if (style.right==null){
                fl_web_right_layout.visibility =View.GONE
            }else{
                fl_web_right_layout.visibility =View.VISIBLE
            }

            val backgroundColor = style.backgroundColor
            try {
                // A null or "gradient" value leaves the current toolbar background in place. The
                // inner catch silently drops a colour string that fails to parse.
                if (backgroundColor==null||backgroundColor=="gradient"){
                  return
                }
                ll_web_top.setBackgroundColor(Color.parseColor(backgroundColor))

            } catch (e: Exception) {
            }

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    override fun rightBtn(): TextView? {
        return tv_web_right_btn
    }

    override fun rightIcon(): ImageView? {
        return iv_web_right_icon
    }

    override fun webView(): MyWebView {
        return web_common
    }

    override fun topView(): ViewGroup {
        return ll_web_top
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_web
    }

    override fun webToolBarView(): ViewGroup? {
        return ll_web_top
    }

    override fun backBtn(): ImageView {
        return iv_web_back
    }

    override fun progress(): ProgressBar {
        return pb_web
    }

    override fun title(): TextView {
        return tv_web_title
    }

    /**
     * Starts the upload. The result arrives later through the observer set in initViewModel, which
     * passes it on to the page.
     */
    override fun upFiles(list: List<String>) {
        upViewModel.upFiles(list)

    }

    /**
     * setIntent must come before the reload because initWebViewLoad reads the address from
     * getIntent. Without it, a reused activity would load the previous URL again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initWebViewLoad()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so BLE events reach onConnectionChanged
        // and onCommandResult for the whole life of the page.
        registerEventBus()


        ImmersionBar.setTitleBar(this, ll_web_top)
        AndroidBug54971Workaround.assistActivity(ll_web_root)


        initViewModel()
        initWebViewLoad()
        initListener()
        initRxBus()
        InitNetworkManager.getInstance().init("1")

}
     /**
      * Last voice-recording result taken from a RECORD_VOICE event. initViewModel reads its
      * audioTimeLength for every uploaded file and uses 0 when it is null.
      */
     var stopRecordResult:StopRecordResult?=null
    private fun initRxBus() {
        // Stored in subscribe and disposed in onDestroy. It receives every Event posted on RxBus
        // but acts only on three codes.
        subscribe = RxBus.getDefault().toObservable(Event::class.java).subscribe {
            when(it.code){
                EventConstants.RECORD_VOICE->{
                    // After one second, the event payload decides the upload. A StopRecordResult
                    // uploads its outPath and is kept for its length. A String payload is uploaded
                    // as the path itself, with stopRecordResult set to null. Anything else uploads
                    // a single empty string.
                    Handler().postDelayed(Runnable {


                            stopRecordResult=if (it.name is StopRecordResult){
                                it.name as StopRecordResult
                            }else null

                    val toList = listOf(stopRecordResult?.outPath?:if (it.name is String) it.name as String else "")

                        upViewModel.upFiles(toList)

                    },1000)

                }
                EventConstants.PLAY_STOP->{
                    // PLAY_STOP sends the string "1" to the page. STOP_LIVE_ONSHOW calls the
                    // page's "onShow" handler with no data and logs its reply.
                    webView().webFunction("1")
                }
                EventConstants.STOP_LIVE_ONSHOW->{
                    webView().callHandler("onShow",null) {
                        GLog.e("lal-onshow"+it)
                    }

                }
            }


        }
    }
    var subscribe:Disposable?=null
    /**
     * Acts only when the loaded address equals WebLinkUtils.message() exactly. It zeroes the
     * stored and launcher badge counts, cancels notification id 1 and posts PUSH_CANCEL for other
     * RxBus subscribers.
     */
    private  fun cancelNotification(bobsUrl: String) {
        if (bobsUrl == WebLinkUtils.message()) {
            SPManger.saveBadge(0)
            NotificationUtils().cancel(1);
            BadgeUtils.setCount(0, mContext);

            RxBus.getDefault().post(Event("", EventConstants.PUSH_CANCEL))

        }
    }
    private fun initWebViewLoad() {

        // A missing extra becomes "", so the empty check below covers both null and empty.
        val webUrl = intent.getStringExtra(WEB_URL)?:""
        if (TextUtils.isEmpty(webUrl)) {
            showMsg("请加载正确的url")
            return
        }
        GLog.e("lal-web-loadUrl:"+webUrl)
        web_common.loadWeb( webUrl)
        // Runs after loadWeb, so opening the message page also clears its notification state.
        cancelNotification(webUrl)

    }

    private fun initListener() {
        // Both the right container and the text button call the page's clickRight, so a tap works
        // whether the icon or the label is showing.
        iv_web_back.onClick { webViewBack() }

        fl_web_right_layout.onClick {
            webView().clickRight()
        }
        tv_web_right_btn.onClick {
                webView().clickRight()
        }
    }

    /**
     * Empty body; openYDBle calls it before reading the lock data.
     */
    fun initialize(data: LockBean) {

    }

    private fun initViewModel() {

        // Each upload result hides the loading indicator and becomes a JSON list of UpFileBean
        // (key, url, recording length) passed to upFileCallback. A null result or null rows
        // produce an empty list.
        upViewModel.upLiveData().observe(this, Observer {
            hideLoading()
            val map = (it?.rows ?: listOf()).map {
                // Every file in the batch gets the same length: that of the most recent recording,
                // or 0.
                UpFileBean(it.key, it.url,stopRecordResult?.audioTimeLength?:0)
            }

            val parseBeanToString = JsonUtils.parseBeanToString(map)
            upFileCallback(parseBeanToString)


        })
    }

    /**
     * For type "base64", each entry is decoded on the device and saved. Any other type downloads
     * each URL through UpViewModel instead. Both paths show one toast per image.
     */
    override fun saveImage(imgBase64: SaveImageBean) {
        if (imgBase64.type.equals("base64")) {
            imgBase64.urlArray.forEach {
                // Each entry must contain a comma, as in "data:image/png;base64,AAAA". Only the
                // segment after the first comma is decoded, and an entry without a comma throws
                // IndexOutOfBoundsException.
                val decodedBytes = Base64.decode(it.split(",")[1], Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(
                    decodedBytes,
                    0,
                    decodedBytes.size
                )
                saveBitmapToFile(bitmap)
                val toast = Toast.makeText(this, "图片已保存到相册", Toast.LENGTH_SHORT)
                toast.show()
            }
        } else {
            // Downloads run on the schedulers from RxUtil.rxSchedulerHelper. An error only prints
            // its stack trace, and the toast sits in onComplete, which an error skips.
            imgBase64.urlArray.forEach { url ->
                upViewModel.downloadFile(url).compose(RxUtil.rxSchedulerHelper())
                    .subscribe({
                        val byteStream = it.byteStream()
                        saveImageToFile(byteStream)

                    }, {
                        it.printStackTrace()
                    }, {
                        val toast = Toast.makeText(this, "图片已保存到相册", Toast.LENGTH_SHORT)
                        toast.show()

                    })
            }

        }
    }

    /**
     * Undoes what initView set up: the EventBus registration, the BlueOpenLockUtils instance used
     * by the MT430 path, and the RxBus subscription.
     */
    override fun onDestroy() {
        super.onDestroy()

        unregisterEventBus()
        BlueOpenLockUtils.getInstance().onDestroys()
        subscribe?.dispose();
    }

    /**
     * Parses commandResults as MT430Data, builds OpenLockInParams from it and starts
     * BlueOpenLockUtils.openLock. Any exception while building the request reaches openLock, which
     * shows it in a toast. Listener codes map to the page's type as follows: 0 gives 1, 3/4/5 give
     * 0, 10 gives 2 and 22 gives 4. Any other code only logs and shows msg.
     */
    private fun opeMT430nLock(it: LockBean) {
        // Taken before the request is built, so the record covers the whole attempt.
        var openDoorStartTime=System.currentTimeMillis()
        if (it.commandResults==null){
            toast("commandResults不能为空")
            return
        }
        val bean = Gson().fromJson(it.commandResults,MT430Data::class.java)
        val openLockInParams = OpenLockInParams(
            bean.deviceId.toLong(),
            bean.marsPwdId.toLong(),
            bean.certificateUserKey,
            bean.marsAppId,
            bean.token
        )
        // One map serves every listener call of this attempt. Each branch puts both keys, so every
        // message overwrites the previous type and message completely.
        val map = mutableMapOf<String, Any>()
        BlueOpenLockUtils.getInstance().openLock(this, openLockInParams, object : BlueOpenLockUtils.ExposeStaticListener {

            override fun exposeListener(code: Int, msg: String?) {
                Log.e("exposeListener", "code:" + code + "  msg:" + msg)
                if (msg != null) toast(msg)

                when (code) {
                    3,4,5 -> {
                        DialogUtils.hideLoadingDialog()
                        // For codes 3, 4 and 5, the SDK's msg is used as both the fail reason and
                        // the remark.
                        createOpenLockRecord(
                            0,
                            it.taskId,
                            msg,
                            msg,
                            openDoorStartTime,
                            System.currentTimeMillis()
                        )
                        map.put("type", 0)
                        map.put("message", "开锁失败")
                        val toJson = Gson().toJson(map)
                        webView()?.webFunction(toJson)
                    }
                    0 -> {
                        DialogUtils.hideLoadingDialog()
                        createOpenLockRecord(
                            1,
                            it.taskId,
                            null,
                            "开锁成功",
                            openDoorStartTime,
                            System.currentTimeMillis()
                        )
                        map.put("type", 1)
                        map.put("message", "开锁成功")
                        val toJson = Gson().toJson(map)
                        webView()?.webFunction(toJson)

                    }
                    10 -> {

                        DialogUtils.hideLoadingDialog()
                        createOpenLockRecord(
                            0,
                            it.taskId,
                            "蓝牙未开启",
                            "蓝牙未开启",
                            openDoorStartTime,
                            System.currentTimeMillis()
                        )
                        map.put("type", 2)
                        map.put("message", "蓝牙未开启")
                        val toJson = Gson().toJson(map)
                        webView()?.webFunction(toJson)
                    }
                    22 -> {

                        DialogUtils.hideLoadingDialog()
                        createOpenLockRecord(
                            0,
                            it.taskId,
                            "设备未找到",
                            "设备未找到",
                            openDoorStartTime,
                            System.currentTimeMillis()
                        )
                        map.put("type", 4)
                        map.put("message", "蓝牙连接失败")
                        val toJson = Gson().toJson(map)
                        webView()?.webFunction(toJson)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Permissions are requested on the foreground activity from AppManager. On API 31 (S) and
     * above, the Bluetooth scan and connect permissions are added to the two location ones.
     * RxPermissions.request emits one boolean, which is true only when every listed permission is
     * granted.
     */
    override fun openLock(it: LockBean) {
        RxPermissions(AppManager.getAppManager().currentActivity())
            .run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                    )

                } else {
                    request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                }
            }
            .subscribe { has ->
                if (has) {
                // getType turns adapterModel into a route: 200 uses the Yunding SDK, -100 the
                // MT430 path, and any other value the generic adapter. A null type does nothing
                // and sends nothing to the page.
                val type1 = AdvertisingActivity.getType(it.adapterModel)
                if (type1 != null) {
                when(type1){
                    200->{
                        openYDBle(it)
                    }
                    -100->{
                        try {
                        // Wrapped so that a parse or argument failure in opeMT430nLock becomes a
                        // toast instead of an error thrown inside the subscriber.
                        opeMT430nLock(it)
                        } catch (e: Exception) {
                            toast("打开马泰430门锁失败：${e.message}")

                        }
                    }
                    else -> {
                        openDoorLock(type1,it)

                    }
                }
                }
            } else {
                // Refused permissions are reported to the page as type 10.
                val map = mutableMapOf<String, Any>()
                map.put("type", 10)
                map.put("message", "权限获取失败")
                val toJson = Gson().toJson(map)
                webView()?.webFunction(toJson)
            }
            }
    }

    /**
     * Gson throws JsonSyntaxException when commandResults is not valid JSON.
     */
    fun getYundingBean(json: String): YundingBean {
        val gson = Gson()

        return gson.fromJson(json, YundingBean::class.java)
    }

    /**
     * The steps run as setAccessToken, then initialize, then matchLock, then openLock, each
     * started only from the previous step's success callback. Any failure along the chain sends
     * type 0 to the page. Only the final openLock success or error writes an open-lock record.
     */
    private fun openYDBle(data: LockBean) {
        val  map = mutableMapOf<String, Any>()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val rxPermissions = RxPermissions(this)
            rxPermissions
                .request(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
                .subscribe {
                    // Android 12 or higher SDK call method
                    if (!it) {
                        Toast.makeText(this, "未初始化权限", Toast.LENGTH_SHORT).show()

                        map.put("type", 0)
                        map.put("message", "开锁失败")
                        val toJson = Gson().toJson(map)
                        webView()?.webFunction(toJson)
                        return@subscribe
                    }
                }
        }
        initialize(data)
        // The MAC from macTransition feeds initialize and matchLock. openLock below computes it
        // again from data.bluetoothMac.
        val mac = data.bluetoothMac.macTransition()
        val getYundingBean = getYundingBean(data.commandResults)
        YDBleManager.getInstance().setLog(true)
        YDBleManager.getInstance().setLogCat(true)
        // Configure the app mark and service hosts
        YDBleManager.getInstance().setYDAppMark("YOUR_YD_APP_MARK", "https://saas-sdk.dding.net/", "https://passport.dding.net/")

        YDBleManager.getInstance().setAccessToken(this, getYundingBean.token, object : YDBleCallback.GeneralCallback {


            // Call back to setAccessToken interface success
            override fun onSuccess(vararg args: Any?) {
                // Code 0 goes on to matchLock. 5015 and 5022 each show their own toast, and any
                // other value takes the generic branch. Every non-zero code sends type 0 without a
                // record.
                val resultCode = YDBleManager.getInstance().initialize(
                    this@CommonWebActivity,
                    getYundingBean.uuid,
                    mac,
                    getYundingBean.yunDingDeviceId,
                    getYundingBean.lockModel,
                    getYundingBean.bleVersion
                )
                if (resultCode == 5015) {
                    toast("设备不支持蓝牙")

                    map.put("type", 0)
                    map.put("message", "开锁失败")
                    val toJson = Gson().toJson(map)
                    webView()?.webFunction(toJson)

                } else if (resultCode == 5022) {
                    toast("初始化失败")

                    map.put("type", 0)
                    map.put("message", "开锁失败")
                    val toJson = Gson().toJson(map)
                    webView()?.webFunction(toJson)

                } else if (resultCode == 0) {
                    toast("初始化成功")


                    YDBleManager.getInstance().matchLock(
                        this@CommonWebActivity,
                        mac,
                        getYundingBean.uuid,object : YDBleCallback.matchLockCallback {
                        override fun onStage(stage: Int, msg: String?) {

                        }

                        override fun onSuccess(vararg args: Any?) {
                            DialogUtils.hideLoadingDialog()
                            // The recorded time window starts only after the lock is matched, so
                            // it covers just the unlock command.
                            val openDoorStartTime = System.currentTimeMillis()

                            YDBleManager.getInstance().openLock(
                                this@CommonWebActivity,
                                data.bluetoothMac.macTransition(),
                                getYundingBean.uuid,
                                "",
                                object : YDBleCallback.GeneralCallback {
                                    override fun onSuccess(vararg args: Any?) {
                                        hideLoading()
                                        createOpenLockRecord(
                                            1,
                                            data.taskId,
                                            "开锁成功",
                                            "开锁成功",
                                            openDoorStartTime,
                                            System.currentTimeMillis()
                                        )
                                        map.put("type", 1)
                                        map.put("message", "开锁成功")
                                        val toJson = Gson().toJson(map)
                                        webView()?.webFunction(toJson)
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        DialogUtils.hideLoadingDialog()
                                        // A null or empty SDK message is recorded as "" for both
                                        // the fail reason and the remark.
                                        val s = if (TextUtils.isEmpty(msg)) "" else msg
                                        createOpenLockRecord(
                                            0,
                                            data.taskId,
                                            s,
                                            s,
                                            openDoorStartTime,
                                            System.currentTimeMillis()
                                        )
                                        map.put("type", 0)
                                        map.put("message", "开锁失败")
                                        val toJson = Gson().toJson(map)
                                        webView()?.webFunction(toJson)
                                    }
                                })
                        }

                        override fun onError(code: Int, msg: String?) {
                            if (msg != null) toast(msg)
                            map.put("type", 0)
                            map.put("message", "开锁失败")
                            val toJson = Gson().toJson(map)
                            webView()?.webFunction(toJson)
                        }
                    })

                } else {
                    toast("初始化失败")


                    map.put("type", 0)
                    map.put("message", "开锁失败")
                    val toJson = Gson().toJson(map)
                    webView()?.webFunction(toJson)
                }
            }

            // A token failure shows the SDK message when there is one and reports type 0, with no
            // record written.
            override fun onError(code: Int, msg: String?) {
                if (msg != null) toast(msg)

                map.put("type", 0)
                map.put("message", "开锁失败")
                val toJson = Gson().toJson(map)
                webView()?.webFunction(toJson)
            }

        })

    }

    /**
     * Adapter of the current generic-path attempt. openDoorLock replaces it for each attempt, and
     * releaseOpenLock, called by createOpenLockRecord, releases it and sets it to null. After
     * that, forwarded BLE events are ignored.
     */
    private var mBaseOpenDoorAdapter: BaseOpenDoorAdapter? = null
    /**
     * doUnlock creates a new one for each attempt. The adapter callbacks read its start and end
     * times with !!, so it must be set before openDoor runs.
     */
    internal var mOpenStateLogBo: OpenStateLogBo? = null

    /**
     * Builds a callback that turns adapter states into page messages and records, replaces any
     * earlier adapter, and builds the unlock request from commandResults.
     */
    private fun openDoorLock(type: Int,data: LockBean) {
        val map = mutableMapOf<String, Any>()
        val callback = object : IBleStateCallback {
            override fun onScanStart() {
                Log.e("lwh", "onScanStart:开始扫描 ")
            }

            override fun onScanEnd() {
                Log.e("lwh", "onScanEnd:扫描结束 ")
            }

            override fun onScanError(errorMes: String) {
                Log.e("lwh", "onScanError:扫描失败 ")

                // Scan failures and connect failures both report type 4 to the page.
                map.put("type", 4)
                map.put("message", "蓝牙连接失败")
                val toJson = Gson().toJson(map)
                webView()?.webFunction(toJson)
                createOpenLockRecord(0, data.taskId, errorMes, "扫描失败", mOpenStateLogBo!!.openDoorStartTime, mOpenStateLogBo!!.openDoorEndTime)

            }

            override fun onConnect() {
                Log.e("lwh", "onConnect:连接中 ")
            }

            override fun onConnectError(errorMes: String) {

                Log.e("lwh", "onConnectError:连接失败 ")
                map.put("type", 4)
                map.put("message", "蓝牙连接失败")
                val toJson = Gson().toJson(map)
                webView()?.webFunction(toJson)
                createOpenLockRecord(0, data.taskId, errorMes, "蓝牙连接失败", mOpenStateLogBo!!.openDoorStartTime, mOpenStateLogBo!!.openDoorEndTime)

            }

            override fun onUnlocking() {
                Log.e("lwh", "onUnlocking:开锁中 ")
            }

            override fun onUnlockPwdFailed(errorMes: String) {
                Log.e("lwh", "onUnlockPwdFailed:密码开锁失败 ")
                // Only "type" 0 is put here, so a password failure reaches the page with no
                // "message" key.
                map.put("type", 0)
                val toJson = Gson().toJson(map)
                webView()?.webFunction(toJson)
                createOpenLockRecord(0, data.taskId, errorMes, "密码开锁失败", mOpenStateLogBo!!.openDoorStartTime, mOpenStateLogBo!!.openDoorEndTime)

            }

            override fun onUnlockSuccess() {
                Log.e("lwh", "onUnlockSuccess:开锁成功 ")
                map.put("type", 1)
                map.put("message", "1开锁成功")
                val toJson = Gson().toJson(map)
                webView()?.webFunction(toJson)
                createOpenLockRecord(1, data.taskId, null, "开锁成功", mOpenStateLogBo!!.openDoorStartTime, mOpenStateLogBo!!.openDoorEndTime)

            }

            override fun uploadDoorCommands(list: MutableList<CommandData>) {
                // Stores the lock's command list for createOpenLockRecord to serialise. That call
                // then clears it, so a list belongs to exactly one record.
                mCommandDataLsit = list
                createOpenLockRecord(1, data.taskId, null, "开锁成功", mOpenStateLogBo!!.openDoorStartTime,mOpenStateLogBo!!.openDoorEndTime)
            }

            override fun onUnlockFailed(errorMes: String) {
                toast(errorMes)

                Log.e("lwh", "onUnlockFailed:开锁失败 ")

                map.put("type", 0)
                map.put("message", "开锁失败")
                val toJson = Gson().toJson(map)
                webView()?.webFunction(toJson)
                createOpenLockRecord(0, data.taskId, errorMes, "开锁失败", mOpenStateLogBo!!.openDoorStartTime, mOpenStateLogBo!!.openDoorEndTime)

            }
        }
        // The previous adapter is released before the new one is made, so only one adapter
        // receives the forwarded EventBus BLE events.
        releaseOpenLock()
        mBaseOpenDoorAdapter = PoxyOpenDoorAdapter(type, callback)

        val ble=BleUnlockResponse()
        val commandResults=data.commandResults
        // Trace: '{"bluetoothCookie":"c","bluetoothPassword":"p"}' gives cookie c and password p.
        // A plain value like "123456" lacks both keys and becomes the password as it is. The check
        // is a substring test, not a JSON parse.
        if (commandResults.contains("bluetoothCookie")&&commandResults.contains("bluetoothPassword")){
            val okVo=Gson().fromJson(commandResults,ResponseOpenDoorVo::class.java)
            ble.bluetoothPassword=okVo.bluetoothPassword
            ble.bluetoothCookie=okVo.bluetoothCookie
        }else{
            ble.bluetoothPassword=commandResults
        }
        ble.bluetoothMac=data.bluetoothMac
        doUnlock(ble)

    }
    private fun doUnlock(bleUnlockResponse: BleUnlockResponse) {

        // The start time is set right before openDoor, and the adapter receives this same object.
        mOpenStateLogBo = OpenStateLogBo()
        mOpenStateLogBo!!.openDoorStartTime=System.currentTimeMillis()
        if (mBaseOpenDoorAdapter != null && bleUnlockResponse != null) {

            mBaseOpenDoorAdapter!!.openDoor(bleUnlockResponse, this, mOpenStateLogBo)
        }
    }
    private fun registerEventBus() {
        // The guard avoids the EventBusException that EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }private fun releaseOpenLock() {

        if (mBaseOpenDoorAdapter != null) {
            mBaseOpenDoorAdapter!!.release()
            mBaseOpenDoorAdapter = null
        }
    }
    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    @Subscribe
    fun onConnectionChanged(event: ConnectionChangedEvent) {
        Log.d(MainActivity::class.java.simpleName, "onConnectionChanged status:${event.status}")
        mBaseOpenDoorAdapter?.onConnectionChanged(event)
    }

    @Subscribe
   fun onCommandResult(event: CommandResultEvent) {
        Log.d(MainActivity::class.java.simpleName, "onCommandResult resultCode:${event.resultCode}")
        mBaseOpenDoorAdapter?.onCommandResult(event)
    }
    /**
     * Commands from the last uploadDoorCommands call; null when none have been reported.
     */
    private  var mCommandDataLsit: MutableList<CommandData>? = null

    /**
     * 创建开锁记录
     */
    fun createOpenLockRecord(openStatus: Int, taskId: String?, failReason: String? = null ,remark: String?,openDoorStartTime:Long, openDoorEndTime:Long) {
        // Releasing first means every record, success or failure, ends the generic path's BLE
        // session.
        releaseOpenLock()

        val adapterModel = intent.getStringExtra(AdvertisingActivity.ADAPTERMODEL)

        if (openStatus == 1){
            adapterModel?.let { AdvertisingActivity.getType(it) }?.toInt()
        }

        // Sends the attempt to LockViewModel. This includes the command list as JSON or null, the
        // stored user key (the !! throws when none is stored), and the duration from getTimePoor.
        // A null remark is sent as "". openStatus is 1 for success and 0 for failure at every call
        // site here.
        this.mViewModel.addOpenLockRecord(
            openDoorStartTime,


            openDoorEndTime,
            DeviceUtils.getAppName(this),
            DeviceUtils.getVersionName(this),
            if (mCommandDataLsit == null) null else Gson().toJson(mCommandDataLsit),
            SPManger.getUserKey()!!,
            failReason,
            openStatus,
            1,
            DeviceUtils.DEVICE_RELEASE_VERSION,
            DeviceUtils.DEVICE_BRAND,
            AdvertisingActivity.getTimePoor(openDoorStartTime,openDoorEndTime),
            taskId,
            remark ?: ""
            )
        // Clearing after sending keeps commands from one attempt out of any later record.
        mCommandDataLsit?.clear()
        mCommandDataLsit = null
    }
}
