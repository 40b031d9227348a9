package com.torvenix.forum.find.search.ui.activity

import android.os.Looper
import android.widget.EditText
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The forum search: the typed keyword searches the users on its result page.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.enqueue(MockResponse().setBody("""{"state":"1","data":[]}"""))
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 60000)
    fun aTypedKeywordSearchesTheUsers() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.et_forum_search).setText("阿青")
        activity.findViewById<android.view.View>(R.id.tv_forum_search).performClick()
        var path: String? = null
        while (path == null) {
            shadowOf(Looper.getMainLooper()).idle()
            path = server.takeRequest(50, TimeUnit.MILLISECONDS)?.path
        }
        assertTrue(path, path.startsWith("/bbs_three/search_user_list.action") && path.contains("search_content=%E9%98%BF%E9%9D%92"))
    }
}
