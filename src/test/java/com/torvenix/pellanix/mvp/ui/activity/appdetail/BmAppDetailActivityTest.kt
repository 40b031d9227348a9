package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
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

/** The game detail page asks the server for the game of its appId and shows it with its download button. */
@RunWith(RobolectricTestRunner::class)
class BmAppDetailActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsTheGameOfItsAppId() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"app":{"id":42,"name":"星海","masterName":"星海传说","icon":""},
               "appDetail":{"introduction":"一款太空冒险游戏"},
               "androidPackage":{"packageName":"com.example.star","downloadUrl":"http://example.invalid/star.apk","size":1024}}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity::class.java).putExtra("appId", "42")
        val activity = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_app_detail_name)
        val end = System.currentTimeMillis() + 10000
        while (name.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("星海传说", name.text.toString())
        assertEquals("一款太空冒险游戏", activity.findViewById<TextView>(R.id.tv_app_detail_summary).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bt_app_detail_download).visibility)
        val path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!
        assertTrue(path, path.contains("app/getById") && path.contains("appId=42"))
    }
}
