/*
 * Holds paged app lists and two config LiveData values. getBannerConfig and getCommonSingleConfig
 * launch in viewModelScope and collect the repository's config flow through a collector that posts
 * parsed lists, or null if the flow fails. loadRequest builds the paged list request.
 */
package com.torvenix.upcloud.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.upcloud.bean.UpBannerEntity
import com.torvenix.upcloud.bean.UpCollectionTabEntity
import com.torvenix.upcloud.http.UpCloudStorageRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UpRecommendVM : BasePageLoadViewModel<AppInfoEntity>(){

    private val repo by lazy { UpCloudStorageRepo() }
    /**
     * Read on each loadRequest, so set it before pages load.
     */
    var dataId = 0

    val collectionTabInfoLD =
        MutableLiveData<List<UpCollectionTabEntity>?>()

    var bannerInfoLD = MutableLiveData<List<UpBannerEntity>?>()

    fun getBannerConfig(key: String) {
        viewModelScope.launch {
            // catch covers only repository flow errors, posting null in their place.
            repo.getCommonSingleConfig(key).catch {
                it.printStackTrace()
                bannerInfoLD.postValue(null)
            }.collect(BannerConfigCollector(this@UpRecommendVM))
        }
    }

    fun getCommonSingleConfig(key:String) {
        viewModelScope.launch {
            repo.getCommonSingleConfig(key).catch {
                it.printStackTrace()
                collectionTabInfoLD.postValue(null)
            }.collect(CommonConfigCollector(this@UpRecommendVM))
        }
    }

    override suspend fun loadRequest(): Flow<List<AppInfoEntity>?> {
        // Paging keys join the public params: pageNum comes from the base class's page, and
        // pageSize is fixed at 20.
        val  map = PublicParams.helper.getPublicParams(context)
        map["dataId"] = dataId
        map["pageNum"] = page
        map["pageSize"] =  20
        return repo.getCommonList(map)

    }


}
