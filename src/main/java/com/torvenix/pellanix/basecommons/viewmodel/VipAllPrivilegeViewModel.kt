package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil

/** The VIP privileges: where a gift needs a VIP level the user lacks, the VIP privilege page opens. */
class VipAllPrivilegeViewModel : ViewModel() {

    fun showVipPrivilege(activity: Activity) {
        PageJumpUtil.jump(activity, "bm://" + AppConfig.API_VIP_PRIVILEGE, null)
    }
}
