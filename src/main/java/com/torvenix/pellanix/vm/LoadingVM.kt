package com.torvenix.pellanix.vm

import android.content.Context
import android.util.Log
import app.api3.CommonApi
import com.torvenix.pellanix.appcenter.data.bean.home.HomeCacheDataWrapper
import com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary.GameLibraryFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeNewTourFragment
import com.torvenix.pellanix.data.model.CommonSwitchContent
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.download.utils.CacheUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Loads cached home-screen templates and hands them to the fragments' shared fields.
 */
class LoadingVM {
    suspend fun getCacheHomeData(context:Context){
        withContext(Dispatchers.IO) {
            // A missing entry or a value that is not a List gives null, which then overwrites that
            // field. Element types are not checked at runtime.
            val cache1 = CacheUtils.getInstance(context).get("homeOneData") as? List<BMRVItemDataBinder>
            val cache2 = CacheUtils.getInstance(context).get("homeBoutiqueData") as? List<BMRVItemDataBinder>
            val cache3 = CacheUtils.getInstance(context).get("homeCollectionData") as? List<BMRVItemDataBinder>
            val cache4 = CacheUtils.getInstance(context).get("gameLibraryData") as? List<BMRVItemDataBinder>
            val cache5 = CacheUtils.getInstance(context).get("newOnlineGameData") as? List<BMRVItemDataBinder>
            val cache6 = CacheUtils.getInstance(context).get("singleNewProductData") as? List<BMRVItemDataBinder>

            // Each key here must match a branch below exactly; an unmatched key is silently
            // ignored.
            val list = listOf<HomeCacheDataWrapper>(
                HomeCacheDataWrapper("homeOneData",cache1),
                HomeCacheDataWrapper("homeBoutiqueData",cache2),
                HomeCacheDataWrapper("homeCollectionData",cache3),
                HomeCacheDataWrapper("gameLibraryData",cache4),
                HomeCacheDataWrapper("newOnlineGameData",cache5),
                HomeCacheDataWrapper("singleNewProductData",cache6),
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
