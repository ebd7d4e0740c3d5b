/*
 * Drives the logged-in MainActivity under Robolectric through the Tools and Me tabs and checks
 * what each tap opens or changes. Each test starts from TestBackend.loginToMain, switches tabs
 * with the tab extension, and waits through TestBackend.idleUntil or settle so server replies and
 * posted work land before anything is asserted. Web pages are checked through web, which reads the
 * webUrl extra of the next started CommonWebActivity. The avatar tests compare the centre pixel of
 * the shown bitmap with the one in the picture at the stored avatar URL, which is why native
 * graphics are needed.
 */
package com.rensavex.property.module.me

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.module.me.text.TextActivity
import com.rensavex.property.module.tools.ToolsFragment
import com.rensavex.property.utils.SPManger
import com.rensavex.property.webView.CommonWebActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.syvara.core.photo.photopicker.camera.CameraActivity
import com.syvara.core.weight.BottomTabCentreView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The Tools tab and the Me tab after a real login against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pictures, to see which avatar is shown
class ToolsAndMeJobsTest {
    /**
     * Selects bottom tab i by clicking the BottomTabCentreView's i-th child, then lets 300 ms of
     * work settle; it returns the activity so calls chain, as in tab(3).tab(4).
     */
    private fun MainActivity.tab(i: Int): MainActivity {
        findViewById<BottomTabCentreView>(R.id.bottom_tab_view).getChildAt(i).performClick()
        TestBackend.settle(300)
        return this
    }
    /**
     * Each tab's fragment is found afresh on every read, by type in the activity's fragment
     * manager; first throws if that tab was never shown, so select the tab before reading these.
     */
    private val MainActivity.toolsView get() = supportFragmentManager.fragments.first { it is ToolsFragment }.requireView()
    private val MainActivity.meView get() = supportFragmentManager.fragments.first { it is MeFragment }.requireView()
    private val MainActivity.tools get() = toolsView.findViewById<RecyclerView>(R.id.recycler)
    /** Logged in, the Tools tab selected and its four seeded menus listed and laid out. */
    private fun toolsTab() = TestBackend.loginToMain().tab(3).apply {
        // Waits for the four menus this login is given; the row positions used by the tests below
        // assume exactly these four.
        assertTrue(TestBackend.idleUntil { tools.adapter!!.itemCount == 4 })
        // Measures and lays out the list at 1080x1920 so RecyclerView binds view holders; without
        // it findViewHolderForAdapterPosition in row can return null and its !! throws.
        tools.measure(0, 0); tools.layout(0, 0, 1080, 1920)
    }
    /**
     * The item view at adapter position i; it works only for rows bound by toolsTab's layout pass.
     */
    private fun MainActivity.row(i: Int) = tools.findViewHolderForAdapterPosition(i)!!.itemView

    /** The web page the last click opened (loadWeb drops a call within 500 ms of the last one). */
    private fun web(a: Activity, click: () -> Unit): String {
        // Sleeps 600 ms of real time, past the 500 ms window, so this click is not dropped as a
        // repeat of the previous step's click.
        Thread.sleep(600)
        click()
        // Takes and consumes the next started activity; the !! fails the test if the click started
        // nothing, and a later call only sees activities started after this one.
        val next = shadowOf(a).nextStartedActivity!!
        assertEquals(CommonWebActivity::class.java.name, next.component!!.className)
        // Callers match only the path at the end of this address.
        return next.getStringExtra("webUrl")!!
    }

    /**
     * Checks the four menu names in order, then that a pull refresh swaps in a new adapter data
     * list while the count stays at four.
     */
    @Test
    fun toolsTabListsMyMenusAndPullRefreshes() {
        val main = toolsTab()
        assertEquals(listOf("考勤打卡", "巡更巡检", "抄表", "访客登记"), TestBackend.visibleTexts(main.tools))
        val refresh = main.toolsView.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        val before = (main.tools.adapter as BaseQuickAdapter<*, *>).data
        refresh.autoRefresh()
        // Waits until refreshing has ended and the adapter holds a list object other than the one
        // held before the pull, so a list left untouched does not pass.
        assertTrue(TestBackend.idleUntil { !refresh.isRefreshing && (main.tools.adapter as BaseQuickAdapter<*, *>).data !== before })
        assertEquals(4, main.tools.adapter!!.itemCount)
    }

