package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import app.api3.AppServiceApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

/*
 * The "my games" lists of MyCollectVM (played, favourites, comments, shares, their removal and the
 * game-time calls): each flow emits the server's whole reply, which the view model checks with
 * isSuccess().
 */

private fun api(): AppCenterApi = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)

private fun gameTimeApi(): AppServiceApi = ApiDomainRetrofit.getInstance1().getApiService(AppServiceApi::class.java)

fun AppRepo.collect(map: Map<String, Any>) = flow { emit(api().getFavoriteGames(map)) }

fun AppRepo.myPlayList(map: Map<String, Any>) = flow { emit(api().getPlayedGames(map)) }

fun AppRepo.myComment(map: Map<String, Any>) = flow { emit(api().getMyComments(map)) }

fun AppRepo.appShareList(map: Map<String, Any>) = flow { emit(api().getMyShareApps(map)) }

fun AppRepo.cancelCollect(map: Map<String, String>) = flow { emit(api().cancelCollectGame(map)) }

fun AppRepo.batchCancelCollection(map: Map<String, Any>) = flow { emit(api().batchCancelFavorite(map)) }

fun AppRepo.batchCancelPlay(map: Map<String, Any>) = flow { emit(api().batchCancelPlayedGames(map)) }

fun AppRepo.reporDuration(map: Map<String, Any>) = flow { emit(gameTimeApi().durationReport(map)) }

fun AppRepo.userLastGameTime(map: Map<String, Any>) = flow { emit(gameTimeApi().getLastTime(map)) }
