package com.torvenix.community.ui.activity

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.community.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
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
import org.robolectric.android.controller.ActivityController

/**
 * The personal centre opened by its class-name route (as the section page and the UP word-command
 * dialog open it) lists the user's UP resources from the server.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityPersonalCenterActivityTest {

    private val server = MockWebServer()
    private var controller: ActivityController<CommunityPersonalCenterActivity>? = null

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // the page stops listening to the download engine's events when it goes
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun listsTheUsersResources() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[
               {"name":"像素地牢","status":1,"authStatus":1,"sourceAppId":12,"wordCommand":"PX123","shareUrl":"https://s/12",
                "androidPackage":{"version":"1.2","sizeStr":"50M"}},
               {"name":"星际远航","status":2,"authStatus":0,"sourceAppId":13,"wordCommand":"XJ456",
                "androidPackage":{"version":"2.0","sizeStr":"80M"}}]}"""))
        val app = RuntimeEnvironment.getApplication()
        ARouterUtils.navigate(Bundle().apply { putString("userId", "7") },
            "com.torvenix.community.ui.activity.CommunityPersonalCenterActivity", app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommunityPersonalCenterActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(CommunityPersonalCenterActivity::class.java, intent).setup().also { controller = it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 10000
        while ((list.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertTrue(request.path!!, request.path!!.startsWith("/api/app-new/v1/up-app/get-home-by-name"))
        assertTrue(request.path!!, request.path!!.contains("userId=7"))
        // header ("more UP resources") + two rows
        assertEquals(3, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("像素地牢", first.findViewById<TextView>(R.id.tv_app_name).text.toString())
        // an authorised share with a word command offers quoting it to the community
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tv_quote_to_community).visibility)
        assertEquals("分享中", first.findViewById<TextView>(R.id.tv_app_share_state).text.toString())
        // a saved (transferred) resource without authorisation shows its word command
        val second = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("转存", second.findViewById<TextView>(R.id.tv_app_share_state).text.toString())
        assertEquals("口令：XJ456", second.findViewById<TextView>(R.id.tv_command_info).text.toString())
    }

    @Test(timeout = 30000)
    fun aWordCommandFindsTheResourceAndReportsItsUse() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[{"name":"像素地牢","status":1,"authStatus":2,"sourceAppId":12,"wordCommand":"PX123"}]}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"data":null}"""))
        val command = "PX123PX123PX123PX123PX"
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CommunityPersonalCenterActivity::class.java)
            .putExtra("userId", "7").putExtra("extraUpWordCommand", command)
        Robolectric.buildActivity(CommunityPersonalCenterActivity::class.java, intent).setup().also { controller = it }

        val end = System.currentTimeMillis() + 10000
        while (server.requestCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // a text of 20 or more characters is looked up as a word command
        val lookup = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertTrue(lookup.path!!, lookup.path!!.startsWith("/api/app-new/v1/up-app/get-home-by-word-command"))
        assertTrue(lookup.path!!, lookup.path!!.contains("wordCommand=$command"))
        // exactly one resource found by its command is reported as used (action 2)
        val report = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("/api/app-new/v1/up-app-action/report", report.path)
        val body = report.body.readUtf8()
        assertTrue(body, body.contains("appId=12") && body.contains("action=2"))
    }
}
