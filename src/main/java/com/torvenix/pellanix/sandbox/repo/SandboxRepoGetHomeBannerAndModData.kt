/*
 * Fetches home banner and recommendation data as a cold flow, using the layout service rather than
 * the api domain service.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取首页Banner和热门导荐
 */
fun getHomeBannerAndModDataFlow(params: Map<String, String>): Flow<ModGameRecommendEntity?> = flow {
    SandboxRepo.bmLayoutRetrofitService.getHomeBannerAndModData(params).run {
        emit(this.data())
    }
}
