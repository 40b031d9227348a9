package com.torvenix.pellanix.sandbox.dialog

import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The sandbox's notice dialogs: the sandbox version's notes, the translation-times explanation and the
 * accelerator's download dialog, each shown and closed as a user does.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxNoticeDialogsTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // the debounced clicks share one last-click time, which the fake clock of an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    @Test
    fun updateNotesShowTheVersionAndReportTheConfirm() {
        var confirmed = 0
        val dialog = SanboxUpdateDialog.createNewDialog(activity)
            .setTitle("沙盒 2.0").setContentHtml("<b>修复启动</b>").setOnClickResult { confirmed++ }
        dialog.show()
        assertEquals("沙盒 2.0", dialog.binding!!.tvVersionTitle.text.toString())
        assertEquals("修复启动", dialog.binding!!.tvUpdateContent.text.toString().trim())

        dialog.binding!!.tvIKnow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun translationTimesFallBackToTheDefaultExplanation() {
        val dialog = HanHuaTimesIllustrateDialog(activity, "")
        dialog.show()
        assertEquals("1、初次体验赠送20次汉化次数；\n2、每个月可以免费领取10次，当月没领取不累加；",
            dialog.binding.tvIllustrate.text.toString())
        dialog.binding.btnOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun acceleratorDownloadPausesAndClosesToTheBackground() {
        val dialog = AcceleratorDialog.createNewDialog(activity).setTitleText("加速器").setContent("加速器下载中...")
        dialog.show()
        dialog.handler.sendMessage(Message.obtain(dialog.handler, AcceleratorDialog.REFRESH_STATUS_PROGRESS, 4, 30))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, dialog.status)
        assertEquals("加速器已暂停下载，您可选择继续",
            dialog.findViewById<android.widget.TextView>(com.torvenix.pellanix.sandbox.R.id.tv_content).text.toString())

        dialog.findViewById<android.view.View>(com.torvenix.pellanix.sandbox.R.id.iv_dialog_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals("已为您在后台继续下载中", ShadowToast.getTextOfLatestToast())
    }
}
