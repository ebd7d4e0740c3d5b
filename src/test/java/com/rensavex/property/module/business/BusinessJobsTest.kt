/*
 * Drives the 商机 page of Home after a real login against the StubServer. open logs in once per test
 * instance, switches the Home pager to the page titled 商机, taps the tab for the requested list and
 * returns that page's RecyclerView. row lays a recycler out on a tall box so the wanted view
 * holder exists, and chooseInDialog operates the wheel dialog that every allocation goes through.
 * Assertions read the adapters' data, toasts recorded by ShadowToast and intents started through
 * the Application. The search tests build BuinessChooseUserActivity themselves, and the last test
 * calls the view model directly.
 */
package com.rensavex.property.module.business

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.TestBackend.settle
import com.rensavex.property.data.bean.Business
import com.rensavex.property.module.business.adpter.MyListAdapter
import com.rensavex.property.module.business.child.NewBuinessFragment
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.module.work.BuinessChooseUserActivity
import com.rensavex.property.module.work.HomeFragment
import com.rensavex.property.module.work.NavigationBusinessFragment
import com.rensavex.property.module.work.NavigationFragment
import com.rensavex.property.webView.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The 商机 page of Home: the three lists, take, allocate, dial, the filter drawer and the search screen. */
@RunWith(RobolectricTestRunner::class)
class BusinessJobsTest {
    /**
     * Set either by the first open() or, in the search tests, by an explicit login.
     */
    private lateinit var main: MainActivity
    /**
     * home and business re-query the fragment managers on each access, so they always see the
     * fragments currently attached.
     */
    private val home get() = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    private val business get() = home.childFragmentManager.fragments.filterIsInstance<BusinessFragment>().first()
    /**
     * Each list page is told apart by its TAB argument ("1", "2" or "3"); first throws when no
     * page carries that tab.
     */
    private fun page(tab: String) = business.childFragmentManager.fragments.filterIsInstance<NewBuinessFragment>()
        .first { it.arguments!!.getString("TAB") == tab }
    private fun recycler(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.recycler)
    private fun rows(r: RecyclerView) = (r.adapter as MyListAdapter).data
    private fun row(r: RecyclerView, i: Int): View {
        // measure(0, 0) asks for unspecified size, and laying the recycler out in a 1080×20000 box
        // makes it bind enough rows for position i to have a holder; the !! fails for a row that
        // still has none.
        r.measure(0, 0); r.layout(0, 0, 1080, 20000)
        return r.findViewHolderForAdapterPosition(i)!!.itemView
    }
    /**
     * Reads from the Application's shadow, so it sees activities started from fragments and
     * adapters too; each call consumes one recorded intent.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Logs in and opens the 商机 pager page, then the list of [tab] (1 my, 2 team, 3 high seas). */
    private fun open(tab: String): RecyclerView {
        // Only the first call logs in; later calls reuse main and just switch tabs, so the lists
        // keep whatever state earlier steps left.
        if (!::main.isInitialized) main = TestBackend.loginToMain()
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        // The page is found by its title, not by its position; first throws when no page is titled
        // 商机.
        pager.currentItem = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == "商机" }
        settle()
        // Maps the tab to its header view (ll_my, ll_team, ll_high_seas); any other tab value
        // fails on the !!.
        business.requireView().findViewById<View>(mapOf("1" to R.id.ll_my, "2" to R.id.ll_team, "3" to R.id.ll_high_seas)[tab]!!).performClick()
        settle()
        return recycler(page(tab))
    }

    /** Picks [index] on the wheel of the dialog on screen (as a person's scroll does), writes [reason] and confirms. */
    private fun chooseInDialog(index: Int, reason: String? = null) {
        // Takes the most recent dialog that is still showing and has a wheel, which skips
        // allocation dialogs already dismissed.
        val dialog: Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.wheel_view) != null }
        val wheel = dialog.findViewById<NumberPicker>(R.id.wheel_view)
        wheel.value = index
        // Setting NumberPicker.value does not notify its listener, so the recorded listener is
        // called by hand with 0 as the old value, as a scroll would.
        shadowOf(wheel).onValueChangeListener?.onValueChange(wheel, 0, index)
        reason?.let { dialog.findViewById<EditText>(R.id.et_cause).setText(it) }
        dialog.findViewById<View>(R.id.tv_ensure).performClick()
        settle()
    }

    @Test
    fun threeListsPageAndOpenDetail() {
        val my = open("1")
        assertTrue(rows(my).isNotEmpty())
        val team = open("2")
        val teamRows = rows(team).size
        // The team list must be longer than the personal one.
        assertTrue(teamRows > rows(my).size)
        // Triggers load-more at once; the unchanged count afterwards shows that it neither appends
        // nor duplicates rows.
        page("2").requireView().findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smart_refresh).autoLoadMore(0)
        settle()
        assertEquals(teamRows, rows(team).size)
        val seas = open("3")
        // Every high-seas row must offer "receive" and carry no employee key.
        assertTrue(rows(seas).all { "receive" in it.action && it.outstandingAchievementEmployeeKey.isNullOrEmpty() })

        val key = rows(seas)[0].opportunityPrimaryKey
        row(seas, 0).performClick()
        val web = started()
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        // The detail page's URL must end with the tapped row's opportunity key.
        assertTrue(web.getStringExtra("webUrl")!!.endsWith("opportunityKey=$key"))
    }

    @Test
    fun takeFromHighSeasMovesTheRowToMine() {
        val seas = open("3")
        val key = rows(seas)[0].opportunityPrimaryKey
        row(seas, 0).findViewById<View>(R.id.btn_acquire).performClick()
        settle()
        assertTrue(ShadowToast.showedToast("承接成功"))
        assertFalse(rows(seas).any { it.opportunityPrimaryKey == key })
        // open("1") reuses the session and switches back to 我的, where the taken row must now
        // appear.
        assertTrue(rows(open("1")).any { it.opportunityPrimaryKey == key })
    }

    @Test
    fun allocateOneOfMyRowsToAnotherPerson() {
        val my = open("1")
        val key = rows(my)[0].opportunityPrimaryKey
        val button = row(my, 0).findViewById<View>(R.id.btn_allocation)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        settle()
        // Chooses the third entry on the wheel with a reason; afterwards the row must have left
        // the personal list.
        chooseInDialog(2, "客户改约")
        assertTrue(ShadowToast.showedToast("分配成功"))
        assertFalse(rows(recycler(page("1"))).any { it.opportunityPrimaryKey == key })
    }

    @Test
    fun batchAllocateFromHomeBarToAPerson() {
        val team = open("2")
        val bar = home.requireView().findViewById<View>(R.id.rl_distribution)
        bar.findViewById<View>(R.id.btn_allocation).performClick()
        // With nothing checked, the bar only toasts 请选择.
        assertTrue(ShadowToast.showedToast("请选择"))

        val picked = rows(team).take(2).map { it.opportunityPrimaryKey }
        row(team, 0).findViewById<View>(R.id.iv_check).performClick()
        row(team, 1).findViewById<View>(R.id.iv_check).performClick()
        // tv_index shows how many rows are checked.
        assertEquals("2", bar.findViewById<android.widget.TextView>(R.id.tv_index).text.toString())
        bar.findViewById<View>(R.id.btn_allocation).performClick()
        settle()
        chooseInDialog(2) // 全部人员: 张伟, 李娜, … → the third staff member
        assertTrue(ShadowToast.showedToast("分配成功"))
        val after = rows(recycler(page("2"))).filter { it.opportunityPrimaryKey in picked }
        assertEquals(2, after.size)
        // Both rows stay in the team list, now under a single employee name, so they went to the
        // same person.
        assertEquals(1, after.map { it.outstandingAchievementEmployeeName }.distinct().size)
    }

    @Test
    fun confirmWithoutScrollingAllocatesToTheFirstPerson() {
        val team = open("2")
        val key = rows(team)[0].opportunityPrimaryKey
        row(team, 0).findViewById<View>(R.id.iv_check).performClick()
        home.requireView().findViewById<View>(R.id.rl_distribution).findViewById<View>(R.id.btn_allocation).performClick()
        settle()
        // Confirms without touching the wheel, which must allocate to the first entry, 张伟.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.wheel_view) != null }
            .findViewById<View>(R.id.tv_ensure).performClick()
        settle()
        assertTrue(ShadowToast.showedToast("分配成功"))
        assertEquals("张伟", rows(recycler(page("2"))).single { it.opportunityPrimaryKey == key }.outstandingAchievementEmployeeName)
    }

    @Test
    fun selectAllOnTeamAfterHighSeasAllocatesOnlyTeamRows() {
        open("2")
        // Opening 团队 and then 公海 builds both pages; the high-seas keys are kept for the final
        // comparison.
        val seas = rows(open("3")).map { it.opportunityPrimaryKey }
        val bar = home.requireView().findViewById<View>(R.id.rl_distribution)
        val all = bar.findViewById<View>(R.id.iv_distribution)
        all.performClick() // 公海: 全选 lights, and a second tap clears the selection
        assertTrue(all.isSelected)
        all.performClick()
        assertEquals("0", bar.findViewById<android.widget.TextView>(R.id.tv_index).text.toString())
        val team = open("2") // back on 团队: 公海 is hidden
        bar.findViewById<View>(R.id.iv_distribution).performClick()
        // Select-all on 团队 checks every team row and no more.
        assertEquals(rows(team).size.toString(), bar.findViewById<android.widget.TextView>(R.id.tv_index).text.toString())
        bar.findViewById<View>(R.id.btn_allocation).performClick()
        settle()
        chooseInDialog(2)
        assertTrue(ShadowToast.showedToast("分配成功"))
        // High-seas rows, in the same order, show that the earlier high-seas selection was not
        // sent with the team allocation.
        assertEquals(seas, rows(open("3")).map { it.opportunityPrimaryKey })
    }

    @Test
    fun dialTheClientOfMyRow() {
        val my = open("1")
        val phone = rows(my)[0].clientelePhone
        row(my, 0).findViewById<View>(R.id.tv_livingDateName).performClick()
        // Tapping tv_livingDateName starts a chooser whose wrapped intent dials the row's
        // clientelePhone.
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val dial = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.dataString)
    }

    @Test
    fun filterInTheDrawerThenReset() {
        val team = open("2")
        val all = rows(team).size
        // Opens the drawer; the business panel is found by type inside the drawer fragment.
        main.openNavation(1)
        settle()
        val drawer = main.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().first()
        val panel = drawer.childFragmentManager.fragments.filterIsInstance<NavigationBusinessFragment>().first()
        val sex = panel.requireView().findViewById<RecyclerView>(R.id.rcy_tag_sex)
        row(sex, 1).performClick() // 女
        drawer.requireView().findViewById<View>(R.id.tv_ok).performClick()
        settle()
        val women = rows(team)
        // The filtered list must be non-empty, shorter than the full list, and contain only rows
        // with clienteleSex 2.
        assertTrue(women.isNotEmpty() && women.size < all && women.all { it.clienteleSex == 2 })

        drawer.requireView().findViewById<View>(R.id.tv_no).performClick()
        settle()
        // tv_no clears the filter, and the full row count returns.
        assertEquals(all, rows(team).size)
    }

    @Test
    fun searchByPhoneSelectAllAndAllocateToATeam() {
        main = TestBackend.loginToMain()
        // The search screen is opened directly with tag 3, after a login so that requests carry a
        // session.
        val search = Robolectric.buildActivity(BuinessChooseUserActivity::class.java, Intent().putExtra("tag", 3)).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycler)
        search.findViewById<View>(R.id.btnseek_allocation).performClick()
        assertTrue(ShadowToast.showedToast("请选择"))
        // Searching with an empty field loads the unfiltered list.
        search.findViewById<View>(R.id.tv_yes).performClick()
        settle()
        val target: Business.Row = rows(list).last()
        // Searches by the last four digits of the last row's phone and expects only that row back,
        // so the seeded data must make those digits unique.
        search.findViewById<EditText>(R.id.et_search).setText(target.clientelePhone.takeLast(4))
        search.findViewById<View>(R.id.tv_yes).performClick()
        settle()
        assertEquals(listOf(target.opportunityPrimaryKey), rows(list).map { it.opportunityPrimaryKey })

        // iv_search_distribution checks every row now shown.
        search.findViewById<View>(R.id.iv_search_distribution).performClick()
        settle()
        assertTrue(rows(list).all { it.isSelectCchenkbox })
        search.findViewById<View>(R.id.btnseek_allocation).performClick()
        settle()
        chooseInDialog(1) // 工程组
        assertTrue(ShadowToast.showedToast("分配成功"))
        // Allocated rows leave the search results, which leaves the list empty.
        assertTrue(rows(list).isEmpty())
    }

    @Test
    fun searchScreenAllocatesTheTappedRowAlone() {
        main = TestBackend.loginToMain()
        val search = Robolectric.buildActivity(BuinessChooseUserActivity::class.java, Intent().putExtra("tag", 1)).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycler)
        search.findViewById<View>(R.id.tv_yes).performClick()
        settle()
        val before = rows(list).map { it.opportunityPrimaryKey }
        row(list, 0).findViewById<View>(R.id.btn_allocation).performClick()
        settle()
        chooseInDialog(2, "客户改约")
        assertTrue(ShadowToast.showedToast("分配成功"))
        // Only the tapped first row goes; the remaining keys keep their order.
        assertEquals(before.drop(1), rows(list).map { it.opportunityPrimaryKey })
    }

    @Test
    fun allocationWithoutTeamSendsNothing() {
        main = TestBackend.loginToMain()
        val vm = BuinessViewModle()
        // Called with an empty string and null as the last two arguments, next to one opportunity
        // key.
        vm.allocateAllTeam(mutableListOf("opp-001"), "", null)
        vm.allocateAllPresent(mutableListOf("opp-001"), "", null)
        // The 300 ms give any request time to come back; both LiveData values must still be unset.
        settle(300)
        // The message appears in a custom-view toast, which showedCustomToast finds by its
        // android.R.id.message view.
        assertTrue(ShadowToast.showedCustomToast("请选择", android.R.id.message))
        assertEquals(null, vm.allocateAllTeam.value)
        assertEquals(null, vm.allocateAllPresent.value)
    }
}
