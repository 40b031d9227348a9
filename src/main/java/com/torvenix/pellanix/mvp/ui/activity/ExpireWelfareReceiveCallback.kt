/*
 * Handles the result of claiming the newbie limited-time welfare. Only a non-null result with
 * status 1 counts as success; that path marks the claim in SharedPreferences, tracks it, opens the
 * welfare page and posts the content on EventBus.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.content.Context
import android.util.Log
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfareActiveEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.pellanix.usercenter.utils.UserCenterHelper
import org.greenrobot.eventbus.EventBus
import ug.ExpireWelfareEvent

/**
 * showNewerExpireWelfareDialog 中领取新手限时福利的结果回调。
 * 领取成功后打点、打开跳转页、通过 EventBus 发事件。
 *
 * @property context 上下文
 * @property activity MainActivity
 * @property expireWelfare 新手限时福利弹框实体
 */
internal class ExpireWelfareReceiveCallback(
    private val context: Context,
    private val activity: MainActivity,
    private val expireWelfare: BmNewbieExpireWelfare?,
) : (BmNewbieExpireWelfareActiveEntity?) -> Unit {
    override fun invoke(entity: BmNewbieExpireWelfareActiveEntity?) {
        Log.i("Jordan.Vale", "expireWelfare: onResponse: status=${entity?.status}")
        // A null entity or any other status, such as 0, is only logged above, and nothing else
        // runs.
        if (entity != null && entity.status == 1) {
            UserCenterHelper.onWelfareReceived()
            SPUtils.putValue(context, "flag_receive_new_expire_welfare", true)
            TrackUtils.onEvent(context, "新手限时福利弹框", "领取成功")
            PageJumpUtil.jump(activity, expireWelfare?.jumpUrl, null)
            val content = entity.content
            // The response content is changed in place before posting, so subscribers receive the
            // dialog's jumpUrl and floatImg; a null content is posted as null.
            content?.jumpUrl = expireWelfare?.jumpUrl
            content?.floatImg = expireWelfare?.floatImg
            EventBus.getDefault().post(ExpireWelfareEvent(content))
        }
    }
}
