package com.rensavex.property.webView

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolia.base.dialog.CommonShareDialog
import com.fennolia.base.mediarecord.VideoRecordActivity
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.dialog.SelectMediaDialog
import com.rensavex.property.event.ReloadEvent
import com.rensavex.property.event.StopRecordResult
import com.rensavex.property.module.business.RefreshBusiness
import com.rensavex.property.module.login.LoginActivity
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.module.me.MeFragment
import com.rensavex.property.module.tools.ToolsFragment
import com.syvara.core.app.net.base.IHttpConstant
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger
import com.syvara.core.app.bus.RxBus
import com.syvara.core.app.bus.event.Event
import com.syvara.core.app.imageshow.ImagesActivity
import com.syvara.core.photo.photopicker.camera.CameraActivity
import com.syvara.core.scan.view.ScanCodeActivity
import com.syvara.yh.rensavex.face.FaceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The H5 container's bridge handlers, each driven the way a page sends it: the
 * fetched-queue URL that shouldOverrideUrlLoading hands to the bridge; answers are read from the JavaScript the
 * bridge runs in the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding for the gallery insert of saveImage
class WebBridgeJobsTest {
    /**
     * Counter behind the callbackIds (cb_1, cb_2, and so on), so each answer can be matched to the
     * call that asked for it within a test.
     */
    private var seq = 0
    /**
     * Only web assigns this, so it always refers to the most recently built web screen; the
     * lifecycle calls in the tests act on that screen.
     */
    private lateinit var controller: ActivityController<CommonWebActivity>
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val noWeChat = "您的设备没有安装微信，无法完成分享"

    /** A logged-in user opens an H5 page; the page finishes loading (which brings the bridge in). */
    private fun openWeb(path: String = "/appMansion/matter"): CommonWebActivity {
        main = TestBackend.loginToMain()
        Thread.sleep(600) // loadWeb drops calls within 500 ms of the last one
        IntentUtils.loadWeb(path)
        // loadWeb starts the web screen from the main screen. The intent it starts carries the
        // webUrl extra that web then checks.
        return web(shadowOf(main).nextStartedActivity)
    }

    private fun web(intent: Intent): CommonWebActivity {
        // setup() takes the new activity through create, start and resume, so its views and web
        // view exist when it is read.
        controller = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup()
        val web = controller.get()
        val url = shadowOf(web.webView()).lastLoadedUrl
        // Confirms the screen loaded exactly the URL given in its intent extra before the page is
        // treated as loaded.
        assertEquals(intent.getStringExtra("webUrl"), url)
        // Robolectric's WebView never finishes loading on its own, so the page-finished callback
        // is fired by hand to bring the bridge in.
        shadowOf(web.webView()).webViewClient.onPageFinished(web.webView(), url)
        TestBackend.settle(100)
        return web
    }

