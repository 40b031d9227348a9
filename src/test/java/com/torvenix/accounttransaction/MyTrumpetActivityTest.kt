package com.torvenix.accounttransaction

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.ui.activity.MyTrumpetActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My trumpets: the games come folded; a tap on a game shows its trumpets with the bound one marked. */
@RunWith(RobolectricTestRunner::class)
class MyTrumpetActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.enqueue(MockResponse().setBody("""{"code":200,"data":[{"gameId":88,"gameName":"Mock Game","numberOfChildUser":2,
            "childUserList":[{"childUserId":1,"name":"Alt 1","isFlag":true,"sourceType":1,"availableness":1},
                             {"childUserId":2,"name":"Alt 2","sourceType":2,"availableness":0}]}]}"""))
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test(timeout = 30000)
    fun aTappedGameUnfoldsItsTrumpets() {
        val activity = Robolectric.buildActivity(MyTrumpetActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        val end = System.currentTimeMillis() + 10_000
        while (adapter.data.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, adapter.data.size)
        layout(list)
        assertEquals("Mock Game", list.getChildAt(0).findViewById<TextView>(R.id.gameName).text.toString())

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        layout(list)

        assertEquals(3, adapter.data.size)
        val bound = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Alt 1", bound.findViewById<TextView>(R.id.tv_role_id).text.toString())
        assertEquals("当前绑定", bound.findViewById<TextView>(R.id.bind_number).text.toString())
        val frozen = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.VISIBLE, frozen.findViewById<View>(R.id.tv_frozen).visibility)
        assertEquals("/api/account-trans/v1/child-user/game-list", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!.substringBefore('?'))
    }
}
