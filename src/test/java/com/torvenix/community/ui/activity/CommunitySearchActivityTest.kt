package com.torvenix.community.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.community.R
import com.torvenix.community.ui.fragment.PostListFragment
import com.torvenix.community.ui.fragment.PostSearchKeyFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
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
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The community search: a keyword lists the matching posts, and is offered again on the keyword page. */
@RunWith(RobolectricTestRunner::class)
class CommunitySearchActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.contains("post/search") -> MockResponse().setBody(
                    """{"code":200,"data":[{"post":{"id":31,"title":"武侠群英攻略","content":"<p>开荒</p>"},"plateName":"攻略"}]}""")
                else -> MockResponse().setBody("""{"code":200,"data":[]}""")
            }
        }
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The next post/search request, the main looper run while it is awaited. */
    private fun takeSearch(): String {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val request = server.takeRequest(50, TimeUnit.MILLISECONDS) ?: continue
            if (request.path!!.contains("post/search")) return URLDecoder.decode(request.path!!, "UTF-8")
        }
        throw AssertionError("post/search was not sent")
    }

    private fun shownTitles(activity: CommunitySearchActivity): List<String> {
        val list = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PostListFragment>().firstOrNull()?.recyclerView ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_choice_title)?.text?.toString() }
    }

    @Test(timeout = 60000)
    fun aKeywordListsThePostsAndIsOfferedAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunitySearchActivity::class.java)
        val controller = Robolectric.buildActivity(CommunitySearchActivity::class.java, intent).setup()
        val activity = controller.get()
        val binding = activity.binding!!
        binding.etCommunitySearch.setText("武侠")
        Thread.sleep(450)
        binding.tvCommunitySearch.performClick()
        assertTrue(takeSearch().contains("keyword=武侠"))
        idleUntil { shownTitles(activity).isNotEmpty() }
        assertEquals(listOf("武侠群英攻略"), shownTitles(activity))
        controller.pause().stop().destroy()

        val againController = Robolectric.buildActivity(CommunitySearchActivity::class.java, intent).setup()
        val again = againController.get()
        idleUntil { again.supportFragmentManager.fragments.any { it is PostSearchKeyFragment && it.view != null } }
        val history = again.findViewById<LinearLayout>(R.id.ll_search_history)
        val key = (1 until history.childCount).map { history.getChildAt(it) as TextView }.single()
        assertEquals("武侠", key.text.toString())
        key.performClick()
        assertTrue(takeSearch().contains("keyword=武侠"))
        idleUntil { shownTitles(again).isNotEmpty() }
        assertEquals("武侠", again.binding!!.etCommunitySearch.text.toString())
        againController.pause().stop().destroy()
    }
}
