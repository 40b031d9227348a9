package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.LinkedBlockingQueue

/** The filtered category page as a search label opens it: the label's tag and its games, then another tag's games. */
@RunWith(RobolectricTestRunner::class)
class CommonGameCategoryActivityTest {

    private val server = MockWebServer()
    private var screen: ActivityController<CommonGameCategoryActivity>? = null
    private val lists = LinkedBlockingQueue<String>()
    private val rules = """[{"name":"最热","rule":"hot"},{"name":"最新","rule":"new"}]"""
    private var tags = """[{"id":11,"name":"热门","rules":$rules},{"id":12,"name":"益智","rules":$rules}]"""

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                if (path.startsWith("/api/app-new/v1/app/list-by-rule")) lists.add(path)
                return MockResponse().setBody(when {
                    path.startsWith("/api/app-new/v1/custom-category/list") -> """{"code":200,"data":[{"id":3,"name":"休闲"}]}"""
                    path.startsWith("/api/app-new/v1/game-tag/list") ->
                        """{"code":200,"data":{"gameTags":$tags,
                           "filterSizes":[{"name":"不限","minSize":0,"maxSize":9223372036854775807}]}}"""
                    path.contains("gameTagId=12") -> """{"code":200,"data":[{"app":{"id":2,"masterName":"数独"}}]}"""
                    path.contains("gameTagId=11") -> """{"code":200,"data":[{"app":{"id":1,"masterName":"跳一跳"}}]}"""
                    else -> """{"code":200,"data":null}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(root: View, text: String): TextView {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(root, text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: $text; asked: $lists")
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test(timeout = 30000)
    fun theLabelsTagAndThenAnotherTagListTheirGames() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonGameCategoryActivity::class.java)
            .putExtra("tagId", "12").putExtra("title", "益智")
        screen = Robolectric.buildActivity(CommonGameCategoryActivity::class.java, intent).setup()
        val root = screen!!.get().window.decorView
        waitFor(root, "数独")
        val first = lists.take()
        assertTrue(first, first.contains("gameTagId=12") && first.contains("rule=hot") && first.contains("packageSizeEnd=9223372036854775807"))

        var row: View = waitFor(root, "热门")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        waitFor(root, "跳一跳")
    }

    @Test(timeout = 30000)
    fun aLabelWhoseTagIsGoneOpensTheFirstTagEvenWithoutSortRules() {
        tags = """[{"id":11,"name":"热门","rules":[]}]"""
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonGameCategoryActivity::class.java)
            .putExtra("tagId", "12").putExtra("title", "益智")
        screen = Robolectric.buildActivity(CommonGameCategoryActivity::class.java, intent).setup()
        waitFor(screen!!.get().window.decorView, "跳一跳")
    }
}
