/*
 * Connects a BridgeWebView to native features: each registering method adds one named JavaScript
 * handler that parses the page's JSON payload into a bean and then starts a screen, posts a bus
 * event, shares to WeChat, reads stored user data or hands the bean to a caller-supplied callback.
 * The click methods work the other way, calling handlers that the page itself defines. The view
 * comes from init, so init must run before any register call, and onDestroy clears it, after which
 * registering and calling do nothing. Some handlers answer the JS callback at once with a string,
 * while others pass it to the shared functionHelper so a result delivered later through
 * functionToValue can reach the page. In most handlers a parse failure is caught and only logged,
 * so the page gets no reply.
 */
package com.rensavex.property.webView

import com.syvara.core.app.EventConstants
import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.Base64

import com.blankj.utilcode.util.GsonUtils
import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.bus.RxBus
import com.syvara.core.app.bus.event.Event
import com.syvara.core.app.manager.AppManager
import com.syvara.core.utils.DeviceUtils
import com.syvara.core.utils.GLog
import com.syvara.core.utils.JsonUtils
import com.syvara.core.utils.PixelUtils
import com.fennolia.base.dialog.CommonShareDialog
import com.fennolia.base.jsbridge.BridgeWebView
import com.fennolia.base.location.LocationClient
import com.rensavex.property.R
import com.rensavex.property.data.bean.ChooseMediaBean
import com.rensavex.property.data.bean.LoadUrlBean
import com.rensavex.property.data.bean.LockBean
import com.rensavex.property.data.bean.PlayAudio
import com.rensavex.property.data.bean.PointLocationBean
import com.rensavex.property.data.bean.PreviewImageBean
import com.rensavex.property.data.bean.PreviewVideoBean
import com.rensavex.property.data.bean.RefreshPage
import com.rensavex.property.data.bean.RightMenuBean
import com.rensavex.property.data.bean.RightMenuInBean
import com.rensavex.property.data.bean.SaveImageBean
import com.rensavex.property.data.bean.ShareLink
import com.rensavex.property.data.bean.StartNativeToBean
import com.rensavex.property.data.bean.ToolStyleBean
import com.rensavex.property.data.bean.WeChatShareBean
import com.rensavex.property.data.bean.WebBackBean
import com.rensavex.property.data.bean.WebHeadStyle
import com.rensavex.property.event.ReloadEvent
import com.rensavex.property.event.SwitchMainTabEvent
import com.rensavex.property.module.business.RefreshBusiness
import com.rensavex.property.module.housecondition.RefreshHousingSituation
import com.rensavex.property.module.lock.AdvertisingActivity
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.JsonNotNullUtils.getInt
import com.rensavex.property.utils.JsonNotNullUtils.getString
import com.rensavex.property.utils.MediaPlayerUtils
import com.rensavex.property.utils.NavigationMapUtils
import com.rensavex.property.utils.SPManger
import com.rensavex.property.wxapi.WxShare
import com.tbruyelle.rxpermissions2.RxPermissions

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Every handler name used with registerHandler and callHandler is one of the string constants
 * below, and the page must use exactly the same names for a call to match.
 */
class WebRegisterHelper private constructor() {

    /**
     * webView对象
     */
    private var webView: BridgeWebView? = null

    fun init(webView: BridgeWebView) {
        // Every register and click method reads this field through a safe call, so calling them
        // before init registers or sends nothing, without any error.
        this.webView = webView
    }

    /**
     * 销毁，web端js销毁时需要执行的代码
     */
    fun onDestroy() {
        // destroy is called on functionHelper before the view reference is dropped; after this,
        // each webView?. call in the class is skipped.
        functionHelper.destroy()
        webView = null
    }

    /**
     * 获取回调方法
     */
    fun function() = functionHelper


