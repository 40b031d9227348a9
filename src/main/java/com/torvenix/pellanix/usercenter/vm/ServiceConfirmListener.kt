package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PreferenceStore
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean

/**
 * The VIP customer-service prompt (VipCenterVM.handleVipPrivilegeClick): "contact" opens the
 * privilege's link, and with "added as a friend" ticked the prompt is skipped from then on
 * (the "addFriends" flag); cancel only closes (the dialog closes itself).
 */
class ServiceConfirmListener(private val context: Context, private val item: VipPrivilegeContentBean) :
    BmCommonDialog.ViewClickListener {

    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        if (position == BmCommonDialog.POSITION_CONFIRM) {
            if (dialog?.isNoMoreChecked() == true) {
                PreferenceStore.putBoolean("addFriends", true)
            }
            PageJumpUtil.jump(context, item.newJumpUrl, null)
        }
    }
}
