package com.torvenix.accounttransaction

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.bean.PriceDropGoodsBean
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.widget.PriceDropReminderDialog
import com.torvenix.pellanix.accounttransaction.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The price-drop reminder: the followed goods that got cheaper are listed; with several the button
 * opens the followed list, with one it opens that item's details; a row opens its details; closing
 * tells the caller.
 */
@RunWith(RobolectricTestRunner::class)
class PriceDropReminderDialogTest {

    private fun goods(id: Int, title: String) = PriceDropGoodsBean().apply {
        this.id = id
        tradeTitle = title
        priceStr = "80"
        goodsPriceStr = "100"
        cheaperPriceStatus = 1
    }

    @Test
    fun listsTheCheaperGoodsAndOpensTheFollowedListOrTheDetails() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intents = ArrayList<Intent>()
        var dismissed = false
        val dialog = PriceDropReminderDialog(host, { dismissed = true }, { intents.add(it) })
        dialog.showGoods(listOf(goods(11, "满级号"), goods(12, "新手号")), 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("您关注的2个商品降价了～", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 600, 1000)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("新手号", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("100八门币", row.findViewById<TextView>(R.id.tv_before_price).text.toString())
        row.performClick()
        assertEquals(CommodityDetailsActivity::class.java.name, intents[0].component!!.className)
        assertEquals("12", intents[0].getStringExtra("id"))

        val action = dialog.findViewById<TextView>(R.id.tv_action)
        assertEquals("前往查看", action.text.toString())
        Thread.sleep(450) // the buttons share one 400 ms debounce
        action.performClick()
        assertEquals(BmMyTransactionActivity::class.java.name, intents[1].component!!.className)
        assertTrue(intents[1].getBooleanExtra("follow", false))

        Thread.sleep(450)
        dialog.findViewById<android.view.View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(dismissed)

        val one = PriceDropReminderDialog(host, null, { intents.add(it) })
        one.showGoods(listOf(goods(21, "单个号")))
        val buy = one.findViewById<TextView>(R.id.tv_action)
        assertEquals("前往购买", buy.text.toString())
        Thread.sleep(450)
        buy.performClick()
        assertEquals("21", intents[2].getStringExtra("id"))
        assertTrue(intents[2].getBooleanExtra("system", false))
    }
}
