/*
 * Builds the search page's collection list by running the new-search request and the discover (hot
 * list) request concurrently in one coroutine scope, both adding to the caller's list. The hot
 * list goes in at index 1 after whichever request finishes second, and vm.hotList carries it
 * between the two collectors. The function returns only once both jobs have completed.
 */
package com.torvenix.pellanix.appcenter.vm.search

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.search.SearchCollectionEntity
import com.torvenix.pellanix.appcenter.data.bean.search.SearchDiscoverEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.CommonParams
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Description:搜索页搜索收藏数据加载器
 */
suspend fun loadCollectionData(vm: SearchKeyVM, collectionList: MutableList<SearchCollectionEntity?>) = coroutineScope {
    val newJob = async {
        val map = CommonParams.helper.buildStatisticsParams(BaseApplication.context).apply {
            // pageNum is fixed at 1, so only the first page of new-search results is loaded.
            put("pageNum", "1")
        }
        vm.homeBaseRepo.loadNewSearch("newsearch", map)
            .catch { it.printStackTrace() }
            .collect(object : FlowCollector<DataHomeContentBean?> {
                override suspend fun emit(value: DataHomeContentBean?) {
                    onHomeContent(value)
                }

                private suspend fun onHomeContent(bean: DataHomeContentBean?) {
                    bean?.let { entity ->
                        entity.templates?.firstOrNull()?.data?.forEach {
                            // Only the first template's data is used, and each item adds one entry
                            // holding its subList, in order.
                            collectionList.add(SearchCollectionEntity(it.subList, null))
                        }

                        // The hot list goes in second place once both requests have delivered
                        vm.hotList.let {
                            // Inserting at index 1 needs at least one entry; e.g. results [A, B,
                            // C] with hot list H give [A, H, B, C].
                            if (it?.isNotEmpty() == true && collectionList.isNotEmpty()) {
                                collectionList.add(1, SearchCollectionEntity(null, vm.hotList))
                            }
                        }
                    }
                }
            })
    }

    val hotJob = async {
        val map = CommonParams.helper.buildCommonParams()
        vm.bmSearchRepo.loadDiscover(map)
            .catch { it.printStackTrace() }
            .collect(object : FlowCollector<List<SearchDiscoverEntity>?> {
                override suspend fun emit(value: List<SearchDiscoverEntity>?) {
                    onHotList(value)
                }

                private suspend fun onHotList(list: List<SearchDiscoverEntity>?) {
                    list?.let {
                        vm.hotList = it
                        // If the list is still empty here, only vm.hotList is set, and the
                        // new-search collector does the insert later.
                        if (collectionList.isNotEmpty()) {
                            collectionList.add(1, SearchCollectionEntity(null, it))
                        }
                    }
                }
            })
    }
    // A failing request is caught and printed, so its flow ends without emitting and its await
    // still returns normally.
    newJob.await()
    hotJob.await()
}
