package com.torvenix.pellanix.mvp.ui.activity.dialog

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.data.cashflow.RewardEntity
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkEntity
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkItem
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsEntity
import com.torvenix.pellanix.usercenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The game activity's reward dialogs: each lists its rewards under their completion dates, and a gift
 * code is copied to the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityRewardDialogsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun rows(list: RecyclerView): List<ViewGroup> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
    }

    private fun ViewGroup.text(index: Int) = (getChildAt(index) as TextView).text.toString()

    @Test
    fun giftCodesShowUnderTheirDateAndOneIsCopied() {
        var copied = false
        val codes = listOf(GiftCdkEntity("2026-12-16", mutableListOf(GiftCdkItem("ABC-123"))))
        val dialog = GiftCdkDialog.create(activity, true, codes) { copied = true }
        dialog.show()
        val rows = rows(dialog.binding!!.recyclerView)

        assertEquals("2026-12-16", rows[0].text(0))
        assertEquals("ABC-123", rows[1].text(0))
        rows[1].findViewById<TextView>(R.id.tv_copy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ABC-123", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(copied)
    }

    @Test
    fun rewardsShowUnderTheirDate() {
        val reward = RewardEntity().apply { name = "金币"; num = 5 }
        val dialog = RewardDetailsDialog.create(activity, true, listOf(RewardDetailsEntity("2026-12-15", mutableListOf(reward))))
        dialog.show()
        val rows = rows(dialog.binding!!.recyclerView)

        assertEquals("2026-12-15", rows[0].text(0))
        assertEquals("金币", rows[1].text(0))
        assertEquals("×5", rows[1].text(1))
    }
}