    //js方法
    //获取用户信息
    private val USER_INFO = "getUserInfo"
    //设置页面头部样式
    private val TOOL_STYLE = "setNavigationBar"
    //人脸识别
    private val FACERECOGNITION = "faceRecognition"
    //跳转到原生页面
    private val NATIVE_TO = "nativeTo"
    //跳转到web网页
    private val WEB_TO = "webviewTo"
    //关闭当前H5页面
    private val WEB_BACK = "webviewBack"
    //关闭native页面
    private val NAVIGATE_BACK = "navigateBack"
    //获取当前地址
    private val GET_LOCATION = "getLocation"
    //选择地址
    private val CHOOSE_LOCATION = "chooseLocation"
    //拨打电话
    private val MAKE_PHONE_CALL = "makePhoneCall"
    //分享到微信
    private val SHARE_WECHAT = "onShareWechat"
    //获取安全区域
    private val SAFE_AREA_INSETS = "getSafeAreaInsets"
    //预览大图
    private val PREVIEW_IMAGE = "previewImage"
    //播放视频
    private val PLAY_VIDEO = "playVideo"
    //播放音频
    private val PLAY_AUDIO = "playAudio"
    //开始录音
    private val START_RECORD = "startRecord"
    //结束录音
    private val STOP_RECORD = "stopRecord"
    //扫一扫
    private val START_SCAN = "scanCode"
    //右侧菜单弹窗
    private val RIGHT_MENU = "setRightMenu"
    //跳转百度地图
    private val START_MAP = "navigationMap"
    //获取页面的安全区域高度
    private val SAFE_HEAD = "getLayoutInfo"
    //隐藏
    private val HIDE = "onHide"
    //展示
    private val SHOW = "onShow"
    //加载
    private val LOAD = "onLoad"
    //点击右侧按钮
    private val CLICK_RIGHT = "onClickNavigationBarRight"
    //点击左侧按钮
    private val CLICK_LEFT = "closeBtnClick"
    //点击弹窗内容->隔壁页面传递信息
    private val CLICK_MENU = "onClickMenu"
    //点击任务搜索条件->隔壁页面传递信息(老版本)
    private val CLICK_TASK_TYPE = "onClickTaskType"
    //刷新页面->包含多个逻辑
    private val REFRESH = "refresh"
    //打开门锁
    private val OPENDOOR = "openDoor"
    //设置分享数据
    private val SHARE_INFO = "setShareData"
    //分享链接
    private val GO_SHARE = "gotoShare"
    //刷新引用链接返回的信息
    private val RELOAD = "bridgeReloadApi"
    //h5选择文件类型 H5元服务选择多媒体
    private val CHOOSE_MEDIA = "chooseMedia"
    //获取h5传递头部信息
    private val HEAD_STYLE = "setHeader"
    //H5下载图片
    private val SAVE_IMAGE = "saveImage"

    /**
     * js回调所在的类
     */
    private val functionHelper: WebFunctionHelper by lazy {
        // Lazy, so WebFunctionHelper.instance is first read when a handler, functionToValue or
        // onDestroy needs it; the same object receives both the stored JS callbacks (webFunction)
        // and the later results (webCallBack).
        WebFunctionHelper.instance
    }

    /**
     * 上下文
     */
    private val context by lazy {
        // Application-wide context from LibraryConfig, used by the WxShare calls in shareWeChat
        // and by the height below; shareLink uses the web view's own context instead.
        LibraryConfig.getInstance().appContext
    }

    /**
     * 安全区域高度 ->热区安全高度+状态栏高度
     */
    private val safeAreaHeight by lazy {
        // getDimension gives pixels, the status-bar height is added to that, and the total is
        // passed to px2dip; this runs once on first access and the same number is reused by every
        // getLayoutInfo reply.
        PixelUtils.px2dip(context.resources.getDimension(R.dimen.dp_48) + DeviceUtils.getStatusHeight(context))
    }

    /**
     * js回调结果返回
     */
    fun functionToValue(data: String) {
        GLog.e("lal-回调传值->:$data")
        // Native screens use this to deliver a deferred result; the string goes unchanged to
        // functionHelper, where handlers such as scanCode, stopRecord, chooseMedia or openDoor
        // left their JS callback.
        functionHelper.webCallBack(data)
    }

    /**
     * 页面传递弹窗内任务参数->老版本
     */
    fun clickTaskType(data: String) {
        GLog.e("lal-任务页面传递参数$data")
        // Native-to-page call: the page's own onClickTaskType handler receives the raw string, and
        // the empty lambda discards whatever the page returns.
        webView?.callHandler(CLICK_TASK_TYPE, data) {}
    }

    /**
     * 页面传递内容
     * type:点击的类型
     * data:点击的值
     */
    fun clickMenu(bean: RightMenuInBean) {
        // The bean is serialized to JSON first, so the page's onClickMenu handler receives a JSON
        // string rather than an object.
        val data = JsonUtils.parseBeanToString(bean)
        GLog.e("lal-点击弹窗内的key${data}")
        webView?.callHandler(CLICK_MENU, data) {}
    }

