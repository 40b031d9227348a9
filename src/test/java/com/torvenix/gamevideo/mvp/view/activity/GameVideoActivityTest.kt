package com.torvenix.gamevideo.mvp.view.activity

import android.content.Intent
import android.os.Looper
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.gamevideo.utils.MediaPlayerTool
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

/** A game's videos: the game's list comes from video/app_video_list and the page of the asked-for video plays. */
@RunWith(RobolectricTestRunner::class)
class GameVideoActivityTest {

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
        MediaPlayerTool.getInstance().release()
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun theGamesVideosListAndTheAskedForOnePlays() {
        val second = "http://video.example/2.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), ShadowMediaPlayer.MediaInfo(9000, 0))
        server.enqueue(MockResponse().setBody("""{"state":"1","data":[
            {"id":1,"app_id":"55","video_url":"http://video.example/1.mp4"},
            {"id":2,"app_id":"55","video_url":"$second"},
            {"id":3,"app_id":"55","video_url":"http://video.example/3.mp4"}]}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), GameVideoActivity::class.java)
            .putExtra("gameId", "55").putExtra("gameName", "Game55").putExtra("videoId", "2")
        val activity = Robolectric.buildActivity(GameVideoActivity::class.java, intent).setup().get()

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.startsWith("/video/app_video_list") && request.path!!.contains("app_id=55"))
        val end = System.currentTimeMillis() + 10000
        while (activity.playingPosition < 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.adapter.itemCount)
        assertEquals(1, activity.playingPosition)
        assertTrue(activity.playerTool.isPlaying())
    }
}
