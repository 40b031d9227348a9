package com.torvenix.pellanix.sandbox.ui.activity

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import cloud.CloudManager
import com.fennonor.home.mvp.ui.activity.adv.VirtualDefaultOpenActivity
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import virtualapp.AppInstaller
import virtualapp.AppLauncher
import java.io.File

/**
 * The sandbox tab's MOD start page, opened by its route with the game's package and name (its icon
 * left in SANDBOXAPPICON): it shows the game and its MOD, and 启动MOD starts the game in the space.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxAppStartActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                return when {
                    path.startsWith("/v3571/api/app/getModInfo") ->
                        json("""{"status":1,"content":{"modList":[{"features":"无限体力"}],"advList":[]}}""")
                    path.startsWith("/v3571/api/layout/ui/advConfig") -> json("""{"status":1,"content":{"modules":[]}}""")
                    else -> json("""{"status":1,"content":{}}""")
                }
            }
        }
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, condition())
    }

    @Test
    fun routeOpensTheGameAndStartStartsItInTheSpace() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "sandbox_game.apk").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo.sandboxgame"
            applicationInfo = ApplicationInfo().apply { packageName = "com.demo.sandboxgame"; sourceDir = apk.path }
        })
        assertEquals(AppInstaller.INSTALL_OK, AppInstaller.installClone("com.demo.sandboxgame"))
        ShadowSettings.setCanDrawOverlays(true)
        MODInstalledAppUtils.SANDBOXAPPICON["com.demo.sandboxgame"] =
            BitmapDrawable(app.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        val bundle = Bundle().apply {
            putString("apk_packageName", "com.demo.sandboxgame")
            putString("apk_name", "沙盒游戏")
            putBoolean("is64apk", false)
        }
        ARouterUtils.navigate(bundle, CommonConstants.ARouterPaths.sandboxAppStartPath, app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SandboxAppStartActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, intent).setup().get()
        assertEquals("沙盒游戏", page.findViewById<TextView>(R.id.appNme).text.toString())
        waitFor("MOD features shown") { page.findViewById<TextView>(R.id.mod_type).text.toString().contains("无限体力") }

        page.findViewById<View>(R.id.btn_starup).performClick()
        val openIntent = shadowOf(app).nextStartedActivity
        assertEquals(VirtualDefaultOpenActivity::class.java.name, openIntent.component!!.className)
        val open = Robolectric.buildActivity(VirtualDefaultOpenActivity::class.java, openIntent).setup().get()
        waitFor("game started in the space") { open.isFinishing }
        assertEquals("com.demo.sandboxgame", AppLauncher.getLastLaunched())
    }
}
