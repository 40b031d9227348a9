package com.fennonor.home.mvp.ui.activity.adv

import org.junit.After
import cloud.CloudManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import virtualapp.AppInstaller
import virtualapp.AppLauncher
import java.io.File

/** A start-up ad screen shows for its seconds, then starts the virtual app and closes. */
@RunWith(RobolectricTestRunner::class)
class VirtualAdvScreensTest {
    /** A launched game's play session reports on its own timer thread: end it so it reports into no later test. */
    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
    }


    @Test
    fun adScreenStartsTheVirtualAppAfterItsSeconds() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "adv_game.apk").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo.advgame"
            applicationInfo = ApplicationInfo().apply { packageName = "com.demo.advgame"; sourceDir = apk.path }
        })
        assertEquals(AppInstaller.INSTALL_OK, AppInstaller.installClone("com.demo.advgame"))

        BaseAdvActivity.start(app, "com.demo.advgame", 0, 0, VirtualDefaultOpenActivity::class.java, null, 1)
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(VirtualDefaultOpenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals("com.demo.advgame", AppLauncher.getLastLaunched())

        val deadline = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(screen.isFinishing)
        assertEquals("com.demo.advgame", AppLauncher.getLastLaunched())
    }
}
