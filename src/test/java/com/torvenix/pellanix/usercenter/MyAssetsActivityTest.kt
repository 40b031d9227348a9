package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.usercenter.adapter.SyvimexBeanAdapter
import com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** My beans: reached by its route, the balance and the signed statement, and a tab that asks for its flag only. */
@RunWith(RobolectricTestRunner::class)
class MyAssetsActivityTest {

    private val server = MockWebServer()
    private val statementPaths = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/bmd-mall/v1/user-bmd/get") -> MockResponse().setBody("""{"code":200,"data":{"amount":350}}""")
                    path.startsWith("/api/bmd-mall/v1/user-bmd-statement/list") -> {
                        statementPaths.add(path)
                        MockResponse().setBody(if (path.contains("transFlag=income"))
                            """{"code":200,"data":[{"transFlag":"income","transName":"签到","createTime":"12-01","amount":"10"}]}"""
                        else
                            """{"code":200,"data":[{"transFlag":"income","transName":"签到","createTime":"12-01","amount":"10"},{"transFlag":"expenditure","transName":"兑换","createTime":"12-02","amount":"30"}]}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun showsTheBalanceAndStatementByTab() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.myAssetsPath, host)
        assertEquals(MyAssetsActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(MyAssetsActivity::class.java).setup().get()
        val b = activity.binding!!
        val adapter = b.recyclerView.adapter as SyvimexBeanAdapter
        waitFor { adapter.data.size == 2 && b.tvBeanNum.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.my_assets_bean_num, 350), b.tvBeanNum.text.toString())
        fun spends(): List<String> {
            b.recyclerView.measure(0, 0)
            b.recyclerView.layout(0, 0, 480, 1600)
            return adapter.data.indices.map {
                b.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView
                    .findViewById<TextView>(R.id.id_tv_item_syvimexBean_spend).text.toString()
            }
        }
        assertEquals(listOf("+10八门豆", "-30八门豆"), spends())

        b.tvTabIncome.performClick()
        waitFor { statementPaths.size == 2 && adapter.data.size == 1 }
        assertEquals(listOf(false, true), statementPaths.map { it.contains("transFlag=income") })
        assertEquals(listOf("+10八门豆"), spends())
    }
}
