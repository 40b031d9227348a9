package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.community.bean.SearchDiscoverEntity
import com.torvenix.community.bean.SendPostBottomBean
import kotlinx.coroutines.flow.Flow

class CommunityRepo : BaseHttpFlowRepo() {

    /**
     * Built once when the repository is constructed; every method below reuses this one
     * CommunityApi service instead of creating one per call.
     */
    private val apiService = ApiDomainRetrofit

        .getInstance()

        .getApiService(CommunityApi::class.java)



    /**

     * 搜索页-搜索发现

     */

    suspend fun getSearchDiscoverList(map: Map<String, Any>): Flow<List<SearchDiscoverEntity>> {

        return flowWrapper {

            // The map is forwarded exactly as given. This repository adds, checks or removes no
            // keys, so callers must supply every parameter the request needs.
            apiService.listSearchDiscover(map)

        }

    }



    /**

     * 论坛——发帖底部-收藏列表

     */

    suspend fun getSendPostCollect(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {

        return flowWrapper {

            apiService.listCollectedPosts(map)

        }

    }



    /**

     * 论坛——发帖底部-公开列表

     */

    suspend fun getSendPostPublic(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {

        return flowWrapper {

            apiService.listPublishedPostSummaries(map)

        }

    }



    /**

     * 论坛——发帖底部-最近玩过

     */

    suspend fun getSendPostRecentPlay(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {

        return flowWrapper {

            apiService.listRecentAppPlays(map)

        }

    }



    /**

     * 论坛——发帖底部-搜索

     */

    suspend fun getSendPostSearch(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {

        return flowWrapper {

            apiService.searchPosts(map)

        }

    }



    /**

     * 论坛——发帖底部-用户收藏列表

     */

    suspend fun getSendPostUserFavoriteList(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {

        return flowWrapper {

            apiService.listUserFavorites(map)

        }

    }



    /**

     * 论坛——发帖底部-用户-资源列表

     */

    suspend fun getSendPostUserResourceList(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {

        return flowWrapper {

            // This list comes from getHomeAppsByName, so the map must match what that call
            // expects.
            apiService.getHomeAppsByName(map)

        }

    }

}
