package com.torvenix.pellanix.sandbox.ui.activity

import org.junit.After
import cloud.CloudManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.torvenix.pellanix.sandbox.R
import org.junit.Assert.assertEquals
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

/** The MOD splash of a game in the space: it shows, starts the game in the space and closes. */
@RunWith(RobolectricTestRunner::class)
class SandboxExternalAdvActivityTest {
    /** A launched game's play session reports on its own timer thread: end it so it reports into no later test. */
    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
    }


    @Test
    fun splashStartsTheGameInTheSpaceAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "splash_game.apk").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo.splashgame"
            applicationInfo = ApplicationInfo().apply { packageName = "com.demo.splashgame"; sourceDir = apk.path }
        })
        assertEquals(AppInstaller.INSTALL_OK, AppInstaller.installClone("com.demo.splashgame"))

        BaseAdvActivity.launch(app, "com.demo.splashgame", 0, 0, SandboxExternalAdvActivity::class.java, null, 0, 0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SandboxExternalAdvActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SandboxExternalAdvActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, screen.findViewById<ImageView>(R.id.splash_holder).visibility)

        val deadline = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(screen.isFinishing)
        assertEquals("com.demo.splashgame", AppLauncher.getLastLaunched())
    }
}
