package com.torvenix.gamevideo.mvp.view.activity

import android.os.Looper
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * page.video.publish for a user whose exam flag is not kept opens the exam guide, which asks
 * video/is_exam: not passed, the exam page opens in the H5 screen (whose bridge keeps the flag);
 * passed, the flag is kept for the user and the release screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class GVWebViewActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        GameVideoModule.instance = null
        SystemUserCache.setId(9L)
        SystemUserCache.setToken("t9")
        SystemUserCache.setTel("13900000000")
        BmConstants.videoEtiquetteUrl = "http://h5.example/video/etiquette/index.html"
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        GameVideoModule.instance = null
        BmConstants.videoEtiquetteUrl = null
        server.shutdown()
    }

    private fun guide(): GVWebViewActivity {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.video.publish?video_path=/v/clip.mp4", null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GVWebViewActivity::class.java.name, intent.component!!.className)
        val guide = Robolectric.buildActivity(GVWebViewActivity::class.java, intent).setup().get()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.startsWith("/video/is_exam") && request.path!!.contains("token=t9"))
        val end = System.currentTimeMillis() + 10000
        while (!guide.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(guide.isFinishing)
        return guide
    }

    @Test(timeout = 30000)
    fun theExamPageOpensUntilTheServerKnowsItPassed() {
        val app = RuntimeEnvironment.getApplication()
        server.enqueue(MockResponse().setBody("""{"state":"0","msg":"not yet"}"""))
        guide()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("http://h5.example/video/etiquette/index.html", page.getStringExtra("url"))
        assertNull(CacheUtils.getInstance(app).getString("is_exam9"))

        server.enqueue(MockResponse().setBody("""{"state":"1","msg":"ok"}"""))
        guide()
        assertEquals("1", CacheUtils.getInstance(app).getString("is_exam9"))
        val release = shadowOf(app).nextStartedActivity
        assertEquals(VideoReleaseActivity::class.java.name, release.component!!.className)
        assertEquals("/v/clip.mp4", release.getStringExtra("video_path"))
    }
}
