package com.torvenix.pellanix.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.RouteTable
import com.torvenix.pellanix.download.utils.SystemUserCache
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The newcomer free-game page (the welfare dialog's and the "new.user.welfare.page" link's
 * target): it lists the games of its data id; a verified user who picks one and taps receive gets
 * the game's gift and moves on to the exchange-code page with both.
 */
@RunWith(RobolectricTestRunner::class)
class GameFreeActivityTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun pickedGameGetsItsGiftAndOpensTheExchangePage() {
        assertEquals(GameFreeActivity::class.java.name, RouteTable.resolve("/app/GameFreeActivity"))
        SystemUserCache.setCommonRealNameStatus(1)
        server.enqueue(MockResponse().setBody("""{"code":200,"data":[{"app":{"id":11,"name":"Sky Farm"}},{"app":{"id":12,"name":"Sea Run"}}]}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"name":"Starter pack","cdk":"AB12","instructions":"use in game"}}"""))

        val activity = Robolectric.buildActivity(GameFreeActivity::class.java).setup().get()
        val list = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(list.path, list.path!!.startsWith("/api/app-new/v1/app-data/list?") && list.path!!.contains("dataId=3194"))

        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (recycler.adapter?.itemCount ?: 0) >= 2 }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val receive = activity.findViewById<android.widget.TextView>(R.id.tv_receive)
        assertEquals("立即领取", receive.text.toString())
        receive.performClick()

        val gift = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/activity-new/v1/new-user-welfare/receive-gift-bag", gift.path)
        val body = gift.body.readUtf8()
        assertTrue(body, body.contains("activityCode=newUser-Welfare") && body.contains("appId=12"))

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GameExchangeCodeActivity::class.java.name, next.component!!.className)
        assertTrue(next.hasExtra("giftInfo") && next.hasExtra("appInfo"))
        assertTrue(activity.isFinishing)

        // The exchange page: a game that names no size shows no "null" beside its tags.
        val exchange = Robolectric.buildActivity(GameExchangeCodeActivity::class.java, next).setup().get()
        val tags = exchange.findViewById<android.widget.TextView>(R.id.tv_tags_name).text.toString()
        assertTrue(tags, !tags.contains("null"))
    }

    @Test
    fun scrollingToTheEndOfAFullFirstPageRequestsTheNextPage() {
        val games = (1..12).joinToString(",") { """{"app":{"id":$it,"name":"Game $it"}}""" }
        server.enqueue(MockResponse().setBody("""{"code":200,"data":[$games]}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"data":[{"app":{"id":13,"name":"Game 13"}}]}"""))

        val controller = Robolectric.buildActivity(GameFreeActivity::class.java).setup()
        val first = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(first.path, first.path!!.contains("pageNum=1"))

        val recycler = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (recycler.adapter?.itemCount ?: 0) >= 12 }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        recycler.layout(0, 0, 1080, 1920)
        waitFor { server.requestCount >= 2 }

        val next = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(next.path, next.path!!.contains("dataId=3194") && next.path!!.contains("pageNum=2"))
        controller.pause().stop().destroy()
    }
}
