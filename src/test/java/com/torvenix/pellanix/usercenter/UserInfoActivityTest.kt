package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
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
import org.robolectric.Shadows.shadowOf

/** The user's information: reached by its route, the saved user first, then the server's detail for the token. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/user/v1/detail/token?") && request.path!!.contains("token=tk-3"))
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":{"id":3,"username":"carol","nickname":"Carol C","phone":"138****0000","birthday":"2000-01-02"}}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SystemUserCache.setToken("tk-3")
        SystemUserCache.setLoginStatus(true)
        SystemUserCache.setNickname("saved")
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsTheSavedUserThenTheServersDetail() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.userInfoPath, host)
        assertEquals(UserInfoActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val controller = Robolectric.buildActivity(UserInfoActivity::class.java).create()
        val binding = controller.get().binding!!
        assertEquals("saved", binding.tvInfoNickname.text.toString())
        controller.start().resume()
        val end = System.currentTimeMillis() + 10_000
        while (binding.tvInfoPhone.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Carol C", binding.tvInfoNickname.text.toString())
        assertEquals("138****0000", binding.tvInfoPhone.text.toString())
        assertTrue(binding.tvInfoBirthday.text.startsWith("2000"))
    }
}
