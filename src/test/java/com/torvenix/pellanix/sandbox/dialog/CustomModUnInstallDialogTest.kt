package com.torvenix.pellanix.sandbox.dialog

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A MOD game's menu: a pinned game offers "取消置顶", a finished update is hidden; choosing clear saves hands
 * the menu's code and the game's position back and closes the menu.
 */
@RunWith(RobolectricTestRunner::class)
class CustomModUnInstallDialogTest {

    @Test
    fun choosingAnEntryHandsItsCodeAndPositionBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val chosen = mutableListOf<Pair<Int, Int>>()
        val args = Bundle().apply { putBoolean("isTop", true); putInt("isUpdate", AppConfig.sortMode) }
        val dialog = CustomModUnInstallDialog(args, 7, activity, { code, position -> chosen.add(code to position) }) {}
        dialog.show()
        assertEquals("取消置顶", dialog.binding.tvAppTop.text.toString())
        assertEquals(View.GONE, dialog.binding.appUpdate.visibility)

        // the debounced clicks share one last-click time, which the fake clock of an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        dialog.binding.appCleanData.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AppConfig.cleanDataType to 7), chosen)
        assertFalse(dialog.isShowing)
    }
}
