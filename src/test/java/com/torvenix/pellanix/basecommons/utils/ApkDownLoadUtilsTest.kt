package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The gate before a game download: the anti-addiction switch from the server, then the module
 * real-name check and the age-rating switch, decided by clickSubmit (download, or the real-name
 * prompt and an intercept report).
 */
@RunWith(RobolectricTestRunner::class)
class ApkDownLoadUtilsTest {

    companion object {
        // One server serves the whole class.
        private val server = MockWebServer()
        private val paths = CopyOnWriteArrayList<String>()
        @Volatile private var realNameStatus = 1

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path ?: ""
                    paths.add(path.substringBefore('?'))
                    val body = when {
                        path.contains("get-game-download-switch") ->
                            """{"code":200,"data":{"downloadLocationSwitch":"on","content":"每日限时游戏"}}"""
                        path.contains("module/check-user") ->
                            """{"code":200,"data":{"realNameSwitch":"on","status":$realNameStatus,"adultStatus":1,"age":30}}"""
                        path.contains("get-age-rating-switch") -> """{"code":200,"data":false}"""
                        else -> """{"code":200,"data":"ok"}"""
                    }
                    return MockResponse().setBody(body)
                }
            }
            server.start()
            System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
            System.setProperty("pellanix.SYVIMEX_USER_DOMAIN", server.url("/").toString())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("pellanix.API_DOMAIN")
            System.clearProperty("pellanix.SYVIMEX_USER_DOMAIN")
            server.shutdown()
        }
    }

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        SystemUserCache.setCommonAdultStatus(1)
        paths.clear()
        realNameStatus = 1
    }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test(timeout = 30000)
    fun switchOnAndRealNamedAdultDownloads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var switchOn: Boolean? = null
        ApkDownLoadUtils.antiAddictionSwitch(activity) { switchOn = it }
        await("the switch") { switchOn != null }
        assertEquals(true, switchOn)
        assertEquals("每日限时游戏", CacheUtils.getString("anti_addiction_copywriting"))

        var downloaded = false
        ApkDownLoadUtils.getModuleUserAuthentication(activity, 18, 1001L, 1) { downloaded = true }
        await("the download") { downloaded }
        assertTrue(paths.contains("/api/user/v2/user-authentication/module/check-user"))
        assertTrue(paths.contains("/api/app-new/v1/app/get-age-rating-switch"))
    }

    @Test(timeout = 30000)
    fun noRealNameShowsThePromptAndReportsTheIntercept() {
        realNameStatus = 0
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var downloaded = false
        ApkDownLoadUtils.getModuleUserAuthentication(activity, 18, 1001L, 1) { downloaded = true }
        await("the intercept report") {
            paths.contains("/api/temporary/v1/authenticate-event/report-authenticate-intercept")
        }
        await("the prompt") { ShadowDialog.getLatestDialog() is AntiAddictionDialog }
        assertFalse(downloaded)
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        // The prompt offers its real-name button with its word and a close picture to tap.
        assertEquals("去实名认证", prompt.findViewById<android.widget.Button>(R.id.btn_game_real_name).text.toString())
        assertNotNull(prompt.findViewById<android.widget.ImageView>(R.id.iv_cancel).drawable)
    }

    @Test(timeout = 30000)
    fun offlineQqMiniGameOfAMinorAsksForTheRealNameAndItsButtonOpensIt() {
        SystemUserCache.setCommonAdultStatus(0)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = screen.get()
        val game = AppEntity().apply { antiAddictionGameFlag = AppConfig.sortMode; categoryId = 2 }
        QQMiniGameUtils.startQQMiniGame(activity, game, null)
        val prompt = ShadowDialog.getLatestDialog() as AntiAddictionDialog
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        prompt.findViewById<android.widget.Button>(R.id.btn_game_real_name).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", opened.component!!.className)
        assertEquals("common_real_name_type", opened.getStringExtra("moduleCode"))
        assertTrue(opened.getBooleanExtra("stand_alone_game_real_name", false))
        assertFalse(prompt.isShowing)
        screen.destroy()
    }
}
