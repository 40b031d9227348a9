package com.torvenix.community.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.community.bean.ModeratorEntity
import com.torvenix.community.bean.SectionInfoEntity
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.net.URLDecoder

/**
 * 版块详情：基础信息、版主列表、版主招募配置，以及版主修改简介和封面。
 * A failed request posts null; an update posts (true, null) for the introduction and
 * (false, cover url) for a new cover.
 */
class SectionInformationVM : BaseViewModel() {

    private val repo: CommunityRepo by lazy { CommunityRepoProvider() }

    /** 上传类 */
    private val oss by lazy { FileUploadUtils(FileUploadUtils.COMMUNITY_MODULE) }

    private var sectionId = 0

    private val sectionInfoLiveData = MutableLiveData<SectionInfoEntity?>()
    private val moderatorsLiveData = MutableLiveData<List<ModeratorEntity>?>()
    private val updateResultLiveData = MutableLiveData<Pair<Boolean, String?>>()
    private val moderatorConfigLiveData = MutableLiveData<String?>()

    fun getSectionInfoLiveData(): LiveData<SectionInfoEntity?> = sectionInfoLiveData
    fun getModeratorsLiveData(): LiveData<List<ModeratorEntity>?> = moderatorsLiveData
    fun getUpdateResultLiveData(): LiveData<Pair<Boolean, String?>> = updateResultLiveData
    fun getModeratorConfigLiveData(): LiveData<String?> = moderatorConfigLiveData

    fun setSectionId(id: Int) {
        sectionId = id
    }

    private fun params(): MutableMap<String, Any> =
        HashMap(PublicParams.buildBaseObjectParams()).apply { put("plateId", sectionId) }

    fun requestSectionInfo() {
        viewModelScope.launch {
            repo.getPlateBaseInfo(params())
                .catch { sectionInfoLiveData.postValue(null) }
                .collect { sectionInfoLiveData.postValue(it) }
        }
    }

    fun requestModerators() {
        viewModelScope.launch {
            repo.getModeratorList(params())
                .catch { moderatorsLiveData.postValue(null) }
                .collect { moderatorsLiveData.postValue(it) }
        }
    }

    /** 版主招募入口的配置（JSON：moderator_switch、moderator_img_url、moderator_url） */
    fun requestModeratorConfig() {
        viewModelScope.launch {
            repo.getCommonSingleConfig(MODERATOR_CONFIG_KEY)
                .catch { moderatorConfigLiveData.postValue(null) }
                .collect { config ->
                    moderatorConfigLiveData.postValue(config.value?.let { URLDecoder.decode(it, "UTF-8") })
                }
        }
    }

    /**
     * 修改版块信息；content 为 true 时是简介，否则 params 带着新的封面地址 "cover"。
     */
    fun updateSectionInfo(params: MutableMap<String, Any>, content: Boolean) {
        params["id"] = sectionId
        viewModelScope.launch {
            repo.updatePlate(params)
                .catch { handlerError(it) }
                .collect {
                    updateResultLiveData.postValue(Pair(content, if (content) null else params["cover"]?.toString()))
                }
        }
    }

    /** 上传裁剪后的封面，成功后写回版块 */
    fun uploadCover(path: String) {
        oss.clearObjectKeyList()
        oss.getUploadOssInfo(viewModelScope) {
            it?.let {
                if (it.imagesBucket?.isNotEmpty() == true && it.imagesUploadPath?.isNotEmpty() == true) {
                    oss.bucket = it.imagesBucket!!
                    oss.uploadPath = it.imagesUploadPath!!
                }
            }
            oss.uploadSegments(mutableListOf(path), onComplete = { urls ->
                val params = PublicParams.getPublicParams(BaseApplication.getInstance())
                params["cover"] = urls.first()
                updateSectionInfo(params, false)
            }) {
                viewModelScope.launch { handlerError(RuntimeException("cover upload failed")) }
            }
        }
    }

    companion object {
        const val MODERATOR_CONFIG_KEY = "moderator_config"
    }
}
