package com.torvenix.pellanix.forum

import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

/**
 * The forum and game-video requests' access headers: the id, the two-round signature of the path
 * and time, the user's token; a reply with status 40100 marks the token as failed, any other
 * status clears the mark.
 */
@RunWith(RobolectricTestRunner::class)
class ReqLogInterceptorTest {

    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(ReqLogInterceptor()).build()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray())
        .joinToString("") { "%02x".format(it) }

    private fun call(status: Int) {
        server.enqueue(MockResponse().setBody("""{"status":$status}"""))
        client.newCall(Request.Builder().url(server.url("/video/list.action?page=1")).build()).execute().close()
    }

    @Test(timeout = 20000)
    fun requestsCarryTheSignedAccessHeadersAndA40100ReplyFailsTheToken() {
        CacheUtils.putString(SystemUserCache.KEY_TOKEN, "tok-1")
        call(40100)
        val request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        val time = request.getHeader("Access-Timestamp")!!
        assertEquals("local-access-id", request.getHeader("AccessId"))
        assertEquals(md5(md5("syvimexlocal-access-id:/video/list.action:$time") + "local-access-secret"), request.getHeader("Access-Sign"))
        assertEquals("tok-1", request.getHeader("Authorization"))
        assertTrue(CacheUtils.getBoolean(SystemUserCache.KEY_TOKEN_IS_FAIL))

        call(0)
        assertFalse(CacheUtils.getBoolean(SystemUserCache.KEY_TOKEN_IS_FAIL))
    }
}
