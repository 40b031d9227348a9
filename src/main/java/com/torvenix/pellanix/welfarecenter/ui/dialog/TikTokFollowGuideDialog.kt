/*
 * Shows a swipeable five-image guide in a full-width banner with a bar-style indicator, plus a
 * button that opens an external app's profile page. The button checks by package name whether that
 * app is installed. If it is, the button starts an intent for a fixed deep-link URI and dismisses;
 * otherwise it shows a toast and leaves the dialog open.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogTiktokFollowGuideBinding
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.BannerGuideAdapter
import com.torvenix.downframework.utils.AppInstallUtils
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

/**
 * desc   :抖音关注教程
 */
class TikTokFollowGuideDialog (context: Context) : BaseDialog(context) {

    val binding = DialogTiktokFollowGuideBinding.inflate(layoutInflater, null, false)

    init {
        setContentView(binding.root)
        // Width fills the window and height wraps the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    fun initView() {
        // The order of these images is the page order of the banner.
        val data = mutableListOf<Int>()
        data.add(R.drawable.ic_follow_guide_first)
        data.add(R.drawable.ic_follow_guide_second)
        data.add(R.drawable.ic_follow_guide_third)
        data.add(R.drawable.ic_follow_guide_fourth)
        data.add(R.drawable.ic_follow_guide_fifth)
        binding.banner.setAdapter(BannerGuideAdapter(data))
            .setIndicator(RectangleIndicator(context))
        // Blocking descendant focus keeps the banner's pages from taking focus.
        binding.banner.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The selected bar is 8dp wide and the others 4dp, all 4dp tall with 4dp gaps, centred
        // with a 10dp top margin; the radius 20 is passed without dp conversion.
        binding.banner.setIndicatorSelectedWidth(BannerUtils.dp2px(8f))
            .setIndicatorNormalWidth(BannerUtils.dp2px(4f))
            .setIndicatorHeight(BannerUtils.dp2px(4f))
            .setIndicatorSpace(BannerUtils.dp2px(4f))
            .setIndicatorSelectedColor(ContextCompat.getColor(context, R.color.main_color))
            .setIndicatorNormalColor(ContextCompat.getColor(context, R.color.color_d8d8d8))
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .setIndicatorMargins(IndicatorConfig.Margins().apply { topMargin = BannerUtils.dp2px(10f) })
            .setIndicatorRadius(20)
        binding.ivClose.dispatchDebouncedClick(action = {
            dismiss()
        })
        binding.tvGoTiktok.dispatchDebouncedClick(action = {
            if (AppInstallUtils.isInstalled(context, "com.ss.android.ugc.aweme")) {
                val intent = Intent()
                intent.data = Uri.parse("snssdk1128://user/profile/10000000000")
                context.startActivity(intent)
                dismiss()
            } else {
                ToastUtils.show("未安装此应用")
            }
        })
    }

}