    /**
     * Row 1 is the second menu; its page path must carry that menu's id as menuId.
     */
    @Test
    fun toolRowOpensItsPageWithMenuId() {
        val main = toolsTab()
        assertTrue(web(main) { main.row(1).performClick() }.endsWith("/appMansion/patrol?menuId=menu-002"))
    }

    /**
     * The first row opens a dialog instead of a page; each of its five options must open its own
     * page and close the dialog.
     */
    @Test
    fun clockInToolOffersFiveChoicesEachOpeningItsPage() {
        val main = toolsTab()
        val choices = mapOf(R.id.tv_clock to "/appMansion/clockIn", R.id.tv_field_worker to "/appMansion/clockIn/outworker?type=outside",
            R.id.tv_ask_for_leave to "/appMansion/clockIn/outworker?type=vacation", R.id.tv_ask_for_fill to "/appMansion/my/attendance",
            R.id.tv_ask_for_work_overtime to "/appMansion/clockIn/outworker?type=extralWork")
        for ((id, path) in choices) {
            // The dialog is reopened each round, since the previous option's click dismissed it.
            main.row(0).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(web(main) { dialog.findViewById<View>(id).performClick() }.endsWith(path))
            assertFalse(dialog.isShowing)
        }
    }

    /** The centre colour of [bitmap], or of the avatar ImageView's picture. */
    private fun centre(bitmap: Bitmap?) = bitmap?.getPixel(bitmap.width / 2, bitmap.height / 2)
    /**
     * Centre colour of the avatar image, or null when the ImageView holds no BitmapDrawable.
     */
    private fun MainActivity.avatarShown() = centre((meView.findViewById<ImageView>(R.id.civ_avatar).drawable as? BitmapDrawable)?.bitmap)
    /** The avatar the Me tab shows is the picture at the stored avatar URL. */
    private fun MainActivity.showsStoredAvatar() = TestBackend.idleUntil {
        // Downloads the stored avatar URL on each check and compares only its centre pixel with
        // the shown one, so two pictures that agree there count as the same.
        avatarShown() == centre(URL(SPManger.getUserAvatar()).openStream().use { BitmapFactory.decodeStream(it) })
    }

    @Test
    fun meTabShowsProfileAndRefreshesWhenShownAgain() {
        val main = TestBackend.loginToMain().tab(4)
        val name = main.meView.findViewById<TextView>(R.id.tv_name)
        assertTrue(TestBackend.idleUntil { name.text == "张伟" })
        assertEquals(listOf("张伟", "项目经理", "瑞森花园", "13800000001"), TestBackend.visibleTexts(main.meView).take(4))
        assertTrue(SPManger.getUserAvatar().startsWith("http://127.0.0.1:") && main.showsStoredAvatar())

        // Overwrites the stored name and blanks the stored phone so the next checks can tell a
        // fresh reload from the server apart from values left behind; leaving the Me tab and
        // coming back must fetch the profile again.
        SPManger.saveUserName("旧名字"); SPManger.saveUserPhone("")
        main.tab(3).tab(4)
        assertTrue(TestBackend.idleUntil { name.text == "张伟" })
        // The phone field shows the server's number again even though the stored phone was
        // blanked.
        assertEquals("13800000001", main.meView.findViewById<TextView>(R.id.tv_mobile).text)
    }

