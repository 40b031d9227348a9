package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import com.torvenix.pellanix.basecommons.utils.setUpCalendarAccount
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The details tab of a game's detail page shows the game's screenshots (a tap opens the image
 * viewer), and its rebate, community plate, posts and guess-you-like games from the server; each
 * tap opens its page (an H5 game's guess-you-like game in H5 mode); a new game is booked, and
 * cancelled after a confirm.
 */
@RunWith(RobolectricTestRunner::class)
class AppDetailsTailFragmentTest {

    private val server = MockWebServer()
    private val paths = CopyOnWriteArrayList<String>()
    private val pages = mutableListOf<ActivityController<BmAppDetailActivity>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        SyvimexDBManager.getInstance().init(app)
        AppCache.init(app)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                paths.add("$path ${request.body.readUtf8()}") // a form request's fields follow its path
                return MockResponse().setBody(when {
                    path.contains("app/getById") -> """{"code":200,"msg":"ok","data":{"app":{"id":42,"name":"星海","masterName":"星海传说","icon":""},
                        "appDetail":{"introduction":"一款太空冒险游戏","rechargeRebate":"充值满100返10"},"newAppSubscription":{"state":0},
                        "appScreenshots":[{"url":"${server.url("/shot1.png")}"},{"url":"${server.url("/shot2.png")}"}]}}"""
                    path.startsWith("/api/app-surround/v5/app/info") -> """{"code":200,"msg":"ok","data":{"appId":42,
                        "communityVo":{"plateId":9,"plateName":"星海版块"},
                        "appCommunityPostList":[{"post":{"id":501,"title":"","content":"新手攻略"}}],
                        "interestAppList":[{"app":{"id":77,"name":"月影","icon":""}}]}}"""
                    path.startsWith("/api/app-surround/v1/game-activity/rebate-activity/details") ->
                        """{"code":200,"msg":"ok","data":{"gameActivityId":12,"state":1}}"""
                    else -> """{"code":200,"msg":"ok","data":null}"""
                })
            }
        }
        // the debounced clicks share one last-click time, which a click of an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // The detail pages hear the event bus until destroyed: end them for the next tests.
        pages.forEach { it.pause().stop().destroy() }
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Opens the H5 game 42's detail page and taps the view showing [text] (or its clickable parent). */
    private fun tapOnDetailPage(text: String): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity::class.java)
            .putExtra("appId", "42").putExtra("h5_game_page", "h5_game_page")
        val detail = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().also { pages += it }.get()
        var view: View? = null
        val end = System.currentTimeMillis() + 10000
        while (view == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            view = findText(detail.window.decorView, text)
            Thread.sleep(20)
        }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test(timeout = 30000)
    fun withoutPromoteImagesTheScreenshotsShowAndOpenInTheViewer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity::class.java).putExtra("appId", "42")
        val detail = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().also { pages += it }.get()
        val strip = detail.findViewById<LinearLayout>(R.id.linearLayout26)
        val end = System.currentTimeMillis() + 10000
        while (strip.childCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, strip.childCount)
        strip.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing && holdsViewer(viewer.window!!.decorView))
    }

    private fun holdsViewer(v: View): Boolean =
        v is ImageViewerPopupView || (v is ViewGroup && (0 until v.childCount).any { holdsViewer(v.getChildAt(it)) })

    @Test(timeout = 30000)
    fun aGuessYouLikeGameOpensItsDetailPageInH5Mode() {
        val opened = tapOnDetailPage("月影")
        assertEquals(BmAppDetailActivity::class.java.name, opened.component?.className)
        assertEquals("77", opened.getStringExtra("appId"))
        assertEquals("h5_game_page", opened.getStringExtra("h5_game_page"))
    }

    @Test(timeout = 30000)
    fun theCommunityPlateOpensItsSection() {
        val opened = tapOnDetailPage("星海版块")
        assertEquals("com.torvenix.community.ui.activity.SectionInformationActivity", opened.component?.className)
        assertEquals("9", opened.getStringExtra("sectionId"))
    }

    @Test(timeout = 30000)
    fun aPostWithoutTitleShowsItsContentAndOpensThePost() {
        val opened = tapOnDetailPage("新手攻略")
        assertEquals("com.torvenix.community.ui.activity.SimplePostDetailsActivity", opened.component?.className)
        assertEquals("501", opened.getStringExtra("id"))
    }

    @Test(timeout = 30000)
    fun applyingForTheRebateOpensTheGamesRebatePage() {
        val opened = tapOnDetailPage("申请返利")
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", opened.component?.className)
        assertTrue(opened.getStringExtra("url")!!.endsWith("syvimex-h5/sdk-node/selfrebate/newRebate?activityId=12"))
        assertTrue(paths.any { it.startsWith("/api/app-surround/v1/game-activity/rebate-activity/details") && it.contains("appId=42") })
    }

    @Test(timeout = 30000)
    fun aNewGameIsBookedAndCancelledOnceTheConfirmDialogIsConfirmed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val intent = Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity::class.java).putExtra("appId", "42")
        val detail = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().also { pages += it }.get()
        // the device's calendar account (row 1), where the launch reminder goes
        setUpCalendarAccount(detail.contentResolver)
        val button = detail.findViewById<TextView>(R.id.tv_new_game_appointment)
        fun waitForText(text: String) {
            val end = System.currentTimeMillis() + 10000
            while (!(button.isShown && button.text.toString() == text) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(text, button.text.toString())
        }
        waitForText("预约")
        button.performClick()
        waitForText("已预约")
        assertTrue(paths.any { it.startsWith("/api/app-new/v2/new-game/subscription ") && it.contains("appId=42") })
        val reminder = shadowOf(detail.contentResolver).insertStatements.single { it.uri.toString() == CalendarContract.Events.CONTENT_URI.toString() }
        assertEquals("星海", reminder.contentValues.getAsString(CalendarContract.Events.TITLE))
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitForText("预约")
        assertTrue(paths.any { it.startsWith("/api/app-new/v1/new-game/subscription-cancel ") && it.contains("appId=42") })
    }

    @Test(timeout = 30000)
    fun aRefusedCalendarBooksNothing() {
        // Reading the calendar is allowed; writing it the user refuses when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR)
        val intent = Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity::class.java).putExtra("appId", "42")
        val detail = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().also { pages += it }.get()
        val button = detail.findViewById<TextView>(R.id.tv_new_game_appointment)
        val end = System.currentTimeMillis() + 10000
        while (!(button.isShown && button.text.toString() == "预约") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        detail.supportFragmentManager.findFragmentByTag("permissionkit")!!.onRequestPermissionsResult(
            0x5e1, arrayOf(Manifest.permission.WRITE_CALENDAR), intArrayOf(PackageManager.PERMISSION_DENIED))
        val settle = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(paths.none { it.startsWith("/api/app-new/v2/new-game/subscription ") })
        assertEquals("预约", button.text.toString())
    }

    @Test(timeout = 30000)
    fun aCancelledBookingIsNotBookedAgainWhenThePageTurns() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val intent = Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity::class.java).putExtra("appId", "42")
        val page = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().also { pages += it }
        setUpCalendarAccount(page.get().contentResolver)
        fun waitForText(text: String) {
            val end = System.currentTimeMillis() + 10000
            while (page.get().findViewById<TextView>(R.id.tv_new_game_appointment).text.toString() != text && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        waitForText("预约")
        page.get().findViewById<TextView>(R.id.tv_new_game_appointment).performClick()
        waitForText("已预约")
        page.get().findViewById<TextView>(R.id.tv_new_game_appointment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitForText("预约")
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast())
        page.recreate()
        val settle = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast())
        assertEquals("预约", page.get().findViewById<TextView>(R.id.tv_new_game_appointment).text.toString())
    }
}
