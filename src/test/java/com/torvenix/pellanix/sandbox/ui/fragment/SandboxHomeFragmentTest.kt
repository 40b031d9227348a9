package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudManager
import com.fennonor.home.mvp.ui.activity.adv.VirtualDefaultOpenActivity
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.dialog.CustomModUnInstallDialog
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.zhangkongapp.joke.pellanix.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import virtualapp.AppLauncher
import java.io.File

/**
 * The older sandbox tab lists the MOD games installed in the virtual space before its two "add" entries; a tap on a
 * game opens its MOD start page, whose 启动MOD starts it in the space; a long press opens the game's menu, whose
 * uninstall puts the tab in delete mode, where the picked game is removed from the space.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxHomeFragmentTest {

    private val server = MockWebServer()
    private var hostController: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                MockResponse().setHeader("Content-Type", "application/json").setBody(
                    if (request.path?.startsWith("/v3571/api/app/getModInfo") == true) {
                        """{"status":1,"content":{"modList":[{"features":"无限体力"}],"advList":[]}}"""
                    } else {
                        """{"status":1,"content":{}}"""
                    }
                )
        }
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // The tab hears the download engine's events until destroyed: end it for the next tests.
        hostController?.pause()?.stop()?.destroy()
        CloudManager.getInstance().exitGame()
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, condition())
    }

    /** Installs the game in the space, opens the tab and waits for its grid: the game and the two add entries. */
    private fun openTabWithGame(pkg: String): RecyclerView {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        val apk = File(app.cacheDir, "old_tab_game.apk").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Old Tab Game"; sourceDir = apk.path }
        })
        VirtualCore.getInstance().addAppToVirtualBox(pkg, false, MutableLiveData<PackageAppData>(), 0, pkg)
        ShadowSettings.setCanDrawOverlays(true)

        hostController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = hostController!!.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SandboxHomeFragment()).commitNow()
        val grid = host.findViewById<RecyclerView>(R.id.virtual_recycler_view)
        waitFor("the game and the two add entries listed") { grid.adapter?.itemCount == 3 }
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        return grid
    }

    @Test
    fun listsTheInstalledGameAndStartsIt() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = "com.example.oldtabgame"
        val grid = openTabWithGame(pkg)
        val host = hostController!!.get()
        val game = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Old Tab Game", game.findViewById<TextView>(R.id.tv_mod_name).text.toString())
        assertEquals(host.getString(R.string.add_local_app),
            grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_mod_name).text.toString())

        game.performClick()
        val startPage = shadowOf(host).nextStartedActivity
        assertEquals(SandboxAppStartActivity::class.java.name, startPage.component?.className)
        assertEquals(pkg, startPage.getStringExtra("apk_packageName"))

        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, startPage).setup().get()
        page.findViewById<View>(R.id.btn_starup).performClick()
        val openIntent = shadowOf(app).nextStartedActivity
        assertEquals(VirtualDefaultOpenActivity::class.java.name, openIntent.component!!.className)
        val open = Robolectric.buildActivity(VirtualDefaultOpenActivity::class.java, openIntent).setup().get()
        waitFor("game started in the space") { open.isFinishing }
        assertEquals(pkg, AppLauncher.getLastLaunched())
    }

    @Test
    fun longPressMenuUninstallRemovesTheGameFromTheSpace() {
        val pkg = "com.example.oldtabuninstall"
        val grid = openTabWithGame(pkg)
        val host = hostController!!.get()

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu = ShadowDialog.getLatestDialog() as CustomModUnInstallDialog
        // the debounced clicks share one last-click time, which an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        menu.binding.confirmUninstall.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.uninstallLayout).visibility)
        assertTrue("still listed, not started", VirtualCore.getInstance().isAppInstalled(pkg))
        assertEquals(null, shadowOf(host).nextStartedActivity)

        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.findViewById<View>(R.id.confirm_install).performClick()
        waitFor("the game removed from the space") { !VirtualCore.getInstance().isAppInstalled(pkg) }
    }
}
