package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import org.robolectric.Shadows.shadowOf

/**
 * A game row of the home tab opens the game detail page, which asks the server for that game and
 * shows its name and introduction; its download button hands the game to the download layer.
 */
@RunWith(RobolectricTestRunner::class)
class BmAppDetailActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/layout/pages/boutique") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[{"code":"category","orderStyle":6,"dataId":3,
                           "data":[{"app":{"id":42,"name":"星海","masterName":"星海传说","jumpUrl":"bm://page.game.detail"}}]}]}}""")
                    path.contains("app/getById") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"app":{"id":42,"name":"星海","masterName":"星海传说","icon":""},
                           "appDetail":{"introduction":"一款太空冒险游戏"},
                           "androidPackage":{"appId":42,"packageName":"com.example.star","downloadUrl":"${server.url("/star.apk")}","size":4}}}""")
                    path.startsWith("/star.apk") -> MockResponse().setBody("APK!")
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

    @Test(timeout = 60000)
    fun aHomeRowOpensTheGameWhoseButtonDownloadsIt() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragment()).commitNow()
        var row: View? = await(home, "星海传说")
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BmAppDetailActivity::class.java.name, intent.component?.className)

        val detail = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
        assertNotNull(await(detail, "一款太空冒险游戏"))
        assertEquals("星海传说", detail.findViewById<TextView>(R.id.tv_app_detail_name).text.toString())
        val button = detail.findViewById<View>(R.id.bt_app_detail_download)
        assertEquals(View.VISIBLE, button.visibility)

        assertFalse(AppCache.hasApp(42))
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the download layer did not take the game", AppCache.hasApp(42))
    }
}
