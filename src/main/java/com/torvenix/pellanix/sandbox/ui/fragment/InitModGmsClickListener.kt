/*
 * Click handler for a title entry. It records a tracking event, then opens the page named by the
 * entry's jump URL, passing the entry's title, data id and list filter as extras.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Bundle
import android.view.View

import com.torvenix.pellanix.sandbox.bean.TitleInfoEntity

import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils

class InitModGmsClickListener(
    private val bean: TitleInfoEntity.DataBean,
    private val fragment: SandboxHomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val jumpUrl = bean.jumpUrl
        val dataId = bean.dataId
        val filter = bean.filter
        val leftTitle = bean.leftTitle
        TrackUtils.onEvent(fragment.context, "沙箱-秒玩专区-更多")
        // The extras travel under fixed key names, so the page reached through jumpUrl gets these
        // values only if it reads the same keys.
        val optionsCompat: Bundle? =
            Bundle().apply {
                putString("title", leftTitle)
                putInt("manage_dataid", dataId)
                putString("jump_common_list_filter", filter)
            }
        PageJumpUtil.jump(fragment.context, jumpUrl, optionsCompat)
    }
}
