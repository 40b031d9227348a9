package com.torvenix.pellanix.basecommons.weight

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/** A MOD game's exit feedback: the server's reasons are listed, the picked one and the text are reported, and the dialog closes. */
@RunWith(RobolectricTestRunner::class)
class CustomModFeedBackDialogTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        SystemUserCache.setId(42L)
        // Answered by path: a request of an earlier test's leftover thread may reach this server too.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path!!.contains("common/reason/list")) """{"code":200,"data":[{"content":"游戏闪退"},{"content":"广告太多了"}]}"""
                else """{"code":200,"data":"ok"}""")
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun awaitRequest(part: String): RecordedRequest {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.takeIf { it.path!!.contains(part) }
                ?.let { shadowOf(Looper.getMainLooper()).idle(); return it }
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("no request")
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test(timeout = 30000)
    fun thePickedReasonAndTheTextAreReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val dialog = CustomModFeedBackDialog.newInstance(Bundle().apply {
            putString("packageName", "com.example.mod")
            putString("name", "方块世界")
            putString("appId", "321")
        })
        dialog.show(activity.supportFragmentManager, "feedback")
        shadowOf(Looper.getMainLooper()).idle()

        awaitRequest("common/reason/list")
        val reasons = dialog.requireView().findViewById<RecyclerView>(R.id.rb_root)
        waitUntil { reasons.adapter?.itemCount == 2 }
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        reasons.layout(0, 0, 1000, 1000)
        assertEquals("方块世界", dialog.requireView().findViewById<android.widget.TextView>(R.id.game_name).text.toString())
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.requireView().findViewById<android.widget.EditText>(R.id.et_supplementary_explanation).setText("进游戏就退出")
        dialog.requireView().findViewById<View>(R.id.submit).performClick()

        val report = awaitRequest("report/user-report")
        val body = URLDecoder.decode(report.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("reason=游戏闪退") && body.contains("supplementalReason=进游戏就退出")
            && body.contains("targetId=321") && body.contains("systemModule=MOE_ERROR"))
        waitUntil { !dialog.isAdded }
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
    }
}
