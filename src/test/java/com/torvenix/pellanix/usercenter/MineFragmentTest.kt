package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import event.LoginStateEvent
import org.greenrobot.eventbus.EventBus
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

/**
 * The mine tab of MainActivity shows the logged-in user, their wallet and VIP badge and the menu as
 * the servers describe them; logging out clears the wallet.
 */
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
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"points":"350","bmbAmountStr":"12.5","voucherNum":"3","vipLevel":2}}""")
                    path.startsWith("/api/platform/v1/user-item/list?") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":[
                        {"name":"我的服务","isMore":false,"itemList":[{"name":"VIP中心","jumpUrl":"bm://page.new.vip.center"},{"name":"我的账单","jumpUrl":"bm://page.user.bill"}]}]}""")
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
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.mine_iv_vip).visibility)

        // The server's menu: its group and entries, each opening its page.
        val menu = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mine_rv_menu)
        val end = System.currentTimeMillis() + 10_000
        while ((menu.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        menu.measure(0, 0)
        menu.layout(0, 0, 1080, 1600)
        assertEquals("我的服务", menu.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_section_header).text.toString())
        val vipEntry = menu.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("VIP中心", vipEntry.findViewById<TextView>(R.id.tv).text.toString())
        vipEntry.performClick()
        assertEquals(NewVipUserCenterActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // Logging out takes the last user's wallet and badge away.
        SystemUserCache.setLoginStatus(false)
        EventBus.getDefault().post(LoginStateEvent(false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", activity.findViewById<TextView>(R.id.mine_tv_bmb_count).text.toString())
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.mine_iv_vip).visibility)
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
        // The main screen asks only for a signed-out user's pop-up activities, its exit dialog and the menu.
        repeat(server.requestCount) { server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!.let {
            assertTrue(it, it.contains("notice/no-login-list") || it.contains("pages/exit") || it.contains("user-item/list") || it.contains("user-ad-manage/list"))
        } }
    }
}
