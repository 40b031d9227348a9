package com.torvenix.pellanix.appcenter.vm

import android.os.Looper
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The bill list's data: a page of the user's bills from the consumption-bill request, and null
 * for the page when the server answers with an error.
 */
@RunWith(RobolectricTestRunner::class)
class MyBillVMTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun <T> await(posted: List<T>): T? {
        val end = System.currentTimeMillis() + 10000
        while (posted.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return posted.firstOrNull()
    }

    @Test(timeout = 30000)
    fun billPageAndFailure() {
        val vm = MyBillVM()
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"content":[
               {"orderNo":"A1001","transName":"充值","transAmountStr":"12.00"},
               {"orderNo":"A1002","transName":"购买礼包","transAmountStr":"6.00"}]}}"""))
        val pages = mutableListOf<Any?>()
        vm.getBillList(mapOf("pageNum" to "1", "pageSize" to "10")).observeForever { pages.add(it) }
        val page = await(pages) as com.torvenix.pellanix.basecommons.bean.ModelPageInfo<*>
        assertEquals(2, page.content.size)
        val path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!
        assertTrue(path, path.contains("taurus/api/consume/bill") && path.contains("pageNum=1"))

        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"busy","data":null}"""))
        val failed = mutableListOf<Any?>()
        vm.getBillList(mapOf("pageNum" to "2")).observeForever { failed.add(it) }
        await(failed)
        assertEquals(1, failed.size)
        assertNull(failed[0])
    }
}
