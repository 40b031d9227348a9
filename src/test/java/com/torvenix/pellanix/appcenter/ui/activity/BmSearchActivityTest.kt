package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.ui.adapter.search.GameSearchAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.widget.searchpage.BmSearchLabelItem
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The home tab's search icon opens the search page; a searched word lists the games the server finds. */
@RunWith(RobolectricTestRunner::class)
class BmSearchActivityTest {

    private val server = MockWebServer()
    private val searches = LinkedBlockingQueue<String>()
    private val bookings = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/app-new/v1/search-hot-word/text-word")) {
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":[{"word":"星海"}]}""")
                } else if (request.path!!.startsWith("/api/app-new/v1/app/merge-search-by-keyword")) {
                    searches.add(request.path!!)
                    if (request.path!!.contains("keyword=%E9%A2%84%E7%BA%A6")) // a label's game the user has booked
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"dataType":1,"searchDataName":"预约","appInfos":[{"app":{"id":44,"name":"星途","masterName":"星途远征"},"newAppSubscription":{"state":1}}]}}""")
                    else if (request.path!!.contains("keyword=%E5%8A%A8%E4%BD%9C")) // a tag's games
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"dataType":1,"searchDataName":"动作","appInfos":[{"app":{"id":43,"name":"剑影","masterName":"剑影江湖"}}]}}""")
                    else MockResponse().setBody("""{"code":200,"msg":"ok","data":{"appSearchResults":[{"app":{"id":42,"name":"星海","masterName":"星海传说"}}]}}""")
                } else if (request.path!!.startsWith("/api/app-new/v2/new-game/subscription")) {
                    bookings.add(request.body.readUtf8())
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":"ok"}""")
                } else {
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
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

    @Test(timeout = 40000)
    fun aHotWordIsSearchedAndKeptInTheHistory() {
        val controller = Robolectric.buildActivity(BmSearchActivity::class.java).setup()
        val activity = controller.get()
        await(activity, "星海")!!.performClick()
        assertNotNull(await(activity, "星海传说"))
        assertTrue(searches.poll(10, TimeUnit.SECONDS)!!.contains("keyword=%E6%98%9F%E6%B5%B7"))
        controller.pause().stop().destroy()
        // the next visit lists the word under the history
        val next = Robolectric.buildActivity(BmSearchActivity::class.java).setup()
        assertNotNull(await(next.get(), "星海"))
        assertEquals(View.VISIBLE, next.get().findViewById<View>(R.id.rl_search_history).visibility)
        next.pause().stop().destroy()
    }

    @Test(timeout = 40000)
    fun searchListsTheServersGames() {
        val homeController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val home = homeController.get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragment()).commitNow()
        home.findViewById<View>(R.id.iv_home_search).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(BmSearchActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(BmSearchActivity::class.java, intent).setup()
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.et_search_input).setText("星海")
        activity.findViewById<View>(R.id.tv_search_go).performClick()
        var row: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            row = findText(activity.window.decorView, "星海传说")
            Thread.sleep(20)
        }
        assertNotNull(row)
        val path = searches.poll()!!
        assertTrue(path, path.contains("keyword=%E6%98%9F%E6%B5%B7") && path.contains("pageNum=1"))
        // one game is the whole result: no further page is asked for
        val quiet = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(null, searches.poll())
        // the result list listens to the download engine's events until it is destroyed
        controller.pause().stop().destroy()
        homeController.pause().stop().destroy()
    }

    @Test(timeout = 40000)
    fun aTagsGamesComeUnderItsLabel() {
        val controller = Robolectric.buildActivity(BmSearchActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.et_search_input).setText("动作")
        activity.findViewById<View>(R.id.tv_search_go).performClick()
        assertNotNull(await(activity, "剑影江湖"))
        var label: View = await(activity, "标签：动作")!!
        while (label !is BmSearchLabelItem) label = label.parent as View
        searches.clear()
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        // the label searches the word again across all games
        label.performClick()
        val again = searches.poll(10, TimeUnit.SECONDS)!!
        assertTrue(again, again.contains("openKeywordSearch=true") && again.contains("pageNum=1"))
        controller.pause().stop().destroy()
    }

    @Test(timeout = 40000)
    fun aBookedGameUnderALabelIsCancelledOnItsOwnRow() {
        val controller = Robolectric.buildActivity(BmSearchActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.et_search_input).setText("预约")
        activity.findViewById<View>(R.id.tv_search_go).performClick()
        var row: View = await(activity, "星途远征")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val game = ((row.parent as RecyclerView).adapter as GameSearchAdapter).data[0]
        // the label stands above the game as a header: tapping the game's button cancels its booking
        row.findViewById<View>(R.id.bpb_item_down).performClick()
        assertTrue(bookings.poll(10, TimeUnit.SECONDS)!!.contains("appId=44"))
        val end = System.currentTimeMillis() + 10000
        while (game.newAppSubscription!!.state == 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, game.newAppSubscription!!.state)
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
    }
}
