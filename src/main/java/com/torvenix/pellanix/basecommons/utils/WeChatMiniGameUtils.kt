package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.util.Log
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.network.OkHttpHelper
import com.torvenix.pellanix.business.StatisticsSvc
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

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
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "bad report url $url")
            return
        }
        OkHttpHelper.getSyvimexClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "report $url failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }

    /**
     * 上报推荐小游戏的曝光：走统计接口，tag 为推荐 id，tagpackage 为小程序原始 id
     */
    fun reportShow(context: Context?, appId: String?, recommendId: String?) {
        if (context == null || appId.isNullOrEmpty()) return
        StatisticsSvc.record(context, recommendId.orEmpty(), appId)
    }
}
