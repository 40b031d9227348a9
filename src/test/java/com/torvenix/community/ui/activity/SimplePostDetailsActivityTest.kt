package com.torvenix.community.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.torvenix.pellanix.basecommons.base.BaseApplication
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
import org.robolectric.Shadows.shadowOf

/** The post details screen shows the post that the server sends for the "id" extra. */
@RunWith(RobolectricTestRunner::class)
class SimplePostDetailsActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The app class is not in the manifest yet: attach the test application the way it does.
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsThePostOfTheIdExtra() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":{"post":{"id":42,"title":"新手攻略","content":"<p>正文</p>","state":1,
               "ipAddr":"广东","postCount":{"realBrowseCount":12}},
               "userInfoVo":{"nickName":"up主","vipLevel":0},"identity":2,"plateName":"综合","plateIcon":""}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), SimplePostDetailsActivity::class.java)
            .putExtra("id", "42")
        val activity = Robolectric.buildActivity(SimplePostDetailsActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 10000
        while (activity.binding?.tvNickname?.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val binding = activity.binding!!
        assertEquals("up主", binding.tvNickname.text.toString())
        assertEquals("玩家版主", binding.tvIdentity.text.toString())
        assertEquals("综合 版块", binding.tvPlateName.text.toString())
        assertEquals(View.GONE, binding.ivPlateIcon.visibility)
        assertTrue(binding.tvTitle.text.toString().contains("新手攻略"))
        assertEquals("12次浏览", binding.tvBrowseCount.text.toString())
        assertEquals("<p>正文</p>", binding.webContent.html)
        assertTrue(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!.contains("id=42"))
    }
}
