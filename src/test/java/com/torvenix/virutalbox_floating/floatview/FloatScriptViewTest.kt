package com.torvenix.virutalbox_floating.floatview

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.script.ScriptPlayer
import callback.ScriptActionListener
import com.torvenix.virutalbox_floating.bean.ScriptList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The key recorder over a game: recording notes the player's tap (which still reaches the game),
 * the recording is kept as a script, and playing it from the list taps the game again while the
 * player's own fingers are kept off, the layer coming off when it is done.
 */
@RunWith(RobolectricTestRunner::class)
class FloatScriptViewTest {

    @Test
    fun aRecordedTapIsKeptAndPlaysBackOnTheGame() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var taps = 0
        activity.setContentView(View(activity).apply { setOnClickListener { taps++ } },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        shadowOf(Looper.getMainLooper()).idle()
        ScriptPlayer.getInstance().saveScriptList(activity, mutableListOf())
        var prepared = 0
        val panel = FloatScriptView(activity, object : ScriptActionListener {
            override fun onPrepare() { prepared++ }
            override fun startVideo() {}
            override fun onBackParentView() {}
        })
        assertEquals(View.VISIBLE, panel.emptyView.visibility)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)

        panel.actionButton.performClick()
        assertEquals(2, content.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        tap(activity, 20f, 30f)
        assertEquals(1, taps)
        panel.removeOverlay()
        val scripts = ScriptPlayer.getInstance().loadScripts(activity)
        assertEquals("按键录制1", scripts.single().name)

        panel.loadScripts()
        assertEquals(View.VISIBLE, panel.listView.visibility)
        val row = panel.adapter.getView(0, null, panel.listView) as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.first { (it as? TextView)?.text == "播放" }.performClick()
        assertEquals(1, prepared)
        assertEquals(2, content.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        tap(activity, 20f, 30f)
        assertEquals(1, taps)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(scripts.single().list.single().time + 100))
        assertEquals(2, taps)
        assertEquals(1, content.childCount)
        assertTrue(content.getChildAt(0) !is com.torvenix.virutalbox_floating.sript.ScriptLayout)
    }

    private fun tap(activity: Activity, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
