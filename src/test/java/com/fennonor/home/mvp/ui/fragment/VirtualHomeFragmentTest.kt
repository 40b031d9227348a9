package com.fennonor.home.mvp.ui.fragment

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.fennonor.home.mvp.ui.activity.VirtualAppStartActivity
import com.zhangkongapp.joke.pellanix.R
import okhttp3.mockwebserver.MockResponse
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
import java.util.concurrent.TimeUnit

/**
 * The MOD manager tab: its recommended MODs come from the server; a tap on an app of the virtual
 * space opens that app's MOD start page.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualHomeFragmentTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun showTab(): Pair<FragmentActivity, VirtualHomeFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = VirtualHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        layout(activity.window.decorView)
        return activity to tab
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
    }

    @Test
    fun tabShowsTheServersRecommendedMods() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"status":1,"content":{"modList":[{"id":35,"name":"无限金币版"}],"advList":[]}}"""))
        val (activity, tab) = showTab()

        tab.requestDataIfNeeded()
        var request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        val list = activity.findViewById<RecyclerView>(R.id.modRecyclerView)
        val deadline = System.currentTimeMillis() + 10_000
        while ((request == null || list.adapter == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (request == null) request = server.takeRequest(50, TimeUnit.MILLISECONDS) else Thread.sleep(20)
        }
        assertEquals("/v3571/api/app/getModHome", request!!.path)
        layout(activity.window.decorView)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.modLayout).visibility)
        assertEquals("无限金币版", list.getChildAt(0).findViewById<TextView>(R.id.mod_recommend_name).text.toString())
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
        val (activity, _) = showTab()

        // The grid's first row is its header; the app's tile follows it, the add tile last.
        val grid = activity.findViewById<RecyclerView>(R.id.virtualRecyclerView)
        assertEquals(3, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(VirtualAppStartActivity::class.java.name, started.component!!.className)
        assertEquals("com.demo.modgame", started.getStringExtra("apk_packageName"))
        assertTrue(started.getByteArrayExtra("apk_icon")!!.isNotEmpty())
    }

    @Test
    fun tabMakesItsViewAgainAfterDetach() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = VirtualHomeFragment()
        val fragments = controller.get().supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, tab).commitNow()
        // a tab pager or the back stack takes the tab's view away and gives it a new one
        fragments.beginTransaction().detach(tab).commitNow()
        fragments.beginTransaction().attach(tab).commitNow()
        assertTrue(controller.get().findViewById<RecyclerView>(R.id.virtualRecyclerView).adapter != null)
        controller.destroy()
    }
}
