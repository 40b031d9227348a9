package com.torvenix.community.ui.activity

import android.app.AlertDialog
import android.os.Looper
import androidx.databinding.ViewDataBinding
import com.torvenix.community.ui.fragment.CommunityFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The community tab's post button opens the composer, which sends the written post to post/add. */
@RunWith(RobolectricTestRunner::class)
class CommunitySendPostActivityTest {

    class HostActivity : BmBaseActivity<ViewDataBinding>()

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.contains("plate/list") ->
                    MockResponse().setBody("""{"code":200,"data":[{"id":7,"name":"综合讨论"}]}""")
                request.path!!.contains("post/add") -> MockResponse().setBody("""{"status":200,"msg":""}""")
                else -> MockResponse().setBody("""{"code":200,"data":null}""")
            }
        }
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
        // A signed-in user with a phone, under the default posting threshold (phone only).
        SystemUserCache.setTel("13800000000")
        SystemUserCache.setTokenIsFail(false)
        ConfigManager.remove("release_post_threshold")
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        SystemUserCache.setTel(null)
        server.shutdown()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test(timeout = 60000)
    fun postButtonOpensTheComposerWhichSendsTheText() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = CommunityFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        tab.getBaseBinding()!!.sendPostButton.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(CommunitySendPostActivity::class.java.name, opened.component!!.className)

        val composer = Robolectric.buildActivity(CommunitySendPostActivity::class.java, opened).setup().get()
        val binding = composer.binding!!
        Thread.sleep(450)
        binding.tvSendPostPlate.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val plates = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(plates).clickOnItem(0)
        assertEquals("综合讨论", binding.tvSendPostPlate.text.toString())

        binding.etSendPostTitle.setText("新手求助")
        binding.richEditor.html = "<p>第一次发帖，请多关照</p>"
        Thread.sleep(450)
        binding.tvSendPostPublish.performClick()

        var sent: RecordedRequest? = null
        while (sent == null) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)
            assertNotNull("post/add was not sent", request)
            if (request!!.path!!.contains("post/add")) sent = request
        }
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("第一次发帖，请多关照"))
        assertTrue(body, body.contains("\"plateId\":7") && body.contains("新手求助"))
        idleUntil { composer.isFinishing }
        assertTrue(composer.isFinishing)
    }

    @Test(timeout = 60000)
    fun aSavedDraftIsOfferedAgainAndNothingIsSentWithoutASection() {
        val first = Robolectric.buildActivity(CommunitySendPostActivity::class.java).setup().get()
        first.binding!!.etSendPostTitle.setText("草稿标题")
        first.binding!!.richEditor.html = "<p>写了一半</p>"
        Thread.sleep(450)
        first.binding!!.tvSendPostPublish.performClick()
        Thread.sleep(450)
        first.binding!!.tvSendPostDraft.performClick()
        idleUntil { first.isFinishing }
        assertTrue(first.isFinishing)

        val again = Robolectric.buildActivity(CommunitySendPostActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        Thread.sleep(450)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(
            com.torvenix.pellanix.basecommons.R.id.tv_confirm)?.performClick()
        idleUntil { again.binding!!.etSendPostTitle.text.isNotEmpty() }
        assertEquals("草稿标题", again.binding!!.etSendPostTitle.text.toString())
        assertEquals("<p>写了一半</p>", again.binding!!.richEditor.html)
        assertEquals("no request without a section", 0, server.requestCount)
    }
}
