package com.torvenix.accounttransaction

import android.app.Activity
import android.widget.EditText
import com.melvoto.mvp.bean.TreasureBuyBean
import com.torvenix.accounttransaction.ui.widget.TreasureCodeBuyDialog
import com.torvenix.pellanix.accounttransaction.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The treasure-code purchase: the count is capped by what the user may still buy under the limit. */
@RunWith(RobolectricTestRunner::class)
class TreasureCodeBuyDialogTest {

    @Test
    fun aUserWhoBoughtNoneMayBuyMoreThanOne() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val dialog = TreasureCodeBuyDialog(controller.get(), null).apply {
            show()
            bindData(TreasureBuyBean().apply { limitNum = 5; buyNum = 0; remainNum = 10; priceStr = 10; bmdAmount = 100 })
        }

        dialog.findViewById<android.view.View>(R.id.tv_btn_add).performClick()

        assertEquals("2", dialog.findViewById<EditText>(R.id.edt_buy_num).text.toString())
        dialog.dismiss()
        controller.destroy()
    }
}
