package com.torvenix.pellanix.weight.dialog

import android.content.DialogInterface
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.lifecycle.LifecycleFragment
import app.lifecycle.LifecycleListenerAdapter
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import com.torvenix.pellanix.basecommons.utils.UpgradeVipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The foundation's dialogs that a caller hands its data and callbacks, and the lifecycle relay. */
@RunWith(RobolectricTestRunner::class)
class FoundationDialogsTest {

    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
    }

    @Test
    fun claimingTheCommentRewardRunsTheClaimAndTheDismissCallbackOnce() {
        var claimed = 0
        var dismissed = 0
        val dialog = HighQualityCommentRewardDialog(activity, "<b>优质评论</b>奖励 5 豆", { claimed++ }) { dismissed++ }
        dialog.show()
        assertEquals("优质评论奖励 5 豆", dialog.binding.tvContent.text.toString())
        dialog.binding.ivClaimRewards.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, claimed)
        assertEquals(1, dismissed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theAssistantNoticeOpensItsLinkAndThenRunsTheDismissCallback() {
        var dismissed = 0
        val info = CommonActivityInfo().apply {
            title = "小助手"; content = "新活动上线"; btnName = "去看看"; btnUrl = "https://files.example/event.html"
        }
        val dialog = BmAssistantDialog(activity, info) { dismissed++ }
        dialog.show()
        assertEquals("小助手", dialog.binding!!.titleText.text.toString())
        dialog.binding!!.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(opened.extras.toString(), opened.extras.toString().contains("https://files.example/event.html"))
        assertEquals(1, dismissed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theVipServicesWechatButtonOpensItsLinkBesideAQqLink() {
        var dismissed = 0
        val info = CommonActivityInfo().apply {
            content = "专属客服"
            vipCustomerService = CommonActivityInfo.VipCustomerService().apply {
                qqType = 2; qqUrl = "https://files.example/qq.html"; wechatUrl = "https://files.example/wechat.html"
            }
        }
        val dialog = NewVIPCustomerServiceDialog(activity, info, {}) { dismissed++ }
        dialog.show()
        dialog.findViewById<View>(R.id.tv_contact_wechat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://files.example/wechat.html", opened?.dataString)
        assertEquals(1, dismissed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theUpgradeVipDialogShowsTheUserAndHandsTheRechargeTapToItsListener() {
        var recharged: DialogInterface? = null
        val dialog = UpgradeVipDialog.Builder(activity)
            .setUserName("小明")
            .setCumulativeRecharge(Html.fromHtml("累计充值 <b>30</b> 元"))
            .setRechargeListener { d, _ -> recharged = d }
            .build()
        dialog.show()
        assertEquals("小明", dialog.findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_user_name).text.toString())
        assertEquals("累计充值 30 元", dialog.findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_cumulative_recharge).text.toString())
        dialog.findViewById<View>(com.torvenix.pellanix.basecommons.R.id.tv_recharge).performClick()
        assertEquals(dialog, recharged)
    }

    @Test
    fun theLifecycleFragmentRelaysItsHostsSteps() {
        val steps = mutableListOf<String>()
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val fragment = LifecycleFragment()
        fragment.setListener(object : LifecycleListenerAdapter() {
            override fun onStop() { steps.add("stop") }
            override fun onDestroy() { steps.add("destroy") }
        })
        @Suppress("DEPRECATION")
        host.get().fragmentManager.beginTransaction().add(fragment, "lifecycle").commitNow()
        host.pause().stop().destroy()
        assertEquals(listOf("stop", "destroy"), steps)
    }
}
