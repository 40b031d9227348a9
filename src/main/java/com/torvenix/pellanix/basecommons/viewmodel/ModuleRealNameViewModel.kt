package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import app.api3.UserAuthApi
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.launch

/**
 * Whether a module (a moduleCode such as "community_real_name_type") asks the signed-in user for a
 * real-name check or a bound phone: the user server's module check, or the failure.
 */
class ModuleRealNameViewModel : BaseViewModel() {
    val moduleUserAuthenLiveData = MutableLiveData<ModuleUserAuthenBean?>()
    val errorLiveData = MutableLiveData<Throwable>()

    fun loadModuleUserAuthen(moduleCode: String) {
        val map = PublicParams.getPublicParams(BaseApplication.getContext())
        map["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        map["moduleCode"] = moduleCode
        viewModelScope.launch {
            try {
                val api = BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)
                moduleUserAuthenLiveData.value = api.checkModuleUser(map)?.data()
            } catch (e: Exception) {
                errorLiveData.value = e
            }
        }
    }
}
