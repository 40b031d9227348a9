package com.torvenix.gamevideo.utils

import com.torvenix.gamevideo.GameVideoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feed's local video cache: a played video is recorded and counted; a week-old one is trimmed with its file. */
@RunWith(RobolectricTestRunner::class)
class VideoCacheTest {

    @Test
    fun playsAreCountedAndAWeekOldVideoIsTrimmed() {
        val app = RuntimeEnvironment.getApplication()
        GameVideoApplication.context = app
        val key = MyUtil.generateKey("http://video.example/a.mp4")
        assertEquals(32, key.length)

        val file = VideoLRUCacheUtil.getCacheFile(app, key, 1024)
        assertTrue(file.exists())
        VideoLRUCacheUtil.recordVideoCache(key, file.absolutePath, 1024)
        val record = VideoCacheDBUtil.findByKey(key)
        assertEquals(file.absolutePath, record.videoPath)
        assertEquals(2, record.playCount)

        val fresh = VideoLRUCacheUtil.getCacheFile(app, MyUtil.generateKey("http://video.example/b.mp4"), 10)
        record.playTime = System.currentTimeMillis() - VideoLRUCacheUtil.MAX_CACHE_AGE - 1000
        VideoCacheDBUtil.save(record)
        VideoLRUCacheUtil.trimCache(app)

        assertNull(VideoCacheDBUtil.findByKey(key))
        assertFalse(file.exists())
        assertTrue(fresh.exists())
    }
}
