package com.torvenix.pellanix.appcenter.ui.fragment

import com.torvenix.pellanix.basecommons.utils.setUpCalendarAccount
import android.Manifest
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.MyGameActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * My games: reserving a game that is not out yet goes through the reminder dialog; its choice
 * ("remind me on WeChat") is sent with the reservation.
 */
@RunWith(RobolectricTestRunner::class)
class MyCollectReminderDialogTest {

    private val server = MockWebServer()
    private val bodies = LinkedBlockingQueue<String>()
    private var controller: ActivityController<MyGameActivity>? = null
    private var official = """{"code":200,"data":null}"""
    private val officialAsks = AtomicInteger()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                if (path.contains("subscription-by-types")) bodies.add(request.body.readUtf8())
                if (path.contains("get-wechat-official")) officialAsks.incrementAndGet()
                return MockResponse().setBody(when {
                    path.contains("user-play-app/list") ->
                        """{"code":200,"data":[{"app":{"id":42,"name":"p","masterName":"星海传说","showHide":1},"newAppSubscription":{"state":2,"subscriptionEndTime":"2026-12-30 10:00:00"}}]}"""
                    path.contains("subscription-by-types") -> """{"code":200,"data":"ok"}"""
                    path.contains("get-wechat-official") -> official
                    else -> """{"code":200,"data":null}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        controller?.pause()?.stop()?.destroy()
        server.shutdown()
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun waitFor(root: View, match: (View) -> Boolean): View? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find(root, match)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test(timeout = 60000)
    fun reservingThroughTheReminderDialogSendsTheChosenTypes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val controller = Robolectric.buildActivity(MyGameActivity::class.java).setup().also { this.controller = it }
        val root = controller.get().window.decorView
        // the device's calendar account (row 1), which the reservation's reminder goes into
        setUpCalendarAccount(controller.get().contentResolver)
        assertNotNull(waitFor(root) { it is TextView && it.isShown && it.text.toString() == "星海传说" })
        val reserve = waitFor(root) { it.id == R.id.id_bpb_item_down && it.isShown }!!
        Thread.sleep(450) // past the app-wide 400 ms click debounce
        reserve.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_appointment_reminder_confirm).performClick()
        var body: String? = null
        val end = System.currentTimeMillis() + 10000
        while (body == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            body = bodies.poll(50, TimeUnit.MILLISECONDS)
        }
        assertNotNull("no reservation sent", body)
        assertTrue(body, body!!.contains("appId=42") && body.contains("subscriptionTypes=1%2C4"))
        // the reply adds the game's reminder to the calendar
        val events = { shadowOf(controller.get().contentResolver).insertStatements.filter { it.uri == CalendarContract.Events.CONTENT_URI } }
        while (events().isEmpty() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("p", events().single().contentValues.getAsString(CalendarContract.Events.TITLE))
    }

    @Test(timeout = 60000)
    fun aBoundOfficialAccountIsAskedOnceAndTheDialogSaysSo() {
        official = """{"code":200,"data":{}}"""
        val controller = Robolectric.buildActivity(MyGameActivity::class.java).setup().also { this.controller = it }
        val root = controller.get().window.decorView
        val reserve = waitFor(root) { it.id == R.id.id_bpb_item_down && it.isShown }!!
        val settle = { val end = System.currentTimeMillis() + 500; while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        while (officialAsks.get() == 0) settle()
        settle()
        val asked = officialAsks.get()
        // leaving the screen and coming back asks no more once the account is known to be bound
        controller.pause().stop().restart().start().resume()
        settle()
        assertEquals(asked, officialAsks.get())
        Thread.sleep(450) // past the app-wide 400 ms click debounce
        reserve.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_appointment_reminder_content).text
        assertEquals(controller.get().getString(R.string.appointment_reminder_wechat_bound), text.toString())
    }
}
