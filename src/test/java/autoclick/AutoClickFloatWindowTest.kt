package autoclick

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.autoclick.plan.MessageDialog
import com.torvenix.virutalbox_floating.floatview.FloatingMagnetView
import manager.PlanManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The float ball's menu opens the auto-clicker over the game with one point; a second point is
 * added, and the run taps both in turn (each waits its 1 s) until it is stopped. Closing a plan
 * never saved asks for its name, and confirming keeps it and closes the panel.
 */
@RunWith(RobolectricTestRunner::class)
class AutoClickFloatWindowTest {

    @Before
    fun setUp() {
        // another test may leave a plan open
        PlanManager.getInstance().close()
    }

    @After
    fun tearDown() {
        FloatingMagnetView.getInstance()?.closeAutoClick()
    }

    @Test
    fun floatBallMenuOpensTheClickerWhichTapsItsPointsUntilStopped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var taps = 0
        activity.setContentView(View(activity).apply { setOnClickListener { taps++ } },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        shadowOf(Looper.getMainLooper()).idle()

        val ball = FloatingMagnetView.getInstance(activity, "com.game.demo")
        menuItem(ball, "连点器").performClick()
        val window = ball.autoClickWindow
        assertTrue(window.isShowing)
        assertEquals(1, PlanManager.getInstance().pointerViewList.size)

        window.layout.addPointerLayout.performClick()
        assertEquals(2, PlanManager.getInstance().currentPlan.pointerBeanList.size)

        window.layout.ivStartOrStop.performClick()
        assertTrue(PlanManager.getInstance().isRunning)
        assertEquals(View.GONE, window.layout.addPointerLayout.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(3, taps)

        window.layout.ivStartOrStop.performClick()
        assertFalse(PlanManager.getInstance().isRunning)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(3, taps)
        assertEquals(View.VISIBLE, window.layout.addPointerLayout.visibility)
    }

    @Test
    fun closingAnUnsavedPlanAsksItsNameAndKeepsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ball = FloatingMagnetView.getInstance(activity, "com.game.demo")
        menuItem(ball, "连点器").performClick()
        val window = ball.autoClickWindow
        val plan = window.plan

        window.layout.ivCloseContainer.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(dialog.isShowing)
        val name = dialog.inputText
        dialog.positiveButton.performClick()

        assertEquals(name, PlanManager.getInstance().findPlan(plan.id)?.planName)
        assertNull(window.view)
        assertNull(PlanManager.getInstance().currentPlan)
    }

    private fun menuItem(root: View, text: String): View {
        if (root is TextView && root.text == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                runCatching { return menuItem(root.getChildAt(i), text) }
            }
        }
        throw NoSuchElementException(text)
    }
}
