package com.torvenix.pellanix.forum

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

/** The forum requests' signature: sorted parameters plus the access secret, on GET and form POST. */
@RunWith(RobolectricTestRunner::class)
class ReqCheckSignInterceptorTest {

    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(ReqCheckSignInterceptor()).build()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray())
        .joinToString("") { "%02X".format(it) }

    @Test(timeout = 20000)
    fun getAndFormPostCarryTheSignOfTheirSortedParameters() {
        server.enqueue(MockResponse())
        client.newCall(Request.Builder().url(server.url("/bbs_two/post_list.action?page_start=0&b_forum_id=12")).build()).execute().close()
        val get = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals(md5("b_forum_id=12&page_start=0&key=local-access-secret"), get.queryParameter("sign"))

        server.enqueue(MockResponse())
        val body = FormBody.Builder().add("content", "hi").add("b_post_id", "7").build()
        client.newCall(Request.Builder().url(server.url("/bbs_two/comment.action")).post(body).build()).execute().close()
        val post = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.body.readUtf8()
        assertEquals(true, post.endsWith("sign=" + md5("b_post_id=7&content=hi&key=local-access-secret")))
    }
}
