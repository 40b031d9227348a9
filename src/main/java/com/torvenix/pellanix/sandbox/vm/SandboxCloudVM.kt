package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.Context
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.sandbox.bean.CustomAdsBean
import com.torvenix.pellanix.sandbox.bean.StateBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * MOD 启动页的数据：沙盒兼容开关（TapTap、重定向）、定制广告与广告上报；
 * 分享存档页的数据：我在这款游戏的云存档与分享的结果。
 * 请求失败时各 LiveData 收到 null，启动页按“未开启 / 无定制广告”继续。
 */
class SandboxCloudVM : BaseViewModel() {

    /** 重定向开关（type 2） */
    val mRedirectSwitch = MutableLiveData<StateBean?>()

    /** TapTap 兼容开关（type 1） */
    val mTapTapSwitch = MutableLiveData<StateBean?>()

    private val mCustomAdsLD = MutableLiveData<CustomAdsBean?>()

    fun getCustomAdsLD(): LiveData<CustomAdsBean?> = mCustomAdsLD

    fun sandboxCompatibleTapTapConfig(params: Map<String, String>) = compatibleConfig(params, mTapTapSwitch)

    fun sandboxCompatibleRedirectConfig(params: Map<String, String>) = compatibleConfig(params, mRedirectSwitch)

    private fun compatibleConfig(params: Map<String, String>, target: MutableLiveData<StateBean?>) {
        viewModelScope.launch {
            SandboxRepo.sandboxCompatibleConfig(params)
                .catch { target.value = null }
                .collect { target.value = it }
        }
    }

    /** 本游戏的定制广告配置（列表的第一项） */
    fun getCustomizedAdList(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.getCustomizedAdList(params.toMutableMap())
                .catch { mCustomAdsLD.value = null }
                .collect { mCustomAdsLD.value = it?.firstOrNull() }
        }
    }

    /** 广告展示结果上报，结果不用 */
    fun advReport(params: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.advReport(params).catch { it.printStackTrace() }.collect { }
        }
    }

    /** 分享的结果：服务器的回复，失败时为 null */
    val shareCloudFileData = MutableLiveData<String?>()

    /** 我在这款游戏的云存档（packageName、appId） */
    fun queryDownloadCloudInfo(params: Map<String, String>): LiveData<UserCloudArchiveBean?> {
        val data = MutableLiveData<UserCloudArchiveBean?>()
        viewModelScope.launch {
            SandboxRepo.queryDowloadCloudInfo(params)
                .catch { data.value = null }
                .collect { data.value = it }
        }
        return data
    }

    /** 把一份云存档分享给其他玩家：标题、描述与已上传的截图 */
    fun shareCloudFile(
        context: Context, appId: Int, cloudArchiveId: Long, title: String, description: String,
        identification: String, screenshotUrl: String
    ) {
        val params = PublicParams.create(context)
        params["appId"] = appId.toString()
        params["cloudArchiveId"] = cloudArchiveId.toString()
        params["title"] = title
        params["description"] = description
        params["identification"] = identification
        params["screenshotUrl"] = screenshotUrl
        viewModelScope.launch {
            SandboxRepo.shareCloudFile(params)
                .catch { shareCloudFileData.value = null }
                .collect { shareCloudFileData.value = it }
        }
    }
}
