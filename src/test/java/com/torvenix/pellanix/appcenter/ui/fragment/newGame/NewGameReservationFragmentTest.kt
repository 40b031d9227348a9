package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The reservation page: the data set's games, and a tap on a reserved game's button sends its subscription. */
@RunWith(RobolectricTestRunner::class)
class NewGameReservationFragmentTest {

    private val server = MockWebServer()
    private var host: ActivityController<FragmentActivity>? = null
    private val all = LinkedBlockingQueue<String>()
    private val subscriptions = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                all.add(path)
                if (path.startsWith("/api/app-new/v2/new-game/subscription")) subscriptions.add(request.body.readUtf8())
                return MockResponse().setBodyDelay(if (path.contains("subscription")) 300 else 0, TimeUnit.MILLISECONDS).setBody(when {
                    path.startsWith("/api/app-new/v1/app-data/list") && path.contains("dataId=8") ->
                        (1..30).joinToString(",", """{"code":200,"data":[""", "]}") {
                            """{"app":{"id":$it,"name":"游戏$it"},"subscriptionDate":"2027-01-08",
                               "newAppSubscription":{"state":1,"subscriptionEndTime":"2027-01-08 10:00:00"}}"""
                        }
                    path.startsWith("/api/app-new/v1/app-data/list") && path.contains("dataId=7") ->
                        """{"code":200,"data":[{"app":{"id":41,"name":"星海远征"},"subscriptionDate":"2027-01-08",
                           "newAppSubscription":{"state":1,"subscriptionEndTime":"2027-01-08 10:00:00"}}]}"""
                    else -> """{"code":200,"data":"ok"}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(root: View, text: String): TextView {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(root, text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: $text; asked: $all")
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test(timeout = 30000)
    fun aReservedGamesButtonSendsItsSubscription() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host!!.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewGameReservationFragment.newInstance(7, "官宣")).commitNow()
        var row: View = waitFor(activity.window.decorView, "星海远征")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.tv_appointment).performClick()
        val end = System.currentTimeMillis() + 10000
        var body: String? = null
        while (body == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            body = subscriptions.poll()
            Thread.sleep(20)
        }
        assertTrue("subscription: $body; asked: $all", body != null && body.contains("appId=41"))
    }

    @Test(timeout = 30000)
    fun aReplyForARowScrolledOffScreenLeavesThePageOpen() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host!!.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewGameReservationFragment.newInstance(8, "官宣")).commitNow()
        var row: View = waitFor(activity.window.decorView, "游戏1")
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        row.findViewById<View>(R.id.tv_appointment).performClick()
        // The row leaves the screen before the server answers.
        list.scrollToPosition(29)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.findViewHolderForAdapterPosition(0) == null)
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("asked: $all", subscriptions.isNotEmpty() && !activity.isFinishing)
    }
}
