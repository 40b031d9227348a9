package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.config.AppConfig
import com.lxj.xpopup.core.ImageViewerPopupView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.XppImageLoader
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity
import com.torvenix.pellanix.download.utils.CommonUtils
import permissionkit.PermissionListener
import permissionkit.PermissionRequester

/**
 * The details tab of the game detail page: the game's promote images (or, without them, its
 * screenshots; a tap opens them in the image viewer), its introduction, a new game's appointment,
 * its recharge rebate, its community plate and posts and the guess-you-like games. It reads the game
 * from the page's AppDetailVM and asks it for the game's surroundings and rebate activity.
 */
class AppDetailsTailFragment : BaseVmFragment<FragmentAppDetailsTailBinding>() {

    /** "h5_game_page" when the page shows an H5 game; a game opened from here keeps that mode. */
    val h5GameFlag: String?
        get() = arguments?.getString("h5GameFlag")

    /** Cancels a new game's appointment (the booking goes through the page's AppDetailVM). */
    private val appointmentVM: NewGameAppointmentVM by viewModels()

    /** The shown game while it has a new game's subscription (newAppSubscription). */
    private var newGameEntity: AppInfoEntity? = null

    override fun getLayoutId(): Int = R.layout.fragment_app_details_tail

    override fun observe() {
        val vm = getActivityViewModel(AppDetailVM::class.java)
        vm.appDetailLiveData.observe(viewLifecycleOwner) {
            showDetail(it)
            showAppointment(it)
            val appId = it?.app?.id ?: return@observe
            vm.loadPeripheralInfo(appId)
            vm.loadRebateDetails(appId)
        }
        vm.peripheralLiveData.observe(viewLifecycleOwner) { showPeripheral(it) }
        vm.rebateLiveData.observe(viewLifecycleOwner) { showRebate(it) }
        // A booking held from before this view was made is no news to it: only a later one books the game here.
        var held = vm.appointmentLiveData.value != null
        vm.appointmentLiveData.observe(viewLifecycleOwner) { if (held) held = false else changeAppointment(1) }
    }

