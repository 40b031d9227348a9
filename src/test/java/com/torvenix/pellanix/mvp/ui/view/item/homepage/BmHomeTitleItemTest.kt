package com.torvenix.pellanix.mvp.ui.view.item.homepage

import android.os.Looper
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.zhangkongapp.joke.pellanix.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/** A home title row's "more" opens the row's game list with its title, data set and filter. */
@RunWith(RobolectricTestRunner::class)
class BmHomeTitleItemTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun moreOpensTheRowsList() {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":[]}"""))
        val app = RuntimeEnvironment.getApplication()
        val item = BmHomeTitleItem(app)
        item.bindData(listOf(BmHomeAppInfoEntity().apply {
            leftTitle = "新游推荐"; rightTitle = "更多"; jumpUrl = "bm://page.category"; dataId = 7; filter = "hot"
        }), "首页")
        // "more" holds its words and arrow, so it has a size to tap once the row is laid out
        item.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))
        item.layout(0, 0, 1080, item.measuredHeight)
        val more = item.findViewById<android.view.View>(R.id.relat_homepage_more)
        assertTrue(more.height > 0 && more.width < 1080)
        more.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        assertEquals(BmMoreActivity::class.java.name, intent.component?.className)
        assertEquals("新游推荐", intent.getStringExtra("title"))
        Robolectric.buildActivity(BmMoreActivity::class.java, intent).setup()
        var request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        val end = System.currentTimeMillis() + 10000
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        }
        val path = request!!.path!!
        assertTrue(path, path.contains("dataId=7") && path.contains("filter=hot"))
    }
}
