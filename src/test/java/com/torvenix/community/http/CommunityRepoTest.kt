package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The merged community repository against a local server on the API domain. */
@RunWith(RobolectricTestRunner::class)
class CommunityRepoTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 20000)
    fun postListReadsThePostsOfTheEnvelope() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":[{"post":{"id":7,"title":"新版本","approveStatus":1},
               "userInfoVo":{"userId":3,"nickName":"up"},"upvoteFlag":1,"plateName":"综合"}]}"""))

        val posts = CommunityRepo().getPostList(mutableMapOf("plateId" to 5, "pageNum" to 1)).first()

        assertEquals(1, posts.size)
        assertEquals("新版本", posts[0].post?.title)
        assertEquals("up", posts[0].userInfoVo?.nickName)
        assertEquals(1, posts[0].upvoteFlag)
        val path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!
        assertEquals(true, path.startsWith("/api/community/v1/post/list?"))
        assertEquals(true, path.contains("plateId=5"))
    }

    @Test(timeout = 20000)
    fun wrappedCallsThrowAFailedEnvelopeWhileCollectHandsItBack() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"帖子不存在","data":null}"""))
        try {
            CommunityRepo().postDetails(mapOf("id" to 1))!!.first()
            fail("a failed envelope must not yield a post")
        } catch (e: ApiException) {
            assertEquals("帖子不存在", e.errorMsg)
        }

        server.enqueue(MockResponse().setBody("""{"status":500,"msg":"已收藏"}"""))
        val envelope = CommunityRepo().postCollect(mapOf("postId" to 1)).first()
        assertEquals(500, envelope?.status)
        assertEquals("已收藏", envelope?.msg)
    }
}
