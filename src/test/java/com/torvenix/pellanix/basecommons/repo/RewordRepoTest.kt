package com.torvenix.pellanix.basecommons.repo

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The share-reward records: RewordRepo asks the API domain and reads the records the lists show. */
@RunWith(RobolectricTestRunner::class)
class RewordRepoTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 20000)
    fun rewardRecordsAreReadFromTheServerAnswer() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":[
            {"nickname":"小明","headUrl":"http://img/a.png","comment":"好游戏","amount":5,
             "createTime":"2024-05-01 10:00:00","rewardDateStr":"05-01","vipLevel":3,"growthLevel":7,
             "medals":["http://img/m1.png","http://img/m2.png"]}]}"""))

        val records = RewordRepo.getInstance()
            .listRewardRecord(mutableMapOf("targetId" to 42L, "pageNum" to 1)).first()

        assertEquals("/api/bmd-mall/v1/reward/record/list?targetId=42&pageNum=1", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path)
        val record = records.single()
        assertEquals("小明", record.nickname)
        assertEquals(5, record.amount)
        assertEquals("05-01", record.rewardDateStr)
        assertEquals(3, record.vipLevel)
        assertEquals(7, record.growthLevel)
        assertEquals("http://img/m1.png", record.medals.first())
    }
}
