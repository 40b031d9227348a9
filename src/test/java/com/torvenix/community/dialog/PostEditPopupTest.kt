package com.torvenix.community.dialog

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.community.R
import com.torvenix.community.bean.SectionInfoEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A moderator edits a post's attributes: moves it to another section, gives it another label of
 * the server's post_type_config and sets it on top; confirming hands the three choices back.
 */
@RunWith(RobolectricTestRunner::class)
class PostEditPopupTest {

    @Test
    fun confirmsTheChosenSectionLabelAndTop() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        ConfigManager.put("post_type_config",
            """[{"type":2,"name":"攻略","color":"#FF5500"},{"type":3,"name":"问答","color":"#0089FF"}]""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val sections = listOf(SectionInfoEntity().apply { id = 1; name = "综合" },
            SectionInfoEntity().apply { id = 5; name = "攻略区" })
        var result: Triple<Int, Int, Boolean>? = null
        val popup = PostEditPopup(activity, 1, 2, 0, sections) { s, t, a -> result = Triple(s, t, a) }
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()
        layout(popup)
        assertEquals("综合", popup.findViewById<TextView>(R.id.tv_section_name).text.toString())
        assertTrue(!popup.findViewById<CheckBox>(R.id.cb_top).isChecked)

        click(popup.findViewById(R.id.ll_section))
        val sectionList = popup.findViewById<RecyclerView>(R.id.rv_section_name)
        assertEquals(View.VISIBLE, sectionList.visibility)
        layout(popup)
        sectionList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("攻略区", popup.findViewById<TextView>(R.id.tv_section_name).text.toString())

        // labels: "无" first, then the configured ones
        val labels = popup.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(3, labels.adapter!!.itemCount)
        labels.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        click(popup.findViewById(R.id.top_layout))
        click(popup.findViewById(R.id.tv_ok))

        assertEquals(Triple(5, 3, true), result)
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** A debounced click: the app drops a second click within 400 ms of the last. */
    private fun click(view: View) {
        Thread.sleep(410)
        view.performClick()
    }
}
