package com.rensavex.property.module.work

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.data.bean.TagType
import com.rensavex.property.data.bean.TaskVo
import com.rensavex.property.module.business.BusinessFragment
import com.rensavex.property.module.login.LoginActivity
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.module.message.MessageFragment
import com.rensavex.property.module.task.TaskFragment
import com.rensavex.property.module.task.adapter.TaskAdapter
import com.rensavex.property.module.works.WorksFragment
import com.rensavex.property.webView.CommonWebActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URLEncoder

/** The Home tab: notices, pages by menu code, the todo list with its filter and search. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * The first HomeFragment in the activity; first throws if Home was never created.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    private fun tasks(home: HomeFragment) = home.childFragmentManager.fragments.filterIsInstance<TaskFragment>().first()
    /**
     * The adapter's live data list, so repeated calls see rows added by paging or replaced by a
     * refresh.
     */
    private fun rows(f: TaskFragment) = (f.requireView().findViewById<RecyclerView>(R.id.recycler).adapter as TaskAdapter).data
    private fun titles(pager: ViewPager) = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }

    /**
     * Waits for two notices, checks that the carousel is flipping and shows the first notice's
     * text, then a click must open the detail page for evt-001.
     */
    @Test
    fun noticesFlipAndOpenTheirDetail() {
        val main = TestBackend.loginToMain()
        val flipper = home(main).requireView().findViewById<ViewFlipper>(R.id.view_carousel)
        assertTrue(TestBackend.idleUntil { flipper.childCount == 2 })
        assertTrue(flipper.isFlipping)
        assertEquals("消防演练", flipper.getChildAt(0).findViewById<TextView>(R.id.text_content_0).text.toString())
        flipper.performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("webUrl")!!.endsWith("/rt/agency/majorEvents?primaryKey=evt-001"))
    }

    /**
     * The default login must show four pages backed by these fragment classes; a second login, for
     * another enterprise, must drop the second page's title.
     */
    @Test
    fun pagesFollowTheLoginsMenus() {
        val pager = home(TestBackend.loginToMain()).requireView().findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf("待办", "商机", "工单池", "消息"), titles(pager))
        // getItem builds the fragment for each position; only its class is compared.
        val adapter = pager.adapter as androidx.fragment.app.FragmentPagerAdapter
        assertEquals(listOf(TaskFragment::class, BusinessFragment::class, WorksFragment::class, MessageFragment::class),
            (0 until 4).map { adapter.getItem(it)::class })

        // 13800000002 picks ent-002 (the second enterprise), whose menus hold no opportunities.
        TestBackend.start()
        // A fresh login screen after the backend is restarted; settle lets its start-up work
        // finish.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        TestBackend.settle()
        login.findViewById<EditText>(R.id.et_mobile).setText("13800000002")
        // The value sendSmsCode returns is typed in as the code for this number.
        login.findViewById<EditText>(R.id.et_code).setText(TestBackend.sendSmsCode(login, "13800000002"))
        login.findViewById<View>(R.id.mb_login).performClick()
        // This login must show a picker dialog before anything else is started.
        assertTrue(TestBackend.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val picker = ShadowDialog.getLatestDialog()
        // Depth-first search of the dialog's view tree for the first NumberPicker; it returns null
        // if there is none, and the !! below then fails the test.
        fun wheel(v: View): NumberPicker? = v as? NumberPicker ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { wheel(g.getChildAt(it)) } }
        // Value 1 selects the second entry, which the submit button then confirms.
        wheel(picker.window!!.decorView)!!.value = 1
        picker.findViewById<View>(R.id.btnSubmit).performClick()
        // Waits for the login screen to start its next activity, then builds that MainActivity
        // from the started intent.
        assertTrue(TestBackend.idleUntil { shadowOf(login).peekNextStartedActivity() != null })
        val main2 = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        TestBackend.settle()
        assertEquals(listOf("待办", "工单池", "消息"), titles(home(main2).requireView().findViewById(R.id.view_pager)))
    }

    @Test
    fun todoListPagesRefreshesAndOpensARow() {
        val main = TestBackend.loginToMain()
        val f = tasks(home(main))
        assertTrue(TestBackend.idleUntil { rows(f).isNotEmpty() })
        val first = rows(f).size
        var before: Int
        // onLoadMore is called directly instead of scrolling; the loop stops when a load leaves
        // the size unchanged, which marks the last page.
        do {
            before = rows(f).size
            f.onLoadMore()
            TestBackend.settle(500)
        } while (rows(f).size > before)
        assertTrue(rows(f).size > first)
        // Equal sizes mean no row appears twice across pages.
        assertEquals(rows(f).size, rows(f).map { it.primaryKey }.toSet().size)
        assertTrue(rows(f).all { it.processorkey == "user-001" })

        f.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh()
        assertTrue(TestBackend.idleUntil { rows(f).size == first })

        val row: TaskVo.Row = rows(f)[0]
        f.requireView().findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The address must end with the row's url, then &title= and the title URL-encoded as
        // UTF-8.
        assertTrue(shadowOf(main).nextStartedActivity.getStringExtra("webUrl")!!.endsWith("${row.url}&title=${URLEncoder.encode(row.title, "UTF-8")}"))
    }

    @Test
    fun filtersTodosInTheDrawerAndResets() {
        val main = TestBackend.loginToMain()
        val home = home(main)
        val f = tasks(home)
        assertTrue(TestBackend.idleUntil { rows(f).isNotEmpty() })
        val all = rows(f).size
        home.requireView().findViewById<View>(R.id.iv_filtrate).performClick()
        TestBackend.settle(300)
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().first()
        val panel = nav.childFragmentManager.fragments.filterIsInstance<NavigationTaskFragment>().first()
        val todoTypes = panel.requireView().findViewById<RecyclerView>(R.id.rcy_todoType)
        val workTypes = panel.requireView().findViewById<RecyclerView>(R.id.rcy_workType)
        assertTrue(TestBackend.idleUntil { todoTypes.adapter!!.itemCount == 3 && workTypes.adapter!!.itemCount == 4 })
        // Waits for row 0's holder; the result is not asserted because the !! below fails the test
        // anyway if it never appears.
        TestBackend.idleUntil { todoTypes.findViewHolderForAdapterPosition(0) != null }
        todoTypes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // picked is the adapter's own TagType object, so its isSelect reflects the later reset
        // too.
        val picked: TagType = (todoTypes.adapter as TagAdapter).data[0]
        assertTrue(picked.isSelect)

        panel.requireView().findViewById<View>(R.id.tv_endTime).performClick()
        // Submitting the date dialog without moving it keeps its shown date, which must then fill
        // tv_endTime.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(TestBackend.idleUntil { panel.requireView().findViewById<TextView>(R.id.tv_endTime).text.isNotEmpty() })

        nav.requireView().findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(TestBackend.idleUntil { rows(f).isNotEmpty() && rows(f).all { it.type == picked.key } })
        assertTrue(rows(f).size < all)

        nav.requireView().findViewById<View>(R.id.tv_no).performClick()
        assertTrue(TestBackend.idleUntil { rows(f).size == all })
        assertTrue(!picked.isSelect && panel.requireView().findViewById<TextView>(R.id.tv_endTime).text.isEmpty())
    }

    @Test
    fun searchesTodosByTitle() {
        val main = TestBackend.loginToMain()
        home(main).requireView().findViewById<View>(R.id.iv_seek).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TaskChooseUserActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(TaskChooseUserActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("维修")
        search.findViewById<View>(R.id.tv_yes).performClick()
        val list = search.findViewById<RecyclerView>(R.id.recycler)
        assertTrue(TestBackend.idleUntil { (list.adapter as TaskAdapter).data.let { it.isNotEmpty() && it.all { r -> r.title.contains("维修") } } })
    }
}
