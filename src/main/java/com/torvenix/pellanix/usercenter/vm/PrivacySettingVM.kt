/*
 * ViewModel for privacy settings and play-time reporting: each method launches a coroutine in
 * viewModelScope that collects a LoginRepo flow and posts the result to LiveData. The two setting
 * calls return a new LiveData per call and post null when the flow fails; the time-report request
 * writes to the shared appLastTime field instead.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppLastTimeEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.usercenter.bean.PrivacySettingEntity
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PrivacySettingVM : BaseViewModel() {

    /**
     * The repository is only constructed on first use, through the delegate below.
     */
    private val repoLazy = lazy { LoginRepo() }
    private val repo by repoLazy

    /**
     * Posted only by requestUserGameLastTimeReport; a failed request leaves the previous value in
     * place.
     */
    val appLastTime = MutableLiveData<AppLastTimeEntity?>()

    /**
     * 获取设置信息
     */
    fun getPrivacySetting(): MutableLiveData<PrivacySettingEntity?> {
        // A fresh instance per call, so callers must observe the returned object; null means the
        // request failed.
        val liveData = MutableLiveData<PrivacySettingEntity?>()
        val map = PublicParams.getPublicParams(BaseApplication.context)
        viewModelScope.launch {
            repo.getPrivacySetting(map).catch {
                it.printStackTrace()
                liveData.postValue(null)
            }.collect {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    /**
     * 上传时长
     */
    fun reportUserGameDurationData(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            // Errors are swallowed and the emitted result is ignored.
            repo.reportUserGameDuration(map)
                .catch { }
                .collect { }
        }
    }

    /**
     * 请求时长上报
     */
    fun requestUserGameLastTimeReport() {
        val map = PublicParams.create(BaseApplication.context)
        viewModelScope.launch {
            repo.requestUserGameLastTimeReport(map)
                .catch { }
                .collect { appLastTime.postValue(it) }
        }
    }

    /**
     * 更新设置
     */
    fun updatePrivacySetting(postCommentSwitch: Boolean, appCommentSwitch: Boolean): MutableLiveData<Unit?> {
        val liveData = MutableLiveData<Unit?>()
        val map = PublicParams.getPublicParams(BaseApplication.context)
        // Each flag is sent as a string: for example, (true, false) sends postCommentSwitch=on and
        // appCommentSwitch=off.
        map["postCommentSwitch"] = if (postCommentSwitch) "on" else "off"
        map["appCommentSwitch"] = if (appCommentSwitch) "on" else "off"
        viewModelScope.launch {
            repo.updatePrivacySetting(map)
                .catch { liveData.postValue(null) }
                .collect { liveData.postValue(it) }
        }
        return liveData
    }
}
