package com.solrotro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.WindowManager
import app.util.DensityUtils
import cloud.CloudManager
import com.torvenix.virutalbox_floating.floatview.FloatingMagnetView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import virtualapp.AppLauncher
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Installing a local APK: the sandbox tab hands the picked file to the install screen, which
 * refuses a file that is no APK and closes.
 */
@RunWith(RobolectricTestRunner::class)
class InstallApkActivityTest {

    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
    }

    /** An APK whose native libraries are those of [abi], known to the package manager as [pkg]. */
    private fun apk(name: String, pkg: String, abi: String): File {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, name)
        ZipOutputStream(file.outputStream()).use {
            it.putNextEntry(ZipEntry("lib/$abi/libgame.so"))
            it.write(1)
            it.closeEntry()
        }
        shadowOf(app.packageManager).setPackageArchiveInfo(file.absolutePath, PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        return file
    }

    private fun install(file: File): InstallApkActivity {
        val app = RuntimeEnvironment.getApplication()
        val installer = Robolectric.buildActivity(InstallApkActivity::class.java,
            Intent(app, InstallApkActivity::class.java).putExtra("installer_path", file.absolutePath)).setup().get()
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (installer.isFinishing) return installer
            Thread.sleep(20)
        }
        return installer
    }

    @Test(timeout = 30000)
    fun aThirtyTwoBitGameIsInstalledAndStarted() {
        val installer = install(apk("game32.apk", "com.example.game32", "armeabi-v7a"))
        assertEquals("正在将游戏安装到32位沙箱中...", installer.hintView.text.toString())
        assertTrue(installer.isFinishing)
        assertEquals("安装成功,在启动中", ShadowToast.getTextOfLatestToast())
        assertEquals("com.example.game32", AppLauncher.getLastLaunched())
    }

    /** With the overlay permission the started game gets its float ball, a 48dp ball that 收起 brings back to that size. */
    @Test(timeout = 30000)
    fun withTheOverlayPermissionTheStartedGameShowsItsFloatBall() {
        ShadowSettings.setCanDrawOverlays(true)
        val app = RuntimeEnvironment.getApplication()
        install(apk("game64.apk", "com.example.game64", "arm64-v8a"))
        shadowOf(Looper.getMainLooper()).idle()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        val ball = FloatingMagnetView.getInstance(app).ivLogoView
        assertTrue("ball shown", windows.views.contains(ball))
        val size = DensityUtils.dpToPx(app, 48f)
        ball.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        assertEquals(size, ball.measuredWidth)
        assertEquals(size, ball.measuredHeight)

        ball.performClick()
        val params = FloatingMagnetView.getInstance(app).layoutParams as WindowManager.LayoutParams
        assertTrue("menu is wide", params.width != WindowManager.LayoutParams.WRAP_CONTENT)
        FloatingMagnetView.getInstance(app).setExpanded(false)
        assertTrue("ball back", windows.views.contains(ball))
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, (ball.layoutParams as WindowManager.LayoutParams).width)
    }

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
