package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.XppImageLoader
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity
import com.torvenix.pellanix.download.utils.CommonUtils

/**
 * The details tab of the game detail page: the game's promote images (or, without them, its
 * screenshots; a tap opens them in the image viewer), its introduction, its recharge rebate, its
 * community plate and posts and the guess-you-like games. It reads the game from the page's
 * AppDetailVM and asks it for the game's surroundings and rebate activity.
 */
class AppDetailsTailFragment : BaseVmFragment<FragmentAppDetailsTailBinding>() {

    /** "h5_game_page" when the page shows an H5 game; a game opened from here keeps that mode. */
    val h5GameFlag: String?
        get() = arguments?.getString("h5GameFlag")

    override fun getLayoutId(): Int = R.layout.fragment_app_details_tail

    override fun observe() {
        val vm = getActivityViewModel(AppDetailVM::class.java)
        vm.appDetailLiveData.observe(viewLifecycleOwner) {
            showDetail(it)
            val appId = it?.app?.id ?: return@observe
            vm.loadPeripheralInfo(appId)
            vm.loadRebateDetails(appId)
        }
        vm.peripheralLiveData.observe(viewLifecycleOwner) { showPeripheral(it) }
        vm.rebateLiveData.observe(viewLifecycleOwner) { showRebate(it) }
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
