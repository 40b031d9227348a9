package com.torvenix.pellanix.welfarecenter

import com.torvenix.pellanix.basecommons.utils.setUpCalendarAccount
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.view.dialog.TaskRewardDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBindingImpl
import com.torvenix.pellanix.welfarecenter.ui.dialog.UserSignDialog
import org.robolectric.shadows.ShadowDialog
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.CalendarDialogClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import android.Manifest
import android.provider.CalendarContract
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.DateTaskAdapter
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.NoviceTaskAdapter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The task centre: the mine tab's route, the server's sign-in week and tasks, claiming a finished
 * task, a task's video bonus, the running activity's countdown, the head's beans, streak and sign
 * button, signing in (the pop-up's result inside its window), signing in by itself when opened to check in,
 * and the reward dialog's stop button.
 */
@RunWith(RobolectricTestRunner::class)
class EarnBeansCenterActivityTest {

    private val server = MockWebServer()
    private val posted = ConcurrentLinkedQueue<String>()
    private val signs = ConcurrentLinkedQueue<String>()
    @Volatile private var signedToday = 1
    @Volatile private var videoBonus = ""
    @Volatile private var activityEnd = 0L
    @Volatile private var noviceStatus = 2

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/task/v2/task-info/list") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":{
                        "taskSign":{"taskId":3,"continueSignDay":2,"taskStatus":$signedToday,"dateNodeList":[{"date":"2026-12-14","point":10},{"date":"2026-12-15","point":20},{"date":"2026-12-16","point":30}]},
                        "taskNewUserList":[{"taskId":5,"code":"bind_phone","name":"绑定手机","taskStatus":$noviceStatus,"taskReward":{"amount":50}}],
                        "taskDailyList":[{"taskId":7,"code":"task_watch_video","times":5,"completeTimes":1,"taskReward":{"amount":5}},
                                         {"taskId":8,"code":"task_daily_login_game","name":"玩游戏","times":1,"completeTimes":1,"unclaimedTimes":1,"taskReward":{"amount":15}$videoBonus}]}}""")
                    path.startsWith("/api/task/v1/task-info/activity-info") && activityEnd > 0 -> MockResponse().setBody("""{"code":200,"msg":"ok","data":{
                        "ongoing":"true","activityStartTime":"0","activityEndTime":"$activityEnd","activityBannerUrl":"${server.url("/banner.png")}"}}""")
                    path.startsWith("/api/bmd-mall/v1/user-bmd/get") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":{"amount":88}}""")
                    path.startsWith("/api/task/v1/sign-task/sign") -> {
                        signs.add(request.body.readUtf8())
                        signedToday = 1
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                    }
                    path.startsWith("/api/task/v1/task-info/receive-task-point") -> {
                        posted.add(request.body.readUtf8())
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"amount":15}}""")
                    }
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
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun showsTheWeekAndTasksAndClaimsAFinishedTask() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.earnBeansCenterPath, host)
        assertEquals(EarnBeansCenterActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val binding = activity.binding!!
        val daily = binding.dateRecycler.adapter as DateTaskAdapter
        waitUntil { daily.data.isNotEmpty() }

        // The watch-video task has its own card; the rest are listed.
        assertEquals(listOf(8), daily.data.map { it.taskId })
        assertEquals(1, (binding.noviceRecycler.adapter as NoviceTaskAdapter).data.size)
        assertEquals("+10", (binding.headBinding.linearReward.getChildAt(0) as TextView).text.toString())
        assertEquals("今日", (binding.headBinding.linearTvDate.getChildAt(1) as TextView).text.toString())
        assertEquals("5八门豆/次", binding.observable!!.tvFrequency)

        binding.dateRecycler.measure(0, 0)
        binding.dateRecycler.layout(0, 0, 1000, 1000)
        val status = binding.dateRecycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.task_center_status)
        assertEquals(activity.getString(R.string.receive_gift), status.text.toString())
        status.performClick()
        waitUntil { posted.isNotEmpty() }
        assertTrue(posted.peek()!!, posted.peek()!!.contains("taskId=8"))
    }

    @Test(timeout = 30000)
    fun aTaskWithAVideoBonusOffersItAndTakingTheBeansAloneClaimsTheTask() {
        videoBonus = ""","taskRefIncentiveVideo":{"videoReward":1,"videoRewardRule":"add","ruleCardinalNumber":10}"""
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val binding = activity.binding!!
        val daily = binding.dateRecycler.adapter as DateTaskAdapter
        waitUntil { daily.data.isNotEmpty() }
        binding.dateRecycler.measure(0, 0)
        binding.dateRecycler.layout(0, 0, 1000, 1000)
        binding.dateRecycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.task_center_status).performClick()

        val dialog = ShadowDialog.getLatestDialog() as TaskRewardDialog
        assertEquals("+15", dialog.findViewById<TextView>(R.id.tv_dialog_reward_bean_num).text.toString())
        assertEquals(activity.getString(R.string.additional_bmd, 10), dialog.findViewById<TextView>(R.id.tv_dialog_reward_double_take).text.toString())
        // The plain take button lies below the double one, not over it.
        val doubleTake = dialog.findViewById<TextView>(R.id.tv_dialog_reward_double_take)
        val take = dialog.findViewById<TextView>(R.id.tv_dialog_reward_take)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(doubleTake.height > 0 && take.top >= doubleTake.bottom)
        take.performClick()
        waitUntil { posted.isNotEmpty() }
        assertTrue(posted.peek()!!, posted.peek()!!.contains("taskId=8"))
    }

    @Test(timeout = 30000)
    fun aRunningActivityCountsDownInTheHeadAndHidesItsBannerWhenItEnds() {
        activityEnd = System.currentTimeMillis() + 300_000 // five minutes: room for a slow start
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val head = activity.binding!!.headBinding
        waitUntil { head.tvCountDownTime.text.isNotEmpty() }
        assertEquals(android.view.View.VISIBLE, head.linearSpringFestivalCountdown.visibility)
        assertEquals("0", head.tvCountDownDay.text.toString())
        assertTrue(head.tvCountDownTime.text.toString(), head.tvCountDownTime.text.startsWith("00 : 0"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(6))
        assertEquals(android.view.View.GONE, head.linearSpringFestivalCountdown.visibility)
        assertEquals(null, activity.countDownTimer)
    }

    @Test(timeout = 30000)
    fun theHeadShowsTheBeansStreakAndSignButtonAndSigningShowsTodaysAmount() {
        signedToday = 0
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val binding = activity.binding!!
        val head = binding.headBinding as TaskCenterHeadBindingImpl
        waitUntil { head.tvSpannedLabel.text.toString() == "88" && ShadowDialog.getLatestDialog() is UserSignDialog }

        assertEquals("立即签到", head.statusText.text.toString())
        assertEquals("已连续签到2天", head.firstInputView.text.toString())
        assertEquals("5八门豆/次", binding.watchVideoBinding.rewardText.text.toString())
        // The pop-up offered on arrival: its button has its label.
        val offer = ShadowDialog.getLatestDialog() as UserSignDialog
        assertEquals("立即签到", offer.findViewById<TextView>(R.id.btn_sign_immediately).text.toString())
        offer.dismiss()

        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        head.tvThirdAction.performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== offer && ShadowDialog.getLatestDialog() is UserSignDialog }
        // Signed today for 20 (the second day of the week); tomorrow brings 30.
        val done = ShadowDialog.getLatestDialog() as UserSignDialog
        assertEquals("+20", done.findViewById<TextView>(R.id.tv_sign_points).text.toString())
        assertTrue(done.findViewById<TextView>(R.id.tv_tomorrow_text).text.toString().contains("30"))
        // The result texts and the video button are shown inside the pop-up's window.
        shadowOf(Looper.getMainLooper()).idle()
        val window = done.window!!.decorView
        for (id in intArrayOf(R.id.tv_sign_points, R.id.tv_growth_value, R.id.tv_tomorrow_text, R.id.linear_reward_double_take)) {
            val view = done.findViewById<android.view.View>(id)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue("${view.resources.getResourceEntryName(id)} at ${at[0]},${at[1]} in ${window.width}x${window.height}",
                view.isShown && view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
        }
    }

    @Test(timeout = 30000)
    fun openingWithAutoCheckInSignsInTheWeeksSignTask() {
        signedToday = 0
        val open = android.content.Intent(RuntimeEnvironment.getApplication(), EarnBeansCenterActivity::class.java)
            .putExtra("autoCheckIn", true)
        val controller = Robolectric.buildActivity(EarnBeansCenterActivity::class.java, open).setup()
        waitUntil { signs.isNotEmpty() }
        assertTrue(signs.toString(), signs.peek()?.contains("taskId=3") == true)
        controller.pause().stop().destroy()
    }

    @Test
    fun theRewardDialogShowsItsStopButton() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var stopped = false
        val dialog = TaskRewardDialog.Builder(host).setRewardText("+5")
            .setCancelButton("不看了") { _, _ -> stopped = true }.create()
        dialog.show()
        val stop = dialog.findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_dialog_reward_cancel)
        assertEquals(android.view.View.VISIBLE, stop.visibility)
        assertEquals("不看了", stop.text.toString())
        stop.performClick()
        assertTrue(stopped)
    }

    @Test(timeout = 30000)
    fun theCalendarDialogsConfirmWritesTheReminderAndCloses() {
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        setUpCalendarAccount(activity.contentResolver)
        val dialog = BmCommonDialog.create(activity, 3)
        dialog.setViewClickListener(CalendarDialogClickListener(activity, "记得来签到"))
        activity.mCalendarDialog = dialog
        dialog.show()
        // The dialog's buttons share the app-wide click debounce: a click of the test before must not swallow this one.
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        dialog.findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val event = shadowOf(activity.contentResolver).insertStatements.single { it.uri.toString() == CalendarContract.Events.CONTENT_URI.toString() }
        assertEquals("记得来签到", event.contentValues.getAsString(CalendarContract.Events.TITLE))
        assertTrue(!dialog.isShowing)
    }

    @Test(timeout = 30000)
    fun aNewUserTaskDoneSinceTheLastVisitShowsAsCompleted() {
        val controller = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup()
        val binding = controller.get().binding!!
        val novice = binding.noviceRecycler.adapter as NoviceTaskAdapter
        waitUntil { novice.data.isNotEmpty() }
        binding.noviceRecycler.measure(0, 0)
        binding.noviceRecycler.layout(0, 0, 1000, 1000)
        val status = { binding.noviceRecycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.task_center_novice_status).text.toString() }
        assertEquals(controller.get().getString(R.string.to_finish), status())

        // the user binds the phone and claims the beans elsewhere, then comes back
        noviceStatus = 1
        controller.pause().resume()
        waitUntil { novice.data.firstOrNull()?.taskStatus == 1 }
        binding.noviceRecycler.measure(0, 0)
        binding.noviceRecycler.layout(0, 0, 1000, 1000)
        assertEquals(controller.get().getString(R.string.completed), status())
        controller.pause().stop().destroy()
    }
}
