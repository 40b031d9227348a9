package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.basecommons.utils.PasswordUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The profile editor's calls (UpdateUserInfoActivity's pages): the password, nickname, sex, login
 * name and contact of the signed-in user, each sent with the user's token. A change the server
 * takes is written to the user cache and posted to [modifyResult] (true); a refused one posts the
 * server's message to [getErrorMessage] and false.
 */
class UserInfoVM : BaseViewModel() {

    companion object {
        /** The password status posted once the server has taken the new password. */
        const val PASSWORD_UPDATED = 5
    }

    private val repo = UserInfoRepo.getInstance()
    private val updatePasswordStatus = MutableLiveData<Int>()
    private val errorMessage = MutableLiveData<String?>()
    val modifyResult = MutableLiveData<Boolean>()

    fun getUpdatePasswordStatus(): LiveData<Int> = updatePasswordStatus

    fun getErrorMessage(): LiveData<String?> = errorMessage

    private fun params(): MutableMap<String, Any> {
        val params = PublicParams.getPublicParams(BaseApplication.getContext())
        params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        return params
    }

    private fun message(e: Throwable): String =
        (e as? ApiException)?.errorMsg?.takeIf { it.isNotEmpty() }
            ?: BaseApplication.getContext().getString(R.string.network_err)

    private fun <T> send(call: Flow<T>, onDone: () -> Unit) {
        viewModelScope.launch {
            call.catch {
                errorMessage.postValue(message(it))
                modifyResult.postValue(false)
            }.collect {
                onDone()
                modifyResult.postValue(true)
            }
        }
    }

    /** The old and new password go encrypted, as the login sends a password. */
    fun updatePassword(oldPassword: String, newPassword: String) {
        val params = params()
        params["oldPassword"] = PasswordUtils.encrypt(oldPassword) ?: ""
        params["newPassword"] = PasswordUtils.encrypt(newPassword) ?: ""
        send(repo.modifyPassword(params)) { updatePasswordStatus.postValue(PASSWORD_UPDATED) }
    }

    fun modifyNickname(nickname: String) {
        val params = params()
        params["nickname"] = nickname
        send(repo.modifyNickname(params)) { SystemUserCache.setNickname(nickname) }
    }

    /** [sex] as the server names it: "1" male, "2" female. */
    fun modifySex(sex: String) {
        val params = params()
        params["sex"] = sex
        send(repo.modifySex(params)) { SystemUserCache.setSex(sex) }
    }

    fun modifyUsername(username: String) {
        val params = params().mapValues { it.value.toString() }.toMutableMap()
        params["username"] = username
        send(repo.modifyUsername(params)) { SystemUserCache.setUsername(username) }
    }

    fun modifyContact(contact: String) {
        val params = params()
        params["contact"] = contact
        send(repo.modifyContact(params)) { SystemUserCache.setPhoneContact(contact) }
    }

    /** The built-in head portraits the avatar picker offers (an empty list when the server gives none). */
    fun defaultAvatars(): LiveData<List<DefaultHeadInfo>> {
        val data = MutableLiveData<List<DefaultHeadInfo>>()
        viewModelScope.launch {
            repo.defaultAvatars(params())
                .catch { errorMessage.postValue(message(it)) }
                .collect { data.postValue(it ?: emptyList()) }
        }
        return data
    }

    /** [headUrl]: a picked default portrait's address or an uploaded picture's object key. */
    fun modifyAvatar(headUrl: String) {
        val params = params()
        params[BmConstants.headUrlParamKey] = headUrl
        send(repo.modifyAvatar(params)) { SystemUserCache.setHeadUrl(headUrl) }
    }

    /** A picture of the user's own goes to the user module's OSS bucket first; its object key becomes the avatar. */
    fun uploadAvatar(path: String) {
        val oss = FileUploadUtils(FileUploadUtils.USER_MODULE)
        oss.getUploadOssInfo(viewModelScope) { info ->
            if (info?.imagesBucket?.isNotEmpty() == true && info.imagesUploadPath?.isNotEmpty() == true) {
                oss.bucket = info.imagesBucket!!
                oss.uploadPath = info.imagesUploadPath!!
            }
            oss.uploadSegments(mutableListOf(path), onComplete = { keys -> modifyAvatar(keys.first()) }) {
                errorMessage.postValue(BaseApplication.getContext().getString(R.string.network_err))
            }
        }
    }

    /** The signed-in user's detail as the server has it now (nothing is posted on failure). */
    fun getNewUserInfo(): LiveData<BmNewUserInfo> {
        val data = MutableLiveData<BmNewUserInfo>()
        val params = PublicParams.buildLoginParams(BaseApplication.getContext()).toMutableMap()
        params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        viewModelScope.launch {
            repo.userByToken(params)
                .catch { errorMessage.postValue(message(it)) }
                .collect { user -> user?.let { data.postValue(it) } }
        }
        return data
    }
}
