package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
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
 * The gift detail page shows the gift the server sends for the appId/giftBagId extras, and a
 * logged-in user with a child account claims its code with a tap on the claim button.
 */
@RunWith(RobolectricTestRunner::class)
class GiftDetailsActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        CacheUtils.putBoolean(SystemUserCache.KEY_LOGIN_STATUS, true)
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test(timeout = 30000)
    fun showsTheGiftAndClaimsItsCode() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"receiveState":1,"requireStr":"注册即可领取",
               "giftBag":{"id":5,"appId":9,"bagForm":1,"type":0,"remainNum":3,"introduction":"金币x100"},
               "appExclusiveChildUsers":[{"childUserId":7,"childUserName":"小号1"}]}}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"cdk":"GIFT-ABC123"}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), GiftDetailsActivity::class.java)
            .putExtra("appId", "9").putExtra("giftBagId", "5")
        val activity = Robolectric.buildActivity(GiftDetailsActivity::class.java, intent).setup().get()
        val binding = activity.binding!!
        val claim = activity.getString(R.string.detail_receive_gift)
        waitFor { binding.tvReceiveGift.text.toString() == claim }
        assertEquals(claim, binding.tvReceiveGift.text.toString())
        assertEquals("小号1", binding.tvTrumpetName.text.toString())
        val detail = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!
        assertTrue(detail, detail.contains("gift-bag/detail") && detail.contains("giftBagId=5"))

        // the debounced clicks share one last-click time, which a click of an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        binding.llReceiveGift.performClick()
        waitFor { binding.tvGiftCode.text.toString() == "GIFT-ABC123" }
        assertEquals("GIFT-ABC123", binding.tvGiftCode.text.toString())
        // the claim takes one from the stock shown beside its label
        assertEquals("剩余：2", binding.tvRemainLabel.text.toString() + binding.tvRemainNum.text)
        val claimRequest = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!
        assertTrue(claimRequest, claimRequest.contains("get-cdk") && claimRequest.contains("childUserId=7"))
    }

    @Test(timeout = 30000)
    fun copiesTheDirectCode() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"receiveState":3,"cdk":"GIFT-XYZ789",
               "giftBag":{"id":5,"appId":9,"bagForm":1,"type":1,"remainNum":3,"introduction":"金币x100"}}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), GiftDetailsActivity::class.java)
            .putExtra("appId", "9").putExtra("giftBagId", "5").putExtra("app", AppEntity())
        val activity = Robolectric.buildActivity(GiftDetailsActivity::class.java, intent).setup().get()
        val binding = activity.binding!!
        waitFor { binding.tvDirectCode.text.toString() == "GIFT-XYZ789" }
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        binding.tvCopyDirectCode.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("GIFT-XYZ789", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
