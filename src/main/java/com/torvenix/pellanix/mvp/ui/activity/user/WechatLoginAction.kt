/*
 * Starts WeChat login by ticking the agreement box and logging a tracking event. If WeChat is
 * installed, it requests the WeChat share-channel configuration and observes the result; otherwise
 * a short toast asks the user to install it.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.widget.Toast
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.usercenter.R
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

internal class WechatLoginAction(private val loginActivity: LoginActivity) : Function0<Unit> {
    override fun invoke() {
        val it = loginActivity.binding
        it?.agreementCheckBox?.isChecked = true
        TrackUtils.onEvent(
            loginActivity,
            loginActivity.getString(R.string.login_page),
            loginActivity.getString(R.string.wx_login),
        )
        if (UMShareAPI.get(loginActivity).isInstall(loginActivity, SHARE_MEDIA.WEIXIN)) {
            // The request parameters are the shared public parameters plus this app's package name
            // under packageName.
            val reqParams: MutableMap<String, String> = PublicParams.create(loginActivity)
            reqParams["packageName"] = AppInfoUtil.getPackageName(loginActivity)
            val model = LoginActivity.getLoginVM(loginActivity)
            // A null view model means nothing is requested. The observer is tied to the activity's
            // lifecycle and hands each non-null result to applyConfigInfo through
            // WechatConfigCallback.
            model?.configuration(AppConfig.shareChannelWechat, reqParams)?.observe(
                loginActivity,
                FunctionObserver(WechatConfigCallback(loginActivity)),
            )
        } else {
            Toast.makeText(
                loginActivity,
                loginActivity.getString(R.string.please_install_wx),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
