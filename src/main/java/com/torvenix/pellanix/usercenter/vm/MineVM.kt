package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The mine tab's data: the logged-in user's detail, fetched with the saved token, and the wallet. */
class MineVM : BaseViewModel() {

    private val loginRepo = LoginRepo()
    private val mineRepo = MineRepo()

    val userInfo = MutableLiveData<BmNewUserInfo?>()

    /** The wallet numbers: coins, beans, vouchers. */
    val wallet = MutableLiveData<SyvimexPeas?>()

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

    /** Fetches the logged-in user's wallet; nothing is asked while logged out. */
    fun refreshWallet(context: Context) {
        if (SystemUserCache.getSystemUserCache()?.loginStatus != true) return
        val params = PublicParams.getPublicParams(context)
        viewModelScope.launch {
            mineRepo.getUserExtend(params)
                .catch { wallet.postValue(null) }
                .collect { wallet.postValue(it) }
        }
    }
}
