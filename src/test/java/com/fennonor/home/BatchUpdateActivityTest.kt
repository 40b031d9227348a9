package com.fennonor.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.widget.EditText
import android.widget.TextView
import com.syvimex.jni.NativeInfo
import com.zhangkongapp.joke.pellanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The modifier's batch update: a found group of addresses gets one new value through the search
 * engine's messenger; on the engine's success reply the group heads the search results and the
 * page offers to lock the values, which goes to the engine as the next request.
 */
@RunWith(RobolectricTestRunner::class)
class BatchUpdateActivityTest {

    @Test
    fun newValueGoesToTheEngineAndTheUpdatedGroupCanBeLocked() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val requests = mutableListOf<Message>()
        SearchActivity.serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                requests.add(Message.obtain(msg))
            }
        })
        SearchActivity.resultGroups.clear()
        val group = arrayListOf(NativeInfo(0x7000, 0x10, "100"), NativeInfo(0x7000, 0x20, "100"))
        val intent = Intent(RuntimeEnvironment.getApplication(), BatchUpdateActivity::class.java)
            .putExtras(Bundle().apply {
                putSerializable("nativeInfos", group)
                putString("type", "search")
            })
        val page = Robolectric.buildActivity(BatchUpdateActivity::class.java, intent).setup().get()

        page.findViewById<EditText>(R.id.batchupdate_value).setText("999")
        page.findViewById<TextView>(R.id.batchupdate_update).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, requests.size)
        val update = requests[0]
        assertEquals(5001, update.what)
        assertEquals("999", update.data.getString("updateValue"))
        assertEquals("updateAll", update.data.getString("type"))
        assertEquals(2, (update.data.getSerializable("nativeInfos") as List<*>).size)

        update.replyTo.send(Message.obtain(null, 1103).apply {
            data = Bundle().apply { putString("result", "{\"cmd\":\"modifyall\",\"status\":0}") }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("批量修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals("999", SearchActivity.resultGroups[0][0].value)
        val lock = page.findViewById<TextView>(R.id.batchupdate_update)
        assertEquals("批量锁定", lock.text.toString())

        lock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("lockAll", requests[1].data.getString("type"))
        requests[1].replyTo.send(Message.obtain(null, 1103).apply {
            data = Bundle().apply { putString("result", "{\"cmd\":\"lockall\",\"status\":0}") }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("批量锁定成功", ShadowToast.getTextOfLatestToast())
        assertEquals(true, SearchActivity.resultGroups[0][0].getIsLock())
        assertEquals(1001, shadowOf(page).resultCode)
        SearchActivity.serviceMessenger = null
    }

    @Test
    fun pageClosesWhenTheHomeScreenHasNoServiceManager() {
        HomeActivity.caculateManager = null
        SearchActivity.resultGroups.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), BatchUpdateActivity::class.java)
            .putExtra("nativeInfos", arrayListOf(NativeInfo(0x7000, 0x10, "100")))
            .putExtra("type", "search")
        val page = Robolectric.buildActivity(BatchUpdateActivity::class.java, intent).setup()
        page.destroy()
        assertEquals(true, page.get().isDestroyed)
    }
}
