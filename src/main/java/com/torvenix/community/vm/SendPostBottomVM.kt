/*
 * Chooses which send-post bottom list to fetch from two selector keys in the shared
 * appCommonParams map, bottomType and bottomType_status. Each load sets the paging keys first.
 * Each branch then adds or removes search keys before calling its repository method, so the map
 * carries state from one load to the next.
 */
package com.torvenix.community.vm

import android.util.Log
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.community.bean.SendPostBottomBean
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.Flow

class SendPostBottomVM : BasePageLoadViewModel<SendPostBottomBean>() {

    private val repo by lazy {
        CommunityRepo()
    }

    var appCommonParams: MutableMap<String, Any> = hashMapOf()

    override suspend fun loadRequest(): Flow<List<SendPostBottomBean>?> {
        appCommonParams["pageNum"] = page.toString()
        appCommonParams["pageSize"] = "10"
        val type = appCommonParams["bottomType"]  //发帖的底部分类，热门、关注、圈子
        val status =
            appCommonParams["bottomType_status"]  //发帖底部的各个分类下的具体类型 对应0，1，2,3，4 ...
        Log.w("dev_post", "type:${type} == status:${status}")
        if (type == 0) {
            if (status == 0) {
                // Drops a keyword that an earlier search left in the shared map.
                appCommonParams.remove("keyword") //热门-都有
                return repo.getPlateRecentPlay(appCommonParams)
            } else if (status == 1) { //视频
                return repo.getPlateListSearch(appCommonParams)
            }
        } else if (type == 2) { //关注
            if (status == 0) {
                // Clearing searchModule and keyword keeps values set by the status 3 and 4 search
                // branches out of these list requests.
                appCommonParams.remove("searchModule")
                appCommonParams.remove("keyword")
                return repo.getSendPostRecentPlay(appCommonParams)
            } else if (status == 1) {
                appCommonParams.remove("searchModule")
                appCommonParams.remove("keyword")
                return repo.getSendPostUserFavoriteList(appCommonParams)
            } else if (status == 2) {
                appCommonParams.remove("searchModule")
                appCommonParams.remove("keyword")
                return repo.getSendPostUserResourceList(appCommonParams)
            } else if (status == 3) {
                // Statuses 3 and 4 run the same keyword search and differ only in searchModule, 1
                // or 2. A null version name is sent as an empty string.
                appCommonParams["searchModule"] = 1
                appCommonParams["version"] = AppChannelUtils.getVersionName(context) ?: ""
                appCommonParams["versionNo"] = AppChannelUtils.getVersionCode(context);
                return repo.searchByKeyword(appCommonParams)
            } else if (status == 4) { //专区
                appCommonParams["searchModule"] = 2
                appCommonParams["version"] = AppChannelUtils.getVersionName(context) ?: ""
                appCommonParams["versionNo"] = AppChannelUtils.getVersionCode(context);
                return repo.searchByKeyword(appCommonParams)
            }

        } else if (type == 3) { //圈子
            // These calls send the map as it stands, including any search keys left by the type 2
            // branches.
            if (status == 0) {
                return repo.getSendPostPublic(appCommonParams)
            } else if (status == 1) {
                return repo.getSendPostCollect(appCommonParams)
            } else if (status == 2) {
                return repo.getSendPostSearch(appCommonParams)
            }
        }
        TODO("Not yet implemented")
    }
}
