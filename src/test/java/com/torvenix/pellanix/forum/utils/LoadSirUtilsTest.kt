package com.torvenix.pellanix.forum.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.basecommons.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The empty page of a list names what is missing by the kind of list; an unknown kind keeps the default text. */
@RunWith(RobolectricTestRunner::class)
class LoadSirUtilsTest {

    @Test
    fun emptyPageTextFollowsTheKindOfList() {
        LoadSirUtils.initLoadSir()
        val parent = LinearLayout(RuntimeEnvironment.getApplication())
        val list = View(parent.context)
        parent.addView(list)
        val loadService = LoadSir.getDefault().register(list) {}
        val text = { (loadService.loadLayout.findViewById<TextView>(R.id.nodata_tv)).text.toString() }

        LoadSirUtils.showEmptyCallbackByType(loadService, LoadSirUtils.EMPTY_COUPON)
        assertEquals("暂无代金券", text())

        LoadSirUtils.showEmptyCallbackByType(loadService, LoadSirUtils.EMPTY_TRADE_RECORD)
        assertEquals("暂无交易记录", text())

        loadService.showSuccess()
        LoadSirUtils.showEmptyCallbackByType(loadService, 99)
        val defaultText = text()
        LoadSirUtils.showEmptyCallbackByType(loadService, LoadSirUtils.EMPTY_SEARCH)
        assertEquals("未搜索到相关内容", text())
        assertEquals(false, defaultText == "未搜索到相关内容")
    }
}
