package com.torvenix.pellanix.basecommons.utils

import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * A bid ad's show/click link (show_url, click_url) is reported once to the address the bid gives.
 */
@RunWith(RobolectricTestRunner::class)
class WeChatMiniGameUtilsTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test
    fun adLinkIsReportedToItsAddress() {
        server.enqueue(MockResponse().setBody("{}"))
        WeChatMiniGameUtils.reportUrl(RuntimeEnvironment.getApplication(), server.url("/dsp/click?bid=7").toString())
        val request = server.takeRequest(10, TimeUnit.SECONDS)
        assertNotNull(request)
        assertEquals("/dsp/click?bid=7", request!!.path)
    }
}
