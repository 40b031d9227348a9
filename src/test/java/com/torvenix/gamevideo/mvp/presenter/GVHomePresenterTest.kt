package com.torvenix.gamevideo.mvp.presenter

import android.os.Looper
import com.torvenix.gamevideo.bean.GVHomeBean
import com.torvenix.gamevideo.bean.GVUserBehaviour
import com.torvenix.gamevideo.bean.GameVideoHomeBean
import com.torvenix.gamevideo.bean.VideoHomeDataRequest
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.gamevideo.mvp.contract.GVHomeContract
import com.torvenix.gamevideo.utils.MediaPlayerTool
import com.torvenix.pellanix.basecommons.bean.GVDataObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The video feed's pages: videos and the behaviour record come from the video home request, and the record goes back with the next page. */
@RunWith(RobolectricTestRunner::class)
class GVHomePresenterTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        GameVideoModule.instance = null
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        GameVideoModule.instance = null
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun aPageOfVideosReachesTheFeedAndItsBehaviourGoesBack() {
        var calls = 0
        var videos: List<GameVideoHomeBean>? = null
        var behaviour: GVUserBehaviour? = null
        val view = object : GVHomeContract.View {
            override fun showVideoList(videoList: List<GameVideoHomeBean>?, userRequest: GVUserBehaviour?) {
                calls++; videos = videoList; behaviour = userRequest
            }
            override fun showHomeData(homeBeanGVDataObject: GVDataObject<GVHomeBean>?) {}
            override fun getMediaPlayerTool(): MediaPlayerTool? = null
        }
        val presenter = GVHomePresenter(RuntimeEnvironment.getApplication(), view)

        server.enqueue(MockResponse().setBody("""{"state":"1","data":{"video_infos":[{"id":5,"video_url":"http://v.example/5.mp4","video_user_id":"9","app_id":"3"}],"user_behaviour":{"list":["5"]}}}"""))
        presenter.requestHomeData(VideoHomeDataRequest())
        waitFor { calls == 1 }
        assertEquals(5, videos!![0].id)
        assertEquals("http://v.example/5.mp4", videos!![0].video_url)
        val first = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("/video/video_home", first.requestUrl!!.encodedPath)
        assertTrue(first.body.readUtf8().contains("mobile_platform=android"))

        server.enqueue(MockResponse().setBody("""{"state":"0","msg":"fail"}"""))
        presenter.requestHomeData(VideoHomeDataRequest().apply { user_behaviour = behaviour })
        waitFor { calls == 2 }
        assertNull(videos)
        assertTrue(java.net.URLDecoder.decode(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.body.readUtf8(), "UTF-8").contains("user_behaviour={\"list\":[\"5\"]}"))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
