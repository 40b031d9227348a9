package com.torvenix.pellanix.vm

import android.content.Context
import android.util.Log
import ads.gromore.AdManager
import app.api3.CommonApi
import com.torvenix.pellanix.appcenter.data.bean.home.HomeCacheDataWrapper
import com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary.GameLibraryFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeNewTourFragment
import com.torvenix.pellanix.data.model.CommonSwitchContent
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.PrivacyPolicyUpdateBean
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.utils.PreferenceStore
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.repo.MainRepo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The splash page's requests: the start ad, the privacy-policy update, the configuration the
 * start needs (filing text, switches, sign-in secret, ad slots) and the start reports; and the
 * cached home-screen templates, handed to the fragments' shared fields.
 */
class LoadingVM : BaseViewModel() {
    private val repo by lazy { MainRepo() }
    private val filingsData = MutableLiveData<String?>()
    private val advOpenData = MutableLiveData<AdvContentData?>()
    private val privacyPolicyUpdateData = MutableLiveData<PrivacyPolicyUpdateBean?>()

    /** The filing text, once the server gave it (kept under "syvimex_app_filings"). */
    fun getFilingsData(): LiveData<String?> = filingsData

    /** The start-ad answer; null when the request failed, so the splash moves on without an ad. */
    fun getAdvOpenData(): LiveData<AdvContentData?> = advOpenData

    fun getPrivacyPolicyUpdateData(): LiveData<PrivacyPolicyUpdateBean?> = privacyPolicyUpdateData

    fun requestAdvOpen(context: Context) {
        viewModelScope.launch {
            repo.advOpen(PublicParams.helper.create(context))
                .catch { advOpenData.postValue(null) }
                .collect { advOpenData.postValue(it) }
        }
    }

    fun requestPrivacyPolicyUpdate(context: Context) {
        viewModelScope.launch {
            repo.getPrivacyPolicyUpdate(PublicParams.helper.create(context))
                .catch { it.printStackTrace() }
                .collect { privacyPolicyUpdateData.postValue(it) }
        }
    }

    /** The sign-in secret of [platform], kept where the share set-up reads it (wx_share_app_secret). */
    fun requestLoginConfig(platform: String, params: MutableMap<String, String>) {
        if (platform == AppConfig.shareChannelWechat) requestSwitch("wx_share_app_secret")
    }

    /** One server setting, kept in ConfigManager under its own key. */
    fun requestSwitch(key: String) {
        viewModelScope.launch {
            repo.getCommonSingleConfig(key)
                .catch { it.printStackTrace() }
                .collect { it?.value?.let { value -> ConfigManager.put(key, value) } }
        }
    }

    /** The filing text shown at the foot of the splash. */
    fun preloadConfig() {
        viewModelScope.launch {
            repo.getCommonSingleConfig("syvimex_app_filings")
                .catch { it.printStackTrace() }
                .collect {
                    val filings = it?.value
                    if (!filings.isNullOrEmpty()) PreferenceStore.putString("syvimex_app_filings", filings)
                    filingsData.postValue(filings)
                }
        }
    }

    /** The home pages' cached templates, so that they show before their first request answers. */
    fun preloadAppData(context: Context) {
        viewModelScope.launch { getCacheHomeData(context) }
    }

