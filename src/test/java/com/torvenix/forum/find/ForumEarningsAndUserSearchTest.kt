package com.torvenix.forum.find

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.forum.ui.TopicActivity
import com.torvenix.forum.find.search.bean.KeyWordEvent
import com.torvenix.forum.find.search.ui.fragment.SearchUserFragment
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity
import com.torvenix.forum.user.earnings.ui.fragment.RewardEarningsFragment
import com.torvenix.forum.user.earnings.ui.fragment.VideoEarningsFragment
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The forum's earnings pages (rewards received and given, video profits) and its user search
 * page, each hosted as a page of a screen, on the forum server's replies.
 */
@RunWith(RobolectricTestRunner::class)
class ForumEarningsAndUserSearchTest {

    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                return MockResponse().setBody(when {
                    path.startsWith("/bbs_two/reward_record_list.action") -> """{"state":"1","data":[
                        {"state":"0","target_id":"77","content":"新手攻略","num":"5","create_time":"2026-12-01"},
                        {"state":"3","target_id":"9","content":"通关视频","num":"2","create_time":"2026-12-02"}]}"""
                    path.startsWith("/bbs_two/post_reward_record_list.action") ->
                        """{"state":"1","data":[{"state":"0","target_id":"31","content":"副本打法","num":"10","create_time":"2026-12-03"}]}"""
                    path.startsWith("/video/user_profit_list") ->
                        """{"state":"1","data":{"list":[{"title":"Boss速通","profit":"12","create_time":"2026-12-04"}]}}"""
                    path.startsWith("/bbs_four/video_detailed_slide_list") ->
                        """{"state":"1","data":[{"id":9,"video_url":"http://localhost/v/9.mp4"}]}"""
                    path.startsWith("/bbs_three/search_user_list.action") ->
                        """{"state":"1","data":[{"user_id":"5","user_nick":"阿青","new_head_url":"","follow_state":"0"}]}"""
                    path.startsWith("/video/follow") -> """{"state":"1","data":"1"}"""
                    else -> """{"state":"1","data":[]}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        GameVideoModule.instance = null
    }

    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
        System.clearProperty("pellanix.server")
        GameVideoModule.instance = null
        server.shutdown()
    }

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun rows(list: RecyclerView, count: Int): RecyclerView {
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.size == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun request(prefix: String): String {
        while (true) {
            val next = requests.poll(10, TimeUnit.SECONDS)!!.path!!
            if (next.startsWith(prefix)) return next
        }
    }

    private fun text(list: RecyclerView, position: Int, id: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test(timeout = 60000)
    fun rewardsReceivedOpenTheRewardedPostOrVideoAndRewardsGivenAreTheSecondTab() {
        val earnings = RewardEarningsFragment.newInstance()
        val activity = host(earnings)
        val pager = earnings.requireView().findViewById<ViewPager>(R.id.reward_viewpager)
        val income = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0)
        val list = rows(income.requireView().findViewById(R.id.rv_reward_income), 2)
        assertTrue(request("/bbs_two/reward_record_list.action").contains("page_start=0"))
        assertEquals("新手攻略", text(list, 0, R.id.tv_reward_content))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        val post = app.nextStartedActivity
        assertEquals(TopicActivity::class.java.name, post.component!!.className)
        assertEquals("77", post.getStringExtra("topicId"))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailsActivity::class.java.name, video.component!!.className)
        val details = Robolectric.buildActivity(VideoDetailsActivity::class.java, video).setup().get()
        assertTrue(request("/bbs_four/video_detailed_slide_list").contains("video_id=9"))
        val player = details.findViewById<VideoView>(R.id.vv_video_details)
        waitFor { shadowOf(player).videoURIString != null }
        assertEquals("http://localhost/v/9.mp4", shadowOf(player).videoURIString)

        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val expenses = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(1)
        val given = rows(expenses.requireView().findViewById(R.id.rv_reward_income), 1)
        request("/bbs_two/post_reward_record_list.action")
        assertEquals("副本打法", text(given, 0, R.id.tv_reward_content))
    }

    @Test(timeout = 30000)
    fun videoEarningsListTheProfitOfEachVideo() {
        val page = VideoEarningsFragment.newInstance()
        host(page)
        val list = rows(page.requireView().findViewById(R.id.rv_video_earnings), 1)
        assertTrue(request("/video/user_profit_list").contains("page_max=10"))
        assertEquals("Boss速通", text(list, 0, R.id.tv_video_title))
        assertEquals("12", text(list, 0, R.id.tv_video_profit))
    }

    @Test(timeout = 30000)
    fun aSearchedKeywordListsTheUsersAndOneIsFollowed() {
        EventBus.getDefault().postSticky(KeyWordEvent("阿青"))
        val page = SearchUserFragment.newInstance()
        host(page)
        val list = rows(page.requireView().findViewById(R.id.rlv_fragment_search_user), 1)
        assertTrue(request("/bbs_three/search_user_list.action").contains("search_content=%E9%98%BF%E9%9D%92"))
        assertEquals("阿青", text(list, 0, R.id.tv_search_user_nick))

        val follow = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btn_follow)
        follow.performClick()
        val sent = request("/video/follow")
        assertTrue(sent, sent.contains("by_user_id=5") && sent.contains("flag=1"))
        waitFor { follow.text.toString() == "已关注" }
        assertEquals("已关注", follow.text.toString())
    }
}
