/*
 * Covers the house-condition tab after a real login against the StubServer and the data it is
 * seeded with. openTab logs in, taps the second bottom tab, captures the single
 * HouseconditionFragment and waits until the right grid has items. The helpers read adapter data
 * rather than views: left gives the names in the left list, and grid renders header items
 * (itemType 1) as "[name]" and the other items as house numbers. row scrolls to a position and
 * waits until it is bound. The filter, legend and column panels are PopupWindows read through
 * popupView, while long-press menus and the project picker are dialogs.
 */
package com.rensavex.property.module.housecondition

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.module.housecondition.adapter.HctStateLeftAdapter
import com.rensavex.property.module.housecondition.adapter.HctStateRightAdapter
import com.rensavex.property.module.housecondition.adapter.HctStateTabAdapter
import com.rensavex.property.module.housecondition.view.ScreeningView
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.utils.SPManger
import com.rensavex.property.webView.CommonWebActivity
import com.syvara.core.weight.BottomTabCentreView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The house-condition tab's jobs after a real login against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HouseConditionJobsTest {
    private lateinit var main: MainActivity
    private lateinit var f: HouseconditionFragment

    /** Logs in and selects bottom tab 1, as the user would; waits for the grid. */
    private fun openTab() {
        // Every test logs in anew and builds a new MainActivity.
        main = TestBackend.loginToMain()
        main.findViewById<BottomTabCentreView>(R.id.bottom_tab_view).getChildAt(1).performClick()
        TestBackend.settle(200)
        // single fails if the manager holds no HouseconditionFragment or more than one.
        f = main.supportFragmentManager.fragments.single { it is HouseconditionFragment } as HouseconditionFragment
        // The grid fills only after the tab's requests return, hence the wait.
        assertTrue(TestBackend.idleUntil { grid().isNotEmpty() })
    }

    private fun rv(id: Int) = f.requireView().findViewById<RecyclerView>(id)
    private fun left() = (rv(R.id.rv_fg_hct_l).adapter as HctStateLeftAdapter).data.map { it.name }
    /** The right grid as the user reads it: "[header]" rows and house numbers. */
    private fun grid() = (rv(R.id.rv_fg_hct_r).adapter as HctStateRightAdapter).data.map { if (it.itemType == 1) "[${it.unitName}]" else it.houseName }
    private fun cell(pos: Int) = row(rv(R.id.rv_fg_hct_r), pos)
    private fun row(r: RecyclerView, pos: Int): View {
        // Binding happens on a main-looper pass after the scroll, so the holder is polled rather
        // than read at once.
        r.scrollToPosition(pos)
        assertTrue(TestBackend.idleUntil { r.findViewHolderForAdapterPosition(pos) != null })
        return r.findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun clickRow(r: RecyclerView, pos: Int, id: Int) = row(r, pos).findViewById<View>(id).performClick()
    /** Waits for [actual] to become [expected], then asserts it. */
    private fun <T> waitFor(expected: T, actual: () -> T) {
        // The poll's result is ignored; the assertEquals that follows reports both values when the
        // wait times out.
        TestBackend.idleUntil { actual() == expected }
        assertEquals(expected, actual())
    }
    /**
     * Takes the Application's latest PopupWindow, so it must be called after the panel has opened.
     */
    private fun popupView() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    /**
     * Keeps only the ScreeningView children of ll_screening, in their order.
     */
    private fun filterViews(panel: View) = panel.findViewById<LinearLayout>(R.id.ll_screening)
        .let { ll -> (0 until ll.childCount).map { ll.getChildAt(it) }.filterIsInstance<ScreeningView>() }
    /**
     * The tab fragment is chosen by its type; the tests use 1 for 收藏 and 2 for 聚焦.
     */
    private fun tabFragment(type: Int) = f.childFragmentManager.fragments.filterIsInstance<HCTabFragment>().single { it.type == type }
    /**
     * When the tab strip is not visible this returns an empty list, so an absent tab and a hidden
     * strip read the same.
     */
    private fun tabTitles() = f.requireView().findViewById<View>(R.id.tab_layout_room_collection_focus)
        .let { if (it.visibility == View.VISIBLE) TestBackend.visibleTexts(it) else emptyList() }

    @Test
    fun gridShowsBuildingsUnitsHousesColoursBadgesAndQuickChips() {
        openTab()
        // two buildings: buildings on the left, the first building's units as headers on the right
        assertEquals(listOf("1栋", "2栋"), left())
        // The first 11 items are the first unit's header, its nine houses and the next unit's
        // header.
        assertEquals(listOf("[1单元]", "101", "102", "103", "201", "202", "203", "301", "302", "303", "[2单元]"), grid().take(11))
        // The first building gives 20 items in all.
        assertEquals(20, grid().size)
        val house = cell(1) // 1栋1单元101: rented, signed, about to expire
        assertEquals("101", house.findViewById<TextView>(R.id.tv_houseFullName).text)
        assertEquals("¥2250", house.findViewById<TextView>(R.id.tv_item_hc_new_price).text)
        // The state colour is read from the cell's GradientDrawable background.
        assertEquals(Color.parseColor("#1890FF"), (house.background as GradientDrawable).color!!.defaultColor)
        // Of the four flag views only 签 and 到 are visible, in this order.
        assertEquals(listOf("签", "到"), listOf(R.id.tv_sign, R.id.tv_reserveFlag, R.id.tv_activityFlag, R.id.tv_expireFlag)
            .map { house.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
        assertEquals("¥2200", cell(4).findViewById<TextView>(R.id.tv_item_hc_new_price).text) // 201's discount wins
        // the seeded 收藏 gives the tab strip its tab
        assertTrue(tabTitles().contains("收藏"))
        // choosing the second building shows its units
        clickRow(rv(R.id.rv_fg_hct_l), 1, R.id.rl_fg_hct_left)
        // The second building has a single unit, so its grid holds one header and nine houses.
        assertEquals(listOf("[1单元]", "101", "102", "103", "201", "202", "203", "301", "302", "303"), grid())
        // quick-state chips carry counts; one filters the grid
        val chips = rv(R.id.quick_state)
        // The chips' texts carry their counts in parentheses.
        assertTrue(TestBackend.visibleTexts(chips).containsAll(listOf("长期空置(6)", "即将到期(4)")))
        clickRow(chips, 0, R.id.item)
        // Tapping the first chip reloads the grid, filtered across both units.
        waitFor(listOf("[1单元]", "103", "203", "[2单元]", "103", "303")) { grid() }
    }

    @Test
    fun cellOpensTheHouseDetailPage() {
        openTab()
        Thread.sleep(600) // loadWeb drops a call within 500 ms of the last
        cell(3).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        // Position 3 is house 103, whose detail URL ends in house-003.
        assertTrue(web.getStringExtra("webUrl")!!.endsWith("/rt/roomCondition/roomDetail?houseKey=house-003"))
    }

    @Test
    fun searchByHouseNumberNarrowsToOneBuildingListingItsUnits() {
        openTab()
        val search = main.findViewById<EditText>(R.id.et_search)
        search.setText("1栋")
        // onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // one building: its units on the left, a header per floor on the right
        assertTrue(TestBackend.idleUntil { left() == listOf("1单元", "2单元") })
        // With a single building, the left list shows units and the grid has a header for each
        // floor.
        assertEquals(listOf("[1层]", "101", "102", "103", "[2层]", "201", "202", "203", "[3层]", "301", "302", "303"), grid())
        clickRow(rv(R.id.rv_fg_hct_l), 1, R.id.rl_fg_hct_left)
        assertEquals(listOf("[1层]", "101", "102", "103", "[2层]", "201", "202", "203", "[3层]", "301", "302", "303"), grid())
        // House numbers are the same in both units, so the full name of data[1] is what shows that
        // 2单元 was loaded.
        assertEquals("瑞森花园1栋2单元101", (rv(R.id.rv_fg_hct_r).adapter as HctStateRightAdapter).data[1].houseFullName)
    }

    @Test
    fun filterPanelChoicesReloadTheGrid() {
        openTab()
        main.findViewById<View>(R.id.iv_filtrate).performClick()
        val panel = popupView()
        // The panel's four groups arrive after a request, so their views are polled.
        assertTrue(TestBackend.idleUntil { filterViews(panel).size == 4 })
        val views = filterViews(panel)
        assertEquals(listOf("工单状态", "待到期天数", "置空天数", "金额"), views.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // The ScreeningView recycler is found by an id from com.syvara.twlib's R class.
        val recycler = { v: ScreeningView -> v.findViewById<RecyclerView>(com.syvara.twlib.R.id.recycler) }
        clickRow(recycler(views[0]), 2, R.id.item) // 已签约
        clickRow(recycler(views[1]), 0, R.id.item) // due within 15 days
        panel.findViewById<View>(R.id.tv_save).performClick()
        // The two filters together leave house 101 in each unit.
        waitFor(listOf("[1单元]", "101", "[2单元]", "101")) { grid() }
        // reset drops every choice
        main.findViewById<View>(R.id.iv_filtrate).performClick()
        popupView().findViewById<View>(R.id.tv_reset).performClick()
        // After reset, all 20 items are back.
        assertTrue(TestBackend.idleUntil { grid().size == 20 })
    }

    @Test
    fun legendShowsStatesAndChosenStatesFilterTheGrid() {
        openTab()
        main.findViewById<View>(R.id.iv_help).performClick()
        val legend = popupView()
        val states = legend.findViewById<RecyclerView>(R.id.rv_fg_state1)
        // Each state carries its count, and the list is polled until it matches.
        waitFor(listOf("空置(9)", "已租(9)", "已预定(5)", "维修中(4)")) { TestBackend.visibleTexts(states) }
        assertTrue(TestBackend.visibleTexts(legend.findViewById(R.id.rv_fg_state2)).containsAll(listOf("签", "已签约", "到", "即将到期")))
        clickRow(states, 3, R.id.item) // 维修中
        legend.findViewById<View>(R.id.tv_save).performClick()
        // Choosing 维修中 leaves houses 202, 102 and 302 under their unit headers.
        waitFor(listOf("[1单元]", "202", "[2单元]", "102", "302")) { grid() }
    }

    @Test
    fun gridColumnsSwitchAndAreKept() {
        openTab()
        assertEquals(3, (rv(R.id.rv_fg_hct_r).layoutManager as GridLayoutManager).spanCount) // user's room_view
        // Switches to four columns and then to two; each choice must be stored by SPManger and
        // applied to the grid and to the 收藏 tab's item layout.
        for ((button, n, layout) in listOf(Triple(R.id.btn_four, 4, R.layout.item_housecondtion_details_item_four),
                Triple(R.id.btn_two, 2, R.layout.item_housecondtion_details_item_two))) {
            main.findViewById<View>(R.id.iv_change_type).performClick()
            val popup = popupView()
            popup.findViewById<View>(button).performClick()
            popup.findViewById<View>(R.id.btn_save).performClick()
            TestBackend.settle(200)
            assertEquals(n, SPManger.getHouseItemNumber())
            assertEquals(n, (rv(R.id.rv_fg_hct_r).layoutManager as GridLayoutManager).spanCount)
            // The item count stays at 20, so a column switch never changes the data.
            assertEquals(20, rv(R.id.rv_fg_hct_r).adapter!!.itemCount)
            val tab = tabFragment(1).requireView().findViewById<RecyclerView>(R.id.rv_fg_hc_tab)
            assertEquals(layout, (tab.adapter as HctStateTabAdapter).layoutId)
        }
    }

    private fun longPressAndPick(view: View, option: Int) {
        // The long-press opens a dialog, read as the latest one after a 100 ms settle.
        view.performLongClick()
        TestBackend.settle(100)
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
    }

    /**
     * Reads the spaceIds held by the tab fragment's list, not its views.
     */
    private fun likedIn(type: Int) = tabFragment(type).list.map { it.spaceId }

    @Test
    fun longPressCollectsAndFocusesAndTheTabsUnCollect() {
        openTab()
        // 1栋1单元103 (space-003)
        longPressAndPick(cell(3), R.id.tv_collect)
        // The toast and the 收藏 list are polled together until both match.
        assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" && likedIn(1).contains("space-003") })
        longPressAndPick(cell(3), R.id.tv_focus)
        // Focusing a house must make the 聚焦 tab appear on the strip.
        assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "聚焦成功" && tabTitles().contains("聚焦") })
        assertTrue(likedIn(2).contains("space-003"))
        // un-collect from the 收藏 tab, un-focus from the 聚焦 tab (picked on the tab strip)
        for ((type, toast) in listOf(1 to "取消收藏成功", 2 to "取消聚焦成功")) {
            // The strip's first child holds the tab views, in the same order as tabTitles.
            val strip = (f.requireView().findViewById<ViewGroup>(R.id.tab_layout_room_collection_focus).getChildAt(0) as ViewGroup)
            strip.getChildAt(tabTitles().indexOf(if (type == 1) "收藏" else "聚焦")).performClick()
            TestBackend.settle(200)
            val list = tabFragment(type).requireView().findViewById<RecyclerView>(R.id.rv_fg_hc_tab)
            // The row position comes from the tab's list; a missing space-003 gives -1, which row
            // cannot bind.
            val pos = likedIn(type).indexOf("space-003")
            longPressAndPick(row(list, pos), R.id.tv_cancellike)
            assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == toast && !likedIn(type).contains("space-003") })
        }
        // After the un-focus, the 聚焦 tab must disappear from the strip.
        assertTrue(TestBackend.idleUntil { !tabTitles().contains("聚焦") })
    }

    /** The same user focuses [spaceId] elsewhere (another device), through the API the app itself calls. */
    private fun focusElsewhere(spaceId: String) {
        // Posts action 2 for spaceId with the app's own token, so the server changes without the
        // app knowing.
        val c = URL("http://127.0.0.1:${TestBackend.server.port()}/server-app/v1/business/house/like").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Token", SPManger.getToken())
        c.outputStream.use { it.write("""{"action":2,"spaceId":"$spaceId"}""".toByteArray()) }
        // The request must return HTTP 200 before the test goes on.
        assertEquals(200, c.responseCode)
    }

    /** Picks row [index] in the latest picker dialog and confirms. */
    private fun pick(index: Int) {
        // The picker's root view is found through btnSubmit; the nested wheel function returns the
        // first NumberPicker in a depth-first walk.
        val root = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).rootView
        fun wheel(v: View): NumberPicker? = v as? NumberPicker
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { wheel(g.getChildAt(it)) } }
        // Setting the value directly is enough here, since confirming reads the wheel's current
        // value.
        wheel(root)!!.value = index
        root.findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun refreshBridgeCallAndProjectSwitchReloadTheTab() {
        openTab()
        focusElsewhere("space-005")
        try {
            // a house page asks the app to refresh the housing situation
            Thread.sleep(600)
            cell(1).performClick()
            val web = Robolectric.buildActivity(CommonWebActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            // Feeds the bridge a "refresh" message whose data is a JSON string with type
            // housing_situation.
            web.webView().receiveMessages("""{"handlerName":"refresh","data":"{\"type\":\"housing_situation\"}"}""")
            // The tab must reload from the server and show the 聚焦 tab holding space-005.
            assertTrue(TestBackend.idleUntil { tabTitles().contains("聚焦") && likedIn(2).contains("space-005") })
        } finally {
            // The sticky event is removed even on failure, because the default EventBus outlives
            // the test and would deliver it to later subscribers.
            EventBus.getDefault().removeStickyEvent(RefreshHousingSituation::class.java)
        }
        // switching to the project without houses empties the grid, the left list and the tabs
        main.findViewById<View>(R.id.tv_title).performClick()
        assertTrue(TestBackend.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        pick(1)
        // Choosing index 1 must store prj-002, and that project's empty grid and left list must
        // follow.
        assertTrue(TestBackend.idleUntil { SPManger.getProjectKey() == "prj-002" && grid().isEmpty() && left().isEmpty() })
        assertTrue(TestBackend.idleUntil { tabTitles().isEmpty() })
    }
}
