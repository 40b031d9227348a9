package com.torvenix.gamevideo.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Without ijkplayer's native libraries the feed player plays through the framework MediaPlayer. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerToolTest {

    @Test
    fun fallsBackToTheFrameworkPlayerAndStartsWhenPrepared() {
        val url = "http://video.example/clip.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(15000, 0))
        val tool = MediaPlayerTool.getInstance()
        assertFalse(tool.nativeLoaded)
        tool.initPlayer()
        assertTrue(tool.mediaPlayer is MyAndroidMediaPlayer)

        var prepared = false
        tool.setListener(object : MediaPlayerTool.VideoListener() {
            override fun onPrepared() {
                prepared = true
            }
        })
        tool.setDataSourcePath(url)
        tool.prepareAsync()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(prepared)
        assertTrue(tool.isPlaying())
        assertEquals(15000L, tool.duration)
        tool.release()
        assertFalse(tool.isPlaying())
    }
}
