package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Intent
import android.os.Looper
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.zhangkongapp.joke.pellanix.R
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * page.playerArchiveList opens the players' shared archives: the featured page lists the server's
 * rows (game, archive, heat, who shared it) and a row opens that game's archive list; the "hottest" button
 * turns to the page of sort type 3.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerArchiveActivityTest {

    private val server = MockWebServer()
    private val types = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                if (url.encodedPath != "/api/app-surround/v1/cloud-archive-share/list") {
                    return MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                }
                val type = url.queryParameter("type")!!
                types.add(type)
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":[
                    {"appInfo":{"app":{"id":12,"name":"像素农场"},"androidPackage":{"packageName":"com.pixel.farm"}},
                     "cloudArchiveShareVo":{"shareId":77,"title":"满级存档$type","archiveHeat":120,
                     "description":"全部解锁","nickname":"阿星","shareDate":"2026-12-10"}}]}""")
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

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    private fun rows(list: RecyclerView) = (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0

    private fun firstRow(list: RecyclerView): android.view.View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    @Test(timeout = 30000)
    fun listsSharedArchivesBySort() {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.playerArchiveList", null)
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(PlayerArchiveActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(PlayerArchiveActivity::class.java, opened).setup().get()
        // The featured page's own list (the pager also loads the page beside it, which may answer first).
        val pager = activity.findViewById<ViewPager>(R.id.vp_player)
        val featuredList = { (pager.adapter as FragmentStatePagerAdapter).getItem(0).view?.findViewsById(R.id.recycler_view).orEmpty() }
        waitFor { types.contains("1") && featuredList().any { rows(it) > 0 } }
        val featured = featuredList().first { rows(it) > 0 }
        val row = firstRow(featured)
        assertEquals("像素农场", row.findViewById<TextView>(R.id.tv_game_name).text.toString())
        assertEquals("满级存档1", row.findViewById<TextView>(R.id.tv_cloud_archive_name).text.toString())
        assertEquals("120℃", row.findViewById<TextView>(R.id.tv_degree_of_heat).text.toString())
        assertEquals("阿星", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CloudFileListActivity::class.java.name, next.component!!.className)
        assertEquals(77L, next.getLongExtra("shareArchiveId", 0))

        activity.findViewById<RadioGroup>(R.id.sort_btn_layout).check(2)
        assertEquals(2, activity.findViewById<ViewPager>(R.id.vp_player).currentItem)
        waitFor { types.contains("3") }
    }

    private fun android.view.View.findViewsById(id: Int): List<RecyclerView> {
        val found = ArrayList<RecyclerView>()
        fun walk(v: android.view.View) {
            if (v.id == id && v is RecyclerView) found.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }
}
