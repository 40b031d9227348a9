package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melvoto.mvp.bean.VipPricilegeBean.UserVipPrivilegeVoEntity
import com.torvenix.pellanix.usercenter.dialog.PrivilegedInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The privileges' detail pages: only those whose link opens the VIP privilege page are paged
 * through, the close button shuts the dialog, and with none of them it does not open.
 */
@RunWith(RobolectricTestRunner::class)
class PrivilegedInfoDialogTest {

    private fun privilege(name: String, link: String) = UserVipPrivilegeVoEntity().apply {
        privilegeName = name
        introduce = "$name 的说明"
        jumpUrl = link
    }

    @Test
    fun pagesThroughThePrivilegesThatOpenTheVipPageAndRefusesWhenNone() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = PrivilegedInfoDialog(host, listOf(privilege("免广告", "bm://vip.privilege.open"),
            privilege("专属客服", "bm://customer.service"), privilege("生日礼包", "bm://vip.privilege.open")))
        dialog.showAt(1)
        assertTrue(dialog.isShowing)
        val pager = dialog.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idle()
        val titles = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.tv_privileged_title).text.toString() }
        assertEquals(setOf("免广告", "生日礼包"), titles.toSet())
        dialog.findViewById<android.view.View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)

        val none = PrivilegedInfoDialog(host, listOf(privilege("专属客服", "bm://customer.service")))
        none.show()
        assertFalse(none.isShowing)
        assertEquals("数据为空", ShadowToast.getTextOfLatestToast())
    }
}
