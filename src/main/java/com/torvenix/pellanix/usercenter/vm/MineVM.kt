package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmActivityEntity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuSection
import com.torvenix.pellanix.usercenter.repo.adManageList
import com.torvenix.pellanix.usercenter.repo.requestMyMenuFlow
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The mine tab's data: the logged-in user's detail, fetched with the saved token, the wallet and the menu. */
class MineVM : BaseViewModel() {

    private val loginRepo = LoginRepo()
    private val mineRepo = MineRepo()

    val userInfo = MutableLiveData<BmNewUserInfo?>()

    /** The wallet numbers: coins, beans, vouchers. */
    val wallet = MutableLiveData<SyvimexPeas?>()

    /** The menu's rows: each group's header, then its entries. */
    val menu = MutableLiveData<List<MyMenuSection>?>()

    /** The activities of the banner above the menu. */
    val banners = MutableLiveData<List<BmActivityEntity>?>()

    /** Fetches the menu (user-item list) and the banner's activities (user-ad-manage list). */
    fun refreshMenu(context: Context) {
        viewModelScope.launch {
            requestMyMenuFlow(PublicParams.create(context))
                .catch { menu.postValue(null) }
                .collect { groups ->
                    menu.postValue(groups?.flatMap { group ->
                        listOf(MyMenuSection(true, group.name, group.isMore, null)) +
                            (group.itemList ?: mutableListOf()).map { MyMenuSection(it) }
                    })
                }
        }
        viewModelScope.launch {
            banners.postValue(runCatching { adManageList(PublicParams.getPublicParams(context))?.data() }.getOrNull())
        }
    }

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
