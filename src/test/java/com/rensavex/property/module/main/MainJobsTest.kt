/*
 * Logs in through TestBackend for each test and drives MainActivity. The tests cover the bottom
 * tabs and the fragment shown in fl_container, the project picker and its SelectProjectEvent, and
 * the quick-create buttons that open CommonWebActivity. They also cover QR scanning through
 * ScanCodeActivity with a synthetic camera frame, the lock popup, double-back handling and the
 * right-hand filter drawer. Started activities are read off MainActivity's shadow; where the flow
 * goes on, the next activity is built from the same Intent or answered with receiveResult. Timed
 * behaviour is driven by TestBackend's idle helpers, and by real Thread.sleep where the debounce
 * or back-press interval must pass in real time.
 */
package com.rensavex.property.module.main

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.data.bean.Role
import com.rensavex.property.module.housecondition.HouseconditionFragment
import com.rensavex.property.module.lock.AdvertisingActivity
import com.rensavex.property.module.me.MeFragment
import com.rensavex.property.module.tools.ToolsFragment
import com.rensavex.property.module.work.HomeFragment
import com.rensavex.property.module.work.NavigationTaskFragment
import com.rensavex.property.utils.SPManger
import com.rensavex.property.webView.CommonWebActivity
import com.syvara.core.scan.view.ScanCodeActivity
import com.syvara.core.weight.BottomTabCentreView
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The main screen's jobs after a real login against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /**
     * Index into the bottom bar: 0 is home, 1 house condition, 2 the lock popup, 3 tools and 4 me,
     * as the tests below use them.
     */
    private fun MainActivity.tab(i: Int) = findViewById<BottomTabCentreView>(R.id.bottom_tab_view).getChildAt(i)
    /**
     * Fragments currently visible in fl_container. Callers use single(), which also fails if two
     * are visible at once.
     */
    private fun MainActivity.shown() = supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden && it.id == R.id.fl_container }
    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Reading the next started activity removes it, so a second call sees the following one or
     * null.
     */
    private fun nextStarted(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    /** Picks row [index] in the latest picker dialog and confirms. */
    private fun pick(index: Int) {
        // check throws IllegalStateException if the picker never appears within idleUntil's wait.
        check(TestBackend.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnSubmit)?.isShown == true })
        // The submit button's rootView is the dialog window's root, so the wheel search stays
        // inside that dialog.
        val root = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).rootView
        fun wheel(v: View): NumberPicker? = v as? NumberPicker
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { wheel(g.getChildAt(it)) } }
        wheel(root)!!.value = index
        root.findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun bottomTabsShowTheirFragmentAndHeader() {
        val main = TestBackend.loginToMain()
        // Nothing was started after login, which the inline comment attributes to matching
        // versions.
        assertNull(nextStarted(main)) // the server's version is the app's: no update screen
        assertEquals(5, main.findViewById<BottomTabCentreView>(R.id.bottom_tab_view).getTabSize())
        assertTrue(main.shown().single() is HomeFragment)
        // Each tab switch is given 200 ms for its fragment transaction and header change.
        main.tab(1).performClick(); TestBackend.settle(200)
        assertTrue(main.shown().single() is HouseconditionFragment)
        // The house condition tab shows the toolbar header and hides the title; the tools tab is
        // the opposite.
        assertTrue(main.visible(R.id.ll_toolbar) && !main.visible(R.id.ll_title))
        main.tab(3).performClick(); TestBackend.settle(200)
        assertTrue(main.shown().single() is ToolsFragment)
        assertTrue(main.visible(R.id.ll_title) && !main.visible(R.id.ll_toolbar))
        main.tab(4).performClick(); TestBackend.settle(200)
        assertTrue(main.shown().single() is MeFragment)
        assertTrue(main.tab(4).isSelected && !main.tab(3).isSelected)
    }

    class ReloadWatcher {
        var projectEvents = 0
        @org.greenrobot.eventbus.Subscribe fun on(@Suppress("UNUSED_PARAMETER") e: SelectProjectEvent) { projectEvents++ }
    }

    @Test
    fun firstProjectChosenAtStartThenPickerSwitchesProject() {
        val main = TestBackend.loginToMain()
        val title = main.findViewById<TextView>(R.id.tv_title)
        // no project stored after login: the first one is chosen
        assertTrue(TestBackend.idleUntil { title.text == "瑞森花园" })
        assertEquals("prj-001", SPManger.getProjectKey())
        // Registered only after the start-up choice, so that choice's event is not counted. The
        // finally block unregisters it even if an assertion fails, keeping the default bus clean
        // for later tests.
        val watcher = ReloadWatcher().also { EventBus.getDefault().register(it) }
        try {
            title.performClick()
            // Row 1 is the second project, prj-002.
            pick(1)
            // Exactly one reload event for one switch.
            assertTrue(TestBackend.idleUntil { title.text == "瑞森广场" && watcher.projectEvents == 1 })
            assertEquals("prj-002", SPManger.getProjectKey())
            assertEquals("瑞森广场", SPManger.getProjectName())
            assertEquals("瑞森广场", main.findViewById<TextView>(R.id.tv_newtitle).text)
            // the picker opens on the current project: confirming without scrolling keeps it
            title.performClick()
            check(TestBackend.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnSubmit)?.isShown == true })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
            // Gives any reload time to run before the unchanged key is checked.
            TestBackend.settle(300)
            assertEquals("prj-002", SPManger.getProjectKey())
        } finally {
            EventBus.getDefault().unregister(watcher)
        }
    }

    @Test
    fun quickCreateButtonsFollowTheGrantedMenusAndOpenTheirPages() {
        val main = TestBackend.loginToMain()
        // Each quick-create button is paired with the path its page URL must end with.
        for ((id, path) in listOf(R.id.tv_apply to "/appMansion/approve/create", R.id.tv_business_opportunity to "/rt/businessOpportunity/info", R.id.tv_work to "/appMansion/matter")) {
            assertTrue(main.visible(id))
            Thread.sleep(600) // loadWeb drops a call within 500 ms of the last
            main.findViewById<View>(id).performClick()
            // The click starts CommonWebActivity at once, so no wait is needed.
            val web = nextStarted(main)!!
            assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
            assertTrue(web.getStringExtra("webUrl")!!.endsWith(path))
        }
        // a login granting none of the codes hides the buttons
        SPManger.setLoginData(SPManger.getLoginData().apply { extend.menuList = listOf(mapOf("code" to "list_todo")) })
        val other = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(other.visible(R.id.tv_apply) || other.visible(R.id.tv_business_opportunity) || other.visible(R.id.tv_work))
    }

    /** A preview frame of the back camera (NV21 at the shadow camera's 640x480) showing a QR code of [text]. */
    private fun frame(text: String): ByteArray {
        // A 400x400 module matrix for the text.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        // NV21 is 640*480 = 307200 luminance bytes followed by 153600 interleaved chroma bytes,
        // 460800 in total.
        return ByteArray(640 * 480 * 3 / 2) { i ->
            val x = i % 640 - 120
            val y = i / 640 - 40
            when {
                i >= 640 * 480 -> 128.toByte() // no colour
                // Dark modules get luminance 0, and everything outside the matrix or light becomes
                // -1, which is 255 as an unsigned byte.
                x in 0 until 400 && y in 0 until 400 && m[x, y] -> 0
                else -> (-1).toByte() // white
            }
        }
    }

    @Test
    fun scanWithOneRoleOpensOrderPageAndSeveralRolesAskFirst() {
        val main = TestBackend.loginToMain() // one role: project manager
        main.findViewById<View>(R.id.iv_scan).performClick()
        val scanIntent = nextStarted(main)!!
        assertEquals(ScanCodeActivity::class.java.name, scanIntent.component!!.className)
        // Camera permission and a back camera with id 0 are added only now, just before the scan
        // screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java, scanIntent).setup().get()
        val holder = shadowOf(scan.findViewById<SurfaceView>(com.syvara.core.R.id.scan_code_surface)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) } // the preview surface is there: the camera starts
        scan.onPreviewFrame(frame("station-42"), null) // the camera hands the screen, its preview callback, a frame
        // Decoding the frame makes the scan screen set its result and finish.
        assertTrue(TestBackend.idleUntil { scan.isFinishing })
        // Hands that result back to main as if the scan screen had returned, and main then opens
        // the web page.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        val web = nextStarted(main)!!
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        // The scanned text becomes key, and the single stored role supplies roleCode and roleId.
        assertTrue(web.getStringExtra("webUrl")!!.endsWith(
            "/appMansion/scan/station?key=station-42&roleCode=project_manager_fd&roleId=role-pm&pageType=placeOrder"))

        // several roles: a picker; a role that may not scan is refused, a permitted one scans
        SPManger.saveRoleList(listOf(Role(false, "consul_fd", "role-consul", "招商顾问"), Role(false, "engineering_fd", "role-eng", "工程人员")))
        main.findViewById<View>(R.id.iv_scan).performClick()
        // With several roles, the tap only opens the picker and starts nothing.
        assertNull(nextStarted(main))
        pick(0)
        // consul_fd is refused with a toast, and still nothing is started.
        assertEquals("当前用户无权限", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted(main))
        main.findViewById<View>(R.id.iv_scan).performClick()
        // engineering_fd is allowed, so the scan screen starts.
        pick(1)
        assertEquals(ScanCodeActivity::class.java.name, nextStarted(main)!!.component!!.className)
    }

    /**
     * Raw text of the record list, searched by string rather than parsed.
     */
    private fun lockRecords() = URL("http://127.0.0.1:${TestBackend.server.port()}/__stub/lock/records").readText()

    @Test
    fun lockListOpensBluetoothUnlockOrOpensPasswordLock() {
        val main = TestBackend.loginToMain()
        main.tab(2).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val recycler = popup.contentView.findViewById<RecyclerView>(R.id.recycler)
        // Waits until all 4 rows exist and the last one is bound.
        assertTrue(TestBackend.idleUntil { recycler.adapter!!.itemCount == 4 && recycler.findViewHolderForAdapterPosition(3) != null })
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(TestBackend.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val unlock = nextStarted(main)!!
        assertEquals(AdvertisingActivity::class.java.name, unlock.component!!.className)
        // Row 0 is expected to start the unlock screen with its adapter model, task id and result
        // data as extras.
        assertEquals("MARS_HTTP", unlock.getStringExtra(AdvertisingActivity.ADAPTERMODEL))
        assertEquals("locktask-001", unlock.getStringExtra(AdvertisingActivity.TASKID))
        assertTrue(unlock.getStringExtra(AdvertisingActivity.RESULTDATA)!!.contains("marsPwdId"))

        // split gives occurrences plus one, so comparing sizes detects a new lock-004 record
        // without parsing JSON.
        val before = lockRecords().split("lock-004").size
        recycler.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // password lock
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the loading
        // The password lock is opened through the server. The toast appears, the loading dialog
        // closes, and no screen is started.
        assertTrue(TestBackend.idleUntil { ShadowToast.showedCustomToast("开门指令已发送", android.R.id.message) })
        assertTrue(lockRecords().split("lock-004").size > before)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(nextStarted(main))
    }

    @Test
    fun backTwiceQuicklyMovesToBackgroundOnceShowsToast() {
        val main = TestBackend.loginToMain()
        // The first press only shows the toast.
        main.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(main).isTaskMovedToBack)
        // After 1100 ms of real time the press again counts as a first one.
        Thread.sleep(1100) // past the interval: only the toast again
        main.onBackPressed()
        assertFalse(shadowOf(main).isTaskMovedToBack)
        // This press follows the previous one at once, inside the interval, so the task moves back
        // while the activity keeps running.
        main.onBackPressed()
        assertTrue(shadowOf(main).isTaskMovedToBack)
        assertFalse(main.isFinishing)
    }

    /** The frames a device would draw, which move the drawer's slide animation on. */
    private fun frames(main: MainActivity) = repeat(40) {
        TestBackend.idleFor(java.time.Duration.ofMillis(20))
        main.findViewById<View>(R.id.drawer_layout).computeScroll()
    }

    @Test
    fun rightDrawerOpensFilterOfCurrentHomePageAndCloses() {
        val main = TestBackend.loginToMain()
        val home = main.supportFragmentManager.fragments.single { it is HomeFragment }
        home.requireView().findViewById<View>(R.id.iv_filtrate).performClick() // on the 待办 page
        frames(main)
        // The filter tap opened the right drawer once the frames ran.
        assertTrue(main.isRightDrawerOpen())
        // The filter panel is a child fragment of one of main's fragments. single fails if none or
        // more than one exists.
        val panel = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it is NavigationTaskFragment }
        assertTrue(panel.isAdded && !panel.isHidden)
        // hintNavation closes the drawer. After the frames, the panel is hidden as well as the
        // drawer being closed.
        main.hintNavation()
        frames(main)
        assertFalse(main.isRightDrawerOpen())
        assertTrue(panel.isHidden)
    }
}
