package com.torvenix.upcloud.ui.activity

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.nex3z.flowlayout.FlowLayout
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager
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
 * The UP search shows the server's hot resources and search-discover words; a discover word picked
 * there is kept in the history and lists the UP resources of that name.
 */
@RunWith(RobolectricTestRunner::class)
class UpResourceZoneActivityTest {

    private val server = MockWebServer()
    private var controller: org.robolectric.android.controller.ActivityController<UpResourceZoneActivity>? = null

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when {
                request.path!!.startsWith("/api/app-new/v1/app-data/list") ->
                    """{"code":200,"data":[{"app":{"id":21,"name":"热门资源","icon":""}}]}"""
                request.path!!.startsWith("/api/app-new/v1/search-hot-word/list-search-discover") ->
                    """{"code":200,"data":[{"keyword":"像素"}]}"""
                request.path!!.startsWith("/api/app-new/v1/up-app/get-home-by-name") ->
                    """{"code":200,"data":[{"name":"像素地牢","icon":"","sourceAppId":12}]}"""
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

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test(timeout = 30000)
    fun discoverWordSearchesTheResources() {
        val activity = Robolectric.buildActivity(UpResourceZoneActivity::class.java).setup().also { controller = it }.get()
        val paths = (1..2).mapNotNull { server.takeRequest(10, TimeUnit.SECONDS)?.path }
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/app-new/v1/app-data/list") && it.contains("dataId=6805") })
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/app-new/v1/search-hot-word/list-search-discover") })
        val hot = activity.findViewById<RecyclerView>(R.id.rv_hot_search)
        val discover = activity.findViewById<FlowLayout>(R.id.flow_search_discover)
        idleUntil { (hot.adapter?.itemCount ?: 0) > 0 && discover.childCount > 0 }
        assertEquals(1, hot.adapter!!.itemCount)

        // the debounced clicks share one last-click time, which a click of an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        discover.getChildAt(0).performClick()
        val search = server.takeRequest(10, TimeUnit.SECONDS)!!.path!!
        assertTrue(search, search.startsWith("/api/app-new/v1/up-app/get-home-by-name") && search.contains("name=%E5%83%8F%E7%B4%A0"))
        val results = activity.findViewById<RecyclerView>(R.id.rv_up_search_result)
        idleUntil { (results.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, results.adapter!!.itemCount)
        assertEquals("像素", ConfigManager.getString("up_search_history"))
    }

    /** With a typed keyword, pulling the suggestions down asks for them again and the pull finishes. */
    @Test(timeout = 30000)
    fun pullingTheSuggestionsDownReloadsThem() {
        val activity = Robolectric.buildActivity(UpResourceZoneActivity::class.java).setup().also { controller = it }.get()
        fun takeRequest(pathStart: String): String {
            val end = System.currentTimeMillis() + 10000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                server.takeRequest(50, TimeUnit.MILLISECONDS)?.path?.let { if (it.startsWith(pathStart)) return it }
            }
            throw AssertionError("no request to $pathStart")
        }
        activity.findViewById<android.widget.EditText>(R.id.et_up_search).setText("pixel")
        assertTrue(takeRequest("/api/search/v1/app/fuzzySearch").contains("keyword=pixel"))

        val refresh = activity.supportFragmentManager.findFragmentById(R.id.fl_up_search_key)!!.requireView()
            .findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refresh_layout)
        refresh.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        refresh.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 100f, 1500f, 0))
        refresh.onTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 100f, 1500f, 0))
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing, refresh.state)
        assertTrue(takeRequest("/api/search/v1/app/fuzzySearch").contains("keyword=pixel"))
        idleUntil { refresh.state != com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing }
        assertTrue(refresh.state.toString(), refresh.state != com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)
    }
}