    /**
     * A new game's appointment button: a booked game (state 1) is cancelled once the confirm dialog
     * is confirmed ([onDialogConfirm]); else it is booked once the calendar (its launch reminder)
     * may be written, a refused permission offering the app's settings page.
     */
    private fun showAppointment(entity: AppInfoEntity?) {
        val button = baseBinding?.tvNewGameAppointment ?: return
        val subscription = entity?.newAppSubscription
        newGameEntity = entity.takeIf { subscription != null }
        button.visibility = if (subscription == null) View.GONE else View.VISIBLE
        button.setText(if (subscription?.state == 1) R.string.app_detail_appointed else R.string.app_detail_appoint)
        button.setOnClickListener {
            if (subscription?.state == 1) {
                BmDialogs.showWarmPromptDialog(requireContext(), "取消后将无法收到游戏上线通知，确定取消预约？", ConfirmDialogListener(this)).show()
            } else if (CalendarHelper.hasCalendarPermissions(context)) {
                makeAppointment()
            } else {
                PermissionRequester.with(this).permission(*CalendarHelper.getPermissions()).request(object : PermissionListener {
                    override fun onResult(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) makeAppointment()
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        if (ActivityUtils.isDestroyed(context)) return
                        BmDialogs.showTwoButtonDialog(
                            requireContext(), getString(R.string.permission_refusal_reminder),
                            getString(R.string.permission_tips_content), getString(R.string.cancel),
                            getString(R.string.go_to_authorize), AppSettingsDialogListener(this@AppDetailsTailFragment)
                        ).show()
                    }
                })
            }
        }
    }

    private fun appointmentParams(): MutableMap<String, Any> =
        PublicParams.getPublicParams(context).also { it["appId"] = newGameEntity?.app?.id.toString() }

    private fun makeAppointment() {
        val params = appointmentParams()
        params["subscriptionTypes"] = AppConfig.layoutStyle.toString()
        getActivityViewModel(AppDetailVM::class.java).newGameAppointment(params)
    }

    /** The confirm dialog's confirm: the booked new game's appointment is cancelled. */
    fun onDialogConfirm() {
        appointmentVM.cancelAppointment(appointmentParams()).observe(viewLifecycleOwner) { changeAppointment(2) }
    }

    /**
     * The server took the change to [state]: booked (1) with a reminder 30 minutes before the
     * launch, or cancelled (2) with the reminder removed.
     */
    private fun changeAppointment(state: Int) {
        val entity = newGameEntity ?: return
        val subscription = entity.newAppSubscription ?: return
        if (subscription.state == state) return
        subscription.state = state
        val name = entity.app?.name
        val reminder = "$name${entity.app?.id} - 30分钟后即将首发上线"
        if (state == 1) {
            CalendarHelper.addReminder(context, name, reminder, subscription.subscriptionEndTime, 30)
            ToastUtils.show(context, "预约成功")
        } else {
            name?.let { CalendarHelper.removeEventIfPermitted(context, it, reminder) }
            ToastUtils.show(context, "已取消预约")
        }
        showAppointment(entity)
    }

    private fun showDetail(entity: AppInfoEntity?) {
        val binding = baseBinding ?: return
        binding.tvAppDetailsIntroduction.text =
            CommonUtils.htmlToSpanned(entity?.appDetail?.introduction ?: entity?.app?.summary)
        val promoteImages = entity?.appPromoteImages?.mapNotNull { it.promoteImage }.orEmpty()
        if (promoteImages.isNotEmpty()) {
            showImages(promoteImages, SetImgUrlPopupSource(this))
        } else {
            showImages(entity?.appScreenshots?.mapNotNull { it.url }.orEmpty(), AddImgPopupSource(this))
        }
        val rebate = entity?.appDetail?.rechargeRebate
        binding.llRechargeRebate.visibility = if (TextUtils.isEmpty(rebate)) View.GONE else View.VISIBLE
        binding.tvRechargeRebateContent.text = CommonUtils.htmlToSpanned(rebate)
    }

    private fun showImages(urls: List<String>, srcViewUpdate: (ImageViewerPopupView, Int) -> Unit) {
        val container = baseBinding?.linearLayout26 ?: return
        container.removeAllViews()
        urls.forEachIndexed { index, url ->
            val image = ImageView(requireContext())
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LinearLayout.LayoutParams(120.intToPx(), ViewGroup.LayoutParams.MATCH_PARENT)
            params.marginEnd = 8.intToPx()
            container.addView(image, params)
            ImageLoader.loadImage(requireContext(), url, image)
            image.setOnClickListener {
                BmDialogs.showImageViewer(requireContext(), image, index, urls, srcViewUpdate, XppImageLoader()).show()
            }
        }
    }

    /** The "申请返利" button shows once the game has a rebate activity. */
    private fun showRebate(rebateDetails: RebateDetailsEntity?) {
        val button = baseBinding?.tvRechargeRebate ?: return
        button.visibility = if (rebateDetails == null) View.GONE else View.VISIBLE
        rebateDetails?.let { details -> button.setOnClickListener { RechargeRebateClickHandler(details, this)(it) } }
    }

    private fun showPeripheral(peripheral: PeripheralInformationEntity?) {
        val binding = baseBinding ?: return
        val plate = peripheral?.communityVo
        binding.tvCommunityPlate.visibility = if (plate == null) View.GONE else View.VISIBLE
        plate?.let {
            binding.tvCommunityPlate.text = it.plateName
            binding.tvCommunityPlate.setOnClickListener(CommunityPlateClickHandler(it, this)::invoke)
        }
        binding.llCommunityPost.removeAllViews()
        peripheral?.appCommunityPostList.orEmpty().forEach { post ->
            val row = TextView(requireContext())
            row.text = if (TextUtils.isEmpty(post.post?.title)) post.post?.content else post.post?.title
            row.setPadding(0, 8.intToPx(), 0, 0)
            row.setOnClickListener(PostDetailsClickHandler(post, requireContext())::invoke)
            binding.llCommunityPost.addView(row)
        }
        val games = peripheral?.interestAppList.orEmpty().filter { it.app != null }
        binding.llGuessYouLikeLayout.visibility = if (games.isEmpty()) View.GONE else View.VISIBLE
        binding.llGuessYouLike.removeAllViews()
        games.forEach { game ->
            val item = LayoutInflater.from(requireContext()).inflate(R.layout.item_category_hori_app_info, binding.llGuessYouLike, false)
            val icon = item.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
            if (TextUtils.isEmpty(game.app?.icon)) icon.setIconImage(R.drawable.default_icon) else icon.setIconImage(game.app?.icon)
            icon.setTagImage(game.appCornerMarks)
            item.findViewById<TextView>(R.id.tv_category_hori_app_name).text = game.app?.name
            item.setOnClickListener(GuessYouLikeClickHandler(game.app!!.id.toInt(), this)::invoke)
            (item.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = 15.intToPx()
            binding.llGuessYouLike.addView(item)
        }
    }

    companion object {
        /** The arguments go through GameArgsInitializer; the detail page passes only the H5 flag. */
        fun newInstance(
            h5GameFlag: String?,
            gameInfo: GameInfoEntity? = null,
            newGame: Boolean = false,
            isShareApp: Boolean = false
        ): AppDetailsTailFragment = AppDetailsTailFragment().apply {
            arguments = Bundle().also(GameArgsInitializer(gameInfo, h5GameFlag.orEmpty(), newGame, isShareApp))
        }
    }
}
