package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.LinkedBlockingQueue

/** The 0.1-yuan lists: a column's games, and a tag's games with the share of each voucher left. */
@RunWith(RobolectricTestRunner::class)
class ZeroYuanFragmentsTest {

    private val server = MockWebServer()
    private var host: ActivityController<FragmentActivity>? = null
    private val all = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                all.add(path)
                return MockResponse().setBody(when {
                    path.startsWith("/api/app-new/v1/app-data/list") && path.contains("dataId=5&") ->
                        """{"code":200,"data":[{"app":{"id":8,"name":"云端骑士","masterName":"云端骑士"}}]}"""
                    path.startsWith("/api/app-new/v1/app-data/list") && path.contains("dataId=6&") ->
                        """{"code":200,"data":[{"app":{"id":9,"name":"山海问道","masterName":"山海问道"},
                           "vouchers":[{"id":3,"name":"满6减5","remainNum":50,"totalNum":200,"receiveStatus":0}]}]}"""
                    else -> """{"code":200,"data":null}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun show(fragment: Fragment): View {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host!!.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity.window.decorView
    }

    private fun waitFor(root: View, text: String): TextView {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(root, text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: $text; asked: $all")
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test(timeout = 30000)
    fun aColumnShowsTheGamesOfItsDataSet() {
        waitFor(show(ZeroYuanColumnFragment.newInstance(5)), "云端骑士")
    }

    @Test(timeout = 30000)
    fun aTagShowsEachVoucherWithTheShareLeft() {
        val root = show(ZeroYuanTagFragment.newInstance(6))
        waitFor(root, "满6减5")
        waitFor(root, "25%")
    }
}
