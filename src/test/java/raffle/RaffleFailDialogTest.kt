package raffle

import android.app.Activity
import android.os.Looper
import android.view.View
import com.tencent.qqmini.minigame.R
import com.tencent.qqmini.sdk.action.ShareAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rafflecore.RaffleManager

/** A mini game's failed lottery: the player tries again, or shares to win another go. */
@RunWith(RobolectricTestRunner::class)
class RaffleFailDialogTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val options = mutableListOf<String>()
    private val shares = mutableListOf<Int>()
    private val manager = RaffleManager(object : RaffleManager.MiniAppContext {
        override fun getAttachedActivity() = activity
        override fun performAction(action: ShareAction) {
            shares += action.shareSource
        }
    }) { options += it }

    private fun show(share: Boolean) = RaffleFailDialog(activity, false, RaffleManager.RaffleFailHandler(manager)).apply {
        firstButtonEnabled = share
        show()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun againTellsTheGameAndCloses() {
        val dialog = show(false)

        dialog.findViewById<View>(R.id.mini_sdk_raffle_fail_again_text).performClick()

        assertEquals(listOf("again"), options)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun shareButtonSharesTheGame() {
        val dialog = show(true)
        val share = dialog.findViewById<View>(R.id.mini_sdk_raffle_fail_common_button_image)
        assertEquals(View.VISIBLE, share.visibility)

        share.performClick()

        assertEquals(listOf(6), shares)
    }
}
