package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The mine tab's data: the logged-in user's detail, fetched with the saved token. */
class MineVM : BaseViewModel() {

    private val loginRepo = LoginRepo()

    val userInfo = MutableLiveData<BmNewUserInfo?>()

    /** Fetches the user's detail for the saved token; nothing is asked without a token. */
    fun refreshUserInfo(context: Context) {
        val token = SystemUserCache.getSystemUserCache()?.token
        if (token.isNullOrEmpty()) return
        val params = PublicParams.buildLoginParams(context).toMutableMap()
        params["token"] = token
        viewModelScope.launch {
            loginRepo.byTokenGetUserInfo(params)
                .catch { userInfo.postValue(null) }
                .collect { userInfo.postValue(it) }
        }
    }
}
