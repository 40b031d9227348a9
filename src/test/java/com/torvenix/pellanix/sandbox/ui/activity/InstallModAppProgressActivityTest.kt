package com.torvenix.pellanix.sandbox.ui.activity

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A MOD game handed over by another app opens the install progress screen (the route the sandbox
 * tab takes): the package goes into the virtual space, the game is recorded and started through
 * the MOD start screen; a missing package file closes the screen with a message.
 */
@RunWith(RobolectricTestRunner::class)
class InstallModAppProgressActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseApplication.attach(app)
    }

    private fun open(pkg: String, path: String): InstallModAppProgressActivity {
        val bundle = Bundle().apply {
            putString("packageName", pkg)
            putString("appPath", path)
            putString("appName", "Mod Game")
            putBoolean("isTwoOpenMod", true)
        }
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.sandbox.ui.activity.InstallModAppProgressActivity", app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(InstallModAppProgressActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(InstallModAppProgressActivity::class.java, started).setup().get()
    }

    @Test
    fun installsTheGameRecordsItAndStartsIt() {
        val pkg = "com.example.modinstall"
        val apk = File(app.cacheDir, "mod_install.apk").apply { writeText("apk") }
        shadowOf(app.packageManager).setPackageArchiveInfo(apk.absolutePath, PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Mod Game" }
        })

        val screen = open(pkg, apk.absolutePath)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(VirtualCore.getInstance().isAppInstalled(pkg))
        assertEquals(pkg, SandboxAppDbUtils.getEntity(pkg).packageName)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ModStartAdvActivity::class.java.name, next.component!!.className)
        assertEquals(pkg, next.getBundleExtra("bundle")!!.getString("packageName"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aMissingPackageFileClosesWithAMessage() {
        val screen = open("com.example.nofile", File(app.cacheDir, "absent.apk").absolutePath)
        assertEquals("安装包不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertFalse(VirtualCore.getInstance().isAppInstalled("com.example.nofile"))
    }
}
