package com.torvenix.upcloud.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.upcloud.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/**
 * The personal centre's "more UP resources" route opens the UP cloud's collections as tabs; a
 * child collection opens its apps, listed by the child's id.
 */
@RunWith(RobolectricTestRunner::class)
class UpCloudStorageActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun waitFor(root: View, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }
    }

    @Test(timeout = 40000)
    fun collectionsAsTabsAndAChildListsItsApps() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[
               {"id":3,"name":"单机合集","childDataCollections":[{"id":31,"name":"像素游戏"},{"id":32,"name":"解谜"}]},
               {"id":4,"name":"网游合集","childDataCollections":[]}]}"""))
        val app = RuntimeEnvironment.getApplication()
        ARouterUtils.navigate("com.torvenix.upcloud.ui.activity.UpCloudStorageActivity", app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(UpCloudStorageActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        waitFor(root) { tabs.tabCount == 2 && root.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 2 }

        assertTrue(server.takeRequest().path!!.startsWith("/api/app-new/v1/data-collection/list"))
        assertEquals("单机合集", tabs.getTabAt(0)!!.text)
        assertEquals("网游合集", tabs.getTabAt(1)!!.text)
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        val child = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("解谜", child.findViewById<TextView>(R.id.tv_collection_name).text.toString())

        child.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(GameCollectionActivity::class.java.name, open.component?.className)
        assertEquals(32, open.getIntExtra("id", 0))

        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[{"app":{"id":501,"name":"迷宫物语","icon":""}}]}"""))
        val games = Robolectric.buildActivity(GameCollectionActivity::class.java, open).setup().get()
        val gameList = games.findViewById<RecyclerView>(R.id.recycler_view)
        // the first row is the loading page until the reply's app takes its place
        val firstName = { gameList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_hot_search_term_name) }
        waitFor(games.window.decorView) { firstName()?.text?.isNotEmpty() == true }
        val request = server.takeRequest()
        assertTrue(request.path!!, request.path!!.startsWith("/api/app-new/v1/app-data/list") && request.path!!.contains("dataId=32"))
        // the page is titled with the parent collection's name, as the collection page passes it
        assertEquals("单机合集", games.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("迷宫物语", firstName()!!.text.toString())
    }
}
