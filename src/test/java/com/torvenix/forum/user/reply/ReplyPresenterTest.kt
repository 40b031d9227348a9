package com.torvenix.forum.user.reply

import android.os.Looper
import com.torvenix.forum.user.reply.bean.ReplyBean
import com.torvenix.forum.user.reply.mvp.ReplyContract
import com.torvenix.forum.user.reply.mvp.ReplyModel
import com.torvenix.forum.user.reply.mvp.ReplyPresenter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.ScopeProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The forum's "my replies" list: the forum server's envelope, read through the app's model and presenter. */
@RunWith(RobolectricTestRunner::class)
class ReplyPresenterTest {

    private class RecordingView : ReplyContract.View {
        val calls = mutableListOf<String>()
        var posts: List<ReplyBean>? = null
        override fun setPresenter(presenter: ReplyContract.Presenter?) {}
        override fun <R : Any?> bindAutoDispose(): AutoDisposeConverter<R> = AutoDispose.autoDisposable(ScopeProvider.UNBOUND)
        override fun showReplyPosts(refresh: Boolean, ReplyBeans: List<ReplyBean>) { calls += "posts:$refresh"; posts = ReplyBeans }
        override fun showErrorView() { calls += "error" }
        override fun showNoDataView() { calls += "noData" }
        override fun showLoadMoreError() { calls += "loadMoreError" }
        override fun showLoadMoreEmpty() { calls += "loadMoreEmpty" }
        override fun showLoadingView() { calls += "loading" }
    }

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.SYVIMEX_FORUM_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.SYVIMEX_FORUM_DOMAIN")
        server.shutdown()
    }

    private fun load(pageStart: String, body: String): RecordingView {
        server.enqueue(MockResponse().setBody(body))
        val view = RecordingView()
        ReplyPresenter(view, ReplyModel()).getReplyPostList(mapOf("page_start" to pageStart, "page_max" to "10"))
        val end = System.currentTimeMillis() + 10000
        while (view.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return view
    }

    @Test(timeout = 30000)
    fun firstPageShowsTheServersReplies() {
        val view = load("0", """{"state":"1","msg":"ok","data":[{},{}]}""")

        assertEquals(listOf("posts:true"), view.calls)
        assertEquals(2, view.posts?.size)
        val path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!
        assertTrue(path, path.startsWith("/bbs_three/user_center_my_reply.action?"))
        assertTrue(path, path.contains("page_start=0"))
    }

    @Test(timeout = 30000)
    fun badStateAndEmptyPagesFollowThePageTheyAnswer() {
        assertEquals(listOf("error"), load("0", """{"state":"0","msg":"no","data":[{}]}""").calls)
        assertEquals(listOf("loadMoreError"), load("10", """{"state":"0","msg":"no","data":[{}]}""").calls)
        assertEquals(listOf("noData"), load("0", """{"state":"1","data":[]}""").calls)
        assertEquals(listOf("loadMoreEmpty"), load("10", """{"state":"1","data":null}""").calls)
    }
}
