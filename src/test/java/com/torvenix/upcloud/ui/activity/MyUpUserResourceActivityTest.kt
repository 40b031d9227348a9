package com.torvenix.upcloud.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.AppGlobals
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
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/**
 * An UP user's page opened by its route shows the uploader's head and shared resources from the
 * server; copying a resource's link reports the share.
 */
@RunWith(RobolectricTestRunner::class)
class MyUpUserResourceActivityTest {

    private val server = MockWebServer()
    private var controller: ActivityController<MyUpUserResourceActivity>? = null

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/api/app-new/v1/up-app/get-home-by-name") -> MockResponse().setBody(
                    """{"code":200,"data":[{"name":"像素地牢","status":1,"authStatus":1,"sourceAppId":12,
                       "shareUrl":"https://s/12","androidPackage":{"version":"1.2","sizeStr":"50M"}}]}""")
                request.path!!.startsWith("/api/app-new/v1/up-user/get-info") -> MockResponse().setBody(
                    """{"code":200,"data":{"userId":7,"nickname":"小明","avatar":"","upUserFlag":1,"vipLevel":0}}""")
                else -> MockResponse().setBody("""{"code":200,"data":null}""")
            }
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

    private val seen = mutableListOf<RecordedRequest>()

    /** The first request to the path, in whatever order the page's requests went out. */
    private fun takeRequest(pathStart: String): RecordedRequest {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            seen.firstOrNull { it.path!!.startsWith(pathStart) }?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.let { seen.add(it) }
        }
        throw AssertionError("no request to $pathStart")
    }

    @Test(timeout = 40000)
    fun listsTheUploadersResourcesAndReportsACopiedLink() {
        val app = RuntimeEnvironment.getApplication()
        ARouterUtils.navigate(Bundle().apply { putString("extraUpId", "7") },
            AppGlobals.ActivityRoutes.MY_UP_USER_RESOURCE_ACTIVITY, app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MyUpUserResourceActivity::class.java, intent).setup().also { controller = it }.get()

        assertTrue(takeRequest("/api/app-new/v1/up-user/get-info").path!!.contains("userId=7"))
        assertTrue(takeRequest("/api/app-new/v1/up-app/get-home-by-name").path!!.contains("userId=7"))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 10000
        while (list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_app_name) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            Thread.sleep(10)
        }
        assertEquals("小明", activity.findViewById<TextView>(R.id.tv_nickname_edit).text.toString())
        assertEquals("他分享的资源", activity.findViewById<TextView>(R.id.tv_user_label).text.toString())
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("像素地牢", row.findViewById<TextView>(R.id.tv_app_name).text.toString())

        row.findViewById<View>(R.id.copy_url).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://s/12", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val body = takeRequest("/api/app-new/v1/up-app-action/report").body.readUtf8()
        assertTrue(body, body.contains("appId=12") && body.contains("action=1"))
    }

    /** A name search and then a word-command search: the word-command lookup no longer carries the name. */
    @Test(timeout = 40000)
    fun aWordCommandSearchAfterANameSearchDropsTheName() {
        val app = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(app, MyUpUserResourceActivity::class.java).putExtra("extraUpId", "7")
        val activity = Robolectric.buildActivity(MyUpUserResourceActivity::class.java, intent).setup().also { controller = it }.get()
        takeRequest("/api/app-new/v1/up-app/get-home-by-name")
        val search = activity.findViewById<android.widget.EditText>(R.id.edt_search)

        seen.clear()
        search.setText("pixel")
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val byName = takeRequest("/api/app-new/v1/up-app/get-home-by-name").path!!
        assertTrue(byName, byName.contains("name=pixel") && !byName.contains("wordCommand="))

        seen.clear()
        search.setText("ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val byCommand = takeRequest("/api/app-new/v1/up-app/get-home-by-word-command").path!!
        assertTrue(byCommand, byCommand.contains("wordCommand=ABCDEFGHIJKLMNOPQRSTUVWXYZ"))
        assertTrue(byCommand, !Regex("[?&]name=").containsMatchIn(byCommand))
    }
}
