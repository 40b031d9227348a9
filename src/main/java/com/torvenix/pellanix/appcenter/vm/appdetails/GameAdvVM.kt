/*
 * Fetches game ad bids and WeChat mini game listings through repository flows and hands the
 * results to the UI. Each request builds a parameter map of device details plus count or paging
 * fields. It then launches in viewModelScope and posts what the flow emits to LiveData, or passes
 * it to a callback for the package-filtered lookup. On failure, some methods clear the LiveData to
 * null and others only print the error. report sends a decoded URL and ignores the response.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.appcenter.repo.ThreeClassificationRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import java.net.URLDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class GameAdvVM : BaseViewModel() {


    private val appRepo: AppRepo by lazy { AppRepo() }

    /**
     * Receives each emitted list, or null when the request fails, so observers must handle null.
     */
    val gameInfo = MutableLiveData<List<GameBidEntity>?>()
    val gameWxDspInfo = MutableLiveData<List<GameBidEntity>>()
    val gameWxDspPackageInfos = MutableLiveData<List<GameBidEntity>>()


    fun loadAdvGameInfo() {
        val device = mapOf<String, Any>(
            "oaid" to SystemUtil.getOaid(),
            "brand" to SystemUtil.getBrand(),
            "model" to SystemUtil.getModel(),
            "os" to 2,
            "osv" to SystemUtil.getOsVersion(),
        )
        val map: MutableMap<String, Any> = mutableMapOf()
        map["busid"] = "YOUR_BUS_ID"
        map["scene"] = AppConfig.layoutStyle
        map["count"] = 10
        map["device"] = device
        viewModelScope.launch {
            // A failed request clears the game info
            appRepo.getAdvGameInfo(map).catch { gameInfo.postValue(null) }
                .collect { data ->
                    gameInfo.postValue(data)
                    // Only non-null results reach gameWxDspInfo, so a failure or null emission
                    // leaves its last value in place.
                    data?.let { gameWxDspInfo.postValue(it) }
                }
        }
    }

    fun getAdvGameInfoPackageName(
        stringArray: Array<String>,
        callBack: (List<GameBidEntity>) -> Unit
    ) {
        val device = mapOf(
            "oaid" to SystemUtil.getOaid(),
            "brand" to SystemUtil.getBrand(),
            "model" to SystemUtil.getModel(),
            "os" to 2,
            "osv" to SystemUtil.getOsVersion(),
        )
        val map: MutableMap<String, Any> = mutableMapOf()
        map["busid"] = "YOUR_BUS_ID"
        map["scene"] = AppConfig.layoutStyle
        // The requested count follows the allow list, so three package names ask for three bids.
        map["count"] = stringArray.size
        map["device"] = device
        map["allow_list"] = stringArray

        viewModelScope.launch {
            // Errors are only printed and null results are dropped, so callBack is not invoked in
            // either case.
            appRepo.getAdvGameInfo(map).catch { it.printStackTrace() }
                .collect { data ->
                    data?.let {
                        callBack.invoke(it)
                    }
                }
        }
    }

    var wechatMiniDatas:MutableLiveData<List<AppInfoEntity>> = MutableLiveData<List<AppInfoEntity>>()

    private val treeRepo: ThreeClassificationRepo by lazy { ThreeClassificationRepo() }

    fun loadWechatMiniGameInfo(page: Int) {
        // Paging and device keys are added on top of the shared public parameters, replacing any
        // entry with the same name.
        val map: MutableMap<String, Any> = PublicParams.getPublicParams(BaseApplication.getInstance())
        with(map) {
            put("oaid", SystemUtil.getOaid())
            put("deviceManufacturer", Build.MANUFACTURER)
            put("deviceModel", Build.MODEL)
            put("pageSize", 10)
            put("onlyFee", 1)
            put("pageNum", page)
        }
        viewModelScope.launch {
            treeRepo.getWechatMiniGameInfo(map).catch { wechatMiniDatas.postValue(null) }
                .collect { data ->
                    data?.let {
                        // Each page replaces the previous value rather than appending to it, and
                        // null emissions are skipped.
                        wechatMiniDatas.postValue(it)
                    }
                }

        }
    }

    fun report(url: String) {
        // Decoding runs on the calling thread before the coroutine starts, so a malformed escape
        // throws URLDecoder's IllegalArgumentException to the caller instead of reaching the
        // flow's catch.
        val jsonUrl = URLDecoder.decode(url, "UTF-8")
        viewModelScope.launch {
            appRepo.reportUrl(jsonUrl).catch { it.printStackTrace() }
                .collect { }
        }
    }
}
