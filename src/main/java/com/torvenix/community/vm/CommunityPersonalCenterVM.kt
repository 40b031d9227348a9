/*
 * ViewModel for a community personal-center screen that loads a user's community profile and
 * publish info by uid, checks when the user last edited their info, and uploads a section
 * background image before saving it as the section icon. Each request runs in viewModelScope and
 * reports through its own LiveData. Load failures go through collectLoadingData with a toast. Edit
 * and upload failures post error text to editSuccess instead.
 */
package com.torvenix.community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.community.bean.CommunityPublishCollectEntity
import com.torvenix.community.bean.CommunityUserInfoEntity
import com.torvenix.community.bean.CommunityUserInfoModifyLimitEntity
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CommunityPersonalCenterVM : BaseViewModel(){
    private val repo by lazy { CommunityRepo() }
    var self = false
    /**
     * Must hold a numeric id before getPublishInfo or getUserInfo runs, since both convert it with
     * toLong().
     */
    var uid = "0"
    var checkModifyUser = MutableLiveData<CommunityUserInfoModifyLimitEntity?>()
    /** 上传类 */
    private val oss = FileUploadUtils("USER")
    var editSuccess = MutableLiveData<String?>()
    var userInfoLiveData = MutableLiveData<CommunityUserInfoEntity?>()
    var publishInfoLiveData = MutableLiveData<CommunityPublishCollectEntity?>()

    //?检测用户上次编辑时间
    fun checkModifyUserInfo(){
        viewModelScope.launch {
            val params = CommonParams.commonParams(BaseApplication.getInstance())
            // With no cached user, the request is still sent, with a blank token.
            params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            params["type"] = "3"
            repo.checkModifyUser(params).catch {
                collectLoadingData(checkModifyUser){
                    ToastUtils.show(context(), "网络异常,请检查网络")
                }
            }.collect {
                checkModifyUser.postValue(it)
            }
        }
    }
    //?获取用户发布信息
    fun getPublishInfo(){
        val params = CommonParams.commonParams(BaseApplication.getInstance())
        // The conversion runs before launch, so a non-numeric uid throws in the caller rather than
        // inside the coroutine.
        params["userId"] = uid.toLong()
        viewModelScope.launch {
            repo.getPublishInfo(params)
                .catch{
                    collectLoadingData(publishInfoLiveData){
                        ToastUtils.show(context(), "网络错误,请无法连接,请检查网络")
                    }
                }.collect {
                    publishInfoLiveData.postValue(it)
                }
        }
    }
    //?获取用户社区信息
    fun getUserInfo(){
        val params = CommonParams.commonParams(BaseApplication.getInstance())
        params["userId"] = uid.toLong()
        viewModelScope.launch {
            repo.getUserInfo(params).catch {
                collectLoadingData(userInfoLiveData){
                    ToastUtils.show(context(), "网络错误,请无法连接,请检查网络")
                }
            }.collect {
                userInfoLiveData.postValue(it)
            }
        }
    }
    /** 修改板块信息 */
    private fun updatePlate(params: MutableMap<String, Any>){
        viewModelScope.launch {
            // Failures post an error message to editSuccess.
            repo.updatePlate(params).catch {
                editSuccess.postValue("网络异常,请检查网络")
            }.collect {
                // Only code 200 counts as success; any other code shows the server's msg. Plain
                // value is usable here because viewModelScope collects on the main thread.
                if (it.code == 200) {
                    editSuccess.value = "修改成功"
                } else {
                    editSuccess.value = it.msg
                }
            }
        }
    }

    fun uploadSectionBackground(url:String){
        oss.clearObjectKeyList() // 重要! 清空旧文件
        oss.getUploadOssInfo(viewModelScope){
            it?.let {
                // Bucket and path are replaced only when both are non-empty; otherwise the
                // uploader keeps its earlier values.
                if(it.imagesBucket?.isNotEmpty() == true && it.imagesUploadPath?.isNotEmpty() == true){
                    oss.bucket = it.imagesBucket!!
                    oss.uploadPath = it.imagesUploadPath!!
                }
            }
            // The upload starts inside the info callback, so it sees any new bucket and path, and
            // it still runs when the info is null. Only the first uploaded result becomes the
            // icon.
            oss.uploadSegments(mutableListOf(url), onComplete = {
                updatePlate(hashMapOf("icon" to it.first()))
            }){
                editSuccess.postValue("图片上传失败")
            }
        }
    }
}
