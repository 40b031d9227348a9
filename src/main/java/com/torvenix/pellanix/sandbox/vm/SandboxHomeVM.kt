package com.torvenix.pellanix.sandbox.vm

import android.content.Context
import android.content.pm.PackageInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.torvenix.pellanix.sandbox.bean.GoogleInstallBean
import com.torvenix.pellanix.sandbox.bean.TitleInfoEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 沙盒首页的数据：轮播图与推荐区（秒玩专区）、谷歌服务的安装包、可加速的游戏、待审核存档数、
 * 插件与 64 位 MOD 应用的更新。请求失败时各 LiveData 收到 null，首页按无数据显示。
 */
class SandboxHomeVM : BaseViewModel() {

    val mBanner = MutableLiveData<List<AppInfoEntity>?>()
    val mHotData = MutableLiveData<List<AppInfoEntity>?>()

    /** 推荐区的排列样式 */
    val orderStyle = MutableLiveData<Int>()
    val mTitleData = MutableLiveData<String?>()
    val mCategoryTitleData = MutableLiveData<String?>()
    val mMoreJump = MutableLiveData<TitleInfoEntity.DataBean?>()

    /** 推荐区的分类名称（统计用） */
    var categoryName: String? = null

    val mGoogleUrlDatas = MutableLiveData<List<AppInfoEntity>?>()
    val mCanSpeedLD = MutableLiveData<List<ModCanSpeedBean>?>()

    /** 待审核的存档数（玩家上传与抓取） */
    val mAuditArchive = MutableLiveData<Int>()

    private val modUpdateVersion = MutableLiveData<ModUpdateVersion?>()

    fun getModUpdateVersion(): LiveData<ModUpdateVersion?> = modUpdateVersion

    private val context: Context
        get() = BaseApplication.getContext()

    fun getHomeBannerAndModData() {
        viewModelScope.launch {
            SandboxRepo.getHomeBannerAndModData(PublicParams.create(context))
                .catch {
                    mBanner.value = null
                    mHotData.value = null
                }
                .collect { entity ->
                    val mod = entity?.modData
                    categoryName = mod?.categoryName
                    mod?.let { orderStyle.value = it.orderStyle }
                    mTitleData.value = mod?.title
                    mCategoryTitleData.value = mod?.categoryTitle
                    mMoreJump.value = mod?.data
                    mBanner.value = entity?.banner
                    mHotData.value = mod?.appList
                }
        }
    }

    /** 谷歌服务三件套的安装包 */
    fun requestGoogle() = googleFramework(PublicParams.getPublicParams(context))

    /** 确认安装谷歌服务时再取一次安装包，带上请求的时间与本应用的游戏 id */
    fun requestGoogleInstallData(bean: GoogleInstallBean) {
        val params = PublicParams.getPublicParams(context)
        params["timestamp"] = bean.timestamp
        params["appId"] = bean.appId
        googleFramework(params)
    }

    private fun googleFramework(params: Map<String, Any>) {
        viewModelScope.launch {
            SandboxRepo.googleFrameworkUrl(params)
                .catch { mGoogleUrlDatas.value = null }
                .collect { mGoogleUrlDatas.value = it }
        }
    }

    /** 恢复安装：把保存的用户信息交给服务器 */
    fun requestOldModCrop(userInfo: String?) {
        val params = PublicParams.create(context)
        params["userInfo"] = userInfo ?: ""
        viewModelScope.launch {
            SandboxRepo.oldModCrop(params).catch { it.printStackTrace() }.collect { }
        }
    }

    fun getCountUnAuditArchive() {
        viewModelScope.launch {
            SandboxRepo.getCountUnAuditArchive(PublicParams.create(context))
                .catch { it.printStackTrace() }
                .collect { mAuditArchive.value = (it?.playUploadNum ?: 0) + (it?.graspNum ?: 0) }
        }
    }

    /** 手机上的应用与沙盒里的游戏中哪些能加速 */
    fun getModSpeedList(
        infoMap: HashMap<String, PackageInfo>?,
        modDataSelf: List<PackageAppData>,
        modDataRemote: List<PackageAppData>
    ) {
        val packages = LinkedHashSet<String>()
        infoMap?.keys?.let { packages.addAll(it) }
        modDataSelf.forEach { packages.add(it.packageName) }
        modDataRemote.forEach { packages.add(it.packageName) }
        val params = PublicParams.getPublicParams(context)
        params["packageNames"] = packages.filter { it.isNotEmpty() }.joinToString(",")
        viewModelScope.launch {
            SandboxRepo.getModSpeedList(params)
                .catch { mCanSpeedLD.value = null }
                .collect { mCanSpeedLD.value = it }
        }
    }

    /** 插件的更新，结果到 getModUpdateVersion */
    fun checkForUpdates(params: MutableMap<String, Any>) {
        viewModelScope.launch {
            SandboxRepo.checkForUpdates(params)
                .catch { modUpdateVersion.value = null }
                .collect { modUpdateVersion.value = it }
        }
    }

    /** 64 位 MOD 应用的更新，结果给 ModAloneUtils（它据此提示升级） */
    fun checkForUpdatesAloneMod(context: Context) {
        val params = PublicParams.getPublicParams(context)
        params["packageName"] = AppConfig.VIRTUAL_APP_PACKAGE
        params["packageVersionCode"] = ModAloneUtils.getInstance().sandboxVersionCode()
        params["type"] = 5
        viewModelScope.launch {
            SandboxRepo.checkForUpdates(params)
                .catch { it.printStackTrace() }
                .collect { ModAloneUtils.getInstance().mod64Info = it }
        }
    }
}
