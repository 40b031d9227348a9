package raffle

import android.Manifest
import android.app.Activity
import com.tencent.qqmini.minigame.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.PermissionHelper

/** A mini game asks for the microphone: refusing or allowing reaches the game's request. */
@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val results = mutableListOf<Boolean>()

    private fun show() = PermissionDialog(activity).apply {
        PermissionHelper.context = activity
        PermissionHelper.permission = Manifest.permission.RECORD_AUDIO
        PermissionHelper.callback = PermissionHelper.Callback { results += it }
        listener = PermissionHelper.DialogListener(PermissionHelper)
        show()
    }

    @After
    fun tearDown() {
        PermissionHelper.context = null
        PermissionHelper.callback = null
    }

    @Test
    fun refuseAndAllow() {
        val refused = show()
        refused.findViewById<android.view.View>(R.id.tv_refused).performClick()
        assertFalse(refused.isShowing)

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        show().findViewById<android.view.View>(R.id.tv_allowed).performClick()

        assertEquals(listOf(false, true), results)
    }
}
