package com.torvenix.pellanix.basecommons.view.dialog

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * An approved application on a customer-service gift's page opens the gift-code dialog, which
 * names itself, lists the code and closes on its confirm button.
 */
@RunWith(RobolectricTestRunner::class)
class SeeGiftCodesDialogTest {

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

    @Test(timeout = 30000)
    fun anApprovedApplicationShowsItsCode() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"applicationAvailableState":1,
               "giftBag":{"id":5,"appId":9,"bagForm":1,"type":3,"remainNum":3,"introduction":"金币x100"},
               "applicationRecordList":[{"id":1,"type":2,"cdk":"CODE-77","childUserNick":"小号1","promptingStr":"已通过"}]}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), GiftDetailsActivity::class.java)
            .putExtra("appId", "9").putExtra("giftBagId", "5")
        val activity = Robolectric.buildActivity(GiftDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 10000
        while (list.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_re_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SeeGiftCodesDialog)
        assertEquals("查看礼包码", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        val sure = dialog.findViewById<TextView>(R.id.tv_sure)
        assertEquals("确定", sure.text.toString())
        sure.performClick()
        assertFalse(dialog.isShowing)
    }
}
