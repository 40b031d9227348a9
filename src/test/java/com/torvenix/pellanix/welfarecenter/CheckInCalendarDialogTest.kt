package com.torvenix.pellanix.welfarecenter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.ReissueCardInfo
import com.torvenix.pellanix.welfarecenter.bean.SignNodeInfo
import com.torvenix.pellanix.welfarecenter.bean.UserSupplementaryCardInfo
import com.torvenix.pellanix.welfarecenter.ui.dialog.CheckInCalendarDialog
import com.torvenix.pellanix.welfarecenter.ui.dialog.MyRetroactiveCardDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Locale

/**
 * The check-in calendar: this month's days with today's sign node, a tapped day asks for a
 * retroactive sign-in of that date, the month switch, the level card's claim, and my cards.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInCalendarDialogTest {

    private fun pause() = Thread.sleep(450) // the app's debounced clicks share one 400 ms window

    @Test
    fun showsTheMonthRepairsATappedDayClaimsCardsAndListsMine() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val now = Calendar.getInstance()
        val today = String.format(Locale.US, "%04d-%02d-%02d", now[Calendar.YEAR], now[Calendar.MONTH] + 1, now[Calendar.DAY_OF_MONTH])
        val repaired = mutableListOf<Triple<Int?, String, Boolean>>()
        var claims = 0
        val cards = mutableListOf(UserSupplementaryCardInfo().apply { state = 1 }, UserSupplementaryCardInfo().apply { state = 0 })
        val dialog = CheckInCalendarDialog(host, cards, mutableListOf(SignNodeInfo().apply { date = today; state = 1 }),
            ReissueCardInfo().apply { status = 2; level = 5; count = 3 }, { state, date, isX -> repaired.add(Triple(state, date, isX)) },
            { _, _, _ -> claims++ })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val title = dialog.binding.tvCurrentMonth
        assertEquals("${now[Calendar.YEAR]}年${now[Calendar.MONTH] + 1}月", title.text.toString())

        val calendar = dialog.binding.rvCalendar
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        calendar.layout(0, 0, 700, calendar.measuredHeight)
        val dayView = (0 until calendar.childCount).map { calendar.getChildAt(it) as TextView }
            .first { it.text.toString() == now[Calendar.DAY_OF_MONTH].toString() }
        dayView.performClick()
        assertEquals(listOf(Triple<Int?, String, Boolean>(1, today, true)), repaired)

        assertEquals("领取", dialog.binding.btnStatus.text.toString())
        assertEquals("补签卡+3", dialog.binding.tvReissueCardNum.text.toString())
        pause()
        dialog.binding.btnStatus.performClick()
        assertEquals(1, claims)

        pause()
        dialog.binding.ivNextMonth.performClick()
        val next = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        assertEquals("${next[Calendar.YEAR]}年${next[Calendar.MONTH] + 1}月", title.text.toString())

        assertEquals("我的补签卡：1张", dialog.binding.tvMyRetroactiveCard.text.toString())
        pause()
        dialog.binding.tvMyRetroactiveCard.performClick()
        val mine = ShadowDialog.getLatestDialog() as MyRetroactiveCardDialog
        assertTrue(mine.isShowing)
        assertEquals(2, mine.binding.rvCard.adapter!!.itemCount)

        pause()
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
    }
}
