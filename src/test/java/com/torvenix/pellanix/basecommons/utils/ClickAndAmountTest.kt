package com.torvenix.pellanix.basecommons.utils

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The debounce window shared by every debounced click, and the fen-to-yuan amounts the lists show. */
@RunWith(RobolectricTestRunner::class)
class ClickAndAmountTest {

    @Test
    fun debouncedClicksShareOneWindow() {
        val context = RuntimeEnvironment.getApplication()
        val first = View(context)
        val second = View(context)
        var clicks = 0
        first.setDebouncedClickListener { clicks++ }
        second.dispatchDebouncedClick(action = { clicks++ })

        setLastClickTime(0)
        first.performClick()
        second.performClick() // within the window of the first view's click
        assertEquals(1, clicks)

        setLastClickTime(System.currentTimeMillis() - 1000)
        second.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun amountsAreFenShownAsYuan() {
        assertEquals("12.34", AmountFormatter.format(1234L))
        assertEquals("0.50", AmountFormatter.formatPrice(50))
        assertEquals("12", AmountFormatter.formatAmount(1299))
        assertEquals("0.00", AmountFormatter.format(null))
    }
}
