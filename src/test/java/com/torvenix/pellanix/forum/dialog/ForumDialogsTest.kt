package com.torvenix.pellanix.forum.dialog

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torvenix.community.dialog.CustomBackGroundDialog
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The check before posting asks a user without a phone to bind one; the custom background sheet
 * opens the user rules and hands the upload choice back.
 */
@RunWith(RobolectricTestRunner::class)
class ForumDialogsTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun aUserWithoutAPhoneIsSentToBindOne() {
        SystemUserCache.setTel("")
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"realNameSwitch":"off","status":0,"type":0}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), RealAuthenticationPostDialog::class.java)
            .putExtra("moduleCode", "community_real_name_type")
        val dialog = Robolectric.buildActivity(RealAuthenticationPostDialog::class.java, intent).setup().get()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.contains("module/check-user") && request.path!!.contains("moduleCode=community_real_name_type"))
        val confirm = dialog.findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_check_user_confirm)
        val end = System.currentTimeMillis() + 10000
        while (confirm.text.toString() != "立即绑定" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("立即绑定", confirm.text.toString())
        confirm.performClick()
        assertEquals("com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity",
            shadowOf(dialog).nextStartedActivity.component!!.className)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun theCustomBackgroundSheetOpensTheRulesAndOffersTheUpload() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen = false
        val sheet = CustomBackGroundDialog(host, { chosen = true }, {})
        sheet.show()
        // the debounce window is shared by every view: a click of an earlier test must lie 400 ms back
        Thread.sleep(450)
        sheet.binding.rlRegulations.performClick()
        val rules = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", rules.component!!.className)
        assertTrue(rules.getStringExtra("url")!!.endsWith("#3"))
        Thread.sleep(450)
        sheet.binding.llUploadHeadDialog.performClick()
        assertTrue(chosen)
        assertEquals(View.GONE, sheet.binding.tvAuditingDays.visibility)
        sheet.dismiss()
    }
}
