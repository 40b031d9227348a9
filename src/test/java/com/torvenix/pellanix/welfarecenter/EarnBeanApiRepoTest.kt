package com.torvenix.pellanix.welfarecenter

import com.torvenix.pellanix.welfarecenter.bean.DateNodeListInfo
import com.torvenix.pellanix.welfarecenter.http.EarnBeanApiRepo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The task centre's data from the welfare API, and the sign-in day's reward under a time-limited
 * activity.
 */
@RunWith(RobolectricTestRunner::class)
class EarnBeanApiRepoTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun taskCentreReadsSignInNewUserAndDailyTasks() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{
            "taskSign":{"taskId":3,"continueSignDay":2,"taskStatus":1,"dateNodeList":[{"date":"2026-12-14","point":10},{"date":"2026-12-15","point":20}]},
            "taskNewUserList":[{"taskId":5,"name":"绑定手机","taskStatus":0,"taskReward":{"amount":50}}],
            "taskDailyList":[{"taskId":8,"code":"play_game_half_hour","times":2,"completeTimes":1,"unclaimedTimes":1,
                "taskRefIncentiveVideo":{"videoRewardRule":"add","ruleCardinalNumber":5.0}}]}}"""))

        val info = EarnBeanApiRepo().earnBeansInfo(mapOf("token" to "t1")).first()

        assertEquals(2, info.taskSign?.continueSignDay)
        assertEquals(20, info.taskSign?.dateNodeList?.get(1)?.point)
        assertEquals(50, info.taskNewUserList?.first()?.taskReward?.amount)
        val daily = info.taskDailyList!!.first()
        assertEquals("play_game_half_hour", daily.code)
        assertEquals(1, daily.unclaimedTimes)
        assertEquals("add", daily.taskRefIncentiveVideo?.videoRewardRule)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(request.path!!, request.path!!.contains("token=t1"))
    }

    @Test
    fun signInRewardIsMultipliedOnlyWhileTheActivityAndTheMultipleHold() {
        val node = com.google.gson.Gson().fromJson("""{"date":"2026-12-15","point":10}""", DateNodeListInfo::class.java)
        assertEquals(10, node.point)

        node.setSpringSkinOpen(true, 1, 1.5)
        assertEquals(15, node.point)

        node.setSpringSkinOpen(true, 0, 1.5)
        assertEquals(10, node.point)

        node.setSpringSkinOpen(false, 1, 1.5)
        assertEquals(10, node.point)
    }
}
