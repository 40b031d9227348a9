package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.util.concurrent.ConcurrentLinkedQueue

/** Binding a phone: the "bind now" route opens it; a code is sent, then the number and code are bound and kept. */
@RunWith(RobolectricTestRunner::class)
class BindTelActivityTest {

    private val server = MockWebServer()
    private val bodies = ConcurrentLinkedQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/public/v1/verifyCode/send") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":"sent"}""")
                    path.startsWith("/v1/api/user/phone/bindPhone") -> {
                        bodies.add(request.body.readUtf8())
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":"ok"}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SystemUserCache.setToken("token-1")
        SystemUserCache.setTel(null)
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
    fun sendsACodeThenBindsTheNumber() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.bindTelPath, host)
        assertEquals(BindTelActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(BindTelActivity::class.java).setup().get()
        val binding = activity.binding!!
        binding.inputPhone.setText("13800001111")
        Thread.sleep(450) // the app's clicks are debounced by 400 ms across views (an earlier test's click too)
        binding.tvSendCode.performClick()
        waitUntil { !binding.tvSendCode.isEnabled }
        assertFalse(binding.tvSendCode.isEnabled)

        binding.inputCode.setText("2468")
        Thread.sleep(450)
        binding.btnBind.performClick()
        waitUntil { activity.isFinishing }
        val body = bodies.peek()!!
        assertTrue(body, body.contains("phone=13800001111") && body.contains("smsCaptcha=2468") && body.contains("token=token-1"))
        assertEquals("13800001111", SystemUserCache.getSystemUserCache()?.tel)
    }
}