    /** The page calls [handler] with [data]; returns the callbackId the page attached. */
    private fun CommonWebActivity.send(handler: String, data: String? = null): String {
        val id = "cb_${++seq}"
        // When data is null the field is left out entirely, rather than sent as a null value.
        val msg = JSONObject().put("handlerName", handler).put("callbackId", id)
        if (data != null) msg.put("data", data)
        // The message goes as a one-element JSON array. URLEncoder uses form encoding, which turns
        // a space into +, so every + is rewritten to %20. For example, "a b" becomes a+b and is
        // then sent as a%20b. A literal + in the data is already %2B, so the rewrite does not
        // touch it.
        webView().handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode("[$msg]", "UTF-8").replace("+", "%20"))
        // The short settle lets work the handler posted to the main looper run before the test
        // checks the result.
        TestBackend.settle(50)
        return id
    }

    /** The last message the bridge sent into the page, or null. */
    private fun CommonWebActivity.toPage(): JSONObject? {
        // Only the latest evaluated script is visible, so an answer can no longer be read once
        // anything else has been sent into the page after it.
        val js = shadowOf(webView()).lastEvaluatedJavascript ?: return null
        val prefix = "WebViewJavascriptBridge._handleMessageFromNative("
        if (!js.startsWith(prefix)) return null
        // The bridge's argument is a JavaScript string literal. Placing it as the value of a JSON
        // object lets org.json unescape it, and the resulting string is then parsed as the
        // message. For example, ("{\"responseId\":\"cb_1\"}"); yields {"responseId":"cb_1"}.
        return JSONObject(JSONObject("{\"v\":" + js.removePrefix(prefix).removeSuffix(");") + "}").getString("v"))
    }

    /** The page's answer to call [id] once it has arrived (null if it never does). */
    private fun CommonWebActivity.answer(id: String): String? {
        // The result of idleUntil is ignored. If no answer arrives before it gives up, the next
        // line returns null, so the calling assertion fails instead of this helper.
        TestBackend.idleUntil { toPage()?.optString("responseId") == id }
        // The responseId is checked again because idleUntil may have returned without the answer
        // arriving. In that case an older message would otherwise be returned.
        return toPage()?.takeIf { it.optString("responseId") == id }?.optString("responseData")
    }

    /**
     * Each call removes the next started intent from the shadow's queue, so successive calls walk
     * the started activities in order. askedFor removes one the same way.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity
    /** Whether the screen has just asked Android for permission [p] (the permission dialog it started). */
    private fun Activity.askedFor(p: String) = shadowOf(this).nextStartedActivity
        ?.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.contains(p) == true
    /**
     * Granted on the application shadow, so the permission checks of every screen in the app see
     * it.
     */
    private fun grant(vararg p: String) = shadowOf(app).grantPermissions(*p)
    /**
     * Depth-first search for a TextView whose text equals the given text exactly. It returns the
     * first match in child order, or null if there is none.
     */
    private fun findText(root: View, text: String): View? = if (root is TextView && root.text == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
    /**
     * Encodes a 4 by 4 PNG as a data URI. NO_WRAP keeps the base64 on one line, so it can sit
     * inside a JSON string, and the part after the comma decodes back to the PNG bytes.
     */
    private fun pngBase64(): String {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * getUserInfo must echo the stored session, with roleList sent as a string that holds a JSON
     * array. The layout answer reports a header of at least 48. The last three handlers exist but
     * never reply.
     */
    @Test
    fun userInfoLayoutInfoAndInertHandlers() {
        val web = openWeb()
        val info = JSONObject(web.answer(web.send("getUserInfo"))!!)
        assertEquals(SPManger.getToken(), info.getString("token"))
        assertEquals(1, info.getInt("loginState"))
        assertEquals(SPManger.getProjectKey(), info.getString("projectKey"))
        assertEquals(SPManger.getUserName(), info.getString("name"))
        assertTrue(JSONArray(info.getString("roleList")).length() > 0) // a string holding the role list
        assertTrue(JSONObject(web.answer(web.send("getLayoutInfo"))!!).getInt("headerHeight") >= 48)

        // The script captured before the three calls is still the last one afterwards, which shows
        // that none of those handlers wrote into the page.
        shadowOf(web.webView()).lastEvaluatedJavascript.let { before ->
            web.send("chooseLocation", "{}"); web.send("getSafeAreaInsets"); web.send("setHeader", "{\"style\":1,\"tools\":{\"title\":1}}")
            assertEquals(before, shadowOf(web.webView()).lastEvaluatedJavascript) // registered, never answer
        }
    }

    @Test
    fun titleBarRightButtonMenuAndBack() {
        val web = openWeb()
        val chrome = shadowOf(web.webView()).webChromeClient
        chrome.onReceivedTitle(web.webView(), "报事")
        assertEquals("报事", web.title().text)
        // The progress bar is shown at 40 and hidden once the progress reaches 100.
        chrome.onProgressChanged(web.webView(), 40)
        assertEquals(View.VISIBLE, web.progress().visibility)
        chrome.onProgressChanged(web.webView(), 100)
        assertEquals(View.GONE, web.progress().visibility)

        // isBack false hides the back button, and the titleColor string is applied to the title.
        // right "add" shows the icon instead of the text button.
        web.send("setNavigationBar", "{\"isBack\":false,\"titleColor\":\"#ff0000\",\"right\":\"add\"}")
        assertEquals(View.GONE, web.backBtn().visibility)
        assertEquals(Color.RED, web.title().currentTextColor)
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.iv_web_right_icon).visibility)
        // This call has no isBack field, and the back button is visible afterwards. A right value
        // other than "add" shows the text button with that text.
        web.send("setNavigationBar", "{\"right\":\"保存\"}")
        val rightText = web.findViewById<TextView>(R.id.tv_web_right_btn)
        assertTrue(rightText.isShown && rightText.text == "保存" && web.backBtn().isShown)
        rightText.performClick(); TestBackend.settle(100)
        // The tap reaches the page as a handler call named onClickNavigationBarRight, not as a
        // response to any callbackId.
        assertEquals("onClickNavigationBarRight", web.toPage()!!.getString("handlerName"))

        web.send("setRightMenu", "{\"data\":[{\"key\":\"e\",\"value\":\"编辑\"},{\"key\":\"d\",\"value\":\"删除\"}]}")
        val pop = shadowOf(app).latestPopupWindow
        assertTrue(pop.isShowing)
        val rows = pop.contentView.findViewById<RecyclerView>(R.id.list_web_right_pop)
        // Robolectric never lays out the popup's list by itself, so it is measured and laid out by
        // hand at 500 by 500. This creates the view holders for its rows.
        rows.measure(0, 0); rows.layout(0, 0, 500, 500)
        // Position 1 is the second entry, key "d". The page must receive onClickMenu carrying that
        // entry, and the popup must close.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); TestBackend.settle(100)
        val menu = web.toPage()!!
        assertEquals("onClickMenu", menu.getString("handlerName"))
        assertEquals("d", JSONObject(menu.getString("data")).getString("key"))
        assertFalse(pop.isShowing)

        web.send("setNavigationBar", "{\"isTransparent\":true}")
        // A transparent bar collapses the top view to a height of 0.
        assertEquals(0, web.topView().layoutParams.height)

        web.backBtn().performClick(); TestBackend.settle(100)
        assertEquals("closeBtnClick", web.toPage()!!.getString("handlerName"))
        // With no page history to go back to, the back button tells the page closeBtnClick and
        // finishes the screen.
        assertTrue(web.isFinishing) // no page history left
    }

    /**
     * Collects the ReloadEvents posted on EventBus while it is registered; only navigationHandlers
     * registers it.
     */
    class Watcher {
        val events = mutableListOf<Any>()
        @Subscribe fun on(e: ReloadEvent) { events.add(e) }
    }

    /** The tab fragment the main screen shows. */
    private fun shownTab() = main.supportFragmentManager.fragments.single { it.isAdded && !it.isHidden && it.id == R.id.fl_container }

    @Test
    fun navigationHandlers() {
        val web = openWeb()
        val watcher = Watcher().also { EventBus.getDefault().register(it) }
        val rx = mutableListOf<Int>()
        val sub = RxBus.getDefault().toObservable(Event::class.java).subscribe { rx.add(it.code) }
        try {
            // Waits out the same 500 ms window as openWeb before webviewTo opens another page.
            Thread.sleep(600)
            web.send("webviewTo", "{\"url\":\"/rt/my/help\"}")
            val next = web.started()
            assertEquals(CommonWebActivity::class.java.name, next.component!!.className)
            // A relative url is prefixed with H5_BASE_URL.
            assertEquals(IHttpConstant.H5_BASE_URL + "/rt/my/help", next.getStringExtra("webUrl"))

            // "my" and "tool" switch the main screen's visible tab and bring the main screen back
            // to the front. "liveRoom" starts nothing.
            web.send("nativeTo", "{\"url\":\"my\"}")
            assertTrue(shownTab() is MeFragment)
            assertEquals(MainActivity::class.java.name, web.started().component!!.className)
            web.send("nativeTo", "{\"url\":\"tool\"}")
            assertTrue(shownTab() is ToolsFragment)
            assertEquals(MainActivity::class.java.name, web.started().component!!.className)
            web.send("nativeTo", "{\"url\":\"liveRoom\"}")
            assertNull(shadowOf(web).peekNextStartedActivity())

            // The sticky event is removed first, so the check after refresh passes only if that
            // call posted a new one.
            EventBus.getDefault().removeStickyEvent(RefreshBusiness::class.java)
            web.send("refresh", "{\"type\":\"business_opportunity\"}")
            assertTrue(EventBus.getDefault().getStickyEvent(RefreshBusiness::class.java) != null)
            // refreshPost posts RxBus code 1507 and leaves the screen open. navigateBack with
            // reload then adds 1509, posts a ReloadEvent and finishes the screen.
            web.send("bridgeReloadApi", "{\"key\":\"refreshPost\"}")
            assertEquals(listOf(1507), rx)
            assertFalse(web.isFinishing)
            web.send("navigateBack", "{\"key\":\"reload\"}")
            assertEquals(listOf(1507, 1509), rx)
            assertTrue(watcher.events.last() is ReloadEvent)
            assertTrue(web.isFinishing)

            // Reuses the intent that webviewTo started to build a second screen. controller now
            // refers to that screen.
            val second = web(next)
            // The page gets closeBtnClick and this screen finishes, because it has no page
            // history.
            second.send("webviewBack", "{\"isFinish\":false}")
            assertEquals("closeBtnClick", second.toPage()!!.getString("handlerName"))
            assertTrue(second.isFinishing)

            val third = web(next)
            // nativeTo login opens the login screen and clears the stored login flag.
            third.send("nativeTo", "{\"url\":\"login\"}")
            assertEquals(LoginActivity::class.java.name, third.started().component!!.className)
            assertFalse(SPManger.getIsLogin())
        } finally {
            // Cleanup runs in finally, so a failed assertion does not leave the watcher and the
            // subscription attached to the process-wide buses.
            EventBus.getDefault().unregister(watcher); sub.dispose()
        }
    }

    @Test
    fun previewVideoAudioAndRecording() {
        val web = openWeb()
        // current 1 arrives as cur_position 1, and the url list is passed as the serializable
        // image_attr extra.
        web.send("previewImage", "{\"urls\":[\"http://127.0.0.1/a.png\",\"http://127.0.0.1/b.png\"],\"current\":1}")
        val preview = web.started()
        assertEquals(ImagesActivity::class.java.name, preview.component!!.className)
        assertEquals(1, preview.getIntExtra("cur_position", -1))
        assertEquals(listOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"), preview.getSerializableExtra("image_attr"))
        // Building the preview screen shows it can set itself up from that intent.
        Robolectric.buildActivity(ImagesActivity::class.java, preview).setup()

        web.send("playVideo", "{\"url\":\"http://127.0.0.1/v.mp4\"}")
        // The video is sent out through a chooser, so the real view intent travels inside
        // EXTRA_INTENT.
        val video = web.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW to "video/*", video.action to video.type)

        val audio = "http://127.0.0.1/voice.mp3"
        // Gives the shadow player a 1500 ms track. Idling 2 s runs past its end, which is when the
        // start call is answered with "1".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(1500, 0))
        val play = web.send("playAudio", "{\"type\":\"start\",\"url\":\"$audio\"}")
        assertNull(web.toPage()) // answered when playback ends
        TestBackend.idleFor(Duration.ofSeconds(2))
        assertEquals("1", web.answer(play))
        assertEquals("1", web.answer(web.send("playAudio", "{\"type\":\"stop\"}")))
        assertTrue(shadowOf(web.webView()).wasOnResumeCalled())
        val replay = web.send("playAudio", "{\"type\":\"start\",\"url\":\"$audio\"}")
        TestBackend.idleFor(Duration.ofMillis(200))
        controller.pause() // leaving the screen pauses the audio and answers the page
        assertEquals("1", web.answer(replay))
        assertTrue(shadowOf(web.webView()).wasOnPauseCalled())
        controller.resume()

        assertEquals("0", web.answer(web.send("startRecord"))) // no microphone permission: asks for it
        assertTrue(web.askedFor(Manifest.permission.RECORD_AUDIO))
        grant(Manifest.permission.RECORD_AUDIO)
        val recorded = mutableListOf<String>()
        // On each StopRecordResult, writes 2048 bytes to its out path. Each byte equals the number
        // of recordings seen so far, so the first file is all 1s and the second all 2s.
        val sub = RxBus.getDefault().toObservable(Event::class.java).subscribe {
            (it.name as? StopRecordResult)?.let { r -> // the recorder's file: 2048 bytes of the recording's number
                recorded.add(r.outPath)
                File(r.outPath).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(2048) { recorded.size.toByte() })
            }
        }
        /** The page's answer to [stop] once the upload that follows a second later is back: the one file uploaded. */
        fun upload(stop: String): JSONObject {
            // 1100 ms covers the upload, which starts about a second after the stop.
            TestBackend.idleFor(Duration.ofMillis(1100))
            return JSONArray(web.answer(stop)!!).let { assertEquals(1, it.length()); it.getJSONObject(0) }
        }
        try {
            assertEquals("1", web.answer(web.send("startRecord")))
            // Recording for 1.2 s gives an audioTimeLength of at least 1, which the check on the
            // first upload expects.
            Thread.sleep(1200)
            val stop = web.send("stopRecord")
            assertEquals("1", web.answer(web.send("startRecord"))) // the second one starts before the first is uploaded
            val first = upload(stop)
            assertTrue(first.getString("fileKey").isNotEmpty() && first.getLong("audioTimeLength") >= 1)
            Thread.sleep(1200)
            val second = upload(web.send("stopRecord"))
            // Two different output paths mean the overlapping recordings did not share a file.
            assertEquals(2, recorded.toSet().size)
            // Downloads each uploaded file and reduces it to its one distinct byte value. The
            // first upload gives 1 and the second gives 2, so each stop uploaded its own
            // recording.
            assertEquals(listOf(1, 2), listOf(first, second).map { URL(it.getString("fileUrl")).readBytes().distinct().single().toInt() })
        } finally {
            sub.dispose()
        }
        // Taking the screen through pause, stop and destroy must also destroy its web view.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(web.webView()).wasDestroyCalled())
    }

    @Test
    fun chooseMediaUploadSaveImageAndFileChooser() {
        val web = openWeb()
        // Granting everything up front lets chooseMedia go straight to its sheet or recorder
        // without asking for permission.
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val choose = web.send("chooseMedia", "{\"count\":1,\"mediaType\":\"image\",\"sourceType\":[\"album\",\"camera\"]}")
        val sheet = ShadowDialog.getLatestDialog() as SelectMediaDialog
        // Selects the camera entry of the media sheet by its label.
        findText(sheet.window!!.decorView, "拍照")!!.performClick(); TestBackend.settle(100)
        val camera = web.started()
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        val photo = File(app.externalCacheDir, "photo.jpg").apply { writeBytes(Base64.decode(pngBase64().substringAfter(","), Base64.DEFAULT)) }
        // The camera result carries the photo path in image_path. The screen uploads that file and
        // answers the chooseMedia call with an array of the uploaded files.
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("image_path", photo.path))
        val uploaded = JSONArray(web.answer(choose)!!).getJSONObject(0)
        assertTrue(uploaded.getString("fileUrl").startsWith("http") && uploaded.getString("fileKey").isNotEmpty())

        web.send("chooseMedia", "{\"count\":1,\"mediaType\":\"video\",\"sourceType\":[\"camera\"]}")
        val record = web.started()
        assertEquals(VideoRecordActivity::class.java.name, record.component!!.className)
        // A camera-only video request opens the recorder with type 2.
        assertEquals(2, record.getIntExtra("type", 0))

        // A base64 image is saved straight away as one .png in the app's pictures folder.
        web.send("saveImage", "{\"type\":\"base64\",\"urlArray\":[\"${pngBase64()}\"]}")
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        assertEquals(1, web.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.count { it.name.endsWith(".png") })
        // Clearing the toast makes the wait below match only a toast from the url save.
        ShadowToast.reset()
        // A url image is downloaded first, which is why this step waits for the toast; it is saved
        // as a .jpg.
        web.send("saveImage", "{\"type\":\"url\",\"urlArray\":[\"${uploaded.getString("fileUrl")}\"]}")
        assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" })
        assertEquals(1, web.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.count { it.name.endsWith(".jpg") })

        // <input type=file accept=video/*>: camera recording goes back to the page's input
        var picked: Array<Uri>? = null
        // Minimal chooser parameters that accept only video. The screen starts the recorder for
        // that accept type.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("video/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): Intent = Intent()
        }
        // Returning true means the screen keeps the callback. The recorder result with mediaType 0
        // and the clip path then reaches the page as one content URI, not a file path.
        assertTrue(shadowOf(web.webView()).webChromeClient.onShowFileChooser(web.webView(), ValueCallback { picked = it }, params))
        val rec = web.started()
        assertEquals(VideoRecordActivity::class.java.name, rec.component!!.className)
        val clip = File(app.externalCacheDir, "clip.mp4").apply { writeBytes(ByteArray(10)) }
        shadowOf(web).receiveResult(rec, Activity.RESULT_OK, Intent().putExtra("mediaType", 0).putExtra("videoExtra", clip.path))
        assertEquals("content", picked!!.single().scheme)
    }

    @Test
    fun shareHandlersUseShareSheetAndWeChatNotInstalledBranch() {
        val web = openWeb()
        // The image share opens the share sheet. Choosing the friend entry closes the sheet and
        // shows the not-installed toast, because the app it needs is absent in the test
        // environment.
        web.send("onShareWechat", "{\"type\":\"image\",\"data\":{\"base64Url\":\"${pngBase64()}\"}}")
        val sheet = ShadowDialog.getLatestDialog() as CommonShareDialog
        sheet.findViewById<View>(R.id.common_share_friend).performClick()
        assertFalse(sheet.isShowing)
        assertEquals(noWeChat, ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // The webpage share shows the same toast, but only after further work, so the test waits
        // for it.
        web.send("onShareWechat", "{\"type\":\"webpage\",\"data\":{\"title\":\"t\",\"description\":\"d\",\"webpageUrl\":\"http://127.0.0.1/p\"}}")
        assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == noWeChat })

        ShadowToast.reset()
        // setShareData opens a new sheet and shows no toast until an entry such as timeline is
        // chosen.
        web.send("setShareData", "{\"key\":\"k\",\"title\":\"t\",\"url\":\"http://127.0.0.1/p\",\"type\":0}")
        val dataSheet = ShadowDialog.getLatestDialog() as CommonShareDialog
        assertTrue(dataSheet !== sheet && dataSheet.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
        dataSheet.findViewById<View>(R.id.common_share_timeline).performClick()
        assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == noWeChat })

        ShadowToast.reset()
        // gotoShare shares without waiting for a choice, yet another dialog is showing afterwards.
        web.send("gotoShare", "{\"title\":\"t\",\"url\":\"http://127.0.0.1/p\",\"type\":1}")
        assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == noWeChat }) // shared at once
        assertTrue(ShadowDialog.getLatestDialog() !== dataSheet && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun deviceHandlers() {
        val web = openWeb()
        web.send("makePhoneCall", "{\"phoneNumber\":\"13800000009\"}")
        // The dial intent also goes through a chooser, inside EXTRA_INTENT.
        val dial = web.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL to "tel:13800000009", dial.action to dial.dataString)

        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Once location access is granted, the answer carries the coordinates, district and place
        // name that the test environment supplies.
        val place = JSONObject(web.answer(web.send("getLocation"))!!)
        assertEquals(39.915, place.getDouble("latitude"), 1e-6)
        assertEquals("东城区", place.getString("district"))
        assertEquals("在天安门附近", place.getString("name"))

        val scan = web.send("scanCode")
        val scanner = web.started()
        assertEquals(ScanCodeActivity::class.java.name, scanner.component!!.className)
        // The scanner's scan_result extra is passed on to the page as the result field.
        shadowOf(web).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("scan_result", "ROOM-8"))
        assertEquals("ROOM-8", JSONObject(web.answer(scan)!!).getString("result"))

        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val face = web.send("faceRecognition")
        val faceScreen = web.started()
        assertEquals(FaceActivity::class.java.name, faceScreen.component!!.className)
        // The face screen's result is delivered with request code 1088. Its isSuccess extra
        // reaches the page's answer unchanged.
        shadowOf(web).receiveResult(faceScreen, 1088, Intent().putExtra("isSuccess", true))
        assertTrue(JSONObject(web.answer(face)!!).getBoolean("isSuccess"))
    }
}
