package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.Looper
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.InvitingFriendsAdapter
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

/** Invite friends: the server's counts and friends, and its invitation sent to the share sheet. */
@RunWith(RobolectricTestRunner::class)
class InvitingFriendsActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/platform/v1/invite-friends/info") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"successCount":"2","amountStr":""}}""")
                    path.startsWith("/api/platform/v1/invite-friends/friends") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":[{"nickname":"Dan","createTime":"2026-12-01 10:00:00"},{"nickname":"Eve"}]}""")
                    path.startsWith("/api/platform/v1/invite-friends/share") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"title":"Join","linkUrl":"https://example.invalid/i/7"}}""")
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
    fun showsTheInvitationsAndSharesTheLink() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PageJumpUtil.jump(host, "bm://page.invitation", null)
        assertEquals(InvitingFriendsActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(InvitingFriendsActivity::class.java).setup().get()
        val binding = activity.binding!!
        val adapter = binding.recyclerView.adapter as InvitingFriendsAdapter
        waitUntil { adapter.data.size == 2 }
        assertEquals("2", binding.tvInvitingCount.text.toString())
        assertEquals("0", binding.tvInvitingMoney.text.toString())
        assertEquals("Dan", adapter.data[0].nickname)

        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        binding.btnInvite.performClick()
        var chooser: Intent? = null
        waitUntil { chooser = shadowOf(activity).peekNextStartedActivity(); chooser != null }
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://example.invalid/i/7"))
    }
}
