package com.torvenix.pellanix.weight.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.R
import com.torvenix.pellanix.bean.BmNewUserWelfare
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new-user welfare pop-up shows the gift pack only when there is one; closing it runs the queue's callback once. */
@RunWith(RobolectricTestRunner::class)
class NewerWelfareDialogTest {

    @Test
    fun giftPackShowsOnlyWithGoodsAndClosingRunsTheCallbackOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = 0
        val dialog = NewerWelfareDialog(activity, null) { dismissed++ }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.window!!.decorView

        dialog.bindWelfare(BmNewUserWelfare(commonContent = "3张券", giftBagContent = "首充礼包",
            giftBagGoods = BmNewUserWelfare.GiftBagGoods(name = "新手礼包")))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.gift_bag_layout).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.empty_gift_layout).visibility)
        assertEquals("· 首充礼包 ·", root.findViewById<TextView>(R.id.gift_content).text.toString())
        assertEquals("新手礼包", root.findViewById<TextView>(R.id.gift_name).text.toString())

        dialog.bindWelfare(BmNewUserWelfare(commonContent = "3张券"))
        assertEquals(View.GONE, root.findViewById<View>(R.id.gift_bag_layout).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.empty_gift_layout).visibility)

        root.findViewById<View>(R.id.receive_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissed)
    }
}
