/*
 * Loads VIP privileges, the user's VIP status and the VIP gift list, and claims a gift code, all
 * through one shared AppRepo, publishing each result to its own LiveData. Every method launches a
 * coroutine in viewModelScope, collects the repo's flow and posts each emitted value. If the repo
 * returns a null flow, the safe calls skip the whole chain and nothing is posted. The methods are
 * independent and need no call order.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppVipGiftVM : BaseViewModel() {

    val vipGift = MutableLiveData<AppVipGiftEntity?>()

    val vipInfo = MutableLiveData<BmUserVipStatusInfo?>()

    val vipPrivilege = MutableLiveData<VipPrivilegeEntity?>()

    val giftCdk = MutableLiveData<AppGiftCdkEntity?>()

    /**
     * Created on the first call of any of the four methods and then reused by all of them.
     */
    private val repo by lazy { AppRepo() }

    fun allPrivilege(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.allPrivilege(map)
                ?.catch { e ->
                    e.printStackTrace()
                    // On failure null is posted, replacing any earlier value, so observers receive
                    // an explicit empty result.
                    vipPrivilege.postValue(null)
                }
                ?.collect {
                    // postValue may be called from any thread; LiveData delivers the value on the
                    // main thread.
                    vipPrivilege.postValue(it)
                }
        }
    }

    fun checkVip(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkVip(map)
                ?.catch { e ->
                    e.printStackTrace()
                    // Only an ApiException with a non-empty errorMsg shows the server text; an
                    // empty message or any other exception falls back to the busy string, and
                    // vipInfo keeps its previous value.
                    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                        ToastUtils.showToast(
                            BaseApplication.getContext(),
                            e.errorMsg
                        )
                    } else {
                        ToastUtils.showToastRes(
                            BaseApplication.getContext(),
                            R.string.the_system_busy
                        )
                    }
                }
                ?.collect {
                    vipInfo.postValue(it)
                }
        }
    }

    fun getCdk(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(map)
                ?.catch { e ->
                    e.printStackTrace()
                    // Unlike checkVip, any ApiException shows its errorMsg without an emptiness
                    // check, other errors show the network string, and giftCdk is left unchanged.
                    if (e is ApiException) {
                        ToastUtils.showToast(
                            BaseApplication.getContext(),
                            e.errorMsg
                        )
                    } else {
                        ToastUtils.showToastRes(
                            BaseApplication.getContext(),
                            R.string.network_err
                        )
                    }
                }
                ?.collect {
                    giftCdk.postValue(it)
                }
        }
    }

    fun vipGiftList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.vipGiftList(map)
                ?.catch { e ->
                    e.printStackTrace()
                    // Failure handling mirrors allPrivilege: the error is printed and null is
                    // posted.
                    vipGift.postValue(null)
                }
                ?.collect {
                    vipGift.postValue(it)
                }
        }
    }


}
