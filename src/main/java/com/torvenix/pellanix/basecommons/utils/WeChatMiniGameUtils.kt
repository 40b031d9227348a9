package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.util.Log
import app.api3.GameReportApi
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.business.StatisticsSvc
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 微信小游戏
 */
object WeChatMiniGameUtils {
    private const val TAG = "WeChatMiniGame"

    /**
     * 下载前先打开游戏的微信小程序(数组中的第一个)，再把竞价结果交给下载流程。
     * 没有竞价结果时回调 null，下载用游戏自己的地址。
     *
     * @param packageName 游戏包名
     * @param miniProgramArray 小程序原始 id
     * @param onBidList 在主线程回调
     */
    fun launchMiniGame(
        context: Context,
        packageName: String?,
        miniProgramArray: Array<String>?,
        onBidList: (List<GameBidEntity>?) -> Unit,
    ) {
        val userName = miniProgramArray?.firstOrNull { it.isNotEmpty() }
        if (userName != null) {
            val appId = context.getString(R.string.wx_share_appid)
            val api = WXAPIFactory.createWXAPI(context, appId)
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            // false when WeChat is not installed; the download goes on either way
            val sent = api.sendReq(req)
            Log.i(TAG, "launch $userName for $packageName: $sent")
        }
        DelayedTaskUtils.post { onBidList.invoke(null) }
    }

    /**
     * 上报竞价广告的曝光/点击链接 (show_url / click_url): 请求一次，不关心结果
     */
    fun reportUrl(context: Context?, url: String?) {
        if (url.isNullOrEmpty()) return
        CoroutineScope(Dispatchers.IO).launch { reportClickDspGameFlow(gameReportApi(), url) }
    }

    /**
     * 上报推荐小游戏的曝光：走统计接口，tag 为推荐 id，tagpackage 为小程序原始 id
     */
    fun reportShow(context: Context?, appId: String?, recommendId: String?) {
        if (context == null || appId.isNullOrEmpty()) return
        StatisticsSvc.record(context, recommendId.orEmpty(), appId)
    }

    /** 小游戏信息（原始 id、路径、extData），按小程序 id 保存 */
    private val miniGameInfo = ConcurrentHashMap<String, AppInfoEntity>()

    /** The host is read on each lookup, so a changed domain setting takes effect. */
    private fun gameReportApi(): GameReportApi =
        ApiDomainRetrofit.getInstance().getApiService(GameReportApi::class.java)

    /**
     * 向服务器查询微信小游戏的信息（能否打开、原始 id、路径），列表绑定时调用。
     * 首次绑定 [checked] 为 false，总是查询；之后为 true，已有结果时不再查询。
     */
    fun checkGameStatus(context: Context, checked: Boolean, wechatAppId: String) {
        if (checked && miniGameInfo.containsKey(wechatAppId)) return
        val params = PublicParams.getPublicParams(context)
        params["wechatAppId"] = wechatAppId
        CoroutineScope(Dispatchers.IO).launch {
            try {
                fetchMiniGameInfo(wechatAppId, params)
            } catch (e: Exception) {
                Log.w(TAG, "check $wechatAppId failed: ${e.message}")
            }
        }
    }

    private suspend fun fetchMiniGameInfo(wechatAppId: String, params: Map<String, Any>): AppInfoEntity? {
        val info = gameReportApi().getAppInfo(params).data()
        if (info != null) miniGameInfo[wechatAppId] = info
        return info
    }

    /**
     * 打开微信小游戏：先上报点击，成功后按服务器给的原始 id、路径和 extData 拉起小程序；
     * 上报失败时提示打开失败。
     */
    fun launchGame(context: Context, appId: Long, wechatAppId: String) {
        val params = PublicParams.getPublicParams(context)
        params["appId"] = appId
        params["wechatAppId"] = wechatAppId
        val body = JSONObject().put("appId", appId).put("wechatAppId", wechatAppId).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val info = miniGameInfo[wechatAppId] ?: fetchMiniGameInfo(wechatAppId, params)
                gameReportApi().reportClick(body).data()
                withContext(Dispatchers.Main) {
                    openMiniProgram(context, info?.originalAppId ?: wechatAppId, info?.wechatAppPath, info?.extData)
                }
            } catch (e: Exception) {
                Log.w(TAG, "launch $wechatAppId failed: ${e.message}")
                DelayedTaskUtils.post { ToastUtils.show("微信小游戏打开失败") }
            }
        }
    }

    fun openMiniProgram(context: Context, userName: String, path: String?, extData: String?) {
        val api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_share_appid))
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.extData = extData
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        // false when WeChat is not installed
        val sent = api.sendReq(req)
        Log.i(TAG, "open $userName: $sent")
    }

    /**
     * 上报广告游戏（appApkAdGame）的曝光，不关心结果
     */
    fun reportAdGame(context: Context, appId: Long) {
        val params = PublicParams.getPublicParams(context)
        params["appId"] = appId
        CoroutineScope(Dispatchers.IO).launch {
            try {
                gameReportApi().reportDsp(params)
            } catch (e: Exception) {
                Log.w(TAG, "report ad game $appId failed: ${e.message}")
            }
        }
    }
}
