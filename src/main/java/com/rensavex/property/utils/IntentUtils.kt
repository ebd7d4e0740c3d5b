/*
 * Central launcher for screens and external apps, mostly started from the activity AppManager
 * reports as current. Web pages pass through loadWeb, which turns relative paths into H5_BASE_URL
 * links; the activity-based overload also ignores calls within 500 ms of its last accepted one.
 * startUrl adds a login gate driven by the URL's needLogin query flag. logout clears the stored
 * login state once, guarded by islogut, then opens the login screen and finishes all activities.
 */
package com.rensavex.property.utils

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvara.core.app.imageshow.ImagesActivity
import com.syvara.core.app.manager.AppManager
import com.syvara.core.app.net.base.IHttpConstant
import com.syvara.core.scan.view.ScanCodeActivity
import com.syvara.core.utils.GLog
import com.syvara.yh.rensavex.face.FaceActivity
import com.google.gson.Gson
import com.rensavex.property.data.bean.CallPhone
import com.rensavex.property.dialog.WholeViewModle
import com.rensavex.property.module.login.LoginActivity
import com.rensavex.property.net.WebLinkUtils
import com.rensavex.property.webView.CommonWebActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

object IntentUtils {
    /**
     * logout sets this to false so that repeated calls do nothing. Nothing in this object sets it
     * back to true.
     */
    var islogut = true
    /**
     * Time of the last accepted activity-based loadWeb. It starts at 0, so the first call always
     * passes the 500 ms check.
     */
    private var mStartTime: Long = 0


    fun agreement() {
        loadWeb(WebLinkUtils.agreement())
    }

    //扫码
    fun scanCode() {
        val top = AppManager.getAppManager().currentActivity()
        // The result, with request code 1234, goes to the current activity's onActivityResult, not
        // to this object.
        top.startActivityForResult<ScanCodeActivity>(1234)
    }

    //打电话
    fun callPhone(number: String?) {
        if (TextUtils.isEmpty(number)) {
            return
        }
        try {
            // The argument is a JSON object parsed into CallPhone, not a bare number. Malformed
            // JSON or a failed launch ends in the catch toast.
            val bean = Gson().fromJson(number, CallPhone::class.java)
            val top = AppManager.getAppManager().currentActivity()
            val intent = Intent(Intent.ACTION_DIAL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // ACTION_DIAL only fills the dialer with the number, so the user still has to place
            // the call.
            intent.data = Uri.parse("tel:${bean.phoneNumber}")
            top.startActivity(Intent.createChooser(intent, ""))
        } catch (e: Exception) {
            ToastUtils.showLong("解析异常")
        }
    }

    //图片预览
    fun previewImage(imageUrls: List<String>?, current: Int?) {
        if (imageUrls.isNullOrEmpty()) {
            return
        }
        // A null current index opens the first image.
        val position = current ?: 0
        val top = AppManager.getAppManager().currentActivity()
        top.startActivity<ImagesActivity>(
            "image_attr" to imageUrls,
            "cur_position" to position
        )
    }

    //路程规划
    fun startBaiduMap(current: Pair<Double, Double>, target: Pair<Double, Double>) {
        GLog.e("lal->跳转百度地图")
        // Origin and destination are written in each Pair's first, second order, and coord_type
        // names the coordinate system the receiving map app should assume.
        val uri =
            "baidumap://map/bikenavi?origin=${current.first},${current.second}&destination=${target.first},${target.second}" +
                    "&coord_type=bd09ll&src=andr.baidu.openAPIdemo"
        val top = AppManager.getAppManager().currentActivity()
        val intent = Intent()
        intent.data = Uri.parse(uri)
        top.startActivity(intent)
    }

    //播放视频
    fun playVideo(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val top = AppManager.getAppManager().currentActivity()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(Uri.parse(url), "video/*")
        // The orientation extra asks the chosen player to start in landscape; a player may ignore
        // it.
        intent.putExtra(
            "android.intent.extra.screenOrientation",
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        )
        top.startActivity(Intent.createChooser(intent, ""))
    }

    fun loadWeb(url: String) {
        val time = System.currentTimeMillis() - mStartTime
        // Example: accepted at t=1000 ms, a call at t=1300 is dropped (300 < 500) and a call at
        // t=1600 opens the page. Dropped calls do not move mStartTime.
        if (time >= 500) {
            mStartTime = System.currentTimeMillis()
            val loadUrl = getHttpUrl(url)
            Log.e("lwh", "loadWeb: ${loadUrl}")
            val top = AppManager.getAppManager().currentActivity()
            // Request code 6886 is shared with the fragment overload, so callers tell web results
            // apart by the receiver, not by the code.
            top.startActivityForResult<CommonWebActivity>(6886, "webUrl" to loadUrl)
        }
    }

    /**
     * Not throttled and does not update mStartTime. The result returns to the fragment's own
     * onActivityResult.
     */
    fun loadWeb(fragment: Fragment, url: String) {
        val pairs = arrayOf<Pair<String, Any?>>("webUrl" to getHttpUrl(url))
        fragment.startActivityForResult(
            AnkoInternals.createIntent(fragment.requireActivity(), CommonWebActivity::class.java, pairs), 6886
        )
    }

    /**
     * Any input starting with http (https too) is returned unchanged. "a/b" becomes H5_BASE_URL +
     * "/a/b", and "/a/b" gets no second slash.
     */
    private fun getHttpUrl(url: String): String {
        return if (url.startsWith("http")) {
            url
        } else {
            val newUrl = if (!url.startsWith("/")) {
                "/$url"
            } else {
                url
            }
            IHttpConstant.H5_BASE_URL + newUrl
        }
    }

    fun login() {
        val top = AppManager.getAppManager().currentActivity()
        top.startActivity<LoginActivity>()
    }

    fun logout() {
        if (islogut) {
            // Stored login state and the badge count are cleared before any screen changes. Login
            // is then started while a top activity still exists to launch it from, and
            // finishAllActivities runs last.
            SPManger.saveLogOut()
            SPManger.saveBadge(0)
            WholeViewModle.getInstance().removeAll()
            ActivityUtils.getTopActivity()?.let {
                it.startActivity(Intent(it, LoginActivity::class.java))
            }
            islogut = false
            ActivityUtils.finishAllActivities()
        }
    }

    fun startUrl(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // getBooleanQueryParameter treats "false" or "0" as false and any other present value as
        // true. Example: "page?needLogin=1" while logged out opens only the login screen, and the
        // page is not opened afterwards.
        val uri = Uri.parse(url)
        uri.getQueryParameter("layout")
        val needLogin = uri.getBooleanQueryParameter("needLogin", false)
        if (needLogin && !SPManger.getIsLogin()) {
            login()
            return
        }
        // The whole URL, query included, goes to loadWeb, so it is still subject to the 500 ms
        // throttle and to base-URL prefixing.
        loadWeb(url)
    }


    fun faceCode() {
        val top = AppManager.getAppManager().currentActivity()
        // Storage permissions are requested too, but their denial does not stop FaceActivity. Its
        // result returns to the current activity with request code 1089.
        val rxPermissions = RxPermissions(top)
        rxPermissions
            .request("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            )
            .subscribe {
                // Runs only when the camera permission is granted.
                if (rxPermissions.isGranted("android.permission.CAMERA")) {
                    top.startActivityForResult<FaceActivity>(1089)
                }
            }

    }
}
