package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.torvenix.downframework.android.event.DownloadEvent
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.view.dialog.GameLoadedDialog
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The recommend page's jobs: a new game's subscription, the floating ball's countdown, the install check, the installed apps. */
@RunWith(RobolectricTestRunner::class)
class HomeRecommendJobsTest {

    /** The system calendar: one calendar, and the titles of the events the page writes. */
    class Calendar : ContentProvider() {
        val events = mutableListOf<String?>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(1)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            if (uri.lastPathSegment == "events") events += values?.getAsString("title")
            return ContentUris.withAppendedId(uri, 1)
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val server = MockWebServer()
    private var host: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        EventBus.getDefault().removeStickyEvent(SuspensionBallInfo::class.java)
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun page(): Pair<FragmentActivity, HomeRecommendFragment> {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = HomeRecommendFragment()
        host!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host!!.get() to fragment
    }

    @Test(timeout = 30000)
    fun subscribeTapSendsTheSubscriptionAndMarksTheGameBooked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        server.enqueue(MockResponse().setBody("""{"code":200,"data":"ok"}"""))
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, "com.android.calendar")
        val (activity, fragment) = page()
        val game = AppInfo().apply { appid = 41; appname = "星海远征" }
        val subscription = NewAppSubscription().apply { state = 2; subscriptionEndTime = "2027-01-08 10:00:00" }
        fragment.onSubscribeClick(game, subscription, BmRecommendAppItemV(activity))
        var request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        while (request == null) {
            shadowOf(Looper.getMainLooper()).idle()
            request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        }
        assertTrue(request.path!!.startsWith("/api/app-new/v2/new-game/subscription"))
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("appId=41") && body.contains("subscriptionTypes="))
        while (subscription.state != 1) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf<String?>("星海远征"), calendar.events)
    }

    @Test
    fun theBallShowsAfterItsCountdown() {
        EventBus.getDefault().postSticky(Gson().fromJson("""{"icon":"ball.png","jumpUrl":"welfare"}""", SuspensionBallInfo::class.java))
        val (_, fragment) = page()
        val binding = fragment.baseBinding!!
        assertEquals("0:00:01", binding.tvCountdown.text.toString())
        assertEquals(View.GONE, binding.idRlActivityMainWelfareContainer.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(View.GONE, binding.tvCountdown.visibility)
        assertEquals(View.VISIBLE, binding.idRlActivityMainWelfareContainer.visibility)
    }

    @Test
    fun aDownloadedGameThatStandsNowhereIsOfferedToStart() {
        val (activity, _) = page()
        EventBus.getDefault().post(DownloadEvent(AppInfo().apply { appid = 7; appname = "星海"; apppackagename = "com.example.star" }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(141))
        val dialog = ShadowDialog.getLatestDialog() as GameLoadedDialog
        dialog.findViewById<View>(R.id.tv_start).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FloatCommonStart.MOD_START_ADV_ACTIVITY, started.component!!.className)
        assertEquals("com.example.star", started.getBundleExtra("bundle")!!.getString("packageName"))
    }

    @Test(timeout = 30000)
    fun returningToThePageReadsTheInstalledApps() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.installed"
            versionName = "2.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.installed"; sourceDir = "/data/app/installed.apk" }
        })
        page()
        while (!GetAppListUtils.appInfoCache.containsKey("com.example.installed")) Thread.sleep(20)
        assertEquals("2.0", GetAppListUtils.appInfoCache["com.example.installed"]!!.version)
    }
}
