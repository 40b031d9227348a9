/*
 * Shows a rank's icon, name and HTML description in a dialog that spans the screen width and wraps
 * its content height. The activity text opens the rank's jump URL, and the confirm text closes the
 * dialog.
 */
package com.torvenix.pellanix.usercenter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.bean.RankInfo
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.databinding.DialogBmUserRankBinding

class BmUserRankDialog(context: Context?, info: RankInfo?) : BaseDialog(context) {

    val binding: DialogBmUserRankBinding =
        DialogBmUserRankBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // 设置View
        setContentView(binding.root)
        // Width fills the screen and height follows the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With no info the dialog still opens with the layout's defaults, and only the confirm
        // text does anything.
        if (info != null) {
            binding.apply {
                ImageLoader.loadImage(context, info.openImg, ivRankIcon)
                tvRankName.text = info.name
                // The description is HTML and is turned into styled text.
                tvRankIntroduction.text = CommonUtils.htmlToSpanned(info.desc)
                tvRankActivity.dispatchDebouncedClick {
                    // Opens the rank's own link, passing null as the third argument.
                    PageJumpUtil.jump(context, info.jumpUrl, null)
                }
            }
        }
        binding.tvWell.dispatchDebouncedClick {
            dismiss()
        }
    }

}
