package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.service.FileDownloadService
import com.torvenix.downframework.utils.FileUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.dialog.GameEventDialog
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.InstallationMethodDialog
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs

/**
 * A game row of the home tab opens the game detail page, which asks the server for that game and
 * shows its name and introduction; its download button fetches the APK from the game's URL with
 * its progress on the button, a tap pauses it and another continues it from where it stopped, the
 * download manager lists it, and the finished game's button installs this MOD game into the sandbox.
 * The game's event row names its current event; a tap lists the game's events. An edition dialog's
 * confirm downloads that edition of the game, and the install confirm installs the finished file.
 */
@RunWith(RobolectricTestRunner::class)
class BmAppDetailActivityTest {

    private val server = MockWebServer()
    private val apk = ByteArray(32 * 1024) { (it * 7 + 3).toByte() }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        SyvimexDBManager.getInstance().init(app)
        AppCache.init(app)
        // The engine and its cache start anew, as in a new process.
        for ((owner, name) in listOf(BMDownloadService::class.java to "downloadManager", AppCache::class.java to "appMap")) {
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // The device's part: the system binds the download service, the disk has room, Wi-Fi is on.
        val service = Robolectric.setupService(FileDownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService::class.java), service.FileDownloadBinder())
        File(FileUtils.downloadDir).mkdirs()
        ShadowStatFs.registerStats(File(FileUtils.downloadDir), 100_000, 50_000, 50_000)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    // The home list has one page: a later page ends its paging, so no request outlives the test.
                    path.startsWith("/api/layout/pages/boutique") && request.requestUrl!!.queryParameter("pageNum") != "1" ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[]}}""")
                    path.startsWith("/api/layout/pages/boutique") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[{"code":"category","orderStyle":6,"dataId":3,
                           "data":[{"app":{"id":42,"name":"星海","masterName":"星海传说","jumpUrl":"bm://page.game.detail"}}]}]}}""")
                    path.contains("app/getById") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"app":{"id":42,"name":"星海","masterName":"星海传说","icon":"","startMode":1},
                           "appDetail":{"introduction":"一款太空冒险游戏"},"appActivity":{"title":"周末双倍经验"},
                           "androidPackage":{"appId":42,"packageName":"com.example.star","downloadUrl":"${server.url("/star.apk")}","size":${apk.size}}}}""")
                    path.startsWith("/api/app-surround/v1/app-event/list") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":[{"title":"周末双倍经验","date":"12-19","content":"双倍"},{"title":"新服开启","date":"12-24"}]}""")
                    path.startsWith("/star.apk") -> {
                        val from = request.getHeader("RANGE")!!.removePrefix("bytes=").removeSuffix("-").toInt()
                        MockResponse().setResponseCode(if (from == 0) 200 else 206)
                            .setHeader("Content-Type", "application/vnd.android.package-archive")
                            .setBody(Buffer().write(apk, from, apk.size - from)).throttleBody(1024, 100, TimeUnit.MILLISECONDS)
                    }
                    else -> MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun await(activity: FragmentActivity, text: String): TextView? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(activity.window.decorView, text)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    /** The next request for the APK (the page's own requests come before it). */
    private fun apkRequest(): RecordedRequest {
        while (true) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            if (request.path!!.startsWith("/star.apk")) return request
        }
    }

    private fun stableLength(file: File): Long {
        var last = -1L
        while (last != file.length()) {
            last = file.length()
            Thread.sleep(300)
        }
        return last
    }

    @Test(timeout = 60000)
    fun aHomeRowOpensTheGameWhoseButtonDownloadsIt() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragment()).commitNow()
        var row: View? = await(home, "星海传说")
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BmAppDetailActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        assertNotNull(await(detail, "一款太空冒险游戏"))
        assertEquals("星海传说", detail.findViewById<TextView>(R.id.tv_app_detail_name).text.toString())
        val button = detail.findViewById<BmDetailProgressNewButton>(R.id.bt_app_detail_download)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("下载", button.text.toString())

        button.performClick()
        assertEquals("bytes=0-", apkRequest().getHeader("RANGE"))
        val game = AppCache.getAppInfo(42)!!
        val file = File(game.apksavedpath)
        waitFor { file.length() >= 2048 && button.text.toString().endsWith("%") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one tap a second
        button.performClick()
        waitFor { game.state == 4 && button.text.toString() == "继续" }
        val kept = stableLength(file)
        assertTrue(kept in 1 until apk.size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        assertEquals("bytes=$kept-", apkRequest().getHeader("RANGE"))
        waitFor { game.state == 5 }
        assertArrayEquals(apk, file.readBytes())
        assertEquals("安装", button.text.toString())
        assertTrue(BMDownloadService.getDownloadManager(RuntimeEnvironment.getApplication()).appInfos.contains(game))

        val archive = PackageInfo().apply { packageName = "com.example.star"; applicationInfo = ApplicationInfo().apply { packageName = "com.example.star" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setPackageArchiveInfo(file.path, archive)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        waitFor { VirtualCore.getInstance().isAppInstalled("com.example.star") }
        controller.pause().stop().destroy()
    }

    /** Opens the home tab and taps the game's row; the detail page that row starts. */
    private fun openDetailFromHome(): ActivityController<BmAppDetailActivity> {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragment()).commitNow()
        var row: View? = await(home, "星海传说")
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        return Robolectric.buildActivity(BmAppDetailActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    }

    @Test(timeout = 60000)
    fun theEditionConfirmDownloadsTheGameAndTheInstallConfirmInstallsIt() {
        val controller = openDetailFromHome()
        val detail = controller.get()
        assertNotNull(await(detail, "一款太空冒险游戏"))
        val edition = detail.binding!!.appDetailEdition.btEditionI
        BmAppDetailDialogListener("1", detail, edition).onViewClick(null, BmCommonDialog.POSITION_CONFIRM)
        assertEquals("bytes=0-", apkRequest().getHeader("RANGE"))
        val game = AppCache.getAppInfo(42)!!
        assertEquals("1", game.sign)
        waitFor { game.state == 5 }
        val file = File(game.apksavedpath)
        assertArrayEquals(apk, file.readBytes())

        val archive = PackageInfo().apply { packageName = "com.example.star"; applicationInfo = ApplicationInfo().apply { packageName = "com.example.star" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setPackageArchiveInfo(file.path, archive)
        assertFalse(VirtualCore.getInstance().isAppInstalled("com.example.star"))
        InstallConfirmListener(detail, detail.appDetailInfo!!).onViewClick(null, BmCommonDialog.POSITION_CONFIRM)
        waitFor { VirtualCore.getInstance().isAppInstalled("com.example.star") }
        controller.pause().stop().destroy()
    }

    @Test(timeout = 60000)
    fun theEventRowListsTheGamesEvents() {
        val controller = openDetailFromHome()
        val detail = controller.get()
        val title = await(detail, "周末双倍经验")!!
        var row: View? = title
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        var request: RecordedRequest? = null
        val end = System.currentTimeMillis() + 10000
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.takeIf { it.path!!.startsWith("/api/app-surround/v1/app-event/list") }?.let { request = it }
        }
        assertEquals("42", request!!.requestUrl!!.queryParameter("appId"))
        waitFor { ShadowDialog.getLatestDialog() is GameEventDialog }
        val dialog = ShadowDialog.getLatestDialog() as GameEventDialog
        waitFor { findText(dialog.window!!.decorView, "新服开启") != null }
        assertNotNull(findText(dialog.window!!.decorView, "周末双倍经验"))
        controller.pause().stop().destroy()
    }

    @Test(timeout = 60000)
    fun theInstallMethodBarSwitchesTheMethodAndCloses() {
        val controller = openDetailFromHome()
        val detail = controller.get()
        assertNotNull(await(detail, "一款太空冒险游戏"))
        val method = detail.findViewById<TextView>(R.id.tv_installation_method)
        await(detail, "切换")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as InstallationMethodDialog
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        dialog.binding.tvBrowserInstallation.performClick()
        assertEquals("当前安装方式：浏览器安装", method.text.toString())
        assertFalse(dialog.isShowing)
        await(detail, "关闭")!!.performClick()
        assertEquals(View.GONE, detail.findViewById<View>(R.id.linear_installation_method).visibility)
        controller.pause().stop().destroy()
    }
}
