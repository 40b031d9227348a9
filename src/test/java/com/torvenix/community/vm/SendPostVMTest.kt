package com.torvenix.community.vm

import android.os.Looper
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Replies through SendPostVM against a local server: success gives "s", a refusal gives the
 * server's text, and a failed request gives the reply default, each to the callback and to
 * resultLiveData alike.
 */
@RunWith(RobolectricTestRunner::class)
class SendPostVMTest {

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

    private fun reply(vm: SendPostVM, comment: Boolean): String? {
        var answer: String? = null
        val body = """{"postId":42,"content":"<p>好帖</p>"}""".toRequestBody("application/json".toMediaType())
        if (comment) vm.replyPostComment(body) { answer = it } else vm.replyPost(body) { answer = it }
        val end = System.currentTimeMillis() + 10000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(answer, vm.resultLiveData().value)
        return answer
    }

    @Test(timeout = 40000)
    fun replyResultsReachTheCallbackAndTheLiveData() {
        val vm = SendPostVM()
        server.enqueue(MockResponse().setBody("""{"status":200,"msg":""}"""))
        assertEquals("s", reply(vm, comment = false))
        assertEquals("/api/community/v1/post-comment/add", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path)

        server.enqueue(MockResponse().setBody("""{"status":1001,"msg":"内容包含敏感词"}"""))
        assertEquals("内容包含敏感词", reply(vm, comment = true))
        assertEquals("/api/community/v1/post-comment-reply/add", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path)

        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals("抱歉,回复失败", reply(vm, comment = true))
    }
}
