package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.XppImageLoader
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.download.utils.CommonUtils

/**
 * The details tab of the game detail page: the game's introduction and its screenshots (a tap
 * opens them in the image viewer). It reads the game from the page's AppDetailVM.
 */
class AppDetailsTailFragment : BaseVmFragment<FragmentAppDetailsTailBinding>() {

    /** "h5_game_page" when the page shows an H5 game; a game opened from here keeps that mode. */
    val h5GameFlag: String?
        get() = arguments?.getString("h5_game_page")

    override fun getLayoutId(): Int = R.layout.fragment_app_details_tail

    override fun observe() {
        getActivityViewModel(AppDetailVM::class.java).appDetailLiveData.observe(viewLifecycleOwner) { showDetail(it) }
    }

    private fun showDetail(entity: AppInfoEntity?) {
        val binding = baseBinding ?: return
        binding.tvAppDetailsIntroduction.text =
            CommonUtils.htmlToSpanned(entity?.appDetail?.introduction ?: entity?.app?.summary)
        val urls = entity?.appPromoteImages?.mapNotNull { it.promoteImage }.orEmpty()
        binding.linearLayout26.removeAllViews()
        urls.forEachIndexed { index, url ->
            val image = ImageView(requireContext())
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LinearLayout.LayoutParams(120.intToPx(), ViewGroup.LayoutParams.MATCH_PARENT)
            params.marginEnd = 8.intToPx()
            binding.linearLayout26.addView(image, params)
            ImageLoader.loadImage(requireContext(), url, image)
            image.setOnClickListener {
                BmDialogs.showImageViewer(requireContext(), image, index, urls, SetImgUrlPopupSource(this), XppImageLoader()).show()
            }
        }
    }

    companion object {
        fun newInstance(h5GameFlag: String?): AppDetailsTailFragment = AppDetailsTailFragment().apply {
            arguments = Bundle().apply { putString("h5_game_page", h5GameFlag) }
        }
    }
}
