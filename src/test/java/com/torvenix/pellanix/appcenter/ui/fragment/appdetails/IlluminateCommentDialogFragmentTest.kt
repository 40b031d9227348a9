package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.pellanix.appcenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The light-a-comment sheet: an option hands its key back and closes; a sheet open while the screen is recreated closes. */
@RunWith(RobolectricTestRunner::class)
class IlluminateCommentDialogFragmentTest {

    class SheetHost : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun anOptionHandsItsKeyBackAndCloses() {
        val activity = Robolectric.buildActivity(SheetHost::class.java).setup().get()
        val chosen = mutableListOf<String>()
        val sheet = IlluminateCommentDialogFragment({ chosen.add(it) }, false, false)
        sheet.show(activity.supportFragmentManager, "illuminate")
        shadowOf(Looper.getMainLooper()).idle()

        // the debounced clicks share one last-click time, which the fake clock of an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        sheet.requireDialog().findViewById<android.view.View>(R.id.tv_divine_commentary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(IlluminateCommentDialogFragment.DIVINE_COMMENTARY), chosen)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aSheetOpenWhileTheScreenIsRecreatedClosesWithoutACrash() {
        val controller = Robolectric.buildActivity(SheetHost::class.java).setup()
        IlluminateCommentDialogFragment({}, true, false).show(controller.get().supportFragmentManager, "illuminate")
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("illuminate"))
    }
}
