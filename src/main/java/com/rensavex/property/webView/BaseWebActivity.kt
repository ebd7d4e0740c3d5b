/*
 * Hosts a MyWebView and connects the page's requests to native screens: title and progress
 * updates, back navigation, right-hand menus, sharing, media picking, file upload and image
 * saving. Subclasses provide the title bar views, progress bar, WebView and upload handling
 * through the abstract accessors, and onCreate hands this activity to the WebView as the target
 * for every callback. A file-input request from the page is held in one of two ValueCallback
 * fields until a picker, camera or cancellation answers it. The IS_CAMARE_VIDEO flag sends a
 * recorded video back to that pending callback instead of to upFiles. Lifecycle events are
 * forwarded to the WebView and the shared media player.
 */
package com.rensavex.property.webView

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider

import com.syvara.core.app.base.BaseActivity
import com.syvara.core.photo.photopicker.OnPhotoPickListener
import com.syvara.core.photo.photopicker.PhotoPicker
import com.syvara.core.utils.GLog
import com.syvara.core.utils.JsonUtils
import com.fennolia.base.dialog.CommonShareDialog
import com.rensavex.property.R
import com.rensavex.property.data.bean.ChooseMediaBean
import com.rensavex.property.data.bean.RightMenuInBean
import com.rensavex.property.data.bean.ShareLink
import com.rensavex.property.data.bean.WebHeadStyle
import com.rensavex.property.dialog.SelectMediaDialog
import com.rensavex.property.dialog.WebRightPop
import com.rensavex.property.utils.ChooseMediaUtils
import com.rensavex.property.utils.ChooseMediaUtils.ChooseMediaCallback
import com.rensavex.property.utils.MediaPlayerUtils
import com.rensavex.property.webView.CustomChromeClient.CustomChromeClientCallback
import com.rensavex.property.wxapi.WxShare
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import me.jessyan.autosize.internal.CancelAdapt

/**
初始化WebView交互方法  基类
 */

