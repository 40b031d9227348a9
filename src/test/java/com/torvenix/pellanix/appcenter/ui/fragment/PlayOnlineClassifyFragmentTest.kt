package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import com.torvenix.pellanix.basecommons.utils.setLastClickTime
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
import java.util.concurrent.TimeUnit

/** The play-online classify page: the first category's tags and games, another tag, another sort rule from the drop-down. */
@RunWith(RobolectricTestRunner::class)
class PlayOnlineClassifyFragmentTest {

    private val server = MockWebServer()
    private var host: ActivityController<FragmentActivity>? = null
    private val lists = LinkedBlockingQueue<String>()
    private val all = LinkedBlockingQueue<String>()
    private var categories = """[{"id":3,"name":"休闲"}]"""

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                all.add(path)
                if (path.startsWith("/api/app-new/v1/app/list-by-rule")) lists.add(path)
                val rules = """[{"name":"最热","rule":"hot"},{"name":"最新","rule":"new"}]"""
                return MockResponse().setBody(when {
                    path.startsWith("/api/app-new/v1/custom-category/list") && path.contains("pageLocation=online_play") ->
                        """{"code":200,"data":$categories}"""
                    path.startsWith("/api/app-new/v1/game-tag/list") && path.contains("customCategoryId=3") ->
                        """{"code":200,"data":{"gameTags":[{"id":11,"name":"热门","rules":$rules},{"id":12,"name":"益智","rules":$rules}]}}"""
                    path.contains("rule=new") -> """{"code":200,"data":[{"app":{"id":3,"masterName":"连连看"}}]}"""
                    path.contains("gameTagId=0&") || path.contains("gameTagId=11") -> """{"code":200,"data":[{"app":{"id":1,"masterName":"跳一跳"}}]}"""
                    path.contains("gameTagId=12") -> """{"code":200,"data":[{"app":{"id":2,"masterName":"数独"}}]}"""
                    else -> """{"code":200,"data":null}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(root: () -> View, text: String): TextView {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(root(), text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: $text; asked: $all")
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun clickRow(view: View) {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        setLastClickTime(0) // each click here is a new one, past the app-wide debounce window
        row.performClick()
    }

    @Test(timeout = 30000)
    fun aTagAndASortRuleEachReloadTheGames() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host!!.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PlayOnlineClassifyFragment.newInstance()).commitNow()
        val root = { activity.window.decorView }
        waitFor(root, "跳一跳")
        val first = lists.poll(5, TimeUnit.SECONDS)!!
        assertTrue(first, first.contains("customCategoryId=3") && first.contains("rule=hot"))

        clickRow(waitFor(root, "益智"))
        waitFor(root, "数独")

        setLastClickTime(0)
        activity.findViewById<View>(R.id.ll_rule).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        clickRow(waitFor({ pop.contentView }, "最新"))
        waitFor(root, "连连看")
        assertTrue(lists.any { it.contains("gameTagId=12") && it.contains("rule=new") })
    }

    @Test(timeout = 30000)
    fun noCategoriesShowTheErrorPageInsteadOfLoadingForever() {
        categories = "[]"
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host!!.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PlayOnlineClassifyFragment.newInstance()).commitNow()
        val texts = listOf(activity.getString(R.string.views_load_error), activity.getString(R.string.views_load_timeout))
        val end = System.currentTimeMillis() + 10000
        var shown: TextView? = null
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts.firstNotNullOfOrNull { findText(activity.window.decorView, it) }
            Thread.sleep(20)
        }
        assertTrue("asked: $all", shown != null)
    }
}
