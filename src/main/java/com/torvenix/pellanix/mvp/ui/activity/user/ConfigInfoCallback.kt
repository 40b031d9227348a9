/*
 * Forwards received configuration info, together with the held activity, to
 * LoginActivity.applyConfigInfo; a null value is ignored and nothing happens.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo

internal class ConfigInfoCallback(private val loginActivity: LoginActivity) :
    Function1<ConfigurationInformationInfo?, Unit> {
    override fun invoke(it: ConfigurationInformationInfo?) {
        if (it != null) {
            LoginActivity.applyConfigInfo(loginActivity, it)
        }
    }
}
