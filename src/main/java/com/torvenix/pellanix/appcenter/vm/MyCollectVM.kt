/*
 * Backs the screens listing the user's collected, played, commented and shared apps, and sends the
 * batch removals and play-time reports. Each list or single-cancel method creates a new
 * MutableLiveData and starts a coroutine in viewModelScope that collects one repository flow. It
 * then returns that LiveData at once, so the caller observes it before any value arrives. Failures
 * from most flows go to the shared loadError. The two batch methods write the shared batchCancel,
 * and the last-play-time result goes to appLastTime.
 */
package com.torvenix.pellanix.appcenter.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.appcenter.repo.appShareList
import com.torvenix.pellanix.appcenter.repo.batchCancelCollection
import com.torvenix.pellanix.appcenter.repo.batchCancelPlay
import com.torvenix.pellanix.appcenter.repo.cancelCollect
import com.torvenix.pellanix.appcenter.repo.collect
import com.torvenix.pellanix.appcenter.repo.myComment
import com.torvenix.pellanix.appcenter.repo.myPlayList
import com.torvenix.pellanix.appcenter.repo.reporDuration
import com.torvenix.pellanix.appcenter.repo.userLastGameTime
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppLastTimeEntity
import com.torvenix.pellanix.basecommons.utils.CommonParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MyCollectVM : BaseViewModel() {
    private val TAG = "MyCollectVM"
    /**
     * Created on first use, so building the view model does no repository setup.
     */
    private val repo: AppRepo by lazy { AppRepo() }
    /** The message of a failed request, for the screen to show. */
    val loadError = MutableLiveData<String?>()
    /**
     * Written by both batchCancelCollection and batchCancelPlay, so an observer cannot tell which
     * of the two produced a value.
     */
    val batchCancel = MutableLiveData<Boolean>()
    /**
     * Filled only by requestUserGameLastTimeReport and handed out through getAppLastTime.
     */
    private val appLastTime = MutableLiveData<AppLastTimeEntity?>()

    // 取消收藏
    fun cancelCollect(map: Map<String, String>) =
        MutableLiveData<String?>().apply {
            // Every call returns its own LiveData, so an observer of an earlier result never sees
            // later calls.
            viewModelScope.launch {
                repo.cancelCollect(map)
                    .catch {
                        Log.d(TAG, "MyCollectVM: catch => ${it.message}")
                        loadError.postValue("${it.message}")
                    }
                    .collect {
                        // A non-success result posts nothing here or to loadError, so the returned
                        // LiveData stays without a value.
                        if (it.isSuccess()) {
                            this@apply.postValue("success")
                        }
                    }
            }
        }

    //当前登录用户收藏游戏列表
    fun collectList(
        map: Map<String, Any>,
    ) =
        MutableLiveData<List<AppInfoEntity>?>().apply {
            viewModelScope.launch {
                repo.collect(map)
                    .catch {
                        // Unlike cancelCollect and the other lists, a failure posts null to this
                        // LiveData and leaves loadError untouched.
                        this@apply.postValue(null)
                    }
                    .collect {
                        if (it.isSuccess()) {
                            // Collection runs on viewModelScope's main dispatcher, so setting
                            // value directly is allowed here.
                            this@apply.value = it.data
                        }
                    }
            }
        }

    //当前登录用户试玩游戏列表
    fun myPlayList(
        map: Map<String, Any>,
    ) =
        MutableLiveData<List<AppInfoEntity>?>().apply {
            viewModelScope.launch {
                repo.myPlayList(map)
                    .catch {
                        // Same handling as collectList: a failure posts null instead of reporting
                        // to loadError.
                        this@apply.postValue(null)
                    }
                    .collect {
                        if (it.isSuccess()) {
                            this@apply.value = it.data
                        }
                    }
            }
        }

    //我的评论
    fun myComment(
        map: Map<String, Any>,
    ) =
        MutableLiveData<List<CommentListInfo>?>().apply {
            viewModelScope.launch {
                repo.myComment(map)
                    .catch {
                        Log.d(TAG, "MyCollectVM: catch => ${it.message}")
                        loadError.postValue("${it.message}")
                    }
                    .collect {
                        // A non-success result leaves this LiveData without a value, and no error
                        // is reported.
                        if (it.isSuccess()) {
                            this@apply.value = it.data
                        }
                    }
            }
        }

    //分享列表
    fun getAppShareList(
        map: Map<String, Any>,
    ) =
        MutableLiveData<List<AppInfoEntity>?>().apply {
            viewModelScope.launch {
                repo.appShareList(map)
                    .catch {
                        Log.d(TAG, "Apps: catch => ${it.message}")
                        loadError.postValue("${it.message}")
                    }
                    .collect {
                        if (it.isSuccess()) {
                            this@apply.value = it.data
                        }
                    }
            }
        }
    /**
     * Returns the same mutable instance that the view model writes, not a copy, so callers can
     * also set it.
     */
    fun getAppLastTime(): MutableLiveData<AppLastTimeEntity?> {
        return appLastTime
    }


    //批量取消收藏
    fun batchCancelCollection(
        map: MutableMap<String, Any>,
    ){
        viewModelScope.launch {
            repo.batchCancelCollection(map)
                .catch {
                    Log.d(TAG, "MyCollectVM: catch => ${it.message}")
                    loadError.postValue("${it.message}")
                }
                .collect {
                    if (it.isSuccess()) {
                        // Success stores the response data in the shared flag instead of a fresh
                        // LiveData.
                        this@MyCollectVM.batchCancel.value = it.data
                    } else {
                        // Unlike the list methods, a non-success response forwards the server
                        // message to loadError.
                        loadError.postValue(it.msg)
                    }
                }
        }
    }
//批量清除记录
    fun batchCancelPlay(
        map: MutableMap<String, Any>,
    ){
        viewModelScope.launch {
            repo.batchCancelPlay(map)
                .catch {
                    Log.d(TAG, "MyCollectVM: catch => ${it.message}")
                    loadError.postValue("${it.message}")
                }
                .collect {
                    if (it.isSuccess()) {
                        // Writes the same batchCancel as batchCancelCollection.
                        this@MyCollectVM.batchCancel.value = it.data
                    } else {
                        loadError.postValue(it.msg)
                    }
                }
        }
    }
    fun reportUserGameDurationData(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            // Fire-and-forget: both the response and any error are dropped, so the caller learns
            // nothing about the outcome.
            repo.reporDuration(map)
                .catch { }
                .collect { }
        }
    }
    fun requestUserGameLastTimeReport() {
        // The request parameters come only from the application-wide common parameters, not from
        // the caller.
        val map = CommonParams.getCommonParamsMap(BaseApplication.baseApplication)

        viewModelScope.launch {
            repo.userLastGameTime(map)
                .catch { }
                .collect {
                    if (it.isSuccess()){

                                // A non-success response keeps whatever appLastTime held before,
                                // and a failure is silently ignored.
                                appLastTime.value=it.data




                    }
                }
        }
    }
}
