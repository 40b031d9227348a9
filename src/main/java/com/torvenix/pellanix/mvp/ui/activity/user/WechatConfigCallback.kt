/*
 * Callback for configuration info: a non-null result is applied to the held LoginActivity through
 * applyConfigInfo, and null results are dropped.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo

internal class WechatConfigCallback(private val loginActivity: LoginActivity) :
    Function1<ConfigurationInformationInfo?, Unit> {
    override fun invoke(it: ConfigurationInformationInfo?) {
        if (it != null) {
            LoginActivity.applyConfigInfo(loginActivity, it)
        }
    }
}
