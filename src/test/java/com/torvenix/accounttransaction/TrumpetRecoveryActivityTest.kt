package com.torvenix.accounttransaction

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.mvp.view.activity.RecoveryRecordActivity
import com.melvoto.mvp.view.activity.TrumpetRecoveryActivity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.accounttransaction.ui.widget.BmNotesDialog
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Trumpet recovery: pick a played game, pick its trumpet, see its value, apply for recycling. */
@RunWith(RobolectricTestRunner::class)
class TrumpetRecoveryActivityTest {

    private val server = MockWebServer()
    private val requests = mutableListOf<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                synchronized(requests) { requests.add(path + " " + request.body.readUtf8()) }
                val body = when {
                    path.startsWith("/api/app-new/v1/user-played/list") ->
                        """{"code":200,"data":[{"gameId":88,"gameName":"Mock Game","totalRecharge":10000,"userRecharge":2500}]}"""
                    path.startsWith("/api/account-trans/v1/child-user/list") ->
                        """{"code":200,"data":[{"childUserId":5,"name":"Alt 2","availableness":1,"sourceType":1}]}"""
                    path.startsWith("/api/account-trans/v1/recycle-application/assess-value") ->
                        """{"code":200,"data":{"name":"Alt 2","amount":1250}}"""
                    path.startsWith("/api/account-trans/v1/recycle-application/submit") -> """{"code":200,"data":[]}"""
                    path.startsWith("/api/account-trans/v1/recycle-records/total/user") ->
                        """{"code":200,"data":{"totalRecycleAccount":3,"totalRecycleAmount":4550}}"""
                    path.startsWith("/api/account-trans/v1/recycle-records/user") ->
                        """{"code":200,"data":[{"gameName":"Mock Game","childName":"Alt 2","createTimeStr":"2024-05-01","recycleBmbAmount":1250}]}"""
                    else -> """{"code":200,"data":null}"""
                }
                return MockResponse().setBody(body)
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Starts the screen that [from] asked for and taps the first row of its list once it has one. */
    private fun <T : Activity> pickFirstRow(from: Activity, type: Class<T>, listId: Int): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        val picker = Robolectric.buildActivity(type, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(listId)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null || run {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920); false } }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return picker
    }

    @Test(timeout = 60000)
    fun recyclesTheChosenTrumpetOfTheChosenGame() {
        val activity = Robolectric.buildActivity(TrumpetRecoveryActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.tv_select_game).performClick()
        val addGame = pickFirstRow(activity, AddGameActivity::class.java, R.id.recycler_view)
        assertTrue(addGame.isFinishing)
        assertEquals("Mock Game", activity.findViewById<TextView>(R.id.tv_select_game).text.toString())
        // No trumpet is chosen yet: the row shows its hint.
        assertEquals("", activity.findViewById<TextView>(R.id.tv_select_trumpet).text.toString())

        activity.findViewById<View>(R.id.tv_select_trumpet).performClick()
        val select = pickFirstRow(activity, SelectTrumpetActivity::class.java, R.id.recyclerview)
        assertTrue(select.findViewById<TextView>(R.id.tv_trumpet_count).text.endsWith("请选择要回收的小号"))
        assertTrue(select.isFinishing)
        val value = activity.findViewById<TextView>(R.id.tv_available_bmb)
        idleUntil { value.text.toString() == "12.50" }
        assertEquals("12.50", value.text.toString())

        activity.findViewById<View>(R.id.btn_submit).performClick()
        idleUntil { activity.isFinishing }
        assertEquals("回收申请已提交", ShadowToast.getTextOfLatestToast())
        val sent = synchronized(requests) { requests.toList() }
        assertTrue(sent.toString(), sent.any { it.startsWith("/api/account-trans/v1/child-user/list?") && it.contains("taurusGameId=88") })
        assertTrue(sent.toString(), sent.any { it.startsWith("/api/account-trans/v1/recycle-application/submit") && it.contains("childUserId=5") })

        // The recovery records open next, telling what this recovery brought.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RecoveryRecordActivity::class.java.name, next.component?.className)
        val records = Robolectric.buildActivity(RecoveryRecordActivity::class.java, next).setup().get()
        val success = ShadowDialog.getLatestDialog() as BmCommonDialog
        assertTrue(success.findViewById<TextView>(R.id.tv_content).text.contains("12.50"))
        val list = records.findViewById<RecyclerView>(R.id.recovery_recycleView)
        idleUntil { list.adapter?.itemCount == 1 && records.findViewById<TextView>(R.id.tv_get_eight_coins).text.toString() == "45.50" }
        assertEquals("3", records.findViewById<TextView>(R.id.tv_recycling_trumpet_count).text.toString())
        assertEquals("45.50", records.findViewById<TextView>(R.id.tv_get_eight_coins).text.toString())
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("12.50八门币", list.getChildAt(0).findViewById<TextView>(R.id.tv_recovery_bmb).text.toString())
        val asked = synchronized(requests) { requests.toList() }
        assertTrue(asked.toString(), asked.any { it.startsWith("/api/account-trans/v1/recycle-records/user?") && it.contains("pageNum=1") })
    }

    @Test(timeout = 30000)
    fun aRecordPageThatFailedIsAskedForAgainOnTheNextLoadMore() {
        val row = """{"gameName":"Mock Game","childName":"Alt 2","createTimeStr":"2024-05-01","recycleBmbAmount":1250}"""
        val pages = mutableListOf<String>()
        val base = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                if (!path.startsWith("/api/account-trans/v1/recycle-records/user?")) return base.dispatch(request)
                val page = Regex("pageNum=(\\d+)").find(path)!!.groupValues[1]
                // Full pages of 10; the first ask for page 2 fails, as on a brief network drop.
                val first = synchronized(pages) { pages.add(page); pages.count { it == page } == 1 }
                return if (page == "2" && first) MockResponse().setResponseCode(500)
                else MockResponse().setBody("""{"code":200,"data":[${List(10) { row }.joinToString(",")}]}""")
            }
        }
        val controller = Robolectric.buildActivity(RecoveryRecordActivity::class.java).setup()
        val records = controller.get()
        val list = records.findViewById<RecyclerView>(R.id.recovery_recycleView)
        val refresh = records.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        idleUntil { list.adapter?.itemCount == 10 }

        records.onLoadMore(refresh)
        idleUntil { synchronized(pages) { pages.size == 2 } }
        val settle = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < settle) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        records.onLoadMore(refresh)
        idleUntil { list.adapter?.itemCount == 20 }

        assertEquals(listOf("1", "2", "2"), synchronized(pages) { pages.toList() })
        assertEquals(20, list.adapter?.itemCount)
        controller.pause().stop().destroy()
    }

    @Test(timeout = 30000)
    fun theRecyclingNotesShowUntilTheUserConfirmsHavingReadThem() {
        Robolectric.buildActivity(TrumpetRecoveryActivity::class.java).setup()
        val notes = ShadowDialog.getLatestDialog() as BmNotesDialog
        assertEquals("回收须知", notes.titleView.text.toString())
        assertFalse(notes.confirmButton.isEnabled)

        notes.checkboxLayout.performClick()
        notes.confirmButton.performClick()

        assertFalse(notes.isShowing)
        assertFalse(BmNotesDialog.Util.isRecyclingNoticeDue())
    }
}
