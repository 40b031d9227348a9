package com.torvenix.pellanix.weight.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The exit dialog shows the contacts of the server's exit data; the QQ row goes without a QQ; cancel closes it. */
@RunWith(RobolectricTestRunner::class)
class ExitDialogFragmentTest {

    @Test
    fun showsTheContactsOfTheExitDataAndCancelCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val data = BmHomePeacockData().apply {
            serviceQq = "123456"
            officialQq = "654321"
            webchat = "pellanix_box"
        }
        val dialog = ExitDialogFragment.newInstance(data)
        dialog.show(activity.supportFragmentManager, "exit")
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireDialog().window!!.decorView
        assertEquals("客服QQ：123456", root.findViewById<TextView>(R.id.tv_offcial_qq).text.toString())
        assertEquals("官方QQ群：654321", root.findViewById<TextView>(R.id.tv_offcial_user).text.toString())
        assertEquals("官方微信：pellanix_box", root.findViewById<TextView>(R.id.tv_offcial_weixin).text.toString())

        root.findViewById<View>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)

        val noQq = ExitDialogFragment.newInstance(BmHomePeacockData())
        noQq.show(activity.supportFragmentManager, "exit2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, noQq.requireDialog().window!!.decorView.findViewById<View>(R.id.tv_offcial_qq).visibility)
    }
}
