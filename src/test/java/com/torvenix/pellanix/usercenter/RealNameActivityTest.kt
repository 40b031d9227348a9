package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import java.util.concurrent.TimeUnit

/** Real-name verification: opened by the page.user.realName jump, the form sent with the caller's module code, RESULT_OK on success. */
@RunWith(RobolectricTestRunner::class)
class RealNameActivityTest {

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
    fun submitsTheFormAndReportsSuccess() {
        val app: Application = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.user.realName", null)
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(RealNameActivity::class.java.name, opened.component!!.className)

        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":null}"""))
        val activity = Robolectric.buildActivity(RealNameActivity::class.java, opened).setup().get()
        val b = activity.binding!!
        b.etRealName.setText("张三")
        b.etIdCard.setText("110101199001011234")
        // The click debounce is shared by every view and outlives earlier tests: start with no click recorded.
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        b.btnSubmit.performClick()
        // Other screens' background reports (the sandbox's usage log) may reach the same server first.
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (request.path!!.startsWith("/api/temporary/")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/api/user/v3/user-authentication/real-name", request.path)
        val body = java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("name=张三") && body.contains("idCard=110101199001011234") && body.contains("moduleCode=common_real_name_type"))
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(SystemUserCache.isRealNameVerified())
    }
}
