package com.torvenix.community.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.community.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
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
import java.util.concurrent.TimeUnit

/**
 * A user's published comments: the list shows the server's comments, and a like on one is sent
 * to the server and counted on the row.
 */
@RunWith(RobolectricTestRunner::class)
class PublishCommentListFragmentTest {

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

    private fun nextRequest(): RecordedRequest? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    @Test(timeout = 60000)
    fun listsTheCommentsAndLikesOne() {
        SystemUserCache.setId(9L)
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[{"id":5,"content":"很好玩的游戏","praise":0,"auditState":0,
               "commentCount":{"praiseCount":2,"replyCount":1},
               "app":{"app":{"id":12,"name":"像素地牢","showHide":1,"state":1}}}]}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"data":null}"""))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PublishCommentListFragment.newInstance("7", true)).commitNow()

        val list = nextRequest()!!
        assertTrue(list.path!!, list.path!!.startsWith("/api/comment/v1/comment/personal-list"))
        assertTrue(list.path!!, list.path!!.contains("userId=7"))
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 10000
        while (recycler.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_content)?.text?.toString() != "很好玩的游戏"
            && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 4000)
            Thread.sleep(10)
        }
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("像素地牢", row.findViewById<TextView>(R.id.tv_game_name).text.toString())

        row.findViewById<View>(R.id.layout_post_praise).performClick()
        val praise = nextRequest()
        assertNotNull(praise)
        assertEquals("/api/comment/v1/praise/app", praise!!.path)
        assertTrue(praise.body.readUtf8().contains("id=5"))
        assertEquals("3", row.findViewById<TextView>(R.id.tv_post_praise).text.toString())
    }
}
