package com.rensavex.property.module.works

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.TestBackend.idleUntil
import java.time.Duration
import com.rensavex.property.data.bean.Message
import com.rensavex.property.data.bean.TaskVo
import com.rensavex.property.data.bean.TransferUserVo
import com.rensavex.property.data.bean.WorksBean
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.module.message.MessageFragment
import com.rensavex.property.module.work.HomeFragment
import com.rensavex.property.module.work.NavigationFragment
import com.rensavex.property.module.work.NavigationWorksFragment
import com.rensavex.property.module.work.PersonTaskActivity
import com.rensavex.property.module.work.TransferChooseUserActivity
import com.rensavex.property.module.work.WorksChooseUserActivity
import com.rensavex.property.module.works.adapter.WorksAdapter
import com.rensavex.property.webView.CommonWebActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvara.core.app.net.base.IHttpConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Home tab's work-order pool, receive and transfer, a person's todos, the pool filter and search, and messages. */
@RunWith(RobolectricTestRunner::class)
class WorksJobsTest {
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    /**
     * Finds the page by title rather than by index, since the set of pages depends on the login's
     * menus; first throws if no page has that title.
     */
    private fun <T> page(main: MainActivity, title: String, type: Class<T>): T {
        val home = home(main)
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        pager.currentItem = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == title }
        TestBackend.settle(300)
        // After 300 ms of settling the selected page's fragment exists in Home's child fragment
        // manager and is found by type.
        return home.childFragmentManager.fragments.filterIsInstance(type).first()
    }
    /** Like idleUntil, but lets the clock run too, for the lists' delayed first load (autoRefresh(100)). */
    private fun waitFor(done: () -> Boolean) = idleUntil { TestBackend.idleFor(Duration.ofMillis(50)); done() }
    private fun list(root: View) = root.findViewById<RecyclerView>(R.id.recycler)
    @Suppress("UNCHECKED_CAST")
    private fun <T> rows(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<T, *>).data
    private fun row(rv: RecyclerView, pos: Int): View {
        // Scrolls first because only bound positions have view holders; waitFor's result is not
        // asserted, as the !! below fails the test anyway.
        rv.scrollToPosition(pos)
        waitFor { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }
    /**
     * Taps the row's check icon; tapping the row itself opens the order's page instead.
     */
    private fun check(rv: RecyclerView, pos: Int) = row(rv, pos).findViewById<View>(R.id.iv_check).performClick()
    /** The pool on Home, loaded; and the row to take (urgent rows must be checked before any other). */
    private fun pool(main: MainActivity): RecyclerView {
        val rv = list(page(main, "工单池", WorksFragment::class.java).requireView())
        assertTrue(waitFor { rows<WorksBean>(rv).isNotEmpty() })
        return rv
    }
    /**
     * Returns the first urgent row (audit 1), or the last row when none is urgent, so the chosen
     * order can always be checked without being refused.
     */
    private fun pick(rv: RecyclerView) = rows<WorksBean>(rv).let { r -> r.firstOrNull { it.audit == 1 } ?: r.last() }

    /**
     * Task ids must be unique and every order must allow receive and transfer; clicking row 0 must
     * open its page, and checking orders must show the bar with the checked count.
     */
    @Test
    fun poolListsOrdersOpensOneAndCheckingShowsTheBar() {
        val main = TestBackend.loginToMain()
        val rv = pool(main)
        val data = rows<WorksBean>(rv)
        assertEquals(data.size, data.map { it.taskId }.toSet().size)
        assertTrue(data.all { it.receiveFlag && it.transferFlag })

        val item = data[0]
        row(rv, 0).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        // The address is H5_BASE_URL, then the order's url, then both flags as 1, matching the
        // receiveFlag and transferFlag checked true above.
        assertEquals(IHttpConstant.H5_BASE_URL + item.url + "&receiveFlag=1&transferFlag=1", web.getStringExtra("webUrl"))

        // While any urgent order is unchecked, a plain order cannot be checked.
        val urgent = data.filter { it.audit == 1 }
        val plain = data.indexOfFirst { it.audit != 1 }
        // Runs only when the pool holds both kinds; checking a plain order must then be refused
        // with a toast and leave checkedMap empty.
        if (urgent.isNotEmpty() && plain >= 0) {
            check(rv, plain)
            assertEquals("工单池存在紧急工单，请及时处理", ShadowToast.getTextOfLatestToast())
            assertTrue((rv.adapter as WorksAdapter).checkedMap.isEmpty())
        }
        val bar = home(main).requireView()
        // Every urgent row is checked first and then one plain row, so no check is refused; for
        // example two urgent rows and one plain row give a count of 3.
        urgent.forEach { check(rv, data.indexOf(it)) }
        if (plain >= 0) check(rv, plain)
        val checked = urgent.size + (if (plain >= 0) 1 else 0)
        assertEquals(checked, (rv.adapter as WorksAdapter).checkedMap.size)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.rl_distribution).visibility)
        assertEquals(checked.toString(), bar.findViewById<TextView>(R.id.tv_index).text.toString())
        assertTrue(bar.findViewById<View>(R.id.btn_receive).isShown && bar.findViewById<View>(R.id.btn_transfer).isShown)
    }

    /**
     * Receives one picked order through the bar and waits for the success toast and a reloaded
     * pool without that order; isNotEmpty keeps an empty list in mid-reload from passing the none
     * check.
     */
    @Test
    fun receivesCheckedOrdersAndTheyLeaveThePool() {
        val main = TestBackend.loginToMain()
        val rv = pool(main)
        val taken = pick(rv)
        check(rv, rows<WorksBean>(rv).indexOf(taken))
        home(main).requireView().findViewById<View>(R.id.btn_receive).performClick()
        assertTrue(waitFor { ShadowToast.showedToast("领取成功") })
        assertTrue(waitFor { rows<WorksBean>(rv).isNotEmpty() && rows<WorksBean>(rv).none { it.taskId == taken.taskId } })
    }

    /**
     * Transferring one checked order must start the chooser with its id, list people other than
     * user-001, and after the chooser returns RESULT_OK the pool must reload without that order
     * and with nothing checked.
     */
    @Test
    fun transfersCheckedOrdersToAPersonAndThePoolReloads() {
        val main = TestBackend.loginToMain()
        val rv = pool(main)
        val taken = pick(rv)
        check(rv, rows<WorksBean>(rv).indexOf(taken))
        home(main).requireView().findViewById<View>(R.id.btn_transfer).performClick()
        val started = shadowOf(main).nextStartedActivity
        // taskIds holds each checked id followed by a comma, here a single id.
        assertEquals("${taken.taskId},", started.getStringExtra("taskIds"))
        val chooser = Robolectric.buildActivity(TransferChooseUserActivity::class.java, started).setup().get()
        val people = list(chooser.window.decorView)
        assertTrue(waitFor { rows<TransferUserVo>(people).isNotEmpty() })
        assertTrue(rows<TransferUserVo>(people).none { it.userId == "user-001" })
        check(people, 0)
        chooser.findViewById<View>(R.id.tv_right_btn).performClick()
        assertTrue(waitFor { chooser.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        // The chooser's result is delivered to MainActivity by hand against the same request
        // intent.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        assertTrue(waitFor { rows<WorksBean>(rv).none { it.taskId == taken.taskId } })
        assertTrue((rv.adapter as WorksAdapter).checkedMap.isEmpty())
    }

    @Test
    fun aPersonsTodosOpenFromTheTransferList() {
        TestBackend.loginToMain()
        val chooser = Robolectric.buildActivity(TransferChooseUserActivity::class.java, Intent().putExtra("taskIds", "")).setup().get()
        val people = list(chooser.window.decorView)
        assertTrue(waitFor { rows<TransferUserVo>(people).any { it.todoNum > 0 } })
        val person = rows<TransferUserVo>(people).first { it.todoNum > 0 }
        row(people, rows<TransferUserVo>(people).indexOf(person)).performClick()
        val started = shadowOf(chooser).nextStartedActivity
        assertEquals(PersonTaskActivity::class.java.name, started.component!!.className)
        val todos = Robolectric.buildActivity(PersonTaskActivity::class.java, started).setup().get()
        val rv = list(todos.window.decorView)
        assertTrue(waitFor { rows<TaskVo.Row>(rv).isNotEmpty() })
        assertEquals(minOf(person.todoNum, 20), rows<TaskVo.Row>(rv).size)
        assertTrue(rows<TaskVo.Row>(rv).all { it.processorkey == person.userId })
        assertTrue(TestBackend.visibleTexts(todos.window.decorView).contains(person.userName))
    }

    /**
     * Opens the pool's filter panel, picks the first work type and an end date, applies them and
     * checks only that type remains; reset must restore all rows and clear both choices.
     */
    @Test
    fun filtersThePoolInTheDrawerAndResets() {
        val main = TestBackend.loginToMain()
        val rv = pool(main)
        val all = rows<WorksBean>(rv).size
        home(main).requireView().findViewById<View>(R.id.iv_filtrate).performClick()
        TestBackend.settle(300)
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().first()
        val panel = nav.childFragmentManager.fragments.filterIsInstance<NavigationWorksFragment>().first()
        // The pool's own panel must be the one shown in the drawer.
        assertTrue(panel.isVisible)
        val types = panel.requireView().findViewById<RecyclerView>(R.id.rcy_workType)
        assertTrue(waitFor { types.adapter!!.itemCount == 4 })
        row(types, 0).performClick()
        val picked = (types.adapter as com.rensavex.property.module.work.TagAdapter).data[0]
        panel.requireView().findViewById<View>(R.id.tv_endTime).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(waitFor { panel.requireView().findViewById<TextView>(R.id.tv_endTime).text.isNotEmpty() })

        nav.requireView().findViewById<View>(R.id.tv_ok).performClick()
        // The pool filter matches each order's type against the picked tag's value, not its key.
        assertTrue(waitFor { rows<WorksBean>(rv).isNotEmpty() && rows<WorksBean>(rv).all { it.type == picked.value } })
        assertTrue(rows<WorksBean>(rv).size < all)

        nav.requireView().findViewById<View>(R.id.tv_no).performClick()
        assertTrue(waitFor { rows<WorksBean>(rv).size == all })
        assertTrue(!picked.isSelect && panel.requireView().findViewById<TextView>(R.id.tv_endTime).text.isEmpty())
    }

    /**
     * Searching the pool by name must find at least two matching orders; one is received from the
     * search screen and the next is then sent to transfer.
     */
    @Test
    fun searchesThePoolAndReceivesOrTransfersFromThere() {
        val main = TestBackend.loginToMain()
        pool(main)
        home(main).requireView().findViewById<View>(R.id.iv_seek).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WorksChooseUserActivity::class.java.name, started.component!!.className)
        val search = Robolectric.buildActivity(WorksChooseUserActivity::class.java, started).setup().get()
        val rv = list(search.window.decorView)
        search.findViewById<EditText>(R.id.et_search).setText("安防")
        search.findViewById<View>(R.id.tv_yes).performClick()
        // At least two matches are required so a row still sits at position 0 for the transfer
        // step after the first is received.
        assertTrue(waitFor { rows<WorksBean>(rv).size >= 2 && rows<WorksBean>(rv).all { "安防" in it.name } })

        val taken = rows<WorksBean>(rv)[0]
        check(rv, 0)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.rl_distribution).visibility)
        search.findViewById<View>(R.id.btn_receive).performClick()
        assertTrue(waitFor { ShadowToast.showedToast("领取成功") })
        assertTrue(waitFor { rows<WorksBean>(rv).isNotEmpty() && rows<WorksBean>(rv).none { it.taskId == taken.taskId } })

        // Checks the new first row left after the receive; the chooser must start with that row's
        // id.
        check(rv, 0)
        search.findViewById<View>(R.id.btn_transfer).performClick()
        val transfer = shadowOf(search).nextStartedActivity
        assertEquals(TransferChooseUserActivity::class.java.name, transfer.component!!.className)
        assertEquals("${rows<WorksBean>(rv)[0].taskId},", transfer.getStringExtra("taskIds"))
    }

    /**
     * The first message's content must be visible in its row, and clicking it must open
     * H5_BASE_URL plus the message's href.
     */
    @Test
    fun messagesListAndOpenTheirPage() {
        val main = TestBackend.loginToMain()
        val rv = list(page(main, "消息", MessageFragment::class.java).requireView())
        assertTrue(waitFor { rows<Message.Row>(rv).isNotEmpty() })
        val item = rows<Message.Row>(rv)[0]
        assertTrue(TestBackend.visibleTexts(row(rv, 0)).contains(item.content))
        row(rv, 0).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertEquals(IHttpConstant.H5_BASE_URL + item.href, web.getStringExtra("webUrl"))
    }

    /**
     * With nothing checked, both bar buttons only toast and start nothing; in the chooser,
     * confirming with nobody picked must toast and leave the screen open.
     */
    @Test
    fun nothingCheckedOrNobodyPickedSendsNothing() {
        val main = TestBackend.loginToMain()
        pool(main)
        val bar = home(main).requireView()
        bar.findViewById<View>(R.id.btn_receive).performClick()
        assertEquals("请选择工单", ShadowToast.getTextOfLatestToast())
        // Clears toasts so the next assertion cannot pass on the first button's toast.
        ShadowToast.reset()
        bar.findViewById<View>(R.id.btn_transfer).performClick()
        assertEquals("请选择工单", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)

        // Uses the comma-ended taskIds format the transfer button sends.
        val chooser = Robolectric.buildActivity(TransferChooseUserActivity::class.java, Intent().putExtra("taskIds", "task-031,")).setup().get()
        assertTrue(waitFor { rows<TransferUserVo>(list(chooser.window.decorView)).isNotEmpty() })
        chooser.findViewById<View>(R.id.tv_right_btn).performClick()
        TestBackend.settle(300)
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast())
        assertFalse(chooser.isFinishing)
    }
}
