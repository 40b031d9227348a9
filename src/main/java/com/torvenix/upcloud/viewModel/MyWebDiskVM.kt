/*
 * Backs a paged list of the user's web disk apps and the actions that abandon or delete one entry
 * or report its use. Pages come from loadRequest, which the base class calls and which fills the
 * shared appCommonParams. Abandon and delete each build their own parameter map, call the
 * repository, and post the item's list index on success or -1 on failure to the matching LiveData.
 */
package com.torvenix.upcloud.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.upcloud.bean.WebDiskInfoBean
import com.torvenix.upcloud.http.UpCloudStorageRepo
import constants.ResponseCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MyWebDiskVM: BasePageLoadViewModel<WebDiskInfoBean>() {


    /**
     * The repository is created only when first accessed.
     */
    private val repoLazy = lazy {
        UpCloudStorageRepo()
    }
    private val repo: UpCloudStorageRepo by repoLazy

    /**
     * Only pageNum and pageSize are written here, so any other keys a list request needs must be
     * added before a page loads.
     */
    var appCommonParams: MutableMap<String, Any> = HashMap()

    /**
     * Receives the deleted item's index, or -1 when the request fails or the server returns a
     * non-success status.
     */
    val webDiskDelect = MutableLiveData<Int>()
    val abandonMyWebDisk = MutableLiveData<Int>()
    val abandonMyWebDiskDelect = MutableLiveData<Int>()

    /**
     * 废弃我的网盘应用
     */
    fun delectMyWebDiskShare(context: Context,id: Long,index:Int) {
        // This local map shadows the appCommonParams field, so the paging parameters are never
        // changed.
        val appCommonParams: MutableMap<String, Any> = PublicParams.getPublicParams(context)
        appCommonParams["upAppId"] = id
        viewModelScope.launch {
            repo.abandonWebDisk(appCommonParams)
                .catch {
                    handlerError(it)
                    abandonMyWebDisk.postValue(-1)
                    it.printStackTrace()
                }
                .collect {
                    // A null response posts nothing, so observers get no value in that case.
                    if (it != null) {
                        if (it.status == ResponseCode.getSuccessCode()) {
                            abandonMyWebDisk.postValue(index)
                        } else {
                            it.msg?.let { msg -> ToastUtils.showToast(msg) }
                            abandonMyWebDisk.postValue(-1)
                        }
                    }
                }
        }
    }

    //分享或者使用该应用时上报
    fun shareOrUseReport(shareId: Long,type:Int){
        // Uses the application context because no context is passed in.
        val params = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        params["appId"] = shareId
        params["action"] = type
        viewModelScope.launch {
            // The empty collect starts the request and discards the reply, and errors are only
            // printed.
            repo.shareOrUseReport(params)
                .catch {
                    it.printStackTrace()
                }
                .collect { }
        }
    }

    //删除网盘
    fun webDiskDelect(context: Context, id: Long,index: Int) {
        val appCommonParams: MutableMap<String, Any> = PublicParams.getPublicParams(context)
        appCommonParams["upAppId"] = id
        viewModelScope.launch {
            repo.deleteWebDisk(appCommonParams)
                .catch {
                    handlerError(it)
                    webDiskDelect.postValue(-1)
                    it.printStackTrace()
                }
                .collect {
                    if (it != null) {
                        if (it.status == ResponseCode.getSuccessCode()) {
                            webDiskDelect.postValue(index)
                        } else {
                            it.msg?.let { msg -> ToastUtils.showToast(msg) }
                            webDiskDelect.postValue(-1)
                        }
                    }
                }

        }
    }

    override suspend fun loadRequest(): Flow<List<WebDiskInfoBean>?> {
        // The page number is sent as a string, for example page 3 becomes "3", with a fixed page
        // size of 10.
        appCommonParams["pageNum"] = page.toString()
        appCommonParams["pageSize"] = "10"
        return repo.myWebDiskList(appCommonParams)
    }

}
