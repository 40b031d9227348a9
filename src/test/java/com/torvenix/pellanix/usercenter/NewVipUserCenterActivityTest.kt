package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.adapter.VipPrivilegeNameAdapter
import com.torvenix.pellanix.usercenter.dialog.BmPrivilegeVipDialog
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The VIP centre: the mine tab's route opens it; the user's level picks the privileges asked for,
 * the VIP value and the way to the next level show, and a privilege with an "open" link shows its
 * details dialog; the calls go out with the user's token.
 */
@RunWith(RobolectricTestRunner::class)
class NewVipUserCenterActivityTest {

    private val server = MockWebServer()
    private val paths = ConcurrentLinkedQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                paths.add(path + " Authorization:" + request.getHeader("Authorization"))
                val data = when {
                    path.startsWith("/api/taurus/v1/user/getUserExtendMore") -> """{"vipLevel":2}"""
                    path.startsWith("/taurus/api/vip/allPrivilege") ->
                        """{"userExtend":{"vipValue":350},"userVipLevels":[{"neededAmount":100},{"neededAmount":200},{"neededAmount":1000}]}"""
                    path.startsWith("/api/taurus/v1/vip-privilege/list") ->
                        """{"专属服务":[{"id":7,"code":"serviceManager","privilegeName":"专属客服","permissionMark":1,"level":2,"currentLevel":2,"newJumpUrl":"bm://vip.privilege.open"}]}"""
                    path.startsWith("/api/taurus/v1/vip-privilege/open-details") ->
                        """{"privilegeName":"专属客服","code":"serviceManager","level":2,"currentVipLevel":2}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":$data}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
    }

    @After
    fun tearDown() {
        SystemUserCache.setLoginStatus(false)
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun showsTheLevelsPrivilegesAndOpensOne() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.vipCenterPath, host)
        assertEquals(NewVipUserCenterActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(NewVipUserCenterActivity::class.java).setup().get()
        val binding = activity.binding!!
        val adapter = binding.rvPrivilege.adapter as VipPrivilegeNameAdapter
        waitUntil { adapter.data.isNotEmpty() && binding.pbVipProgress.max == 1000 }

        assertTrue(paths.any { it.startsWith("/api/taurus/v1/vip-privilege/list") && it.contains("level=2") })
        // The VIP calls carry no token of their own: the app's client signs them in.
        val vipCalls = paths.filter { it.startsWith("/api/taurus/v1/") }
        assertTrue("$vipCalls", vipCalls.size >= 2 && vipCalls.all { it.endsWith(" Authorization:token-1") })
        assertEquals("VIP2", binding.tvVipLevel.text.toString())
        assertEquals("VIP值：3.5", binding.tvVipValue.text.toString())
        assertEquals(350, binding.pbVipProgress.progress)
        assertEquals("距离V3还需 6.5 成长值", binding.tvVipUpgradeExplain.text.toString())

        binding.rvPrivilege.measure(0, 0)
        binding.rvPrivilege.layout(0, 0, 1080, 1600)
        val row = binding.rvPrivilege.findViewHolderForAdapterPosition(0)!!.itemView
        val cell = row.findViewById<androidx.gridlayout.widget.GridLayout>(R.id.grid_privilege).getChildAt(0)
        assertEquals("专属客服", cell.findViewById<TextView>(R.id.tv_privilege_name).text.toString())
        cell.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is BmPrivilegeVipDialog }
        val dialog = ShadowDialog.getLatestDialog() as BmPrivilegeVipDialog
        assertTrue(paths.any { it.startsWith("/api/taurus/v1/vip-privilege/open-details") && it.contains("id=7") })
        assertEquals("专属客服", dialog.titleText!!.text.toString())
    }
}
