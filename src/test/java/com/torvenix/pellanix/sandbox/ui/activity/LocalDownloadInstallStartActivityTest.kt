package com.torvenix.pellanix.sandbox.ui.activity

import cloud.CloudManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import abi.AbiUtils
import androidx.core.content.FileProvider
import com.torvenix.downframework.data.entity.AppInfo
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.io.File

/**
 * A new download of a second-play game opens its loading page; the page waits while the APK is
 * still downloading and, told that the download finished, hands the APK to the system installer.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDownloadInstallStartActivityTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test
    fun secondPlayDownloadOpensItsLoadingPageWhichInstallsTheFinishedApk() {
        ShadowBuild.setSupportedAbis(arrayOf("arm64-v8a"))
        // FileProvider keeps the roots of the first test in this process, whose folders differ
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // the ad stand-in reports no fill, and the page reports that to the server
        repeat(3) { server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")) }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        val apk = File(RuntimeEnvironment.getApplication().cacheDir, "second_play.apk")
        apk.delete()
        val info = AppInfo().apply {
            appid = 7701
            appname = "秒玩游戏"
            apppackagename = "com.demo.secondplay"
            apksavedpath = apk.path
            secondPlay = 1
            state = -1
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(AbiUtils.checkSecondPlay(host, info, false))
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(host).nextStartedActivity
        assertEquals(LocalDownloadInstallStartActivity::class.java.name, opened.component?.className)

        val page = Robolectric.buildActivity(LocalDownloadInstallStartActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity)

        apk.writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
        page.updateProgress(AppInfo().apply {
            appid = 7701
            apksavedpath = apk.path
            state = 5
        })
        shadowOf(Looper.getMainLooper()).idle()
        val install = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun aPausedDownloadWithOnlyItsTempFileOffersToResumeInsteadOfInstalling() {
        ShadowBuild.setSupportedAbis(arrayOf("arm64-v8a"))
        repeat(3) { server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")) }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        val apk = File(RuntimeEnvironment.getApplication().cacheDir, "paused_play.apk")
        apk.delete()
        File("${apk.path}.tmp").writeBytes(byteArrayOf(0x50, 0x4b))
        val info = AppInfo().apply {
            appid = 7702
            appname = "暂停的游戏"
            apppackagename = "com.demo.pausedplay"
            apksavedpath = apk.path
            secondPlay = 1
            state = 3
            progress = 40
        }
        val opened = Intent(RuntimeEnvironment.getApplication(), LocalDownloadInstallStartActivity::class.java)
            .putExtra("apk_info", info)

        val page = Robolectric.buildActivity(LocalDownloadInstallStartActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("继续加载", page.binding!!.gameDownload.text.toString())
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
