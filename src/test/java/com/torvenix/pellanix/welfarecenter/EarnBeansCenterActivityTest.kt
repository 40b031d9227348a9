package com.torvenix.pellanix.welfarecenter

import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.DateTaskAdapter
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.NoviceTaskAdapter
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentLinkedQueue

/** The task centre: the mine tab's route, the server's sign-in week and tasks, and claiming a finished task. */
@RunWith(RobolectricTestRunner::class)
class EarnBeansCenterActivityTest {

    private val server = MockWebServer()
    private val posted = ConcurrentLinkedQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/task/v2/task-info/list") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":{
                        "taskSign":{"taskId":3,"continueSignDay":2,"taskStatus":1,"dateNodeList":[{"date":"2026-12-14","point":10},{"date":"2026-12-15","point":20},{"date":"2026-12-16","point":30}]},
                        "taskNewUserList":[{"taskId":5,"code":"bind_phone","name":"绑定手机","taskStatus":2,"taskReward":{"amount":50}}],
                        "taskDailyList":[{"taskId":7,"code":"task_watch_video","times":5,"completeTimes":1,"taskReward":{"amount":5}},
                                         {"taskId":8,"code":"task_daily_login_game","name":"玩游戏","times":1,"completeTimes":1,"unclaimedTimes":1,"taskReward":{"amount":15}}]}}""")
                    path.startsWith("/api/task/v1/task-info/receive-task-point") -> {
                        posted.add(request.body.readUtf8())
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"amount":15}}""")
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

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun showsTheWeekAndTasksAndClaimsAFinishedTask() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.earnBeansCenterPath, host)
        assertEquals(EarnBeansCenterActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val binding = activity.binding!!
        val daily = binding.dateRecycler.adapter as DateTaskAdapter
        waitUntil { daily.data.isNotEmpty() }

        // The watch-video task has its own card; the rest are listed.
        assertEquals(listOf(8), daily.data.map { it.taskId })
        assertEquals(1, (binding.noviceRecycler.adapter as NoviceTaskAdapter).data.size)
        assertEquals("+10", (binding.headBinding.linearReward.getChildAt(0) as TextView).text.toString())
        assertEquals("今日", (binding.headBinding.linearTvDate.getChildAt(1) as TextView).text.toString())
        assertEquals("5八门豆/次", binding.observable!!.tvFrequency)

        binding.dateRecycler.measure(0, 0)
        binding.dateRecycler.layout(0, 0, 1000, 1000)
        val status = binding.dateRecycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.task_center_status)
        assertEquals(activity.getString(R.string.receive_gift), status.text.toString())
        status.performClick()
        waitUntil { posted.isNotEmpty() }
        assertTrue(posted.peek()!!, posted.peek()!!.contains("taskId=8"))
    }
}
