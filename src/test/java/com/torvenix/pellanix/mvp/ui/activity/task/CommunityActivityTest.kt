package com.torvenix.pellanix.mvp.ui.activity.task

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pellanix.forum.http.api.forum.SyvimexForumApi
import com.pellanix.forum.http.api.forum.SyvimexForumService
import com.pellanix.basecommonlib.utils.UserManager
import com.pellanix.forum.ui.AddDiscussActivity
import com.pellanix.forum.ui.fragment.RecommendFragment
import com.pellanix.forum.ui.fragment.WateringFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.fragment.SelectedFragment
import com.zhangkongapp.joke.pellanix.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue

/**
 * The community screen: its tabs come from the forum server, the recommended tab lists the
 * recommended posts, and its post button opens the editor once the server allows the user to post.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityActivityTest {

    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                requests.add(path)
                return MockResponse().setBody(when {
                    path.startsWith("/bbs_two/community.action") ->
                        """{"state":"1","data":[{"tab_state":"1","tab_name":"推荐","b_forum_id":"0"},{"tab_state":"2","tab_name":"灌水","b_forum_id":"12"}]}"""
                    path.startsWith("/bbs_two/selected_list.action") ->
                        """{"state":"1","data":[{"id":"7","post_name":"新手开荒攻略"},{"id":"8","post_name":"副本打法"}]}"""
                    path.startsWith("/bbs_three/select_user_speech_state.action") -> """{"state":1,"speech_state":1}"""
                    path.startsWith("/bbs_two/forums_detail.action") ->
                        """{"state":"1","data":{"b_forum":{"id":"12","forum_name":"灌水区"}}}"""
                    else -> """{"state":"1","data":[]}"""
                })
            }
        }
        server.start()
        SyvimexForumService.forumApi = SyvimexForumService.retrofit.newBuilder().baseUrl(server.url("/")).build()
            .create(SyvimexForumApi::class.java)
    }

    @After
    fun tearDown() {
        UserManager.getUser().tel = null
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openCommunity(): Pair<CommunityActivity, SelectedFragment> {
        val activity = Robolectric.buildActivity(CommunityActivity::class.java).setup().get()
        val selected = activity.supportFragmentManager.findFragmentById(R.id.frame_community) as SelectedFragment
        waitFor { selected.childFragmentManager.fragments.any { it is RecommendFragment && it.view != null } }
        assertTrue(requests.any { it.startsWith("/bbs_two/community.action") })
        return Pair(activity, selected)
    }

    @Test(timeout = 30000)
    fun theCommunityShowsTheServersTabsAndTheRecommendedPosts() {
        val (activity, selected) = openCommunity()

        val navigator = activity.findViewById<MagicIndicator>(R.id.mi_selected_indicator).navigator as CommonNavigator
        assertEquals(2, navigator.titleContainer.childCount)
        assertEquals("灌水", (navigator.titleContainer.getChildAt(1) as TextView).text.toString())
        assertTrue(selected.childFragmentManager.fragments.any { it is WateringFragment })

        val recommend = selected.childFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        val posts = recommend.view!!.findViewById<ViewGroup>(R.id.ll_borad_topics)
        waitFor { posts.childCount == 2 }
        assertTrue(requests.any { it.startsWith("/bbs_two/selected_list.action") && it.contains("page_start=0") })
        assertEquals("副本打法", (posts.getChildAt(1) as TextView).text.toString())
        activity.finish()
    }

    @Test(timeout = 30000)
    fun aUserWithAPhoneMayPostOnceTheServerAllowsIt() {
        UserManager.getUser().tel = "13800000000"
        val (activity, _) = openCommunity()
        activity.findViewById<View>(R.id.layout_section).performClick()
        var started: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertTrue(requests.any { it.startsWith("/bbs_three/select_user_speech_state.action") && it.contains("speech_type=0") })
        assertEquals(AddDiscussActivity::class.java.name, started!!.component!!.className)
        assertFalse(started!!.getBooleanExtra("isLoadDraft", true))
        activity.finish()
    }
}
