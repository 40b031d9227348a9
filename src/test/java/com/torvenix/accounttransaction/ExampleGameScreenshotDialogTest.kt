package com.torvenix.accounttransaction

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lxj.xpopup.core.ImageViewerPopupView
import com.torvenix.accounttransaction.ui.widget.ExampleGameScreenshotDialog
import com.torvenix.pellanix.accounttransaction.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The example screenshots: five thumbnails in a strip wider than the screen, so the slider shows;
 * tapping one opens the image viewer on it.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleGameScreenshotDialogTest {

    @Test
    fun showsTheFiveExamplesAndOpensTheTappedOneInTheViewer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = ExampleGameScreenshotDialog(host)
        dialog.show()
        val strip = dialog.findViewById<LinearLayout>(R.id.image_container)
        assertEquals(5, strip.childCount)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.horizontal_menu_view).visibility)

        Thread.sleep(450) // clicks share one 400 ms debounce
        strip.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer !== dialog && viewer.isShowing)
        assertTrue(holdsViewer(viewer.window!!.decorView))
    }

    private fun holdsViewer(v: View): Boolean =
        v is ImageViewerPopupView || (v is ViewGroup && (0 until v.childCount).any { holdsViewer(v.getChildAt(it)) })
}
