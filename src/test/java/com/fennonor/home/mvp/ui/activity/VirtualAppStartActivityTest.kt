package com.fennonor.home.mvp.ui.activity

import cloud.CloudManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.fennonor.home.mvp.ui.activity.adv.VirtualAdvOpenActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.zhangkongapp.joke.pellanix.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import virtualapp.AppInstaller
import virtualapp.AppLauncher
import java.io.File
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The MOD start page: the game's MOD features come from the server; 启动MOD shows the server's
 * start promotion (its picture fetched beforehand), which then starts the game in the space; a
 * feedback reason picked in the pop-up reaches the server's report.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualAppStartActivityTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val picture = Base64.getDecoder()
        .decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==")

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path ?: ""
                return when {
                    path.startsWith("/v3571/api/app/getModInfo") ->
                        json("""{"status":1,"content":{"modList":[{"features":"无限金币，秒杀"}],"advList":[]}}""")
                    path.startsWith("/v3571/api/layout/ui/advConfig") ->
                        json("""{"status":1,"content":{"modules":[{"templates":[{"code":"adv","data":[""" +
                            """{"id":7,"source":0,"name":"周末活动","imgUrl":"${server.url("/ad.png")}","overTime":3}]}]}]}}""")
                    path.startsWith("/v3571/api/reason/list") ->
                        json("""{"status":1,"content":{"content":[{"report":"无法启动"},{"report":"MOD无效"}]}}""")
                    path.startsWith("/v3571/api/report/userReport") -> json("""{"status":1,"msg":"ok"}""")
                    path == "/ad.png" -> MockResponse().setBody(Buffer().write(picture))
                    else -> MockResponse().setResponseCode(404)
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

    private fun requested(prefix: String) = requests.any { (it.path ?: "").startsWith(prefix) }

    @Test
    fun startShowsTheServersPromotionThenStartsTheGame() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "mod_game.apk").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo.modgame"
            applicationInfo = ApplicationInfo().apply { packageName = "com.demo.modgame"; sourceDir = apk.path }
        })
        assertEquals(AppInstaller.INSTALL_OK, AppInstaller.installClone("com.demo.modgame"))
        ShadowSettings.setCanDrawOverlays(true)

        val intent = Intent(app, VirtualAppStartActivity::class.java)
            .putExtra("apk_packageName", "com.demo.modgame")
            .putExtra("apk_name", "演示游戏")
            .putExtra("apk_icon", picture)
        VirtualAppStartActivity.adImageBytes = null
        val page = Robolectric.buildActivity(VirtualAppStartActivity::class.java, intent).setup().get()
        waitFor("MOD features shown, start promotion and its picture loaded") {
            page.findViewById<TextView>(R.id.mod_type).text.toString().contains("无限金币")
                && page.peacockDataList != null && VirtualAppStartActivity.adImageBytes != null
        }
        assertTrue(requested("/v3571/api/app/getModInfo?appId=2000000"))

        page.findViewById<View>(R.id.btn_starup).performClick()
        val adIntent = shadowOf(app).nextStartedActivity
        assertEquals(VirtualAdvOpenActivity::class.java.name, adIntent.component!!.className)
        assertEquals("周末活动", (adIntent.getSerializableExtra("advOpen") as BmHomePeacockData).name)

        val ad = Robolectric.buildActivity(VirtualAdvOpenActivity::class.java, adIntent).setup().get()
        assertNotNull(ad.findViewById<android.widget.ImageView>(R.id.adv_open_iv).drawable)
        waitFor("game started after the promotion") { ad.isFinishing }
        assertEquals("com.demo.modgame", AppLauncher.getLastLaunched())
    }

    @Test
    fun pickedFeedbackReasonReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val game = AppInfo().apply { appid = 35; apppackagename = "com.demo.modgame"; appname = "演示游戏" }
        val intent = Intent(app, VirtualAppStartActivity::class.java).putExtra("apk_info", game)
        val page = Robolectric.buildActivity(VirtualAppStartActivity::class.java, intent).setup().get()
        waitFor("report reasons loaded") { requested("/v3571/api/reason/list?systemModule=APP_MOD") }
        shadowOf(Looper.getMainLooper()).idle()

        page.findViewById<View>(R.id.feedback).performClick()
        // before the page holds the reasons, the tap fetches them again and the popup opens on their arrival
        waitFor("feedback popup shown") { shadowOf(app).latestPopupWindow != null }
        val popup = shadowOf(app).latestPopupWindow.contentView
        val list = popup.findViewById<RecyclerView>(R.id.feedbackRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        list.getChildAt(1).performClick()
        popup.findViewById<View>(R.id.submit).performClick()

        waitFor("report sent") { requested("/v3571/api/report/userReport") }
        val report = requests.first { (it.path ?: "").startsWith("/v3571/api/report/userReport") }.body.readUtf8()
        assertTrue(report, report.contains("reason=MOD%E6%97%A0%E6%95%88"))
        assertTrue(report, report.contains("targetUserId=35"))
        // the page answers the report, so no reply outlives the test
        waitFor("report answered") { ShadowToast.getTextOfLatestToast() == "反馈成功" }
    }

    @Test
    fun tapOnPromotionOpensItsTarget() {
        val app = RuntimeEnvironment.getApplication()
        val promotion = BmHomePeacockData().apply { name = "周末活动"; jumpUrl = "app.details?appId=35"; overTime = 3 }
        VirtualAppStartActivity.adImageBytes = picture
        val ad = Robolectric.buildActivity(VirtualAdvOpenActivity::class.java,
            Intent(app, VirtualAdvOpenActivity::class.java).putExtra("advOpen", promotion)).setup()
        ad.get().findViewById<View>(R.id.adv_open_iv).performClick()
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("url")!!.startsWith("app.details?appId=35"))
        ad.destroy()
        VirtualAppStartActivity.adImageBytes = null
    }
}
