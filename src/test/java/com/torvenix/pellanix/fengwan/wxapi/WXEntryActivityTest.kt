package com.torvenix.pellanix.fengwan.wxapi

import android.content.ComponentName
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.torvenix.pellanix.basecommons.eventbus.WXLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WeChat's reply screen (reached as <app id>.wxapi.WXEntryActivity) posts the sign-in code, or an empty event on cancel, and closes. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val events = mutableListOf<WXLoginEvent>()

    @Subscribe
    fun onLogin(event: WXLoginEvent) {
        events += event
    }

    @Test
    fun signInReplyPostsTheCodeAndCancelPostsNone() {
        val app = RuntimeEnvironment.getApplication()
        val wechat = Intent().setComponent(ComponentName(app.packageName, app.packageName + ".wxapi.WXEntryActivity"))
        assertEquals(WXEntryActivity::class.java.name, app.packageManager.resolveActivity(wechat, 0)!!.activityInfo.targetActivity)

        EventBus.getDefault().register(this)
        try {
            val ok = Robolectric.buildActivity(WXEntryActivity::class.java, wechat).setup().get()
            ok.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code"; state = "none" })
            assertTrue(ok.isFinishing)

            val cancel = Robolectric.buildActivity(WXEntryActivity::class.java, wechat).setup().get()
            cancel.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
            assertTrue(cancel.isFinishing)

            assertEquals(2, events.size)
            assertEquals("wx-code", events[0].code)
            assertNull(events[1].code)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
