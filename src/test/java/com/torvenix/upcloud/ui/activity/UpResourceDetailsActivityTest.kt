package com.torvenix.upcloud.ui.activity

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.upcloud.R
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
import java.util.concurrent.TimeUnit

/**
 * A UP resource opened by its route (as a personal centre row opens it) shows the server's
 * resource, and its introduction tab the uploader, the features and the same app's other shares.
 */
@RunWith(RobolectricTestRunner::class)
class UpResourceDetailsActivityTest {

    private val server = MockWebServer()
    private var controller: org.robolectric.android.controller.ActivityController<UpResourceDetailsActivity>? = null

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when {
                request.path!!.startsWith("/api/app-new/v1/app/getById") && request.path!!.contains("appId=404") ->
                    """{"code":500,"msg":"资源已下架"}"""
                request.path!!.startsWith("/api/app-new/v1/app/getById") ->
                    """{"code":200,"data":{"app":{"id":12,"name":"像素地牢","icon":""},
                       "androidPackage":{"version":"1.2","sizeStr":"50M"},"userDetail":{"nickname":"阿木","userId":5},
                       "appDetail":{"features":"地牢探险"}}}"""
                request.path!!.startsWith("/api/app-new/v1/up-app/save-web-desk") -> """{"code":200,"data":"ok"}"""
                request.path!!.startsWith("/api/app-new/v1/up-app/get-same") ->
                    """{"code":200,"data":[{"app":{"id":13,"name":"像素地牢(另一份)","icon":""}}]}"""
                else -> """{"code":200,"data":null}"""
            })
        }
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsTheResourceAndItsIntroduction() {
        val app = RuntimeEnvironment.getApplication()
        ARouterUtils.navigate(Bundle().apply { putString("appId", "12") },
            "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity", app)
        val activity = Robolectric.buildActivity(UpResourceDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { controller = it }.get()
        val byId = server.takeRequest(10, TimeUnit.SECONDS)!!.path!!
        assertTrue(byId, byId.startsWith("/api/app-new/v1/app/getById") && byId.contains("appId=12"))
        val end = System.currentTimeMillis() + 10000
        fun list() = activity.findViewById<RecyclerView>(R.id.rv_intro_recommend)
        while ((list()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val paths = (1..2).mapNotNull { server.takeRequest(10, TimeUnit.SECONDS)?.path }
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/app-new/v1/up-app/get-same") && it.contains("appId=12") })
        assertEquals("像素地牢", activity.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals("V1.2 | 50M", activity.findViewById<TextView>(R.id.tv_app_size).text.toString())
        assertEquals("UP主：阿木", activity.findViewById<TextView>(R.id.tv_intro_up_source).text.toString())
        assertEquals("地牢探险", activity.findViewById<TextView>(R.id.tv_intro_features).text.toString())
        assertEquals(1, list().adapter!!.itemCount)
    }

    /** 转存 saves the resource to the web disk; the dialog's 去看看 opens it. */
    @Test(timeout = 30000)
    fun aSavedResourceLeadsToTheWebDisk() {
        val app = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(app, UpResourceDetailsActivity::class.java).putExtra("appId", "12")
        val activity = Robolectric.buildActivity(UpResourceDetailsActivity::class.java, intent).setup().also { controller = it }.get()
        activity.findViewById<android.view.View>(R.id.tv_transfer).performClick()
        var dialog: android.app.Dialog? = null
        val end = System.currentTimeMillis() + 10000
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            Thread.sleep(10)
        }
        Thread.sleep(450) // past the click debounce that all views share
        dialog!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MyWebDiskActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val saved = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }.first { it.path!!.contains("save-web-desk") }
        assertTrue(saved.body.readUtf8().contains("appId=12"))
    }

    @Test(timeout = 30000)
    fun aResourceTheServerRefusesShowsNoData() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), UpResourceDetailsActivity::class.java).putExtra("appId", "404")
        val activity = Robolectric.buildActivity(UpResourceDetailsActivity::class.java, intent).setup().also { controller = it }.get()
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.path!!.contains("appId=404"))
        val noData = activity.findViewById<android.view.View>(R.id.tv_no_data)
        val end = System.currentTimeMillis() + 10000
        while (noData.visibility != android.view.View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(android.view.View.VISIBLE, noData.visibility)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_up_introduction) == null)
    }
}
