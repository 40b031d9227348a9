package com.torvenix.pellanix.appcenter.vm.homepage

import android.os.Looper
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
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import org.robolectric.Shadows.shadowOf

/**
 * The boutique page's view model against a local server: the page's templates come from the
 * layout domain (their request time noted for the developer page), a row's apps from the API
 * domain, and a failed page reaches the page as null.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBoutiqueVMTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The failed page's toast reads the application context, as the app sets it at start.
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun <T> await(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test(timeout = 30000)
    fun pageRowsAndFailure() {
        val vm = HomeBoutiqueVM()
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[{"code":"category","orderStyle":4,"dataId":7}]}}"""))
        val page = vm.getHomeContent("boutique", mutableMapOf("pageNum" to "1"))
        assertEquals("category", await { page.value }!!.templates!![0]!!.code)
        assertEquals("/api/layout/pages/boutique?pageNum=1", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path)
        // The developer page's request times (its tv_api_urls) show the boutique page's.
        assertTrue(ConfigManager.getString("app_mod_boutique").startsWith("1、精品MOD-完成请求时间："))

        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":[{"appId":"11"},{"appId":"12"}]}"""))
        val apps = vm.fetchAppInfoList(3, mutableMapOf("dataId" to "7", "pageNum" to "2", "pageSize" to "2"))
        assertEquals(2, await { apps.value }!!.size)
        assertTrue(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!.startsWith("/api/app-new/v1/app-data/list?"))

        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"busy","data":null}"""))
        val posted = mutableListOf<Any?>()
        vm.getHomeContent("boutique", mutableMapOf("pageNum" to "2")).observeForever { posted.add(it) }
        await { posted.firstOrNull() ?: if (posted.isNotEmpty()) Unit else null }
        assertEquals(1, posted.size)
        assertNull(posted[0])
    }
}
