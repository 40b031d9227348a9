package com.torvenix.accounttransaction

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.accounttransaction.eventbus.AddGameBus
import com.torvenix.accounttransaction.ui.activity.IWantSellActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.download.utils.CacheUtils
import com.melvoto.weiget.BmNotesActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * Selling a trumpet: the chosen game's only trumpet is picked and checked, its server fills in,
 * the net amount follows the fee rules, and the consented form is sent as an application whose
 * details open next. A trumpet the server refuses gets no server name, and the form's rules and
 * the consent keep a bad or unconsented form from being sent.
 */
@RunWith(RobolectricTestRunner::class)
class IWantSellActivityTest {

    private val server = MockWebServer()
    private val paths = java.util.concurrent.ConcurrentLinkedQueue<String>()
    @Volatile private var refuse = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                paths.add(path)
                val body = when {
                    refuse && path.startsWith("/api/account-trans/v1/child-user/check-surpport") ->
                        """{"code":500,"msg":"Trumpet in a deal","data":null}"""
                    path.startsWith("/api/account-trans/v1/initialize/parameters") ->
                        """{"code":200,"data":{"chargeProportion":"5","chargeMinAmount":"600"}}"""
                    path.startsWith("/api/account-trans/v1/child-user/list") ->
                        """{"code":200,"data":[{"childUserId":31,"name":"Trumpet A","availableness":1,"sourceType":1}]}"""
                    path.startsWith("/api/taurus/v1/consume/service-name") -> """{"code":200,"data":{"serviceName":"Server 12"}}"""
                    path.startsWith("/api/account-trans/v1/goods-application/submit") -> """{"code":200,"data":{"id":"88"}}"""
                    else -> """{"code":200,"data":null}"""
                }
                return MockResponse().setBody(body)
            }
        }
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun aFilledFormIsSentAsAnApplicationAndItsDetailsOpen() {
        val activity = Robolectric.buildActivity(IWantSellActivity::class.java).setup().get()
        val service = activity.findViewById<EditText>(R.id.input_service_number)
        val net = activity.findViewById<TextView>(R.id.poundage_input)
        idleUntil { activity.findViewById<TextView>(R.id.poundage_tv).text.contains("5%") }

        EventBus.getDefault().post(AddGameBus(5, "Mock Game"))
        idleUntil { service.text.toString() == "Server 12" }
        assertEquals("Trumpet A", activity.findViewById<TextView>(R.id.choice_gameminnumber).text.toString())
        // The trumpet picker of the sell page asks for a trumpet to trade.
        activity.findViewById<android.view.View>(R.id.choice_gameminnumber).performClick()
        val picker = Robolectric.buildActivity(SelectTrumpetActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val count = picker.findViewById<TextView>(R.id.tv_trumpet_count)
        idleUntil { count.text.isNotEmpty() }
        assertTrue(count.text.toString(), count.text.endsWith("请选择要交易的小号"))
        picker.finish()
        service.setText("Server 12")

        // 5% of 100 is below the 6 minimum fee, so 94 is left.
        activity.findViewById<EditText>(R.id.input_price).setText("100")
        assertEquals("94", net.text.toString())
        activity.findViewById<EditText>(R.id.et_trade_title).setText("Lv 60 mage account")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()

        val dialog = ShadowDialog.getLatestDialog() as BmCommonDialog
        dialog.findViewById<CheckBox>(R.id.cb_nomore).isChecked = true
        // The dialog's buttons share the app's 400 ms tap debounce with every other view.
        Thread.sleep(450)
        dialog.findViewById<android.view.View>(R.id.tv_confirm).performClick()

        var submit: RecordedRequest? = null
        while (submit == null) {
            val request = server.takeRequest(10, TimeUnit.SECONDS) ?: break
            if (request.path!!.startsWith("/api/account-trans/v1/goods-application/submit")) submit = request
        }
        assertNotNull(submit)
        val form = URLDecoder.decode(submit!!.body.readUtf8(), "UTF-8")
        for (field in listOf("childUserId=31", "screenshotsEntrust=yes", "gameServiceInfo=Server 12", "price=10000",
                "tradeTitle=Lv 60 mage account")) {
            assertTrue(form, form.split("&").contains(field))
        }

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, next.component?.className)
        assertEquals("88", next.getStringExtra("id"))
        assertEquals("3", next.getStringExtra("status"))
    }

    @Test(timeout = 30000)
    fun aRefusedTrumpetABadServerNameAndNoConsentSendNothing() {
        refuse = true
        val activity = Robolectric.buildActivity(IWantSellActivity::class.java).setup().get()
        EventBus.getDefault().post(AddGameBus(5, "Mock Game"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Trumpet in a deal" }
        assertEquals("Trumpet in a deal", ShadowToast.getTextOfLatestToast())
        assertTrue(paths.none { it.startsWith("/api/taurus/v1/consume/service-name") })

        activity.findViewById<EditText>(R.id.input_service_number).setText("S")
        activity.findViewById<EditText>(R.id.input_price).setText("100")
        activity.findViewById<EditText>(R.id.et_trade_title).setText("Lv 60 mage account")
        val dialogBefore = ShadowDialog.getLatestDialog()
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        assertEquals(activity.getString(R.string.at_sell_service_length), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog() === dialogBefore)

        activity.findViewById<EditText>(R.id.input_service_number).setText("Server 1")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        val consent = ShadowDialog.getLatestDialog() as BmCommonDialog
        Thread.sleep(450)
        consent.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        assertEquals(activity.getString(R.string.at_sell_must_agree), ShadowToast.getTextOfLatestToast())
        assertTrue(consent.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(paths.none { it.startsWith("/api/account-trans/v1/goods-application/submit") })

        // The consent's link opens the trading rules as a page of their own.
        CacheUtils.getInstance(activity).put("copyWrite", """{"transactionNotes":[{"content":"Rule one"},{"content":"Rule two"}]}""")
        Thread.sleep(450)
        consent.findViewById<android.view.View>(R.id.tv_jump_click).performClick()
        val rules = shadowOf(activity).nextStartedActivity
        assertEquals(BmNotesActivity::class.java.name, rules.component?.className)
        val notes = Robolectric.buildActivity(BmNotesActivity::class.java, rules).setup().get()
        assertEquals("交易细则", notes.findViewById<SyvimexActionBar>(R.id.action_bar).middleTitle.text.toString())
        val content = notes.findViewById<LinearLayout>(R.id.contentlayout)
        assertEquals(2, content.childCount)
        assertEquals("Rule two", content.getChildAt(1).findViewById<TextView>(R.id.notes_tv).text.toString())
        notes.findViewById<android.view.View>(R.id.dialog_btn).performClick()
        assertTrue(notes.isFinishing)
    }
}
