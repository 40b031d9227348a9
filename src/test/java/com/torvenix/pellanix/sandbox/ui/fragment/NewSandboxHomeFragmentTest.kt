package com.torvenix.pellanix.sandbox.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils
import com.torvenix.pellanix.sandbox.ui.activity.ModStartAdvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import virtualapp.VirtualAppManager
import java.io.File
import java.time.Duration

/**
 * The sandbox tab lists the games installed in the virtual space with an "add local app" entry;
 * a tap opens the MOD start screen for the game, a long press clears its
 * data or uninstalls it.
 */
@RunWith(RobolectricTestRunner::class)
class NewSandboxHomeFragmentTest {

    private fun waitUntil(what: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(30)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(what())
    }

    @Test
    fun listsStartsAndUninstallsAnInstalledGame() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        val pkg = "com.example.modgame"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Mod Game" }
        })
        val installed = MutableLiveData<PackageAppData>()
        VirtualCore.getInstance().addAppToVirtualBox(pkg, false, installed, 0, pkg)
        assertTrue(VirtualAppManager.isAppInstalled(pkg))

        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("index", 2)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.virtual_recycler_view)
        waitUntil { recycler.adapter?.itemCount == 2 }
        recycler.measure(1080, 1920); recycler.layout(0, 0, 1080, 1920)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Mod Game", first.findViewById<TextView>(R.id.tv_mod_name).text.toString())
        assertEquals(activity.getString(R.string.add_local_app),
            recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_mod_name).text.toString())

        first.performClick()
        val start = shadowOf(activity).nextStartedActivity
        assertEquals(ModStartAdvActivity::class.java.name, start.component?.className)
        assertEquals(pkg, start.getBundleExtra("bundle")?.getString(ModStartAdvActivity.PACKAGENAME))
        // the game's record keeps when it was last opened
        waitUntil { SandboxAppDbUtils.getEntity(pkg).openGameTime > 0 }

        val save = File(app.applicationInfo.dataDir, "shahe/data/user/0/$pkg/save.dat").apply { writeText("level 3") }
        first.performLongClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !save.exists() }
        assertTrue(VirtualAppManager.isAppInstalled(pkg))

        first.performLongClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { recycler.adapter?.itemCount == 1 }
        assertFalse(VirtualAppManager.isAppInstalled(pkg))
        assertEquals(null, SandboxAppDbUtils.getEntity(pkg).packageName)
    }

    /** A MOD game handed over by another app (HandleSdkJump) starts after the short delay when it is installed. */
    @Test
    fun aGameHandedOverByAnotherAppStartsAfterTheDelay() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        val pkg = "com.example.twoopen"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Two Open" }
        })
        VirtualCore.getInstance().addAppToVirtualBox(pkg, false, MutableLiveData<PackageAppData>(), 0, pkg)
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("index", 2)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.virtual_recycler_view)
        waitUntil { recycler.adapter?.itemCount == 2 }

        activity.getSandboxFragment().startSdkTwoOpen(pkg, "/sdcard/two_open.apk", "Two Open", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val start = shadowOf(activity).nextStartedActivity
        assertEquals(ModStartAdvActivity::class.java.name, start.component?.className)
        assertEquals("Two Open", start.getBundleExtra("bundle")?.getString(ModStartAdvActivity.APPNAME))
    }

    /** A game that uses the float ball asks for the overlay permission instead of starting; 去开启 opens the system setting. */
    @Test
    fun aFloatBallGameAsksForTheOverlayPermissionFirst() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        ShadowSettings.setCanDrawOverlays(false)
        val pkg = "com.example.ballgame"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Ball Game" }
        })
        VirtualCore.getInstance().addAppToVirtualBox(pkg, false, MutableLiveData<PackageAppData>(), 0, pkg)
        SandboxAppDbUtils.insertOrUpdate(PackageAppData(pkg).apply { name = "Ball Game"; openFloatBall = 1 })
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("index", 2)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.virtual_recycler_view)
        waitUntil { recycler.adapter?.itemCount == 2 }
        recycler.measure(1080, 1920); recycler.layout(0, 0, 1080, 1920)

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }
}
