package com.torvenix.community.ui.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import com.torvenix.community.ui.fragment.CommunityFragment
import com.torvenix.community.ui.fragment.PagerBottomPopupFragment
import com.torvenix.community.ui.fragment.SendPostBottomFragment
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
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The community tab's post button opens the composer, which sends the written post to post/add; the section, a game
 * and an activity are picked in the composer's sheet.
 */
@RunWith(RobolectricTestRunner::class)
class CommunitySendPostActivityTest {

    class HostActivity : BmBaseActivity<ViewDataBinding>()

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.contains("plate/list-recent-play") ->
                    MockResponse().setBody("""{"code":200,"data":[{"id":7,"name":"综合讨论","discussCount":12}]}""")
                request.path!!.contains("app/list-recent-play") ->
                    MockResponse().setBody("""{"code":200,"data":[{"id":55,"name":"武侠群英","categoryId":2,"sizeStr":"20M","heatNumber":80}]}""")
                request.path!!.contains("post/list-activity") ->
                    MockResponse().setBody("""{"code":200,"data":[{"id":9,"title":"周年庆征文","content":"<p>写下你的故事</p>"}]}""")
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Taps [button] of the composer, waits for the sheet's first list and taps its first row. */
    private fun pickInSheet(composer: CommunitySendPostActivity, button: TextView) {
        Thread.sleep(450)
        button.performClick()
        var list: RecyclerView? = null
        idleUntil {
            val sheet = composer.supportFragmentManager.findFragmentByTag("send_post_bottom") as? PagerBottomPopupFragment
            val page = sheet?.childFragmentManager?.fragments?.filterIsInstance<SendPostBottomFragment>()?.firstOrNull { it.isResumed }
            list = page?.recyclerView
            (list?.adapter?.itemCount ?: 0) > 0 && list?.getChildAt(0) != null && page?.adapter?.data?.isNotEmpty() == true
        }
        list!!.getChildAt(0).performClick()
        idleUntil { composer.supportFragmentManager.findFragmentByTag("send_post_bottom") == null }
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

        val composerController = Robolectric.buildActivity(CommunitySendPostActivity::class.java, opened).setup()
        val composer = composerController.get()
        val binding = composer.binding!!
        pickInSheet(composer, binding.tvSendPostPlate)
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
        composerController.destroy()
    }

    @Test(timeout = 60000)
    fun aGameAndAnActivityPickedInTheSheetGoWithThePost() {
        val controller = Robolectric.buildActivity(CommunitySendPostActivity::class.java).setup()
        val composer = controller.get()
        val binding = composer.binding!!
        pickInSheet(composer, binding.tvSendPostPlate)
        pickInSheet(composer, binding.tvSendPostGame)
        pickInSheet(composer, binding.tvSendPostActivity)
        assertTrue(binding.tvSendPostQuote.text.toString(),
            binding.tvSendPostQuote.text.contains("武侠群英") && binding.tvSendPostQuote.text.contains("周年庆征文"))
        binding.etSendPostTitle.setText("活动投稿")
        binding.richEditor.html = "<p>我的故事</p>"
        Thread.sleep(450)
        binding.tvSendPostPublish.performClick()
        var sent: RecordedRequest? = null
        while (sent == null) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)
            assertNotNull("post/add was not sent", request)
            if (request!!.path!!.contains("post/add")) sent = request
        }
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("\"appIds\":[55]") && body.contains("\"activityId\":9") && body.contains("\"plateId\":7"))
        controller.destroy()
    }

    @Test(timeout = 60000)
    fun aSavedDraftIsOfferedAgainAndNothingIsSentWithoutASection() {
        val firstController = Robolectric.buildActivity(CommunitySendPostActivity::class.java).setup()
        val first = firstController.get()
        first.binding!!.etSendPostTitle.setText("草稿标题")
        first.binding!!.richEditor.html = "<p>写了一半</p>"
        Thread.sleep(450)
        first.binding!!.tvSendPostPublish.performClick()
        Thread.sleep(450)
        first.binding!!.tvSendPostDraft.performClick()
        idleUntil { first.isFinishing }
        assertTrue(first.isFinishing)

        firstController.destroy()
        val againController = Robolectric.buildActivity(CommunitySendPostActivity::class.java).setup()
        val again = againController.get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        Thread.sleep(450)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(
            com.torvenix.pellanix.basecommons.R.id.tv_confirm)?.performClick()
        idleUntil { again.binding!!.etSendPostTitle.text.isNotEmpty() }
        assertEquals("草稿标题", again.binding!!.etSendPostTitle.text.toString())
        assertEquals("<p>写了一半</p>", again.binding!!.richEditor.html)
        assertEquals("no request without a section", 0, server.requestCount)
        againController.destroy()
    }
}
