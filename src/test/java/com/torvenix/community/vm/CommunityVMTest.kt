package com.torvenix.community.vm

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.community.bean.CommunityHomeEntity
import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.ui.adapter.CommunityMultipleItemRvAdapter
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.CommonUtils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The community home: the home page the server sends becomes the banner, section and post rows
 * of the home list, the posting threshold is kept for the post button, and a failed request
 * gives no page.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityVMTest {

    private val server = MockWebServer()
    private var home = MockResponse().setResponseCode(500)

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/api/community/v1/home/info") -> home
                request.path!!.startsWith("/api/public/v1/config/key?key=release_post_threshold") -> MockResponse().setBody(
                    """{"code":200,"data":{"value":"{\"thresholdCodes\":[\"phone\",\"realname\"]}"}}""")
                else -> MockResponse().setResponseCode(404)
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

    private fun load(vm: CommunityVM): CommunityHomeEntity? {
        var answered = false
        vm.homeData.observeForever { answered = true }
        vm.getCommunityHome()
        val end = System.currentTimeMillis() + 10000
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return vm.homeData.value
    }

    @Test
    fun homePageBecomesBannerSectionAndPostRows() {
        home = MockResponse().setBody("""{"code":200,"data":{
            "banners":[{"id":1,"icon":"","post":{"id":31}}],
            "plateVos":[{"id":7,"name":"攻略区","icon":"","discussCount":12345}],
            "posts":[{"plateName":"攻略区","post":{"id":31,"title":"新手必看","content":"<p>开荒路线</p>"}},
                     {"plateName":"闲聊","post":{"id":32,"title":"今日签到","content":"打卡"}}]}}""")
        val vm = CommunityVM()
        val rows = CommunityMultipleTypeModel.transformTemplatesData(load(vm)!!)
        assertEquals(listOf("banner", "column", "choice", "choice"), rows.map { it?.style })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 4000))
        val adapter = CommunityMultipleItemRvAdapter()
        list.adapter = adapter
        adapter.setList(rows)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(listOf(200, 400, 300, 300), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        val texts = texts(list)
        // the post's text shows without its HTML
        assertTrue(texts.toString(), texts.containsAll(listOf("攻略区", "1.2w", "新手必看", "开荒路线", "今日签到")))

        vm.getCommonSingleConfig()
        val end = System.currentTimeMillis() + 10000
        while (CommonUtils.getPostingThresholdLevel() != 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(3, CommonUtils.getPostingThresholdLevel())
    }

    @Test
    fun failedHomeRequestGivesNoPageAndAnEmptyHomeSaysSo() {
        assertNull(load(CommunityVM()))
        val rows = CommunityMultipleTypeModel.transformTemplatesData(CommunityHomeEntity())
        assertEquals(listOf("defaultEmpty"), rows.map { it?.style })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
