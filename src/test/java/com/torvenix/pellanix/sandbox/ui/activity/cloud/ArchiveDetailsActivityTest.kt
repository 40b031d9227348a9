package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Intent
import android.os.Looper
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * page.playerArchiveDetails opens a shared archive's details from the server; its button opens the game's
 * archive list with that share marked.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveDetailsActivityTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsTheShareAndOpensItsGamesArchives() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val data = if (url.encodedPath == "/api/app-surround/v1/cloud-archive-share/detail" && url.queryParameter("id") == "77")
                    """{"appInfo":{"app":{"id":12,"name":"像素农场"},"androidPackage":{"packageName":"com.pixel.farm"}},
                        "cloudArchiveShareVo":{"shareId":77,"title":"满级存档","description":"全部解锁","nickname":"阿星","shareDate":"2026-12-10"}}"""
                else "null"
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":$data}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())

        PageJumpUtil.jump(app, "bm://page.playerArchiveDetails?id=77", null)
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ArchiveDetailsActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(ArchiveDetailsActivity::class.java, opened).setup().get()
        val end = System.currentTimeMillis() + 10000
        while (activity.details == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("满级存档", activity.binding!!.tvArchiveTitle.text.toString())
        assertEquals("阿星  2026-12-10", activity.binding!!.tvArchiveAuthor.text.toString())
        assertEquals("像素农场", activity.binding!!.tvArchiveGame.text.toString())

        activity.binding!!.tvArchiveGameArchives.performClick()
        val list = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(CloudFileListActivity::class.java.name, list.component!!.className)
        assertEquals("12", list.getStringExtra("tag_app_id"))
        assertEquals("com.pixel.farm", list.getStringExtra("packageName"))
        assertEquals("77", list.getStringExtra("tag_highlight_archive_id"))
        activity.finish()
    }
}