abstract class BaseWebActivity : BaseActivity(),WebToolStyleCallback, CustomChromeClientCallback,WebBackCallBack,
    WebMediaCallback, ChooseMediaCallback, WebRightPop.WebRightPopCallback, WebRightMenuCallback,WebHead,CancelAdapt,WebSaveImageCallback,OpenLock{
    /**
     * Set only while a video capture started from a page file input is pending; chooseFiles and
     * onActivityResult read it to send the result to the WebView callback, then reset it.
     */
    private var IS_CAMARE_VIDEO=false
    /**
     * Request kept while the source dialog is open, because the dialog's click callback receives
     * only a position.
     */
    internal var chooseMediaBean: ChooseMediaBean? = null
    private var mCameraFilePath: String?=null
    /**
     * Pending file-input callback from the single-Uri openFileChooser variants; it is cleared
     * after one value is delivered.
     */
    var mUploadCallBack: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser, which expects an array of Uris; it is cleared after
     * use, like mUploadCallBack.
     */
    var mUploadCallBackAboveL:ValueCallback<Array<Uri>>?=null
    private val REQUEST_CODE_FILE_CHOOSER = 6688

    /**
     * Position 1 opens the album and position 2 the camera, both using the stored chooseMediaBean;
     * other positions, or a null bean, do nothing.
     */
    private val chooseMediaDialog by lazy {
        SelectMediaDialog(this,object : SelectMediaDialog.SelectMediaClick {
            override fun clickType(position: Int) {
                if (chooseMediaBean==null) return
                when(position){
                    1->openAlum(chooseMediaBean!!)
                    2->openCamera(chooseMediaBean!!)
                }
            }

        })
    }
    /**
     * Lazy, so the shared ChooseMediaUtils instance is bound to this activity, as context and as
     * ChooseMediaCallback, the first time it is used.
     */
    private val mediaManage by lazy { ChooseMediaUtils.getInstance().apply { init(this@BaseWebActivity,this@BaseWebActivity) }}

    private val webRightPop by lazy { WebRightPop(this,this) }

    /**
     * 标题
     */
    abstract fun title():TextView?
    /**
     * 标题栏返回按钮
     */
    abstract fun backBtn():ImageView?
    /**
     * 标题栏右侧图标
     */
    abstract fun rightIcon():ImageView?
    /**
     * 标题栏右侧文字
     */
    abstract fun rightBtn():TextView?
    /**
     * 影藏自定义工具的父View
     */
    abstract fun topView():ViewGroup?
    /**
     * 加载的进度条
     */
    abstract fun progress():ProgressBar?
    /**
     * 加载的WebView
     */
    abstract fun webView():MyWebView?

    /**
     * 加载的WebView交互工具栏
     */
    abstract fun webToolBarView():ViewGroup?

    abstract fun upFiles(list: List<String>)

    /**
     * Builds a Uri another app may open. Below API 24 it is a plain file Uri; from 24 on it is a
     * content Uri from the FileProvider whose authority is the package name plus ".FileProvider".
     * If the file is outside the provider's paths, the exception is printed and null is returned.
     */
    fun getUriFromPath(path: String): Uri? {
        var uri : Uri ?= null
        try{
            if (android.os.Build.VERSION.SDK_INT < 24) {  // 适配android 7.0
                uri = Uri.fromFile(File(path))
            } else {
                uri = FileProvider.getUriForFile(this,
                    applicationInfo.packageName + ".FileProvider", File(path))
            }
            return uri
        }catch (e:Exception){
            e.printStackTrace()
        }
        return uri
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The WebView callbacks are registered before the back listener. Both rely on the subclass
        // views, which must already exist when super.onCreate returns.
        registerHandler()
        initListener()
    }

    /**初始化监听*/
    private fun initListener() {
        backBtn()?.setOnClickListener {
            webViewBack()
        }
    }

    /**注册WebView交互回调*/
    private fun registerHandler(){
        webView()?.let {
            it.setToolStyle(this)
            it.initOpenDoor(this)
            it.setWebViewClient()
            // The three openFileChooser overloads serve older WebViews that pass a single Uri
            // callback; onShowFileChooser serves newer ones that pass an array callback.
            it.setWebChromeClient(object : CustomChromeClient(this) {
                // Only stores the callback, so this variant opens no chooser.
                fun openFileChooser(valueCallback: ValueCallback<Uri>) {
                    mUploadCallBack = valueCallback
                }

                fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?) {
                    mUploadCallBack = valueCallback
                    acceptType?.let {
                        showFileChooser(it)
                    }
                }

                override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                    mUploadCallBack = valueCallback
                    acceptType?.let {
                        showFileChooser(it)
                    }
                }

                // Only the first accept type decides which picker opens. Returning true means this
                // activity now owns filePathCallback and must answer it through setFile or
                // clearUploadMessage.
                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                    if (fileChooserParams?.acceptTypes!=null){
                    }
                    mUploadCallBackAboveL = filePathCallback
                    fileChooserParams?.let {
                       showFileChooser(it.acceptTypes[0])
                    }
                    return true
                }
            }
            )
            it.setWebBack(this)
            it.chooseMedia(this)
            it.saveImage(this)
            it.showRightMenu(this)
            it.setWebHeadStyle(this)
            // Page-driven share: type 1 from the dialog passes true to WxShare.shareUrl, any other
            // type passes false. A missing title or description falls back to the app name, and a
            // missing URL or cover becomes an empty string.
            it.shareData(object : WebShare {
                override fun shareData(bean: ShareLink,operaData:Any?,popShow:Boolean) {
                    var dialog =CommonShareDialog(this@BaseWebActivity)
                    dialog.setOnShareClickListener(object  : CommonShareDialog.ShareButtonClickListener {
                        override fun onShareClick(type: Int) {
                            if (type==1){
                                WxShare(this@BaseWebActivity).shareUrl(bean?.title?:it.resources.getString(R.string.app_name),bean?.description?:it.resources.getString(R.string.app_name),bean?.url?:"",bean?.coverUrl?:"",true)
                            }else{
                                WxShare(this@BaseWebActivity).shareUrl(bean?.title?:it.resources.getString(R.string.app_name),bean?.description?:it.resources.getString(R.string.app_name),bean?.url?:"",bean?.coverUrl?:"",false)
                            }
                        }
                    })
                    dialog.show()
                }
            })
            // Same flow as shareData, except the cover URL is always passed as an empty string.
            it.shareLink(object : WebShare {
                override fun shareData(bean: ShareLink,operaData:Any?,popShow:Boolean) {
                    var dialog =CommonShareDialog(this@BaseWebActivity)
                    dialog.setOnShareClickListener(object  : CommonShareDialog.ShareButtonClickListener {
                        override fun onShareClick(type: Int) {
                            if (type==1){
                                WxShare(this@BaseWebActivity).shareUrl(bean?.title?:it.resources.getString(R.string.app_name),bean?.description?:it.resources.getString(R.string.app_name),bean?.url?:"","",true)
                            }else{
                                WxShare(this@BaseWebActivity).shareUrl(bean?.title?:it.resources.getString(R.string.app_name),bean?.description?:it.resources.getString(R.string.app_name),bean?.url?:"","",false)
                            }
                        }
                    })
                    dialog.show()
                }
            })
        }
    }
    /**
     * 获取定位权限
     */
    override fun locationPermissions() {
        RxPermissions(this).request(
        ).subscribe() {
            //            b:申请结果
        }
    }
    /**
     * 更新标题
     */
    override fun getTitle(title: String) {
        title()?.let {
            it.text=title
        }
    }

    /**需要显示加载进度时调用*/
    override fun getProgress(progress: Int) {
        // A value of 100 or more hides the bar; below that it is shown and set, so a page at 45
        // shows the bar at 45.
        if (progress>=100){
            progress()?.let { it.visibility=View.GONE }
        }else{
            progress()?.let { it.visibility=View.VISIBLE }
            progress()?.let { it.progress=progress }
        }
    }


    /***选择照片或视频*/
    override fun chooseMedia(bean: ChooseMediaBean) {
        // One source goes straight to the camera or album, and a single unknown value does
        // nothing. Two or more sources open the dialog, and an empty list does nothing.
        bean.sourceType.let {
            if (it.isNotEmpty()){
                if (it.size==1){
                    when(it[0]){
                        "camera" -> openCamera(bean)
                        "album" -> openAlum(bean)
                    }
                }else{
                    //弹框
                    chooseMediaBean=bean
                    chooseMediaDialog.show(webView())
                }
            }
        }
    }

    fun showFileChooser(type:String){
        val that = this
        RxPermissions(that).request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (it){
                if (type== "image/*"){
                    IS_CAMARE_VIDEO=false
                    PhotoPicker.init()
                        .setMaxCount(1)
                        .setShowCamera(false)
                        .setUseSystemCamera(false)
                        .setPreviewEnable(true)
                        .setShowImageType(true)
                        .startPick(that, object:OnPhotoPickListener {
                            override fun onPhotoPick(userCancel: Boolean, list: MutableList<String>?) {
                                // The picker result, including a user cancel with a null or empty
                                // list, goes to setFile, which answers the WebView either way.
                                setFile(list)
                            }

                            override fun onPhotoCapture(path: String?) {

                            }
                        })
                }else if (type== "video/*"){
                    IS_CAMARE_VIDEO=true
                    mediaManage.openCameraVideo()
                }else{
                    clearUploadMessage()
                }
            }else{
                clearUploadMessage()
            }
        }
    }

    /**
     * Delivers the first path to the pending WebView callback. On API 21+ only the array callback
     * is tried, and below that only the single one. If the list is empty, the Uri is null or no
     * matching callback is pending, clearUploadMessage answers null instead.
     */
    internal fun setFile(list: MutableList<String>?){
        list?.firstOrNull()?.let {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getUriFromPath(it)
            } else {
                Uri.fromFile(File(it))
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (mUploadCallBackAboveL!=null&&uri!=null){
                    mUploadCallBackAboveL?.onReceiveValue(arrayOf(uri))
                    mUploadCallBackAboveL=null
                    return
                }
            }else{
                if (mUploadCallBack!=null&&uri!=null){
                    mUploadCallBack?.onReceiveValue(uri)
                    mUploadCallBack=null
                    return
                }
            }
        }
        clearUploadMessage()
    }

    /**
     * Answering null closes the page's pending file request as cancelled. Nulling the fields
     * afterwards keeps a callback from being answered twice.
     */
    private fun clearUploadMessage() {
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL?.onReceiveValue(null);
            mUploadCallBackAboveL =null
        }
        if (mUploadCallBack!=null){
            mUploadCallBack?.onReceiveValue(null);
            mUploadCallBack =null
        }
    }


    /**
     * 处理js回调信息
     */
    protected fun upFileCallback(data:String){
        // Sends the string to the page through MyWebView.webFunction; does nothing when the
        // subclass has no WebView.
        webView()?.let {
            it.webFunction(data)
        }
    }
    /**
     * 打开本地相册选择图片或视频
     */
    internal fun openAlum(bean: ChooseMediaBean){
        // count limits only image and mixed selection; video opens without a count.
        val size=bean.count
        when(bean.mediaType){
            "image" -> mediaManage.openPhoto(size)
            "video" -> mediaManage.openVideo()
            else -> mediaManage.openAll(size)
        }
    }

    /**打开相机拍照或录制视频*/
    internal fun openCamera(bean: ChooseMediaBean){
        when(bean.mediaType){
            "image" -> mediaManage.openCameraPhoto()
            "video" -> mediaManage.openCameraVideo()
            else -> mediaManage.openCamera()
        }
    }

    /**
     * 从文件拿到资源后
     */
    override fun chooseFiles(list: List<String>) {
        // Paths arrive from ChooseMediaUtils. If a file-input video capture is pending they answer
        // the WebView callback; otherwise the subclass uploads them.
        GLog.e("lal-获取到文件路径${list}")
        if (IS_CAMARE_VIDEO){
            IS_CAMARE_VIDEO=false
            setFile(list.toMutableList())
        }else{
            upFiles(list)
        }
    }

    /**
     * 根据界面状态调用运行
     */
    override fun onResume() {
        super.onResume()
        webView()?.let {
            it.webResume()
        }
    }

    override fun onRestart() {
        super.onRestart()
        webView()?.let {
            it.webReStart()
        }
    }

    override fun onStop() {
        super.onStop()
        webView()?.let {
            it.webStop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused when the activity leaves the foreground, and the string "1" is sent
        // to the page through webFunction.
        if (MediaPlayerUtils.isPlaying()){
            MediaPlayerUtils.pause()
            webView()?.let { it.webFunction("1") }
        }
        webView()?.let {
            it.webPause()
        }
    }

    override fun onDestroy() {
        // Reading the lazy here creates and inits the helper if it was never used, and unInit then
        // releases it before the activity is torn down.
        mediaManage.unInit()
        super.onDestroy()
        webView()?.let {
            it.webDestroy()
        }
        MediaPlayerUtils.onDestory()
    }

    override fun onBackPressed() {
        webViewBack()
    }

    protected fun webViewBack(){
        // Any playing audio stops and the page is told through clickLeft, whether the step ends up
        // going back in history or closing the activity.
        MediaPlayerUtils.stopPlay()
        webView()?.clickLeft()
        // Goes back one page in WebView history when possible, otherwise closes the activity.
        if (webView()!=null&&webView()!!.canGoBack()){
            webView()?.goBack()
        }else{
            finish()
        }
    }

    /**
     * The page chooses to close the screen outright (true) or to take the same path as the back
     * button (false).
     */
    override fun webBack(isFinish: Boolean) {
        if (isFinish){
            finish()
        }else{
            webViewBack()
        }
    }

    /**
     * 右侧按钮点击回调
     */
    override fun clickItem(key: RightMenuInBean) {
        webView()?.clickItemMenu(key)
    }

    /**
     * The popup is anchored under the right icon when it is visible, or else under the right text
     * button. If neither is visible the list is stored but nothing is shown.
     */
    override fun rightMenu(list: List<RightMenuInBean>) {
        webRightPop.setData(list)
        if (rightIcon()!=null&&rightIcon()?.visibility== View.VISIBLE){
            webRightPop.showDropView(rightIcon()!!)
        }else if (rightBtn()!=null&&rightBtn()?.visibility ==View.VISIBLE){
            webRightPop.showDropView(rightBtn()!!)
        }
    }

    /**初始化导航样式*/
    override fun initHeadStyle(bean: WebHeadStyle) {
//        这里不实现
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result with data from request 1234 sends the scan_result extra to the page
        // under "result". Other successful results go to mediaManage. A failed result while video
        // capture is pending cancels the page's file request.
        if (resultCode == Activity.RESULT_OK&&data!=null) {
            if (requestCode==1234){
                upFileCallback(JsonUtils.parseMapToJson(mapOf("result" to data.getStringExtra("scan_result"))))
                return
            }
            mediaManage.onActivityResult(requestCode,data)
        }else if (resultCode != Activity.RESULT_OK && IS_CAMARE_VIDEO){
            IS_CAMARE_VIDEO=false
            clearUploadMessage()
        }
        // Checked on its own after the block above, since a custom result code 1088 with request
        // 1089 takes the non-OK path there. It sends the isSuccess extra, false by default, to the
        // page.
        if (resultCode== 1088&& requestCode==1089&&data!=null){
            val isSuccess= JsonUtils.parseMapToJson(mapOf("isSuccess" to data.getBooleanExtra("isSuccess",false)))
            upFileCallback(isSuccess)
        }
    }

    /**
     * Decodes bounds only, then picks a sample size from the larger truncated ratio. A 4000×3000
     * image with limits 1080×1920 gives wSize 3 and hSize 1, so 3. The decoder rounds this down to
     * a power of two, so it decodes at half size. The result then goes through compressImage with
     * size in KB.
     */
    fun getCompressBitmap(srcPath: String?, width: Float, height: Float, size:Int): Bitmap? {
        val newOpts = BitmapFactory.Options()
        // 只读边,不读内容
        newOpts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(srcPath, newOpts)
        newOpts.inJustDecodeBounds = false
        val w = newOpts.outWidth
        val h = newOpts.outHeight
        var wSize = 1 // wSize=1表示不缩放
        if (w > width) {
            wSize = (w / width).toInt()
        }
        var hSize = 1 // wSize=1表示不缩放
        if (h > height) {
            hSize = (h / height).toInt()
        }
        var sSize = Math.max(wSize, hSize)
        // Keeps the sample size at least 1 if a limit yields a zero ratio.
        if (sSize <= 0) sSize = 1
        newOpts.inSampleSize = sSize// 设置缩放比例
        val bitmap: Bitmap = BitmapFactory.decodeFile(srcPath, newOpts) ?: return null
        return compressImage(bitmap,size)
    }

    /**
     *
     * @Description: 质量压缩方法
     */
    fun compressImage(image: Bitmap,size: Int): Bitmap? {
        val baos = ByteArrayOutputStream()
        var options = 100
        image.compress(Bitmap.CompressFormat.JPEG, options, baos) // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Size is compared in whole KB, with integer division before the float conversion. A 350
        // KB first pass with size 200 re-encodes at quality 90, 80 and so on until it fits or
        // quality reaches 0. The output is always JPEG.
        while (((baos.toByteArray().size / 1024).toFloat()) > size && options > 0) { // 循环判断如果压缩后图片是否大于size,大于继续压缩
            baos.reset() // 重置baos即清空baos
            options -= 10 // 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos) // 这里压缩options%，把压缩后的数据存放到baos中
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes gives a new Bitmap with the compressed quality; the input bitmap
        // is left unchanged.
        return BitmapFactory.decodeStream(isBm, null, null)// 把ByteArrayInputStream数据生成图片
    }

    /**
     * 保存图片到sd卡
     */
    fun saveBitmapToFile(bm: Bitmap): Boolean {
        // Writes a lossless PNG named by the current time in milliseconds into the app's external
        // Pictures directory, then inserts it into MediaStore so galleries can show it. The result
        // reflects Bitmap.compress, and an IOException returns false.
        return try {

            val parentFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // The millisecond timestamp name makes two saves in the same millisecond use the same
            // file.
            val file = File(parentFile, System.currentTimeMillis().toString() + ".png")
            file.createNewFile()
            val bos = BufferedOutputStream(FileOutputStream(file))
            // The use block closes the stream even if compress throws, and yields compress's
            // success flag.
            val b = bos.use {
                val compressed = bm.compress(Bitmap.CompressFormat.PNG, 100, bos)
                bos.flush()
                compressed
            }
            MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, file.name, file.name)
            b
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Copies raw bytes, without re-encoding, into a timestamp-named .jpg in the app's Pictures
     * directory and registers it with MediaStore. Both streams are closed by the nested use
     * blocks, and a missing file or an I/O failure returns false after printing the stack trace.
     */
    fun saveImageToFile(inputStream : InputStream): Boolean{
        try {
            val parentFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File(parentFile, System.currentTimeMillis().toString() + ".jpg")
            file.createNewFile()
            val bos = BufferedOutputStream(FileOutputStream(file))
            inputStream.use {
                bos.use {
                    inputStream.copyTo(bos)
                    bos.flush()
                }
            }
            MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, file.name, file.name)
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

}
