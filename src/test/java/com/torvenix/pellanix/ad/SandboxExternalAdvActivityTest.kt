package com.torvenix.pellanix.ad

import org.junit.After
import cloud.CloudManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ads.gromore.RewardVideoAd
import ads.gromore.AdManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The in-game archive list's reward video: only a verified reward unlocks the archive download. */
@RunWith(RobolectricTestRunner::class)
class SandboxExternalAdvActivityTest {
    /** A launched game's play session reports on its own timer thread: end it so it reports into no later test. */
    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
    }


    /** An ad network that fills at once and answers the reward with [verified]. */
    private class FilledAd(val verified: Boolean) : RewardVideoAd {
        private var onLoaded: () -> Unit = {}
        private var onReward: (Boolean) -> Unit = {}
        override fun setCallbacks(adId: String?, activity: Activity, onLoaded: () -> Unit, onReward: (Boolean) -> Unit, onError: () -> Unit) {
            this.onLoaded = onLoaded; this.onReward = onReward
        }
        override fun loadRewardVideoAd() = onLoaded()
        override fun showRewardVideo(options: Bundle?) = onReward(verified)
        override fun loadRewardVideoWithTask(options: Bundle?) {}
        override fun loadAndShowRewardVideo() {}
        override fun destroyRewardVideoAd() {}
        override fun getAdName() = "test"
        override fun setValid(isValid: Boolean) {}
        override fun isValid() = true
        override fun setInitialized(isInit: Boolean) {}
        override fun isInit() = true
        override fun initSdk(context: Context) {}
        override fun bindActivity(context: Context) {}
    }

    private fun watch(verified: Boolean): Activity {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        ConfigManager.put(AdManager.ARCHIVE_DOWNLOAD_AD, "{\"spaceId\":\"1\"}")
        AdManager.archiveDownloadAd = FilledAd(verified)
        val intent = Intent(app, SandboxExternalAdvActivity::class.java)
            .putExtra("isArchive", true).putExtra("gamePackageName", "com.game")
        return Robolectric.buildActivity(SandboxExternalAdvActivity::class.java, intent).setup().get()
    }

    @Test
    fun aVerifiedRewardUnlocksTheArchiveDownload() {
        assertTrue(watch(true).isFinishing)
        assertTrue(ConfigManager.getBoolean("com.game_watch_ads"))
    }

    @Test
    fun anUnverifiedRewardUnlocksNothing() {
        assertTrue(watch(false).isFinishing)
        assertFalse(ConfigManager.getBoolean("com.game_watch_ads"))
    }
}
