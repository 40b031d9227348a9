/*
 * Runs network requests through WebViewRepo in viewModelScope and hands each Flow's results to the
 * UI as LiveData. getActivity, getContent and getH5Url write into the shared LiveData fields, so
 * observers of those fields see only the latest result. Most other request methods create a new
 * LiveData per call and return it at once, before any value arrives. Failures go to handleError
 * from the base class, except in the two report calls, which drop them. All requests stop when the
 * ViewModel's scope is cancelled.
 */
package com.torvenix.pellanix.webmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import com.torvenix.pellanix.webmodule.repo.WebViewRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WebViewVM : BaseViewModel() {

    /**
     * The repo is created on first use and reused for the life of this ViewModel.
     */
    private val repo by lazy { WebViewRepo() }

    /**
     * Each getActivity emission overwrites this value; with no emission it stays unset.
     */
    var activityContentInfo = MutableLiveData<ActivityContentInfo>()
    var h5UrlInfo = MutableLiveData<H5UrlInfo>()
    var activityShareInfo = MutableLiveData<ActivityShareInfo>()


    /**
     * 分享上报
     */
    fun shareReport(map: Map<String, String>) {
        // Fire-and-forget: the empty catch drops failures without calling handleError, and the
        // empty collect discards any result.
        viewModelScope.launch {
            repo.shareReport(map)
                .catch { }
                .collect { }
        }
    }

    /**
     * 版本更新上报
     */
    fun versionUpdateReport(map: Map<String, String>) {

        viewModelScope.launch {
            repo.versionUpdateReport(map)
                .catch { }
                .collect { }
        }
    }

    /**
     *配置信息
     */
    fun configuration(type: String, map: Map<String, String>): MutableLiveData<ConfigurationInformationInfo> {
        val configurationInfo = MutableLiveData<ConfigurationInformationInfo>()
        // Setting value directly from collect works because viewModelScope runs on the main
        // dispatcher.
        viewModelScope.launch {
            repo.configuration(type, map)
                    .catch { handleError(it) }
                    .collect { configurationInfo.value = it }
        }
        // The caller must observe this returned instance; on failure it is never set, so observers
        // receive nothing.
        return configurationInfo
    }

    /**
     * 完成任务，失败时结果为 false
     */
    fun completeTask(map: Map<String, String>): MutableLiveData<Boolean> {
        val done = MutableLiveData<Boolean>()
        viewModelScope.launch {
            repo.completeTask(map)
                    .catch {
                        handleError(it)
                        // Unlike the other methods, a failure here still gives observers a result,
                        // false, after handleError has run.
                        done.value = false
                    }
                    .collect { done.value = it }
        }

        return done

    }

    /**
     * 获取活动信息
     */
    fun getActivity(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getActivity(map)
                    .catch { handleError(it) }
                    .collect { activityContentInfo.value = it }
        }
    }

    /**
     * 获取活动内容
     */
    fun getContent(activityCode: String) {
        viewModelScope.launch {
            repo.getContent(activityCode)
                    .catch { handleError(it) }
                    .collect { activityShareInfo.value = it }
        }
    }

    /**
     * 获取h5拼接链接
     * @param userIdUrl String 拼接前缀
     * @param userId String
     * @param userName String
     */
    fun getH5Url(userIdUrl: String, userId: String, userName: String){
        // 参数
        val params: HashMap<String, String> = HashMap()
        // The map always has four entries; "avatar" is stored as the fixed string "avatar", not a
        // caller value.
        params.apply {
            put("urlPrefix", userIdUrl)
            put("outId", userId)
            put("username", userName)
            put("avatar", "avatar")
        }
        viewModelScope.launch {
            repo.getH5Url(params)
                    .catch { handleError(it) }
                    .collect { h5UrlInfo.value = it }
        }
    }

    /**
     * 检查app新版本
     */
    fun checkAppVersion(packageName:String, channel:String, versionNo:Int, map: Map<String, String>): MutableLiveData<UpdateVersion> {
        val result = MutableLiveData<UpdateVersion>()
        viewModelScope.launch {
          repo.checkAppVersion(packageName, channel, versionNo, map)
              .catch { handleError(it) }
              .collect { result.value = it }
        }

       // Returned before the version check finishes; a value appears only if the repo flow emits.
       return result
    }


    /**
     *  微信绑定
     */
    fun weChatBindAction(map: Map<String, String>): MutableLiveData<Any> {
        // Typed as Any, so observers must cast whatever the repo emits.
        val result = MutableLiveData<Any>()
        viewModelScope.launch {
            repo.weChatBindAction(map)
                .catch { handleError(it) }
                .collect { result.value = it }
        }

        return result
    }

    /**
     * 是否实名认证接口
     */
    fun userAuthentication(map: Map<String, String>): MutableLiveData<Any> {
        val result = MutableLiveData<Any>()
        viewModelScope.launch {
            repo.userAuthentication(map)
                .catch { handleError(it) }
                .collect { result.value = it }
        }

        return result
    }


}