    /** A one-colour picture [file] as the album or camera would give. */
    private fun picture(file: File, color: Int) = file.apply {
        // Writes an 8x8 PNG filled with color; PNG is lossless, so the centre pixel decodes back
        // to exactly that colour.
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Changes the avatar twice, first from the album and then from the camera, playing each system
     * app's part by hand; each change must upload, store a new avatar URL, show the new colour and
     * toast once.
     */
    @Test
    fun avatarChangedFromAlbumOrCameraIsUploadedAndShown() {
        val main = TestBackend.loginToMain().tab(4)
        // Waits until login has stored an avatar URL, so the first avatar load is done before a
        // new one is chosen.
        assertTrue(TestBackend.idleUntil { SPManger.getUserAvatar().isNotEmpty() })
        // Opens the avatar popup, taps option and returns the intent started for a result; that
        // same intent is later passed to receiveResult so the result reaches the matching request.
        fun choose(option: Int): Intent {
            main.meView.findViewById<View>(R.id.civ_avatar).performClick()
            // Robolectric records the latest shown PopupWindow on the application's shadow, so the
            // popup is looked up there.
            val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            assertTrue(pop.isShowing)
            pop.contentView.findViewById<View>(option).performClick()
            return shadowOf(main).nextStartedActivityForResult.intent
        }
        val app = RuntimeEnvironment.getApplication()
        // the system picker hands back a content Uri; PhotoPicker copies it into the cache
        val album = choose(R.id.select_photo_album)
        assertEquals(Intent.ACTION_GET_CONTENT, album.action)
        assertEquals("image/*", album.type)
        val picked = picture(File(app.cacheDir, "album-face.png"), Color.GREEN)
        // Hands back a content Uri under the app's FileProvider authority, pointing at the green
        // picture.
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, "com.rensavex.property.fileprovider", picked)))
        // The stored URL must end in a pick_<number>_0.png name, not album-face.png, so the
        // uploaded file is the cached copy made from the picked Uri.
        assertTrue(TestBackend.idleUntil { SPManger.getUserAvatar().matches(Regex(".*pick_\\d+_0\\.png")) })
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // Both the picture at the stored URL and the shown image must be green.
        assertTrue(main.showsStoredAvatar() && main.avatarShown() == Color.GREEN)

        // a second pick updates the avatar once, with the new picture only: the camera screen asks the camera app
        // for a photo into its file and returns the path
        val toasts = ShadowToast.shownToastCount()
        // The camera option starts CameraActivity for a result; that screen is then built here by
        // hand from the same intent.
        val camera = choose(R.id.select_photo_camera)
        // The permission is granted before setup, since the capture request is read right after
        // setup.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(CameraActivity::class.java, camera).setup().get()
        val capture = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!! // the camera app saves its photo there
        // Writes the blue picture under the file name taken from the output Uri's last path
        // segment, in the external cache or, when there is none, the internal one.
        picture(File(app.externalCacheDir ?: app.cacheDir, output.lastPathSegment!!), Color.BLUE)
        // The result carries only RESULT_OK and no data; the screen must find the photo in its
        // output file and then finish.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)
        assertTrue(screen.isFinishing)
        // The file name of the returned path is what the new stored avatar URL must end with.
        val photo = File(shadowOf(screen).resultIntent.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH)!!).name
        // Forwards the camera screen's result code and intent to MainActivity against the original
        // camera request.
        shadowOf(main).receiveResult(camera, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(TestBackend.idleUntil { main.avatarShown() == Color.BLUE && SPManger.getUserAvatar().endsWith(photo) })
        // Lets 500 ms more run so a second upload's toast would have time to appear; exactly one
        // new toast shows the avatar was updated once.
        TestBackend.settle(500)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    /**
     * Each Me-tab row and the QR icon must open a web page with its own path; the loop relies on
     * web's wait so loadWeb does not drop the next click.
     */
    @Test
    fun meRowsOpenTheirPages() {
        val main = TestBackend.loginToMain().tab(4)
        val rows = mapOf(R.id.ll_modify_pwd to "/rt/my/help", R.id.ll_modify_mobile to "/rt/my/set",
            R.id.ll_couple_back to "/rt/tool/complaint/info?type=feedback", R.id.iv_qr to "/rt/my/card", R.id.ll_privacy to "/rt/my/privacy/agreement")
        for ((id, path) in rows) assertTrue(web(main) { main.meView.findViewById<View>(id).performClick() }.endsWith(path))
    }

    /**
     * Opens TextActivity from the Me tab and taps its start button twice: the counter must read 2,
     * two players must be created, the first ending released and the second started once prepared.
     */
    @Test
    fun testPageCountsTapsAndPlaysTheSound() {
        val main = TestBackend.loginToMain().tab(4)
        main.meView.findViewById<View>(R.id.ll_text).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(TextActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(TextActivity::class.java, next).setup().get()
        val players = mutableListOf<ShadowMediaPlayer>()
        // Gives every data source 1000 ms of duration and no preparation delay, so players can be
        // created under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Collects each player's shadow in creation order, so players[0] belongs to the first tap.
        ShadowMediaPlayer.setCreateListener { _, s -> players.add(s) }
        page.findViewById<View>(R.id.btn_start).performClick()
        page.findViewById<View>(R.id.btn_start).performClick()
        assertEquals("2", page.findViewById<TextView>(R.id.tv_text).text)
        assertEquals(2, players.size)
        // the first sound is stopped and released when the second starts
        assertEquals(ShadowMediaPlayer.State.END, players[0].state)
        // a device posts "prepared" after MediaPlayer.create returns; Robolectric's create prepares before the listener is set
        players[1].invokePreparedListener()
        assertEquals(ShadowMediaPlayer.State.STARTED, players[1].state)
    }
}
