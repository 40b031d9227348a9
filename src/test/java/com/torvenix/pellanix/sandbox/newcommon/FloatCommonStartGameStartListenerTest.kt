package com.torvenix.pellanix.sandbox.newcommon

import android.app.Activity
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.view.dialog.AccelerateTipsDialog
import com.torvenix.pellanix.sandbox.ui.activity.ModStartAdvActivity
import com.torvenix.pellanix.sandbox.ui.activity.VpnStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The accelerator tip at a game's start: choosing to accelerate opens the accelerate start screen
 * with the game, which hands the game on to the MOD start screen.
 */
@RunWith(RobolectricTestRunner::class)
class FloatCommonStartGameStartListenerTest {

    @Test
    fun acceleratingOpensTheAccelerateScreenWhichStartsTheGame() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var started = false
        val dialog = AccelerateTipsDialog(activity, "com.game.demo")
        dialog.setListener(FloatCommonStartGameStartListener(0, FloatCommonStart.getInstance(), activity, false,
            "12", "com.game.demo", "Demo", false, true, 3, { started = true }, activity))
        dialog.show()
        dialog.findViewById<TextView>(R.id.accelerate_button).performClick()

        val vpn = shadowOf(activity).nextStartedActivity
        assertEquals(VpnStartActivity::class.java.name, vpn.component!!.className)
        assertEquals("com.game.demo", vpn.getBundleExtra("bundle")!!.getString("packageName"))
        assertTrue(started)

        val screen = Robolectric.buildActivity(VpnStartActivity::class.java, vpn).setup().get()
        val game = shadowOf(screen).nextStartedActivity
        assertEquals(ModStartAdvActivity::class.java.name, game.component!!.className)
        assertEquals("Demo", game.getBundleExtra("bundle")!!.getString("appName"))
        assertTrue(screen.isFinishing)
    }
}
