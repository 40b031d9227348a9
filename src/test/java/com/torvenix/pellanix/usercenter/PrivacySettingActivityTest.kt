package com.torvenix.pellanix.usercenter

import android.os.Looper
import com.torvenix.pellanix.usercenter.ui.activity.setting.PrivacySettingActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The privacy settings: the server's comment switches are shown, and a tap sends both back. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsTheServersSwitchesAndSendsBothOnATap() {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"postCommentSwitch":"on","appCommentSwitch":"off"}}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":null}"""))
        val activity = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        val binding = activity.binding!!
        val end = System.currentTimeMillis() + 10_000
        while (!binding.tbRepliesSwitch.getChecked() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(binding.tbRepliesSwitch.getChecked())
        // Each switch stands beside its label.
        val labels = listOf(binding.tbBillSwitch, binding.tbGameTimeStatistics, binding.tbRepliesSwitch, binding.tbCommentsSwitch)
            .map { ((it.parent as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString() }
        assertEquals(listOf("账单隐藏", "记录游戏时长", "允许他人评论我的帖子", "允许他人回复我的游戏评论"), labels)
        assertFalse(binding.tbCommentsSwitch.getChecked())
        server.takeRequest(5, TimeUnit.SECONDS)

        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        binding.tbCommentsSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val update = server.takeRequest(10, TimeUnit.SECONDS)!!
        val sent = update.body.readUtf8() + update.path
        assertTrue(sent, sent.contains("appCommentSwitch=on") && sent.contains("postCommentSwitch=on"))
    }
}
