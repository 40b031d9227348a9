package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.newGame.CancelAppointmentGameActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * "My games" (bm://page.user.game): the played list, the favourites, the appointments and the
 * user's comments come from the server; a batch removal sends the checked games' ids.
 */
@RunWith(RobolectricTestRunner::class)
class MyGameActivityTest {

    private val server = MockWebServer()
    private val paths = LinkedBlockingQueue<String>()
    private val removals = java.util.concurrent.CopyOnWriteArrayList<String>()
    private var controller: org.robolectric.android.controller.ActivityController<MyGameActivity>? = null

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                if (path.contains("batch-cancel")) removals.add(request.body.readUtf8())
                paths.add(path)
                return MockResponse().setBody(when {
                    path.contains("user-play-app/list") -> """{"code":200,"data":[{"app":{"id":42,"name":"p","masterName":"星海传说","showHide":1}}]}"""
                    path.contains("user-favorite/list") -> """{"code":200,"data":[{"app":{"id":43,"name":"f","masterName":"云端牧场"}}]}"""
                    path.contains("comment/my-comment") -> """{"code":200,"data":[{"id":5,"targetId":42,"targetName":"星海","content":"好玩的评论"}]}"""
                    path.contains("batch-cancel") -> """{"code":200,"data":true}"""
                    path.contains("list-user-game-subscript") -> """{"code":200,"data":[{"appVo":{"id":77,"masterName":"月下行者"},"newAppSubscription":{"state":1,"subscriptionEndTime":"2026-12-20 10:00:00"}}]}"""
                    path.contains("official-cancel-subscript-count") -> """{"code":200,"data":2}"""
                    path.contains("official-cancel-subscript") -> """{"code":200,"data":[{"appVo":{"id":78,"masterName":"雪原猎手"},"appKeywords":[{"word":"冒险"}]}]}"""
                    else -> """{"code":200,"data":null}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // The lists hear the download engine's events until destroyed: end them for the next tests.
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.server")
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

    private fun text(t: String): (View) -> Boolean = { it is TextView && it.isShown && it.text.toString() == t }

    /** Requests already taken while waiting for another: the tabs load at once, in any order. */
    private val seen = mutableListOf<String>()

    private fun nextPath(part: String): String {
        seen.firstOrNull { it.contains(part) }?.let { seen.remove(it); return it }
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            val p = paths.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: break
            if (p.contains(part)) return p
            seen += p
        }
        throw AssertionError("no request to $part")
    }

    @Test(timeout = 60000)
    fun myGamesShowListsAndRemoveCheckedGames() {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.user.game", null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MyGameActivity::class.java.name, intent.component?.className)
        controller = Robolectric.buildActivity(MyGameActivity::class.java, intent).setup()
        val activity = controller!!.get()
        val root = activity.window.decorView

        assertNotNull(waitFor(root, text("星海传说")))
        assertTrue(nextPath("user-play-app/list").contains("pageNum=1"))
        nextPath("comment/my-comment")
        assertNotNull(waitFor(root, text("好玩的评论")))

        // Edit mode on the played list: deleting with nothing checked sends nothing; one checked game is sent.
        waitFor(root, text("编辑"))!!.performClick()
        val delete = waitFor(root, { it.id == R.id.tv_delete && it.isShown })!!
        delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(450) // past the delete button's 400 ms debounce
        assertTrue(removals.isEmpty())
        (waitFor(root, { it is CheckBox && it.id == R.id.check_box && it.isShown }) as CheckBox).performClick()
        delete.performClick()
        nextPath("user-play-app/batch-cancel")
        assertTrue(removals.toString(), removals.single().contains("appIds=42"))
    }

    @Test(timeout = 60000)
    fun appointmentsShowTheGamesAndOpenTheCancelledOnes() {
        controller = Robolectric.buildActivity(MyGameActivity::class.java).setup()
        val activity = controller!!.get()
        val root = activity.window.decorView
        assertNotNull(waitFor(root, text("月下行者")))
        val banner = waitFor(root, text("2款游戏预约已取消"))
        assertNotNull(banner)
        Thread.sleep(450) // past the app-wide 400 ms click debounce
        (banner!!.parent as View).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.torvenix.pellanix.appcenter.ui.activity.newGame.CancelAppointmentGameActivity", next.component?.className)
        // The cancelled games list each game with its keywords.
        val cancelled = Robolectric.buildActivity(CancelAppointmentGameActivity::class.java, next).setup()
        assertNotNull(waitFor(cancelled.get().window.decorView, text("雪原猎手")))
        assertNotNull(waitFor(cancelled.get().window.decorView, text("冒险")))
        cancelled.pause().stop().destroy()
    }

    @Test(timeout = 60000)
    fun aPlayedGamesRowOpensTheGameAndItsMoreEntryOffersRemoval() {
        controller = Robolectric.buildActivity(MyGameActivity::class.java).setup()
        val activity = controller!!.get()
        var row = waitFor(activity.window.decorView, text("星海传说"))!!
        while (row.id != R.id.constraint_layout) row = row.parent as View
        val more = (row.parent as View).findViewById<View>(R.id.ib_more_edit)
        assertTrue(row.height > 0 && more.isShown && more.width > 0 && more.background != null)
        Thread.sleep(450) // past the app-wide 400 ms click debounce
        row.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val open = shadowOf(activity).nextStartedActivity ?: app.nextStartedActivity
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", open.component?.className)
        assertEquals("42", open.getStringExtra("appId") ?: open.extras?.get("appId")?.toString())
        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.torvenix.pellanix.appcenter.ui.dialog.AppRemoveDialog)
    }
}
