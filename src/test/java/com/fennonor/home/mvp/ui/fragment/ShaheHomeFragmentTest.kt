package com.fennonor.home.mvp.ui.fragment

import cloud.CloudManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity
import com.zhangkongapp.joke.pellanix.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import virtualapp.AppInstaller
import java.io.File

/** The Shahe MOD manager tab: a tap on an app of the virtual space opens its MOD start page. */
@RunWith(RobolectricTestRunner::class)
class ShaheHomeFragmentTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test
    fun appTileOpensItsModStartPage() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "mod_game.apk").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo.modgame"
            applicationInfo = ApplicationInfo().apply { packageName = "com.demo.modgame"; sourceDir = apk.path }
        })
        assertEquals(AppInstaller.INSTALL_OK, AppInstaller.installClone("com.demo.modgame"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ShaheHomeFragment()).commitNow()
        val decor = activity.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 720, 1280)

        // The grid's first row is its header; the app's tile follows it, the add tile last.
        val grid = activity.findViewById<RecyclerView>(R.id.virtualRecyclerView)
        assertEquals(3, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ShaheAppStartActivity::class.java.name, started.component!!.className)
        // The page reads the game's icon from the tab's cache (the intent carries none).
        val page = Robolectric.buildActivity(ShaheAppStartActivity::class.java, started).setup().get()
        assertEquals(started.getStringExtra("apk_name"), page.findViewById<TextView>(R.id.appNme).text.toString())
    }

    @Test
    fun tabMakesItsViewAgainAfterDetach() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = ShaheHomeFragment()
        val fragments = controller.get().supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, tab).commitNow()
        // a tab pager or the back stack takes the tab's view away and gives it a new one
        fragments.beginTransaction().detach(tab).commitNow()
        fragments.beginTransaction().attach(tab).commitNow()
        assertTrue(controller.get().findViewById<RecyclerView>(R.id.virtualRecyclerView).adapter != null)
        controller.destroy()
    }
}
