package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** The achievement centre: reached by its route, the served tasks and value, and a claim that updates its row. */
@RunWith(RobolectricTestRunner::class)
class LeadingTheWayActivityTest {

    private val server = MockWebServer()
    private val draws = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/achievement/v1/achievement-task/list") -> MockResponse().setBody(
                        """{"code":200,"data":{"monthStr":"12月","monthlyAchievement":[
                        {"taskId":7,"name":"签到","completeTimes":7,"taskTimes":7,"unit":"天","taskStatus":2},
                        {"taskId":8,"name":"玩游戏","completeTimes":1,"taskTimes":5,"unit":"次","taskStatus":1}],
                        "accumulatedAchievement":[{"taskId":9,"code":"total_sign","name":"累计签到","completeValue":"10","condition":"30","unit":"天","achievement":"5","taskStatus":1}]}}""")
                    path.startsWith("/api/achievement/v1/user-achievement/my-achievement") ->
                        MockResponse().setBody("""{"code":200,"data":{"amount":120}}""")
                    path.startsWith("/api/achievement/v1/achievement-task/monthly-task/draw") -> {
                        draws.add(request.body.readUtf8())
                        MockResponse().setBody("""{"code":200,"data":{"taskId":7,"name":"签到","completeTimes":7,"taskTimes":7,"unit":"天","taskStatus":0,"actualDrawAchievement":5}}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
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

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun showsTheServedTasksAndClaimsAMonthlyOne() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.leadingTheWayPath, host)
        assertEquals(LeadingTheWayActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(LeadingTheWayActivity::class.java).setup().get()
        val b = activity.binding!!
        waitFor { (b.recyclerMonthly.adapter?.itemCount ?: 0) == 2 && b.recyclerAccumulated.adapter?.itemCount == 1 && b.tvAchievementValue.text.isNotEmpty() }
        assertEquals("120", b.tvAchievementValue.text.toString())
        b.recyclerMonthly.measure(0, 0)
        b.recyclerMonthly.layout(0, 0, 480, 1600)
        b.recyclerAccumulated.measure(0, 0)
        b.recyclerAccumulated.layout(0, 0, 480, 800)
        fun monthly(pos: Int, id: Int) = b.recyclerMonthly.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(id)
        assertEquals(listOf("签到(7/7天)", "玩游戏(1/5次)"), (0..1).map { monthly(it, R.id.tv_monthly_title).text.toString() })
        assertEquals("累计签到(10/30天)", b.recyclerAccumulated.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tv_accumulated_title).text.toString())

        // The task to claim is drawn by its id, and its row then shows it completed.
        monthly(0, R.id.tv_monthly_achievement_status).performClick()
        waitFor { monthly(0, R.id.tv_monthly_achievement_status).text == activity.getString(R.string.completed) }
        assertEquals(1, draws.size)
        assertTrue(draws[0], draws[0].contains("id=7"))
        assertEquals(activity.getString(R.string.completed), monthly(0, R.id.tv_monthly_achievement_status).text.toString())
    }
}
