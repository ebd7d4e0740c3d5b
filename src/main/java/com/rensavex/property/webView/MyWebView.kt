/*
 * A bridge-enabled WebView that sets up its settings, hands itself to WebRegisterHelper and
 * registers the page-callable handlers, all during construction. Afterwards the host installs the
 * clients through setWebViewClient and setWebChromeClient. It then drives the lifecycle through
 * webResume, webPause, webReStart, webStop and webDestroy. Most other public methods pass a host
 * callback or a native event on to the helper, which keeps what the page and the screen share.
 */
package com.rensavex.property.webView

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import com.syvara.core.utils.JsonUtils
import com.syvara.core.utils.StatusBarUtils
import com.fennolia.base.jsbridge.BridgeWebView
import com.rensavex.property.data.bean.RightMenuInBean

/**
 *
 * bridge交互
 * 代理
 * 事件
 * return data
 */
class MyWebView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) : BridgeWebView(context, attrs, defStyle) {



    /**
     * The helper is first read inside the init block below, so it exists before any registration
     * runs.
     */
    private val webRegisterHelper:WebRegisterHelper by lazy { WebRegisterHelper.getInstance() }
    /**
     * The order matters: settings come first, then the helper receives this view, and only after
     * that are the handlers registered through it.
     */
    init {
        initView()
        webRegisterHelper.init(this)
        initRegisterCall()
    }


    private fun initView() {
        settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            displayZoomControls = false
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // Keeps the platform's default agent string and adds the app marker after a space
            // instead of replacing it.
            userAgentString = userAgentString + " APP/communityapp"//设置ua
            cacheMode = WebSettings.LOAD_NO_CACHE//do not cache
            setAppCacheEnabled(false)
            databaseEnabled = true
            setGeolocationEnabled(true)//启用地理定位
            // getDir creates the private directory if it is missing, so the path is usable on
            // first launch.
            setGeolocationDatabasePath(this@MyWebView.context.getDir("database", Context.MODE_PRIVATE).path)//设置定位的数据库路径
        }
    }


    /**
     * 加载web
     */
    fun loadWeb(url: String) {
        loadUrl(url)
    }
    fun setWebChromeClient(callback : CustomChromeClient.CustomChromeClientCallback){
        webChromeClient = CustomChromeClient(callback)
    }
    fun setWebViewClient(){
        // The host must call this. Until it does, CustomClient is not installed and the helper's
        // load after page finish never runs.
        webViewClient = CustomClient(this,webRegisterHelper)
    }

    /**
     * 点击事件web返回
     */
    fun clickTaskType(name: String, type: Int) {
        // For example, name "repair" and type 2 become one JSON object with those two keys, which
        // is handed to the helper.
        val map = mapOf("name" to name, "type" to type)
        val json = JsonUtils.parseMapToJson(map)
        webRegisterHelper.clickTaskType(json)
    }

    /**
     * web返回键
     */
    fun setWebBack(callback: WebBackCallBack) {
        webRegisterHelper.webBack(callback)
        webRegisterHelper.navigateBack(callback)
    }

    fun clickItemMenu(key: RightMenuInBean) {
        webRegisterHelper.clickMenu(key)
    }
    fun clickRight(){
        webRegisterHelper.clickRight()
    }
    fun clickLeft(){
        webRegisterHelper.clickLeft()
    }
    fun webFunction(data : String){
        webRegisterHelper.functionToValue(data)
    }

    fun webResume() {
        onResume()
        resumeTimers()
    }

    fun webReStart() {
        webRegisterHelper.show()
    }

    fun webStop() {
        webRegisterHelper.hide()
    }

    fun webPause() {
        onPause()
        // pauseTimers is process-wide, so it also halts JavaScript timers in any other WebView
        // until webResume calls resumeTimers.
        pauseTimers()
    }

    fun webDestroy() {
        // The helper is released while the view is still alive. destroy must stay last because the
        // WebView cannot be used after it.
        webRegisterHelper.onDestroy()
        removeAllViews()
        clearHistory()
        destroy()
    }

    /**
     * 注册bridge回调
     */
    private fun initRegisterCall() {
        webRegisterHelper.userInfo()
        webRegisterHelper.startNative()
        webRegisterHelper.startFaceRecognition()
        webRegisterHelper.startWeb()
        webRegisterHelper.chooseLocation()
        webRegisterHelper.callPhone()
        webRegisterHelper.shareWeChat()
        webRegisterHelper.safeArea()
        webRegisterHelper.previewImage()
        webRegisterHelper.playVideo()
        webRegisterHelper.playAudio()
        webRegisterHelper.startRecord()
        webRegisterHelper.stopRecord()
        webRegisterHelper.startScan()
        webRegisterHelper.getLocation()
        webRegisterHelper.refreshPage()
        webRegisterHelper.reload()
        // Below Lollipop a safe height of 0 is reported. Otherwise the helper gets whatever
        // StatusBarUtils returns for this context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webRegisterHelper.setWebSafeHeight(StatusBarUtils.getStatusBarHeight(this.context))
        } else {
            webRegisterHelper.setWebSafeHeight(0)
        }
    }

    fun setToolStyle(callback: WebToolStyleCallback){
        webRegisterHelper.setToolStyle(callback)
    }
    fun initOpenDoor(callback: OpenLock){
        webRegisterHelper.openLock(callback)
    }
    fun chooseMedia(callbackWeb : WebMediaCallback){
        webRegisterHelper.chooseMedia(callbackWeb)
    }
    fun saveImage(callbackWeb : WebSaveImageCallback){
        webRegisterHelper.saveImage(callbackWeb)
    }

    fun showRightMenu(callback: WebRightMenuCallback){
        webRegisterHelper.showRightMenu(callback)
    }

    /**
     * 页面头部样式webHead
     */
    fun setWebHeadStyle(listener : WebHead){
        webRegisterHelper.setWebHeadStyle(listener)
    }

    /**
     * 分享数据data
     */
    fun shareData(listener : WebShare){
        webRegisterHelper.shareData(listener)
    }
    fun shareLink(listener : WebShare){
        webRegisterHelper.shareLink(listener)
    }
}
