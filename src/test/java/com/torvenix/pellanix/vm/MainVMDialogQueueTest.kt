package com.torvenix.pellanix.vm

import android.os.Looper
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.basecommons.weight.CommonActivityDialog
import com.torvenix.pellanix.weight.dialog.ExitDialogFragment
import com.torvenix.pellanix.weight.dialog.NewRecurringUserDialog
import com.torvenix.pellanix.weight.dialog.NewVIPCustomerServiceDialog
import com.torvenix.pellanix.weight.dialog.NewerExpireWelfareDialog
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.pellanix.R
import com.torvenix.pellanix.weight.dialog.VIPUpgradeDialog
import com.torvenix.pellanix.weight.dialog.PostCommentDialog
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity
import event.LoginStateEvent
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * MainVM feeds MainActivity's start-up dialog queue: a signed-in user's returning-user reward and
 * VIP upgrade, from the servers, show one after the other; a signed-out user is asked nothing
 * until the sign-in; the newbie limited-time welfare is received from its dialog's cover.
 */
@RunWith(RobolectricTestRunner::class)
class MainVMDialogQueueTest {

    private val server = MockWebServer()
    private val paths = java.util.concurrent.ConcurrentLinkedQueue<String>()
    @Volatile private var newbie = false
    @Volatile private var emptyReplies = false
    @Volatile private var ratePop = false
    @Volatile private var vipService = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                paths.add(path)
                return when {
                    emptyReplies -> MockResponse().setBody("""{"code":200,"data":null}""")
                    vipService && path.contains("notice/last-unread") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"id":8,"content":"Your own service","vipCustomerService":{"qqType":1,"qq":"12345","wechat":"bm_wx"}}}""")
                    path.contains("lost-user-feedback/info") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"title":"Welcome back","days":30,"reward":[{"name":"coupon","num":1}]}}""")
                    path.contains("notice/no-login-list") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":[{"id":5,"title":"Spring event","btnUrl":""}]}""")
                    path.contains("vip/upgrade-data") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"level":3,"title":"VIP3","upgradeNum":1,"awardList":[]}}""")
                    ratePop && path.contains("comment/recommend-pop-up") -> MockResponse().setBody(
                        """{"code":200,"data":{"text":"Rate it","averageScore":"8.5","appInfo":{"app":{"id":42,"masterName":"Sky Farm"}}}}""")
                    newbie && path.contains("new-user-welfare/qualification/get") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"coverImg":"http://localhost/c.png","jumpUrl":"","floatImg":"http://localhost/f.png"}}""")
                    newbie && path.contains("new-user-welfare/qualification/activate") -> MockResponse().setBody("""{"status":1,"content":{"endTime":1900000000000}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
        SystemUserCache.setLoginStatus(false)
    }

    private fun waitForDialog(activity: MainActivity, previous: Any?): Any? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val dialog = activity.getCurrentDialog()
            if (dialog != null && dialog !== previous && dialog.isShowing) return dialog
            Thread.sleep(20)
        }
        return null
    }

    @Test(timeout = 30000)
    fun aSignedInUsersPopUpsShowOneAfterTheOther() {
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val first = waitForDialog(activity, null) as android.app.Dialog
        (first).dismiss()
        val second = waitForDialog(activity, first) as android.app.Dialog
        val kinds = setOf(first.javaClass, second.javaClass)
        assertEquals(setOf(NewRecurringUserDialog::class.java, VIPUpgradeDialog::class.java), kinds)
        // Each offers a close picture to tap, the upgrade its receive picture too.
        val recurring = if (first is NewRecurringUserDialog) first else second
        val upgrade = if (first is VIPUpgradeDialog) first else second
        assertNotNull(recurring.findViewById<android.widget.ImageView>(R.id.view_close).drawable)
        assertNotNull(upgrade.findViewById<android.widget.ImageView>(R.id.iv_close).drawable)
        assertNotNull(upgrade.findViewById<android.widget.ImageView>(R.id.iv_receive).drawable)
    }

    @Test(timeout = 30000)
    fun theVipCustomerServiceOffersItsContactsToCopy() {
        vipService = true
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog = waitForDialog(activity, null)
        while (dialog != null && dialog !is NewVIPCustomerServiceDialog) {
            (dialog as android.app.Dialog).dismiss()
            dialog = waitForDialog(activity, dialog)
        }
        val service = dialog as NewVIPCustomerServiceDialog
        assertEquals("联系QQ客服", service.findViewById<android.widget.TextView>(R.id.tv_contact_qq).text.toString())
        val copy = service.findViewById<android.widget.TextView>(R.id.tv_copy_qq)
        assertEquals("复制", copy.text.toString())
        assertTrue(copy.isShown)
        copy.performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("12345", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test(timeout = 30000)
    fun aSignedOutUserIsAskedAfterSigningIn() {
        SystemUserCache.setToken("")
        SystemUserCache.setLoginStatus(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        val signedOut = activity.getCurrentDialog()
        assertTrue(signedOut == null || signedOut is CommonActivityDialog)
        signedOut?.dismiss()
        assertTrue(paths.toString(), paths.none { it.contains("lost-user-feedback") || it.contains("vip/upgrade-data") || it.contains("notice/last-unread") })

        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        EventBus.getDefault().post(LoginStateEvent(true))
        var signedIn = waitForDialog(activity, signedOut)
        // The signed-out pop-up activity may only come in after the first look (a slow reply): it goes first.
        if (signedIn is CommonActivityDialog) {
            signedIn.dismiss()
            signedIn = waitForDialog(activity, signedIn)
        }
        assertTrue(signedIn is NewRecurringUserDialog || signedIn is VIPUpgradeDialog)
    }

    @Test(timeout = 30000)
    fun aSignedOutUsersPopUpActivityShowsOnceAndTheBackKeyAsksToExit() {
        SystemUserCache.setToken("")
        SystemUserCache.setLoginStatus(false)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitForDialog(first, null) is CommonActivityDialog)

        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (paths.count { it.contains("notice/no-login-list") } < 2 && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertNull(second.getCurrentDialog())

        second.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.supportFragmentManager.findFragmentByTag("exit") is ExitDialogFragment)
    }

    /** The server's plain empty reply to the start's requests shows no pop-up and leaves the exit dialog its defaults. */
    @Test(timeout = 30000)
    fun emptyRepliesShowNoPopUpAndTheBackKeyStillAsks() {
        emptyReplies = true
        SystemUserCache.setToken("")
        SystemUserCache.setLoginStatus(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while ((paths.none { it.contains("notice/no-login-list") } || paths.none { it.contains("layout/pages/exit") }) && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertNull(activity.getCurrentDialog())

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("exit") is ExitDialogFragment)
    }

    @Test(timeout = 30000)
    fun theNewbieWelfareIsReceivedFromItsDialog() {
        newbie = true
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog = waitForDialog(activity, null)
        while (dialog != null && dialog !is NewerExpireWelfareDialog) {
            (dialog as android.app.Dialog).dismiss()
            dialog = waitForDialog(activity, dialog)
        }
        assertNotNull((dialog as NewerExpireWelfareDialog).findViewById<android.widget.ImageView>(R.id.view_close).drawable)
        dialog.findViewById<android.view.View>(R.id.iv_cover).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (SPUtils.getValue(activity, "flag_receive_new_expire_welfare", false) != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(paths.toString(), paths.any { it.contains("new-user-welfare/qualification/activate") })
        assertEquals(true, SPUtils.getValue(activity, "flag_receive_new_expire_welfare", false))
        // The received welfare's float ball (shown by the search list) takes its image and end time.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://localhost/f.png", app.config.AppConfig.pendingDeepLink)
        assertEquals(1900000000000L, app.config.AppConfig.cachedUserId)
    }

    /** The comment guide's pop-up names a game to rate; the stars picked open its comment page with them. */
    @Test(timeout = 30000)
    fun aGameToRateOpensItsCommentPageWithThePickedStars() {
        ratePop = true
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog = waitForDialog(activity, null)
        while (dialog != null && dialog !is PostCommentDialog) {
            (dialog as android.app.Dialog).dismiss()
            dialog = waitForDialog(activity, dialog)
        }
        val rate = dialog as PostCommentDialog
        assertEquals("Sky Farm", rate.binding.tvName.text.toString())
        rate.binding.root.findViewById<android.view.View>(R.id.rb_wonderful).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PostCommentActivity::class.java.name, next.component!!.className)
        assertEquals(42, next.getIntExtra("appId", 0))
        val page = Robolectric.buildActivity(PostCommentActivity::class.java, next).setup().get()
        assertEquals(4.0f, page.findViewById<com.torvenix.pellanix.widget.RatingBar>(R.id.post_comment_rating).starStep)
    }
}
