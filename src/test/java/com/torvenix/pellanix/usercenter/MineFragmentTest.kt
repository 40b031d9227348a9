package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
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

/** The mine tab of MainActivity shows the logged-in user and their wallet as the servers describe them. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun openMineTab(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("index", 4)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun waitFor(activity: MainActivity, id: Int, text: String): String {
        val view = activity.findViewById<TextView>(id)
        val end = System.currentTimeMillis() + 10_000
        while (view.text.toString() != text && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return view.text.toString()
    }

    @Test(timeout = 30000)
    fun loggedInUserCardShowsTheServersDetailAndWallet() {
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        SystemUserCache.setId(42L)
        SystemUserCache.setNickname("cached")
        val paths = java.util.concurrent.ConcurrentLinkedQueue<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                paths.add(path)
                return when {
                    path.startsWith("/api/user/v1/detail/token?") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"id":42,"nickname":"Mock Nick","avatar":""}}""")
                    path.startsWith("/taurus/api/user/getUserExtend?") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"points":"350","bmbAmountStr":"12.5","voucherNum":"3"}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }

        val activity = openMineTab()

        assertEquals("Mock Nick", waitFor(activity, R.id.mine_tv_nickname, "Mock Nick"))
        assertEquals("ID：42", activity.findViewById<TextView>(R.id.mine_tv_user_id).text.toString())
        assertEquals("12.5", waitFor(activity, R.id.mine_tv_bmb_count, "12.5"))
        assertEquals("3", activity.findViewById<TextView>(R.id.mine_tv_card_count).text.toString())
        assertEquals("350", activity.findViewById<TextView>(R.id.mine_tv_bmd_count).text.toString())
        assertTrue(paths.toString(), paths.any { it.contains("token=token-1") })
        assertEquals("Mock Nick", SystemUserCache.getSystemUserCache()?.nickname)
    }

    @Test
    fun loggedOutCardAsksForLoginAndSendsNothing() {
        SystemUserCache.setToken("")
        SystemUserCache.setLoginStatus(false)

        val activity = openMineTab()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("tab_mine") is MineFragment)
        assertEquals(activity.getString(R.string.mine_click_to_login),
            activity.findViewById<TextView>(R.id.mine_tv_nickname).text.toString())
        // The main screen asks only for a signed-out user's pop-up activities and its exit dialog.
        repeat(server.requestCount) { server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!.let { assertTrue(it, it.contains("notice/no-login-list") || it.contains("pages/exit")) } }
    }
}
