package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.os.Build
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import com.torvenix.downframework.android.event.DownloadEvent
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeRecommendBinding
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.appcenter.vm.homepage.HomeRecommendVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.GameLoadedDialog
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo
import app.config.AppConfig
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import permissionkit.PermissionRequester
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * 首页推荐 (the data-binding version; the mvp HomeRecommendFragment is the older one), written from
 * its helpers in this folder with only what they use: a new game's subscription from its row (the
 * calendar permission first, as the category list's rows do), the floating ball shown after its
 * countdown, the install check of a finished download (a downloaded game that stands nowhere is
 * offered again in the game-loaded dialog) and the refresh of the installed apps on each return.
 */
class HomeRecommendFragment : BaseObserverLazyFragment<FragmentHomeRecommendBinding>() {

    /** The floating ball's countdown while it runs; SuspensionBallCountdown clears it when it ends. */
    var countdownTimer: CountDownTimer? = null

    private var homeRecommendVM: HomeRecommendVM? = null
    private val subscriptionVM: NewGameAppointmentVM by viewModels()
    private var suspensionBallInfo: SuspensionBallInfo? = null
    private val installChecks = CompositeDisposable()

    /** The row whose subscription waits for the calendar permission (HomeRecommendPermissionCallback reads it). */
    private var newAppInfo: AppInfo? = null
    private var newAppSubscription: NewAppSubscription? = null
    private var newAppItemV: BmRecommendAppItemV? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_recommend

    override fun lazyInit() {
        homeRecommendVM = getFragmentViewModel(HomeRecommendVM::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Games installed or removed while the page was away are read again off the main thread.
        context?.let { thread(block = RefreshLocalModAction(it.applicationContext, this)) }
    }

    /**
     * The subscribe button of a new game's row: a booked game ([NewAppSubscription.state] 1) is
     * cancelled; else it is booked, once the calendar (its launch reminder) may be written.
     */
    fun onSubscribeClick(info: AppInfo, subscription: NewAppSubscription, itemV: BmRecommendAppItemV) {
        val params = PublicParams.getPublicParams(context)
        params["appId"] = info.appid.toString()
        if (subscription.state == 1) {
            subscriptionVM.cancelAppointment(params)
                .observe(viewLifecycleOwner, FunctionObserver(SubscribeCallbackSecond(this, info, subscription, itemV)))
        } else if (CalendarHelper.hasCalendarPermissions(context)) {
            params["subscriptionTypes"] = AppConfig.layoutStyle.toString()
            subscriptionVM.makeAppointment(params)
                .observe(viewLifecycleOwner, FunctionObserver(SubscribeCallbackFirst(this, info, subscription, itemV)))
        } else {
            newAppInfo = info
            newAppSubscription = subscription
            newAppItemV = itemV
            PermissionRequester.with(this).permission(*CalendarHelper.getPermissions())
                .request(HomeRecommendPermissionCallback(this))
        }
    }

    /** The ball's info, posted sticky by the home's ball request: it shows after a short countdown. */
    @Subscribe(sticky = true)
    fun onSuspensionBallInfo(ballInfo: SuspensionBallInfo) {
        if (ballInfo.icon.isNullOrEmpty() || countdownTimer != null) return
        suspensionBallInfo = ballInfo
        baseBinding?.tvCountdown?.visibility = View.VISIBLE
        countdownTimer = SuspensionBallCountdown(BALL_DELAY_MILLIS, this).also { it.start() }
    }

    /** A download finished: if the game is still not installed a while later, it is offered again. */
    @Subscribe
    fun onEvent(event: DownloadEvent) {
        val info = event.data as? AppInfo ?: return
        installChecks.add(
            Flowable.timer(INSTALL_CHECK_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { ApkPageNameCheck(info, this).invoke(it) }
        )
    }

    override fun onDestroyView() {
        countdownTimer?.cancel()
        countdownTimer = null
        installChecks.clear()
        super.onDestroyView()
    }

    companion object {
        /** The ball shows 1.5 seconds after its info, as on the older page. */
        private const val BALL_DELAY_MILLIS = 1500L
        private const val INSTALL_CHECK_SECONDS = 140L

        fun getNewAppInfo(fragment: HomeRecommendFragment): AppInfo? = fragment.newAppInfo

        fun getNewAppSubscription(fragment: HomeRecommendFragment): NewAppSubscription? = fragment.newAppSubscription

        fun getNewAppItemV(fragment: HomeRecommendFragment): BmRecommendAppItemV? = fragment.newAppItemV

        fun getSubscriptionVM(fragment: HomeRecommendFragment): NewGameAppointmentVM = fragment.subscriptionVM

        fun getHomeRecommendVM(fragment: HomeRecommendFragment): HomeRecommendVM? = fragment.homeRecommendVM

        fun getSuspensionBallInfo(fragment: HomeRecommendFragment): SuspensionBallInfo? = fragment.suspensionBallInfo

        /** Shows the floating ball with [icon]. */
        fun loadSuspensionBallIcon(fragment: HomeRecommendFragment, icon: String?) {
            val binding = fragment.baseBinding ?: return
            binding.idRlActivityMainWelfareContainer.visibility = View.VISIBLE
            ImageLoader.loadImage(fragment.context, icon, binding.idIvMainWelfare)
        }

        /**
         * The server took the subscription change of [appInfo]: a booked game is now cancelled (its
         * reminder removed), any other booked with a reminder 30 minutes before its launch; the row's
         * button follows.
         */
        fun subscribeNewApp(
            fragment: HomeRecommendFragment,
            appInfo: AppInfo,
            newAppSubscription: NewAppSubscription,
            itemV: BmRecommendAppItemV
        ) {
            val context = fragment.context
            val name = appInfo.appname
            val reminder = "$name${appInfo.appid} - 30分钟后即将首发上线"
            if (newAppSubscription.state == 1) {
                appInfo.appstatus = 5
                newAppSubscription.state = 2
                name?.let { CalendarHelper.removeEventIfPermitted(context, it, reminder) }
                if (!ActivityUtils.isDestroyed(context)) ToastUtils.show(context, "已取消预约")
            } else {
                appInfo.appstatus = 6
                newAppSubscription.state = 1
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CalendarHelper.addReminder(context, name, reminder, newAppSubscription.subscriptionEndTime, 30)
                }
                if (!ActivityUtils.isDestroyed(context)) ToastUtils.show(context, "预约成功")
            }
            itemV.updateStatus(appInfo)
        }

        /** The game-loaded dialog for [info], its button in download state [state]; its start button starts the game. */
        fun showModInstallPrompt(fragment: HomeRecommendFragment, info: AppInfo, state: Int) {
            val activity = fragment.activity ?: return
            if (ActivityUtils.isDestroyed(activity)) return
            info.state = state
            GameLoadedDialog.create(activity)
                .setAppName(info.appname)
                .loadIcon(info.icon)
                .bindAppInfo(info)
                .withOnStartListener(ModInstallDialogAction(info, activity))
                .show()
        }
    }
}
