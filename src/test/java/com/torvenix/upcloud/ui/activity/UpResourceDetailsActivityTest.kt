package com.torvenix.upcloud.ui.activity

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.upcloud.R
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

/** A UP resource opened by its route (as a personal centre row opens it) shows the server's resource. */
@RunWith(RobolectricTestRunner::class)
class UpResourceDetailsActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsTheResource() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":{"app":{"id":12,"name":"像素地牢","icon":""},
               "androidPackage":{"version":"1.2","sizeStr":"50M"},"userDetail":{"nickname":"阿木"},
               "appDetail":{"features":"地牢探险"}}}"""))
        val app = RuntimeEnvironment.getApplication()
        ARouterUtils.navigate(Bundle().apply { putString("appId", "12") },
            "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity", app)
        val activity = Robolectric.buildActivity(UpResourceDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_app_name)
        val end = System.currentTimeMillis() + 10000
        while (name.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val request = server.takeRequest()
        assertTrue(request.path!!, request.path!!.startsWith("/api/app-new/v1/app/getById") && request.path!!.contains("appId=12"))
        assertEquals("像素地牢", name.text.toString())
        assertEquals("V1.2 | 50M", activity.findViewById<TextView>(R.id.tv_app_size).text.toString())
        assertEquals("UP主：阿木", activity.findViewById<TextView>(R.id.tv_up_source).text.toString())
        assertEquals("地牢探险", activity.findViewById<TextView>(R.id.tv_features).text.toString())
    }
}
