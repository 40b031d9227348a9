package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.dialog.CustomAvatarDialog
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.widget.HeadIconSelectorDialog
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
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The user's information: reached by its route, the saved user first, then the server's detail for the token. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    private val server = MockWebServer()
    private val avatarRequests = java.util.concurrent.LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                if (path.contains("avatar", ignoreCase = true)) avatarRequests.add(request)
                return if (path.startsWith("/api/user/v1/detail/token?") && path.contains("token=tk-3"))
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":{"id":3,"username":"carol","nickname":"Carol C","phone":"138****0000","birthday":"2000-01-02"}}""")
                else if (path.startsWith("/api/user/v1/detail/getDefaultAvatars/v2?"))
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":[{"url":"http://img.test/h1.png"},{"url":"http://img.test/h2.png"}]}""")
                else if (path == "/api/user/v2/detail/modify-avatar")
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":"ok"}""")
                else MockResponse().setResponseCode(404)
            }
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

    private fun awaitAvatarRequest(): RecordedRequest {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            avatarRequests.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("no avatar request")
    }

    @Test(timeout = 30000)
    fun aPickedDefaultPortraitBecomesTheAvatar() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        Thread.sleep(450) // all clicks share one 400 ms debounce, also with the tests before
        activity.binding!!.ivInfoAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(450)
        (ShadowDialog.getLatestDialog() as CustomAvatarDialog).binding.selectDefaultDialog.performClick()
        assertTrue(awaitAvatarRequest().path!!.contains("token=tk-3"))
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() !is HeadIconSelectorDialog && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val heads = (ShadowDialog.getLatestDialog() as HeadIconSelectorDialog).binding.containerRecycler
        heads.measure(0, 0); heads.layout(0, 0, 1000, 1000)
        assertEquals(2, heads.adapter!!.itemCount)
        (heads.findViewHolderForAdapterPosition(1) as RecyclerView.ViewHolder).itemView.performClick()
        val body = awaitAvatarRequest().body.readUtf8()
        assertTrue(body, body.contains("headUrl=http%3A%2F%2Fimg.test%2Fh2.png") && body.contains("token=tk-3"))
        val saved = System.currentTimeMillis() + 5_000
        while (SystemUserCache.getSystemUserCache()?.headUrl != "http://img.test/h2.png" && System.currentTimeMillis() < saved) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("http://img.test/h2.png", SystemUserCache.getSystemUserCache()?.headUrl)
    }
}
