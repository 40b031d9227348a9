package com.solrotro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Installing a local APK: the sandbox tab hands the picked file to the install screen, which
 * refuses a file that is no APK and closes.
 */
@RunWith(RobolectricTestRunner::class)
class InstallApkActivityTest {

    @Test
    fun pickedFileGoesToTheInstallerWhichRefusesANonApk() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("index", 2)).setup().get()
        val fragment = main.getSandboxFragment()
        val notApk = File(app.cacheDir, "broken.apk").apply { writeText("not a package") }

        fragment.onActivityResult(NewSandboxHomeFragment.REQUEST_PICK_APK, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(notApk)))
        var started: Intent? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            started = started ?: shadowOf(main).nextStartedActivity
            if (started != null) return@repeat
            Thread.sleep(20)
        }
        assertEquals(InstallApkActivity::class.java.name, started!!.component!!.className)
        assertEquals(notApk.absolutePath, started!!.getStringExtra("installer_path"))

        val installer = Robolectric.buildActivity(InstallApkActivity::class.java, started).setup().get()
        assertEquals("安装包解析错误", ShadowToast.getTextOfLatestToast())
        assertTrue(installer.isFinishing)
    }
}