    /**
     * 点击导航显示的组件右侧按钮
     */
    fun clickRight() {
        // An empty string is the whole payload; the page's handler only learns that the button was
        // clicked.
        webView?.callHandler(CLICK_RIGHT, "") {}
    }

    /**
     * 点击导航显示的组件左侧按钮
     */
    fun clickLeft() {
        // Same pattern as clickRight, but it targets the page's closeBtnClick handler.
        webView?.callHandler(CLICK_LEFT, "") {}
    }

    /**
     * 跳转百度地图
     */
    fun startBaiduMapNav() {
        // Page-to-native handler that never answers the JS callback; the page only triggers the
        // navigation.
        webView?.registerHandler(START_MAP) { data, function ->
            GLog.e("lal->跳转百度地图${data}")
            (data ?: "").let { it ->
                try {
                    val bean = JsonUtils.parseObject(it, PointLocationBean::class.java)
                    // Navigates only when both coordinates are non-zero, with a null lat counted
                    // as 0.0; for example, {lat:null,lng:116.4} is skipped, while
                    // {lat:39.9,lng:116.4} starts navigation with that pair.
                    if (0.0 != bean.lat ?: 0.0 && 0.0 != bean.lng)
                        NavigationMapUtils.navigationBaiDuMap(Pair(bean.lat?.toDouble() ?: 0.0, bean.lng))
                } catch (e: Exception) {
                    // A malformed payload makes parseObject throw and ends here: nothing is
                    // navigated and the page is not told.
                    e.printStackTrace()
                    GLog.e("lal->跳转百度地图获取类转化失败${e.message}")
                }
            }
        }
    }

