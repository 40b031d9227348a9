package com.torvenix.community.vm

import android.os.Looper
import com.torvenix.community.bean.PostDetailsBean
import org.robolectric.RuntimeEnvironment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The post details view model: the detail request, its failure and the upvote result. */
@RunWith(RobolectricTestRunner::class)
class PostDetailsVmTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The app class is not in the manifest yet: attach the test application the way it does.
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun <T> await(done: () -> Boolean, value: () -> T): T {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value()
    }

    @Test(timeout = 30000)
    fun detailsOfThePostReachTheLiveData() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":{"post":{"id":42,"title":"攻略","content":"<p>正文</p>","postCount":{"realBrowseCount":12}},
               "userInfoVo":{"nickName":"up主","vipLevel":2},"identity":1,"plateName":"综合","plateIcon":""}}"""))
        val vm = PostDetailsVm()
        var seen = false
        vm.postDetailsLiveData.observeForever { seen = true }

        vm.requestPostDetails(42)
        val bean: PostDetailsBean? = await({ seen }) { vm.postDetailsLiveData.value }

        assertEquals("攻略", bean?.post?.title)
        assertEquals(12L, bean?.post?.postCount?.realBrowseCount)
        assertEquals("up主", bean?.userInfoVo?.nickName)
        val path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!
        assertTrue(path, path.startsWith("/api/community/v1/post/detail?") && path.contains("id=42"))
    }

    @Test(timeout = 30000)
    fun aFailedDetailPostsNullWithTheServersMessageAndUpvoteReportsBothOutcomes() {
        server.enqueue(MockResponse().setBody("""{"code":404,"msg":"帖子已删除","data":null}"""))
        val vm = PostDetailsVm()
        var seen = false
        vm.postDetailsLiveData.observeForever { seen = true }
        vm.requestPostDetails(7)
        assertNull(await({ seen }) { vm.postDetailsLiveData.value })
        assertEquals("帖子已删除", vm.errorMessage)

        server.enqueue(MockResponse().setBody("""{"status":200,"msg":""}"""))
        var result: Pair<Int, String>? = null
        vm.upvote(7, 1) { result = it }
        assertEquals(1 to "点赞成功", await({ result != null }) { result })
        val upvote = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.let { server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!! }
        assertTrue(upvote.body.readUtf8().contains("targetId=7"))

        server.enqueue(MockResponse().setBody("""{"status":500,"msg":"操作太频繁"}"""))
        result = null
        vm.upvote(7, 1) { result = it }
        assertEquals(0 to "操作太频繁", await({ result != null }) { result })
    }
}
