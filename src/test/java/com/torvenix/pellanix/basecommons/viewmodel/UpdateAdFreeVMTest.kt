package com.torvenix.pellanix.basecommons.viewmodel

import android.os.Looper
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.virutalbox_floating.bean.VipAdFreeBean
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The VIP ad-free refresh: the answer of the taurus domain is kept where the MOD start page reads it. */
@RunWith(RobolectricTestRunner::class)
class UpdateAdFreeVMTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.SYVIMEX_TAURUS_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.SYVIMEX_TAURUS_DOMAIN")
        server.shutdown()
    }

    private fun awaitStored(): String {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val json = ConfigManager.getString("vip_ad_free_bean")
            if (json.isNotEmpty()) return json
            Thread.sleep(20)
        }
        return ""
    }

    @Test(timeout = 20000)
    fun refreshStoresTheAdFreePrivilegesAndAFailureKeepsThem() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"vipLevel":3,"receiveState":1,"adFreeList":["archiveDownloadAdFree"]}}"""))
        UpdateAdFreeVM().refresh()

        val stored = Gson().fromJson(awaitStored(), VipAdFreeBean::class.java)
        assertEquals("/api/taurus/v1/vip-privilege/ad-free", server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.substringBefore('?'))
        assertEquals(3, stored.vipLevel)
        assertTrue(stored.adFreeList.contains("archiveDownloadAdFree"))

        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"busy","data":null}"""))
        UpdateAdFreeVM().refresh()
        server.takeRequest(5, TimeUnit.SECONDS)
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(3, Gson().fromJson(ConfigManager.getString("vip_ad_free_bean"), VipAdFreeBean::class.java).vipLevel)
    }
}
