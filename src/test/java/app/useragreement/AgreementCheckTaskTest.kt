package app.useragreement

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.tencent.qqmini.minigame.R
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import useragreement.UserAgreementData

/** A mini game whose agreement must be signed shows it before the game goes on; agreeing signs it. */
@RunWith(RobolectricTestRunner::class)
class AgreementCheckTaskTest {

    @Test
    fun agreeingSignsAndEntersTheGame() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MiniSDK.init(activity)
        var entered = 0
        val proxy = object : MiniAppProxy {
            override fun getAccount() = "u9"
        }
        ProxyManager.register(MiniAppProxy::class.java, proxy)
        val agreement = UserAgreementData(true, false, "用户协议", "请阅读《隐私政策》后继续", "3",
            listOf(UserAgreementData.LinkInfo("《隐私政策》", "https://example.org/p")))

        AgreementResultCallback(activity, "g1", { entered++ }, proxy).invoke(true, agreement)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("请阅读《隐私政策》后继续", dialog.findViewById<TextView>(R.id.dialogText).text.toString())
        assertEquals(0, entered)

        dialog.findViewById<TextView>(R.id.dialogRightBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, entered)
        assertFalse(dialog.isShowing)
        assertTrue(activity.getSharedPreferences("minigame_user_agreement", Context.MODE_PRIVATE)
            .getBoolean("ua_u9_g1", false))
    }
}