    /** Reads the signed-in user's saved data off the main thread, before the first page needs it. */
    fun preloadUserData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) { SystemUserCache.getSystemUserCache() }
    }

    /** Loads the settings file off the main thread, before the first page reads a setting. */
    fun preloadSettings() {
        viewModelScope.launch(Dispatchers.IO) { PreferenceStore.prefs().all }
    }

    /**
     * The ad slots the server configures, each kept as JSON under its slot key (splash_ad, ...)
     * where AdvConfigHelper reads it, and its provider bound in AdManager; a slot no longer
     * configured is left as it was.
     */
    fun getAdvList() {
        val params = PublicParams.helper.create(BaseApplication.getContext())
        viewModelScope.launch {
            repo.getAdList(params)
                .catch { it.printStackTrace() }
                .collect { entity ->
                    entity?.list?.forEach { slot ->
                        slot.positionCode?.let { key ->
                            ConfigManager.put(key, GsonUtils.toJson(slot))
                            // Each slot's provider is bound as it comes, so the reward, interstitial
                            // and feed slots that the sandbox and the web bridge read are set too.
                            AdManager.instance.bindAd(key, slot.advertiserCode)
                        }
                    }
                }
        }
    }

    fun advReport(params: MutableMap<String, String>) {
        viewModelScope.launch {
            repo.advReport(params).catch { it.printStackTrace() }.collect { }
        }
    }

    fun reportStartup(params: MutableMap<String, String>) {
        viewModelScope.launch {
            repo.startReport(params).catch { it.printStackTrace() }.collect { }
        }
    }

    suspend fun getCacheHomeData(context:Context){
        withContext(Dispatchers.IO) {
            // A missing entry or a value that is not a List gives null, which then overwrites that
            // field. Element types are not checked at runtime.
            val homeOneData = CacheUtils.getInstance(context).get("homeOneData") as? List<BmHomeNewTemplates>
            val homeBoutiqueData = CacheUtils.getInstance(context).get("homeBoutiqueData") as? List<BmHomeNewTemplates>
            val homeCollectionData = CacheUtils.getInstance(context).get("homeCollectionData") as? List<BmHomeNewTemplates>
            val gameLibraryData = CacheUtils.getInstance(context).get("gameLibraryData") as? List<BmHomeNewTemplates>
            val newOnlineGameData = CacheUtils.getInstance(context).get("newOnlineGameData") as? List<BmHomeNewTemplates>
            val singleNewProductData = CacheUtils.getInstance(context).get("singleNewProductData") as? List<BmHomeNewTemplates>

            // Each key here must match a branch below exactly; an unmatched key is silently
            // ignored.
            val list = listOf<HomeCacheDataWrapper>(
                HomeCacheDataWrapper("homeOneData",homeOneData),
                HomeCacheDataWrapper("homeBoutiqueData",homeBoutiqueData),
                HomeCacheDataWrapper("homeCollectionData",homeCollectionData),
                HomeCacheDataWrapper("gameLibraryData",gameLibraryData),
                HomeCacheDataWrapper("newOnlineGameData",newOnlineGameData),
                HomeCacheDataWrapper("singleNewProductData",singleNewProductData),
            )
            // Cached templates are handed to the fragments on the main thread
            withContext(Dispatchers.Main){
                // Assigning here rather than on IO keeps the shared fields written from one
                // thread.
                list.forEach {
                    when(it.key){
                        "homeOneData" -> {
                            BmHomeTabFragment.homeOneTemplates = it.templates
                        }
                        "homeBoutiqueData" -> {
                            BmHomeTabFragment.boutiqueTemplates = it.templates
                        }
                        "homeCollectionData" -> {
                            BmHomeTabFragment.collectionTemplates = it.templates
                        }
                        "gameLibraryData" -> {
                            GameLibraryFragment.templates = it.templates
                        }
                        "newOnlineGameData" -> {
                            HomeNewTourFragment.onlineGameTemplates = it.templates
                        }
                        "singleNewProductData" -> {
                            HomeNewTourFragment.newProductTemplates = it.templates
                        }
                    }
                }
            }
        }
    }
    /**
     * A cold flow: the request runs on each collection.
     */
    fun getHomeTabSwitch():Flow<CommonSwitchContent?> = flow {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(
            CommonApi::class.java
        )
        // One request for all switches. Keys are comma-separated, so a new key needs a comma at
        // the join.
        val key =
            "app_tab,gamelib_newuser_guide,syvimex_app_filings,home_activity_push,home_welfare_center,up_web_desk_config,post_type_config,mobile_security_alliance_cert" +
                    ",device_service_config,archive_config,collection_mode,apk_adv_game_exposure,"+
                    "ad_free_config,ad_error_switch"
        val response = apiService.getConfigListByKeys(key)
        // A null response emits null. A body of another type throws here and ends in catch.
        val emitData = response?.data() as CommonSwitchContent?
        emit(emitData)
    }.catch {
        // Errors are only logged, so collectors see the flow complete with no value.
        it.printStackTrace()
        Log.i("Alex.Moor","config请求接口报错!")
    }
}