    /**
     * 更新页面 ->目前只要是列表更新
     */
    fun refreshPage() {
        webView?.registerHandler(REFRESH) { data, function ->
            GLog.e("lal->刷新页面${data}")
            (data ?: "").let { it ->
                try {
                    val bean = JsonUtils.parseObject(it, RefreshPage::class.java)
                    // type chooses which list event to post, and any other value is ignored.
                    // postSticky keeps the last event of each class, so a subscriber that
                    // registers after this post still receives it.
                    when (bean.type) {
                        "housing_situation" -> EventBus.getDefault().postSticky(RefreshHousingSituation())
                        "business_opportunity" -> EventBus.getDefault().postSticky(RefreshBusiness())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal->页面刷新失败${e.message}")
                }
            }
        }
    }

    /**
     * 右侧弹窗
     */
    fun showRightMenu(callback: WebRightMenuCallback) {
        webView?.registerHandler(RIGHT_MENU) { data, function ->
            GLog.e("lal->显示右侧弹窗->:${data}")
            (data ?: "").let { it ->
                try {
                    val bean = JsonUtils.parseObject(it, RightMenuBean::class.java)
                    // Only the bean's data list is forwarded; building and showing the menu is
                    // left to the callback, and this handler sends no reply.
                    callback.rightMenu(bean.data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal->右侧弹窗转换失败${e.message}")
                }
            }
        }
    }

    /**
     * 扫一扫--回调
     */
    fun startScan() {
        webView?.registerHandler(START_SCAN) { data, function ->
            functionHelper.webFunction(function)
            // The JS callback is stored before the scanner is started, so it is already in place
            // when a result comes back through functionToValue.
            IntentUtils.scanCode()
        }
    }

    /**
     * 停止录音--回调
     */
    fun stopRecord() {
        webView?.registerHandler(STOP_RECORD) { data, function ->
            GLog.e("lal->录音结束")
            // Recording is stopped first and the callback stored afterwards, so this handler gives
            // the page no immediate answer and leaves the reply to functionToValue.
            MediaPlayerUtils.stopRecord()
            functionHelper.webFunction(function)
        }
    }

    /**
     * 开始录音
     */
    fun startRecord() {
        webView?.registerHandler(START_RECORD) { _, function ->
            GLog.e("lal->录音开始")
            // Built from whatever Activity AppManager reports as current at call time; the if
            // below reads the lazy delegate at once.
            val rxPermissions by lazy {
                RxPermissions(AppManager.getAppManager().currentActivity())
            }
            //没有录音权限，进行逻辑弹出
            if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                // The handler replies "0" when the permission is missing and then asks for it;
                // recording does not start even if the user grants it, so the page has to call
                // startRecord again.
                function.onCallBack("0")
                rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe()
            } else {
                //存在录音权限
                MediaPlayerUtils.startRecord()
                // "1" tells the page that recording has begun; unlike stopRecord, this handler
                // answers immediately.
                function.onCallBack("1")
            }
        }
    }

    /**
     * 播放音频--回调
     */
    fun playAudio() {
        webView?.registerHandler(PLAY_AUDIO) { data, function ->
            GLog.e("lal->播放音频$data")
            // An empty or null payload is answered with "1" at once, and nothing is played or
            // stopped.
            if (TextUtils.isEmpty(data)) {
                function.onCallBack("1")
                return@registerHandler
            }
            (data ?: "").let { it ->
                try {
                    val bean = JsonUtils.parseObject(it, PlayAudio::class.java)
                    // Only type "start" plays. Any other type, including a missing one turned into
                    // an empty string here, stops playback and answers "1".
                    when (bean?.type ?: "") {
                        "start" -> {
                            // A start request without a url gets the same "1" as a stop, and
                            // nothing is played.
                            if (TextUtils.isEmpty(bean?.url)) {
                                function.onCallBack("1")
                                return@registerHandler
                            }
                            // For a real start, the callback is stored instead of being answered,
                            // so the reply waits for a later functionToValue call.
                            functionHelper.webFunction(function)
                            MediaPlayerUtils.start(bean?.url ?: "")
                        }
                        else -> {
                            MediaPlayerUtils.stopPlay()
                            function.onCallBack("1")
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure sends no reply at all, unlike the empty-payload case above.
                    e.printStackTrace()
                    GLog.e("lal-播放音频转换失败${e.message}")
                }
            }
        }
    }

    /**
     * 播放视频--播放
     */
    fun playVideo() {
        webView?.registerHandler(PLAY_VIDEO) { data, _ ->
            GLog.e("lal-播放视频:${data}")
            (data ?: "").let {
                try {
                    // bean.url is handed straight to IntentUtils; this handler never answers the
                    // page, and a bad payload is only logged.
                    val bean = JsonUtils.parseObject(it, PreviewVideoBean::class.java)
                    IntentUtils.playVideo(bean.url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal,查看视频数据转换失败")
                }
            }
        }
    }

    /**
     * 预览大图--回掉
     */
    fun previewImage() {
        webView?.registerHandler(PREVIEW_IMAGE) { data, _ ->
            (data ?: "").let {
                try {
                    val bean = JsonUtils.parseObject(it, PreviewImageBean::class.java)
                    // urls is the full list and current is the image to open on; both go to
                    // IntentUtils unchanged, and no reply is sent.
                    IntentUtils.previewImage(bean.urls, bean.current)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal,查看大图数据转换失败")
                }
            }
        }
    }

    /**
     * 获取安全区域
     */
    fun safeArea() {
        webView?.registerHandler(SAFE_AREA_INSETS) { data, _ ->

        }
    }

    /**
     * 分享到微信--回调
     */
    fun shareWeChat() {
        webView?.registerHandler(SHARE_WECHAT) { data, function ->
            GLog.e("微信分享:$data")
            (data ?: "").let {
                try {
                    val bean = JsonUtils.parseObject(it, WeChatShareBean::class.java)
                    // type picks the share form: "image" opens a dialog, while "miniProgram" and
                    // "webpage" share at once. Unknown types do nothing, and no branch sends a
                    // reply to the page.
                    when (bean.type) {
                        "image" -> {
                            // The dialog opens on the current Activity, and the image is only
                            // decoded once the user picks a target.
                            CommonShareDialog(AppManager.getAppManager().currentActivity()).apply {
                                setOnShareClickListener(object : CommonShareDialog.ShareButtonClickListener {
                                    override fun onShareClick(type: Int) {
                                        try {
                                            // Dialog type 1 passes true to shareImage (the
                                            // timeline branch), and any other value passes false
                                            // (the friend branch); both branches decode the same
                                            // image.
                                            if (type == 1) {
                                                //分享到朋友圈
                                                val arrayOfByte = Base64.decode(bean.data.base64Url.split(",")[1], Base64.DEFAULT)
                                                // base64Url is split on commas and the part after
                                                // the first comma is decoded; for example,
                                                // "data:image/png;base64,AAAA" yields "AAAA". A
                                                // value without a comma throws an index error, which
                                                // the catch below logs.
                                                val bitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.size)
                                                // The decoded image is redrawn over a fill of -1,
                                                // the int value of Color.WHITE, so transparent
                                                // pixels turn white in the shared picture.
                                                WxShare(context).shareImage(drawBg4Bitmap(-1, bitmap), true)
                                            } else {
                                                //分享到好友
                                                val arrayOfByte = Base64.decode(bean.data.base64Url.split(",")[1], Base64.DEFAULT)
                                                val bitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.size)
                                                WxShare(context).shareImage(drawBg4Bitmap(-1, bitmap), false)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            GLog.e("lal,获取分享数据转换失败")
                                        }
                                    }
                                })
                            }.show()
                        }
                        "miniProgram" -> WxShare(context).shareMiniApp(bean.data.title, bean.data.webpageUrl, bean.data.description, "")
                        "webpage" -> WxShare(context).shareUrl(bean.data.title, bean.data.description, bean.data.webpageUrl, "", false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal,获取分享数据转换失败")
                }
            }
        }
    }

    /**
     * 用指定Color画布填充一个Bitmap的画布
     *
     * @param color
     * @param orginBitmap
     */
    fun drawBg4Bitmap(color: Int, orginBitmap: Bitmap): Bitmap {
        val paint = Paint()
        paint.color = color
        // The new bitmap copies the source's width, height and config, so the output has exactly
        // the source's size.
        val bitmap = Bitmap.createBitmap(orginBitmap.width, orginBitmap.height, orginBitmap.config)
        val canvas = Canvas(bitmap)
        // The fill is painted first and the source on top with the same Paint, so the colour only
        // shows through transparent or partly transparent pixels; for example, a 100×50 image with
        // a transparent border drawn with -1 becomes a 100×50 bitmap with a white border.
        canvas.drawRect(0f, 0f, orginBitmap.width.toFloat(), orginBitmap.height.toFloat(), paint)
        canvas.drawBitmap(orginBitmap, 0f, 0f, paint)
        return bitmap
    }

    /**
     * 拨打电话--回调
     */
    fun callPhone() {
        // The raw data string is passed to IntentUtils.callPhone as the number, and no reply is
        // sent.
        webView?.registerHandler(MAKE_PHONE_CALL) { data, function ->
            IntentUtils.callPhone(data)
        }
    }

    /**
     * 选择位置信息
     */
    fun chooseLocation() {
        webView?.registerHandler(CHOOSE_LOCATION) { data, function ->
            GLog.e("lal->选择位置->")
        }
    }

    /**
     * 获取当前经纬度
     */
    fun getLocation() {
        webView?.registerHandler(GET_LOCATION) { data, function ->
            GLog.e("lal->获取当前经纬度")
            // The reply is sent inside the location listener, so the page's callback waits until
            // LocationClient reports a position.
            LocationClient.getInstance().getLocation(object : LocationClient.WebLocation {
                override fun getLocation(
                    lat: Double,
                    lng: Double,
                    province: String,
                    city: String,
                    district: String,
                    town: String,
                    street: String,
                    location: String
                ) {
                    GLog.e("lal-获取百度定位位置:->lat:$lat -lng$lng - province$province- city$city - district$district- town$town - street$street - location$location")
                    // Fields are renamed for the page: lat and lng become latitude and longitude,
                    // and location becomes name; the whole map is serialized to one JSON string.
                    val mapBody = mapOf<String, Any>(
                        "latitude" to lat,
                        "longitude" to lng,
                        "province" to province,
                        "city" to city,
                        "district" to district,
                        "town" to town,
                        "street" to street,
                        "name" to location
                    )
                    function.onCallBack(JsonUtils.parseMapToJson(mapBody))
                }
            })
        }
    }

    /**
     * 选择文件类型
     * 相册
     * 拍摄
     */
    fun chooseMedia(callbackWeb: WebMediaCallback) {
        webView?.registerHandler(CHOOSE_MEDIA) { data, function ->
            GLog.e("lal-选择多媒体:$data")
            (data ?: "").let {
                try {
                    // The caller's chooseMedia runs first, and only then is the JS callback stored
                    // in functionHelper instead of being answered; if parsing fails, neither
                    // happens.
                    val bean = JsonUtils.parseObject(it, ChooseMediaBean::class.java)
                    callbackWeb.chooseMedia(bean)
                    functionHelper.webFunction(function)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal,h5选择文件类转换失败")
                }
            }
        }
    }

    /**
     * 下载图片
     */
    fun saveImage(callbackWeb: WebSaveImageCallback) {
        webView?.registerHandler(SAVE_IMAGE) { data, function ->
            GLog.e("lal-下载图片:$data")
            (data ?: "").let {
                try {
                    val bean = JsonUtils.parseObject(it, SaveImageBean::class.java)
                    // Same order as chooseMedia: the caller's saveImage runs, then the callback is
                    // stored, and a parse failure skips both.
                    callbackWeb.saveImage(bean)
                    functionHelper.webFunction(function)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal,下载图片类转换失败")
                }
            }
        }
    }

    /**
     * 关闭当前页面
     */
    fun webBack(callBackCallBack: WebBackCallBack) {
        //关闭（Webview）webView
        webView?.registerHandler(WEB_BACK) { data, function ->
            GLog.e("lal-webBack->$data")
            //数据解析失败时不关闭
            data?.let {
                try {
                    // isFinish from the payload decides whether the caller closes the page.
                    val bean = JsonUtils.parseObject(it, WebBackBean::class.java)
                    callBackCallBack.webBack(bean.isFinish)
                } catch (e: Exception) {
                    // A payload that fails to parse counts as false, and a null payload reaches
                    // the same false through the elvis branch below, so the page stays open unless
                    // it explicitly asks to close.
                    callBackCallBack.webBack(false)
                }
            } ?: callBackCallBack.webBack(false)
        }
    }


    /**
     * 关闭原生当前页面
     * data->js刷新类型
     * groupBuying 团购数据刷新
     * refreshPost 刷新帖子数据
     * reload 刷新页面
     */
    fun navigateBack(callBackCallBack: WebBackCallBack) {
        webView?.registerHandler(NAVIGATE_BACK) { data, function ->
            try {
                GLog.e("lal-setWebHeadStyle" + getString(data))
                // The parsed key chooses which refresh event to post before the page is closed.
                val bean = JsonUtils.parseObject(getString(data), reloadFresh::class.java)
                //刷新
                bean?.let { reloadFresh ->
                    when (reloadFresh.key) {
                        "refreshPost" -> RxBus.getDefault().post(Event("", EventConstants.BACK_REFRESHPOST))
                        "groupBuying" -> RxBus.getDefault().post(Event("", EventConstants.BACK_GROUPBUYING))
                        "reload" -> {
                            // "reload" is announced on both buses, RxBus with BACK_RELOAD and
                            // EventBus with ReloadEvent, so listeners on either one see it.
                            RxBus.getDefault().post(Event("", EventConstants.BACK_RELOAD))
                            EventBus.getDefault().post(ReloadEvent())
                        }
                    }
                    // Close is requested for every non-null bean, even one whose key matches no
                    // case; a null bean or a thrown parse error closes nothing.
                    callBackCallBack.webBack(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                GLog.e("lal->获取头部样式转换失败${e.message}")
            }
        }
    }

    /**
     * 跳转到webview页面 H5 --> H5
     * bean.url
     */
    fun startWeb() {
        webView?.registerHandler(WEB_TO) { data, _ ->
            GLog.e("lal-startWeb跳转页面->" + data)
            (data ?: "").let {
                try {
                    val bean = JsonUtils.parseObject(it, LoadUrlBean::class.java)
                    // Opens a new web screen for bean.url; the page gets no answer, and a bad
                    // payload is only logged.
                    IntentUtils.loadWeb(bean.url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal-转换加载url失败")
                }
            }
        }
    }

    /**
     * 跳转到tab页面
     * bean.url:index/tool/message/my切换首页tab，login退出登录
     */
    fun startNative() {
        webView?.registerHandler(NATIVE_TO) { data, _ ->
            GLog.e("lal-start跳转原生页面->" + data)
            (data ?: "").let { it ->
                try {
                    val bean = JsonUtils.parseObject(it, StartNativeToBean::class.java)
                    // Each tab key posts SwitchMainTabEvent and then starts MainActivity from the
                    // current Activity: index and message both use 0, tool uses 3 and my uses 4.
                    // liveRoom and unknown urls do nothing, and login logs out through
                    // IntentUtils.
                    when (bean.url) {
                        "index" -> {
                            EventBus.getDefault().post(SwitchMainTabEvent(0))
                            AnkoInternals.internalStartActivity(AppManager.getAppManager().currentActivity(), MainActivity::class.java, arrayOf())
                        }
                        "tool" -> {
                            EventBus.getDefault().post(SwitchMainTabEvent(3))
                            AnkoInternals.internalStartActivity(AppManager.getAppManager().currentActivity(), MainActivity::class.java, arrayOf())
                        }
                        "message" -> {
                            EventBus.getDefault().post(SwitchMainTabEvent(0))
                            AnkoInternals.internalStartActivity(AppManager.getAppManager().currentActivity(), MainActivity::class.java, arrayOf())
                        }
                        "my" -> {
                            EventBus.getDefault().post(SwitchMainTabEvent(4))
                            AnkoInternals.internalStartActivity(AppManager.getAppManager().currentActivity(), MainActivity::class.java, arrayOf())
                        }
                        "liveRoom" -> {

                        }
                        "login" -> IntentUtils.logout()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal-跳转原生路径转换失败")
                }
            }
        }
    }

    /**
     * 设置顶部样式
     */
    fun setToolStyle(callback: WebToolStyleCallback) {
        webView?.registerHandler(TOOL_STYLE) { data, function ->
            GLog.e("lal-setToolStyle" + data)
            (data ?: "").let {
                try {
                    val bean = JsonUtils.parseObject(it, ToolStyleBean::class.java)
                    // The whole ToolStyleBean goes to the caller, which applies it; no reply
                    // reaches the page.
                    callback.toolStyle(bean)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GLog.e("lal-webView页面获取顶部样式转换失败")
                }
            }
        }
    }

    /**
     * 传递用户信息
     */
    fun userInfo() {
        // Every value is read from SPManger on each call, so the page gets the login state and
        // token as they are at that moment.
        webView?.registerHandler(USER_INFO) { data, function ->
            //返回数据
            val mapBody = mapOf<String, Any>(
                //token,userKey,publickey
                "token" to SPManger.getToken(),
                "publicKey" to SPManger.getPublicKey(),
                "loginState" to if (SPManger.getIsLogin()) 1 else 0,
                "userKey" to SPManger.getUserKey(),
                "phone" to SPManger.getUserPhone(),
                "projectKey" to SPManger.getProjectKey(),
                "avatorUrl" to SPManger.getUserAvatar(),
                "companyName" to SPManger.getCompany(),
                "userName" to SPManger.getUserName(),
                //用户的角色列表
                "roleList" to GsonUtils.toJson(SPManger.getRoleList()),
                //角色标志
                "roleType" to SPManger.getRoleType(),
                //当前项目key
                "projectKey" to SPManger.getProjectKey(),
                //当前项目名称key
                "projectName" to SPManger.getProjectName(),
                //账户名称
                "name" to SPManger.getUserName()
            )
            // roleList is already a JSON string from Gson, so it is nested in the result as a
            // string value, as in "roleList":"[...]". projectKey appears twice with the same
            // getter, but mapOf keeps one entry, so the output holds a single projectKey.
            val result = JsonUtils.parseMapToJson(mapBody)
            GLog.e("lal-传递用户信息:$result")
            // Answered immediately with the JSON string; loginState is 1 when SPManger reports a
            // login and 0 otherwise.
            function.onCallBack(result)
        }
    }

    /**
     * 根据传递参数获取类型
     * MARS_TIANYIYUN_HTTP_DOOR->15
     */
    fun getType(type: String): Int? {
        // Maps a route name by exact match against the constants in AdvertisingActivity: for
        // example, TIANWANG_ROUTE gives 0 and THINMOO_ROUTE gives 1, and any unmatched string
        // gives null.
        return when (type) {
            AdvertisingActivity.MARS_TIANYIYUN_HTTP_DOOR -> 15
            AdvertisingActivity.GUODN_ROUTE -> 2
            AdvertisingActivity.TIANWANG_ROUTE -> 0
            AdvertisingActivity.THINMOO_ROUTE -> 1
            else -> null
        }
    }

    /**
     * 开门
     * bean.data传递进去
     */
    fun openLock(openLock: OpenLock) {
        webView?.registerHandler(OPENDOOR) { data, function ->
            GLog.e("lwh-openLock" + data)
            try {
                val bean = JsonUtils.parseObject<LockBean>(getString(data), LockBean::class.java)
                bean?.let {
                    // A null or empty adapterModel is replaced with the literal
                    // "MARS_TIANYIYUN_HTTP_DOOR" before the bean is passed on, so the caller never
                    // receives a blank model.
                    if (it.adapterModel == null || it.adapterModel == "") {
                        it.adapterModel = "MARS_TIANYIYUN_HTTP_DOOR"
                    }
                    // The JS callback is stored before openLock runs, so a result reported during
                    // or after that call has a callback to reach.
                    functionHelper.webFunction(function)
                    openLock.openLock(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                GLog.e("lal->开锁失败${e.message}")
            }
        }
    }

    /**
     * 设置顶部安全区域高度
     */
    fun setWebSafeHeight(height: Int) {
        webView?.registerHandler(SAFE_HEAD) { data, function ->
            val mapBody = mapOf<String, Any>(
                "headerHeight" to safeAreaHeight
            )
            // The handler answers at once with headerHeight from safeAreaHeight, which is the same
            // lazily computed number on every call.
            val result = JsonUtils.parseMapToJson(mapBody)
            //返回
            function.onCallBack(result)
        }
    }

    /**
     * 刷新页面数据
     * data->js刷新类型
     * groupBuying 团购数据刷新
     * refreshPost 刷新帖子数据
     */
    fun reload() {
        webView?.registerHandler(RELOAD) { data, function ->
            try {
                GLog.e("lal-setWebHeadStyle" + getString(data))
                val bean = JsonUtils.parseObject(getString(data), reloadFresh::class.java)
                //刷新
                bean?.let { reloadFresh ->
                    when (reloadFresh.key) {
                        "refreshPost" -> RxBus.getDefault().post(Event("", EventConstants.BACK_REFRESHPOST))
                        "groupBuying" -> RxBus.getDefault().post(Event("", EventConstants.BACK_GROUPBUYING))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                GLog.e("lal->获取头部样式转换失败${e.message}")
            }
        }
    }

    /**
     * 获取头部样式
     */
    fun setWebHeadStyle(listener: WebHead) {
        webView?.registerHandler(HEAD_STYLE) { data, _ ->
            try {
                GLog.e("lal-setWebHeadStyle" + getString(data))
                val bean = JsonUtils.parseObject(getString(data), WebHeadStyle::class.java)
                // A null parse result is skipped; otherwise the style bean goes to the listener
                // unchanged, and the page gets no answer.
                bean?.let { webHeadStyle ->
                    listener.initHeadStyle(webHeadStyle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                GLog.e("lal->获取头部样式转换失败${e.message}")
            }
        }
    }

    /**
     * 获取分享数据
     * 只是展示分享选项
     */
    fun shareData(listener: WebShare) {
        webView?.registerHandler(SHARE_INFO) { data, function ->
            try {
                GLog.e("lal-data_setShare" + getString(data))
                val bean = JsonUtils.parseObject(getString(data), ShareLink::class.java)
                bean?.let {
                    // The callback is stored before the listener runs, and passing true as the
                    // third argument sets this call apart from shareLink's two-argument shareData.
                    functionHelper.webFunction(function)
                    listener.shareData(bean, "", true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                GLog.e("lal->获取分享信息转换失败${e.message}")
            }
        }
    }

    /**
     * 分享链接到微信
     * type不为0时分享到朋友圈，否则分享给好友
     */
    fun shareLink(listener: WebShare) {
        webView?.registerHandler(GO_SHARE) { data, function ->
            GLog.e("lal-share" + data)
            try {
                val bean = JsonUtils.parseObject(getString(data), ShareLink::class.java)
                //type，title，description，url，coverUrl
                bean?.let {
                    // Sharing uses the web view's context; if onDestroy has already cleared the
                    // view, the handler returns before sharing and never stores the callback.
                    val context = webView?.context ?: return@registerHandler
                    // Any non-zero type shares to the timeline: type 1 gives true, and type 0
                    // gives false.
                    val timeLine = getInt(it.type) != 0
                    WxShare(context).shareUrl(getString(it.title), getString(it.description), getString(it.url), getString(it.coverUrl), timeLine)
                    functionHelper.webFunction(function)
                    // After the share starts, the callback is stored and the listener receives the
                    // bean with an empty second argument.
                    listener.shareData(bean, "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                GLog.e("lal->分享转换失败${e.message}")
            }
        }
    }

    /**
     * 页面跳转到FaceScan
     */
    fun startFaceRecognition() {
        webView?.registerHandler(FACERECOGNITION) { data, function ->
            try {
                // The face screen is opened before the callback is stored, so if opening throws,
                // no callback is stored and the page gets no reply.
                IntentUtils.faceCode()
                functionHelper.webFunction(function)
            } catch (e: Exception) {
                e.printStackTrace()
                GLog.e("lal-页面跳转失败")
            }
        }
    }

    fun hide() {}
    fun show() {}
    fun load() {}

    companion object {
        /**
         * Returns a new WebRegisterHelper on every call rather than a shared one, so init and the
         * registrations made through one instance do not apply to another.
         */
        fun getInstance() = WebRegisterHelper()
    }
}
