package com.torvenix.pellanix.usercenter

import android.os.Looper
import com.torvenix.pellanix.download.utils.SettingsPrefs
import com.torvenix.pellanix.usercenter.ui.activity.setting.MessageSwitchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message setting: the number-reminder switch is kept in the settings and its hint follows it. */
@RunWith(RobolectricTestRunner::class)
class MessageSwitchActivityTest {

    @Test
    fun theReminderSwitchIsSavedAndItsHintFollows() {
        val activity = Robolectric.buildActivity(MessageSwitchActivity::class.java).setup().get()
        val binding = activity.binding!!
        assertTrue(binding.tbMessageDisplaySwitch.checked)
        assertEquals("关闭后，我的页面不展示数字提醒", binding.tvMessageDisplayHint.text.toString())

        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        binding.tbMessageDisplaySwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(SettingsPrefs.isMessageDisplayOn(activity))
        assertEquals("打开后，我的页面展示数字提醒", binding.tvMessageDisplayHint.text.toString())
        // Reopened, the screen shows the saved state.
        val again = Robolectric.buildActivity(MessageSwitchActivity::class.java).setup().get()
        assertFalse(again.binding!!.tbMessageDisplaySwitch.checked)
    }
}
