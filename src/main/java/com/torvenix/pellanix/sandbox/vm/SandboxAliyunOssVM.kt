package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.resource.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 分享存档的截图上传：向服务器要存档模块的 OSS 临时密钥（mGVUploadInfoData），
 * 用它建好 OSS 客户端后把截图放进存档桶；mStrData 收到对象名，失败时收到空串。
 */
class SandboxAliyunOssVM : BaseViewModel() {

    val mGVUploadInfoData = MutableLiveData<GVUploadInfo?>()

    val mStrData = MutableLiveData<String>()

    private var oss: OSS? = null
    private var uploadInfo: GVUploadInfo? = null

    fun getUploadInfo(userId: String, systemModule: String) {
        viewModelScope.launch {
            SandboxRepo.getUploadInfo(userId, systemModule)
                .catch { mGVUploadInfoData.value = null }
                .collect { mGVUploadInfoData.value = it }
        }
    }

    fun initOSS(info: GVUploadInfo) {
        uploadInfo = info
        val provider = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken =
                OSSFederationToken(info.accessKeyId, info.accessKeySecret, info.securityToken, info.expiration)
        }
        // 存储的地址是一项设置（OSS_ENDPOINT）
        oss = OSSClient(BaseApplication.getApplication(), Provider.getValue("OSS_ENDPOINT"), provider, ClientConfiguration())
    }

    fun uploadArchiveScreenshot(path: String) {
        val client = oss
        val info = uploadInfo
        if (client == null || info == null) {
            mStrData.value = ""
            return
        }
        viewModelScope.launch {
            mStrData.value = try {
                withContext(Dispatchers.IO) {
                    val key = info.gameArchiveUploadPath + File.separator + File(path).name
                    client.putObject(PutObjectRequest(info.gameArchiveBucket, key, path))
                    key
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
