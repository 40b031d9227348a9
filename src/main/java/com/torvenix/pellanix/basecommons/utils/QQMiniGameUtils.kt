/*
 * Decides whether and how to open a QQ mini game. For games whose anti-addiction flag matches
 * AppConfig.sortMode and whose category is 2 or 8, startQQMiniGame first runs the real-name and
 * anti-addiction checks. Every launch goes through launchQqMiniApp, which needs a cached WeChat
 * openId and an unexpired token. When that is missing, a dialog's listener checks that WeChat is
 * installed and calls startWxAuth, which fetches the auth scope and state from the server and
 * sends a SendAuth request. Launches post RefreshGameQq, and WeChat authorization posts
 * RefreshWxGame.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.api3.UserAuthApi
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qqmini.sdk.MiniSDK
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.config.AppConfig
import event.RefreshGameQq
import event.RefreshWxGame
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

object QQMiniGameUtils {

    /**
     * Built once, when the object is first used; only startWxAuth calls it.
     */
    private val apiService =
        BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)



    /**
     * Uses anti-addiction dialog type 1, with copywriting read from the
     * "anti_addiction_copywriting" cache key; the listener gets a null second argument.
     */
    fun showRealNameDialog(context: Context) {
        AntiAddictionDialog.create(context, 1)
            .setTitle(context.getString(R.string.apk_real_name_prompt))
            .setContent(context.getString(R.string.apk_small_purchase_real_content))
            .setCopywriting(CacheUtils.getString("anti_addiction_copywriting"))
            .setConfirmText(context.getString(R.string.apk_go_real_name_authentication))
            .setOnGameRealNameListener(ClickSubmit6RealNameListener(context, null))
            .show()
    }

    /**
     * Does nothing when context or appEntity is null; a null appQqGameEntity is still passed on to
     * the launch.
     */
    fun startQQMiniGame(context: Context?, appEntity: AppEntity?, appQqGameEntity: AppQqGameEntity?) {
        if (context != null && appEntity != null) {
            // Only games whose antiAddictionGameFlag equals AppConfig.sortMode and whose
            // category is 2 or 8 go through the anti-addiction checks; all others launch directly.
            if (appEntity.antiAddictionGameFlag == AppConfig.sortMode && (appEntity.categoryId == 2 || appEntity.categoryId == 8)) {
                // 判断是否需要进行实名认证
                if (!BmNetWorkUtils.isNetworkConnected() && SystemUserCache.commonAdultStatus != 1) {
                    // Offline and not marked adult (commonAdultStatus != 1): only the prompt is
                    // shown and the game is not launched. Offline with status 1 still goes on to
                    // query the switch.
                    showRealNameDialog(context)
                } else {
                    // 获取防沉迷开关
                    ApkDownLoadUtils.antiAddictionSwitch(context) { isAntiAddictionOn ->
                        // 防沉迷判断
                        if (isAntiAddictionOn) {
                            // The launch sits in the trailing callback, so it runs only when
                            // getModuleUserAuthentication invokes it, after checking ageRating for
                            // this app id.
                            ApkDownLoadUtils.getModuleUserAuthentication(context, appEntity.ageRating, appEntity.id, 1) {
                                    launchQqMiniApp(context, appQqGameEntity)
                                }
                        } else {
                            // With the switch off, gated games skip the authentication call.
                            launchQqMiniApp(context, appQqGameEntity)
                        }
                    }
                }
            } else {
                // Games outside the gated flag and categories launch with no checks.
                launchQqMiniApp(context, appQqGameEntity)
            }
        }
    }

    /** startQQMiniGame under the names the list adapters use. */
    fun openGame(context: Context?, appEntity: AppEntity?, appQqGameEntity: AppQqGameEntity?) =
        startQQMiniGame(context, appEntity, appQqGameEntity)

    /**
     * A second alias with the same behaviour as openGame.
     */
    fun launchGame(context: Context?, appEntity: AppEntity?, appQqGameEntity: AppQqGameEntity?) =
        startQQMiniGame(context, appEntity, appQqGameEntity)

    /**
     * A blank openId or an expiry at or before the current millisecond time shows the WeChat
     * dialog instead of launching. For example, expiry 1000 ms ahead launches, and expiry equal to
     * now does not.
     */
    private fun launchQqMiniApp(context: Context, appQqGameEntity: AppQqGameEntity?) {
        // 加载用户信息
        val userInfo = SystemUserCache.getSystemUserCache()
        // With no cached user or expiry this is 0, and 0 minus the current time is always
        // negative, so it counts as expired.
        val wechatAccessTokenExpire = userInfo?.wechatAccessTokenExpire ?: 0L
        // 判断微信token是否过期
        if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.wechatOpenId) || wechatAccessTokenExpire - System.currentTimeMillis() <= 0) {
            // The listener keeps the game entity so the RefreshWxGame event can name it after
            // authorization.
            BmDialogs.showTwoButtonDialog(
                context,
                "微信授权",
                "应游戏方要求，授权微信后即可体验精彩游戏",
                "取消",
                "确定",
                WxInstallClickListener(
                    context,
                    appQqGameEntity
                )
            ).show()
        } else {
            // The launch below casts context to Activity, so callers reaching this branch must
            // pass an Activity.
            Log.i("Better.Tan", "qqAppId = ${appQqGameEntity?.qqAppId}")
            // 启动QQ小程序游戏
            MiniSDK.startMiniAppById(
                context as Activity,
                appQqGameEntity?.qqAppId.toString()
            )
            // Falls back to 0 when the entity or its appId is null.
            EventBus.getDefault().post(RefreshGameQq(appQqGameEntity?.appId?.toLong() ?: 0L))
        }
    }

    /**
     * Runs on the main dispatcher in a fresh scope. Failures are caught by the flow's catch and
     * shown as a toast, and a null config does nothing.
     */
    private fun startWxAuth(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            val map = PublicParams.create(context)
            // The request carries the common public parameters plus this app's package name.
            map["packageName"] = AppInfoUtil.getPackageName(context)
            flow {
                emit(apiService.getThirdPartyConfiguration(AppConfig.shareChannelWechat, map).data())
            }.catch {
                it.printStackTrace()
                ToastUtils.showToast("微信授权失败，请稍后重试")
            }.collect {
                it?.let {
                    // 向微信注册应用并发起授权请求
                    AppConfig.isAutoSyncEnabled = false
                    val api = WXAPIFactory.createWXAPI(
                        context,
                        context.getString(R.string.wx_share_appid),
                        true
                    )
                    // Registers the same app id used to create the API before sending the request.
                    api.registerApp(context.getString(R.string.wx_share_appid))
                    val req = SendAuth.Req()
                    // Scope and state come from the server response, not from constants.
                    req.scope = it.scope
                    req.state = it.state
                    api.sendReq(req)
                }
            }
        }
    }


    class WxInstallClickListener(
        @JvmField val context: Context,
        @JvmField val appQqGameEntity: AppQqGameEntity?
    ) : BmCommonDialog.ViewClickListener {
        override fun onViewClick(view: BmCommonDialog?, v: Int) {
            // Only button value 3 acts; every other value is ignored.
            when (v) {
                3 -> {
                    val shareAPI: UMShareAPI? = UMShareAPI.get(context)
                    // context is cast to Activity here, and a null UMShareAPI counts as not
                    // installed.
                    if (shareAPI?.isInstall(context as Activity, SHARE_MEDIA.WEIXIN) == true
                    ) {
                        // Posted before authorization starts, whatever its outcome.
                        EventBus.getDefault().post(
                            RefreshWxGame(
                                appQqGameEntity?.appId.toString(),
                                appQqGameEntity?.qqAppId.toString()
                            )
                        )
                        startWxAuth(context)
                    } else {
                        ToastUtils.showToast("请先安装微信客户端")
                    }
                }
                else -> {}
            }

        }
    }

}
