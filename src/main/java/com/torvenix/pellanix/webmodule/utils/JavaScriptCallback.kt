/*
 * Bridges JavaScript running in the pages of a WebPageView to native code. Page script calls these
 * methods to open native screens, start downloads and app launches, read device identifiers, user
 * and clipboard data, store key/value pairs, sign request parameters, and restyle the action bar,
 * status bar and loading states. Almost every method goes through the shared host, reading
 * host.activity (which may be null), its webViews, refreshLayouts and container lists, its
 * actionBar and loadService. Bridge calls do not arrive on the UI thread, so most view changes are
 * posted with runOnUiThread. State shared between calls lives in AppConfig.EXTRA_PARAMS,
 * CacheUtils, SystemUserCache and the timestamp field.
 */
package com.torvenix.pellanix.webmodule.utils

import abi.AbiUtils
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ads.gromore.AdManager
import app.config.AppConfig
import app.download.AppDownloadManager

import com.flyjingfish.openimageglidelib.OpenImageUtils
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.adv.AdvInfoEntity
import com.torvenix.pellanix.basecommons.eventbus.usercenter.OneKeyLoginEvent
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PaySuccessEvent
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.AdvConfigHelper
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils
import com.torvenix.pellanix.basecommons.utils.XppImageLoader as ImageOptions
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.Md5Utils
import com.torvenix.pellanix.basecommons.utils.RechargeDialog
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.VipDayHandle
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CloudArchiveDownloadUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.webmodule.R
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBinding
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import com.torvenix.pellanix.basecommons.utils.GsonUtils
import common.StatusBarHelper

import org.greenrobot.eventbus.EventBus

import org.json.JSONException
import org.json.JSONObject

import permission.PermissionHelper

import events.MainTabEvent

import com.torvenix.resource.Provider

import java.io.File
import java.util.HashMap

/**
 * Each instance serves one WebPageView; because host.activity can be null, methods either return
 * early or use safe calls, so a call made while no activity is attached mostly becomes a no-op.
 */
class JavaScriptCallback(val host: WebPageView) {

    /**
     * Posts a MainTabEvent carrying the name to the default EventBus; the subscribers of that
     * event decide which tab opens, and a null name is passed through unchanged.
     */
    @JavascriptInterface
    fun intentMainTab(name: String?) {
        EventBus.getDefault().post(MainTabEvent(name))
    }

    /**
     * Opens the app detail screen by its class route and passes only the Int appId, converted to a
     * String under the "appId" key.
     */
    @JavascriptInterface
    fun goToDetailActivity(appId: Int, code: String?, source: String?, extras: String?) {
        val bundle = Bundle()
        bundle.putString("appId", appId.toString())
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", host.activity)
    }

    @JavascriptInterface
    fun goToBmRechargeActivity() {
        ARouterUtils.navigate("com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity", host.activity)
    }

    @JavascriptInterface
    fun goToBmVoucherAcquisitionActivity(appId: String?, taurusGameId: String?) {
        val bundle = Bundle()
        bundle.putString("appId", appId)
        bundle.putString("taurusGameId", taurusGameId)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity", host.activity)
    }

    @JavascriptInterface
    fun goToBmInvitingFriendsActivity() {
        ARouterUtils.navigate("com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity", host.activity)
    }

    @JavascriptInterface
    fun goToBmTaskCenterActivity() {
        ARouterUtils.navigate("com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity", host.activity)
    }

    @JavascriptInterface
    fun goThreeLevelClassificationActivity(title: String?, code: String?, id: String?) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("code", code)
        bundle.putString("id", id)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity", host.activity)
    }

    /**
     * The title goes in as a String and dataId as an Int under the "manage_dataid" key.
     */
    @JavascriptInterface
    fun goBmMoreActivity(title: String?, dataId: Int) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putInt("manage_dataid", dataId)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity", host.activity)
    }

    /**
     * Opens the same detail route as goToDetailActivity, with the String appId and the code in the
     * bundle.
     */
    @JavascriptInterface
    fun goAppDetailCurrentItem(appId: Int, code: String?) {
        val bundle = Bundle()
        bundle.putString("appId", appId.toString())
        bundle.putString("code", code)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", host.activity)
    }

    @JavascriptInterface
    fun goPostCommentActivity(appId: Int) {
        val bundle = Bundle()
        bundle.putInt("appId", appId)
        bundle.putBoolean("isWebView", true)
        // The appcenter comment form stands in no file: the app's form is the mvp one (appId as int)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity", host.activity)
    }

    /**
     * Seven-argument overload: it only forwards the values as extras to DownloadManagerActivity,
     * with isWebViewDownload set to true; the nine-argument overload further down checks device
     * and sandbox installs first.
     */
    @JavascriptInterface
    fun goDownloadManagerDownloadApp(
        downloadUrl: String?, appName: String?, labelImg: String?,
        appId: Long, packageName: String?, versionCode: String?,
        isCheckNetwork: Boolean
    ) {
        val intent = Intent(host.activity, DownloadManagerActivity::class.java)
        intent.putExtra("downloadUrl", downloadUrl)
        intent.putExtra("appName", appName)
        intent.putExtra("icon", labelImg)
        intent.putExtra("appId", appId)
        intent.putExtra("packageName", packageName)
        intent.putExtra("versionCode", versionCode)
        intent.putExtra("isCheckNetwork", isCheckNetwork)
        intent.putExtra("isWebViewDownload", true)
        host.activity?.startActivity(intent)
    }

    /**
     * Delegates to host.clearWebView, the same call that giveUp makes.
     */
    @JavascriptInterface
    fun closeBmWebViewActivity() {
        host.clearWebView()
    }

    /**
     * Opens the forum post editor for the given forum with isLoadDraft fixed to false.
     */
    @JavascriptInterface
    fun goToAddDiscussActivity(forumId: String, forumName: String) {
        val bundle = Bundle()
        bundle.putBoolean("isLoadDraft", false)
        bundle.putString("forumId", forumId)
        bundle.putString("forumName", forumName)
        ARouterUtils.navigate(bundle, "/forum/AddDiscussActivity", host.activity)
    }

    @JavascriptInterface
    fun goBoradDetailActivity(id: String?, name: String?) {
        val bundle = Bundle()
        bundle.putString("forumId", id)
        bundle.putString("forumName", name)
        ARouterUtils.navigate(bundle, "/forum/BoradDetailActivity", host.activity)
    }

    /**
     * Three-argument form of the board route; it adds currentItem to the same bundle the
     * two-argument form builds.
     */
    @JavascriptInterface
    fun goBoradDetailActivity(id: String?, name: String?, currentItem: String?) {
        val bundle = Bundle()
        bundle.putString("forumId", id)
        bundle.putString("forumName", name)
        bundle.putString("currentItem", currentItem)
        ARouterUtils.navigate(bundle, "/forum/BoradDetailActivity", host.activity)
    }

    @JavascriptInterface
    fun goToTopicActivity(id: String?) {
        val bundle = Bundle()
        bundle.putString("topicId", id)
        ARouterUtils.navigate(bundle, "/ui/TopicActivity", host.activity)
    }

    /**
     * Closes count stacked page layers on the UI thread. It compares count with the container's
     * child count at entry: with 3 children and count 2, two top views are removed; with 3 and
     * count 3, two views are removed and the last step finishes the activity instead of removing
     * the root; with count 4 and 3 children, the activity finishes at once. A count of 0 does
     * nothing.
     */
    @JavascriptInterface
    fun goBackCount(count: Int) {
        host.activity?.runOnUiThread {
            val childCount = host.container?.childCount ?: 0
            if (childCount >= count && childCount > 0) {
                for (i in 0 until count) {
                    // The else branch is taken only on the final step when count equals the
                    // starting child count, so the bottom layer is never removed as a view.
                    if (i != count - 1 || childCount != count) {
                        // The child count is read again on every step because each pass has
                        // already removed one view.
                        val currentCount = host.container?.childCount ?: 0
                        // The JavaScript function appWebViewDestroy is invoked in the page before
                        // its view is removed, indexing webViews by the current child count minus
                        // AppConfig.layoutStyle.
                        WebViewScriptHelper.loadJsFunction(
                            host.webViews[currentCount - AppConfig.layoutStyle] as WebView,
                            "appWebViewDestroy"
                        )
                        // The list removals are guarded by size so that the lists never shrink to
                        // AppConfig.layoutStyle entries or fewer.
                        if (host.webViews.size > AppConfig.layoutStyle) host.webViews.removeAt(host.webViews.size - AppConfig.layoutStyle)
                        if (host.refreshLayouts.size > AppConfig.layoutStyle) host.refreshLayouts.removeAt(host.refreshLayouts.size - AppConfig.layoutStyle)
                        val childAt = host.container?.getChildAt(currentCount - 1)
                        val loadAnimation: Animation? = AnimationUtils.loadAnimation(host.activity, R.anim.translate_out_back)
                        // fillAfter keeps the final animated position of the view while it is
                        // being removed.
                        loadAnimation?.fillAfter = true
                        childAt?.startAnimation(loadAnimation)
                        host.container?.removeView(childAt)
                    } else {
                        host.activity?.finish()
                    }
                }
            } else if (count > childCount) host.activity?.finish()
        }
    }

    /**
     * Posts the login event from the UI thread, so the event's subscribers receive it on the main
     * thread.
     */
    @JavascriptInterface
    fun goLogin() {
        host.activity?.runOnUiThread { EventBus.getDefault().post(OneKeyLoginEvent()) }
    }

    /**
     * Shows a one-button dialog whose button label is value and which dismisses itself when
     * tapped.
     */
    @JavascriptInterface
    fun showTipsDialog(title: String?, content: String?, value: String?) {
        val builder = AlertDialog.Builder(host.activity)
        builder.setTitle(title)
        builder.setMessage(content)
        builder.setPositiveButton(value) { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.create().show()
    }

    @JavascriptInterface
    fun goToMyAssetsActivity() {
        ARouterUtils.navigate("com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity", host.activity)
    }

    /**
     * Opens a new BmWebViewActivity at AppConfig.bmallUrl with a fixed title.
     */
    @JavascriptInterface
    fun goToBmShoppingActivity() {
        val intent = Intent(host.activity, BmWebViewActivity::class.java)
        intent.putExtra("webUrl", AppConfig.bmallUrl)
        intent.putExtra("title", "八门币商城")
        host.activity?.startActivity(intent)
    }

    /**
     * Loads the target class from its fully qualified name. An unknown name prints the stack trace
     * and starts nothing, and a null name or missing activity is ignored.
     */
    @JavascriptInterface
    fun goToActivity(name: String?) {
        if (name != null) {
            val activity = host.activity ?: return
            try {
                val forName = Class.forName(name)
                val intent = Intent()
                intent.setClass(activity, forName)
                activity.startActivity(intent)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun getUserAgent(): String = SystemUtil.getUserAgent()

    /**
     * Reads the identifier through the activity context, while getUUID calls the same
     * SystemUtil.getImei with the application context.
     */
    @JavascriptInterface
    fun getIMEI(): String {
        return SystemUtil.getImei(host.activity)
    }

    @JavascriptInterface
    fun getUUID(): String = SystemUtil.getImei(BaseApplication.getContext())

    @JavascriptInterface
    fun getMacAddress(): String = SystemUtil.getMacAddress(BaseApplication.getContext())

    /**
     * Load-more and swipe refresh are set straight from the arguments, while the refresh flag is
     * then derived on the UI thread from host.canGoBack.
     */
    @JavascriptInterface
    fun onKeyDown(enabled: Boolean, force: Boolean, loadMore: Boolean) {
        host.setLoadMoreEnabled(loadMore)
        host.setSwipeRefreshEnabled(enabled)
        host.activity?.runOnUiThread { host.setRefreshEnabled(host.canGoBack()) }
    }

    @JavascriptInterface
    fun getActivityCode(code: String?) {
        host.setTitle(code)
    }

    @JavascriptInterface
    fun paySuccess() {
        host.activity?.runOnUiThread { EventBus.getDefault().post(PaySuccessEvent()) }
    }

    @JavascriptInterface
    fun joinQQGroup(key: String?) {
        val applicationContext = host.activity ?: return
        ChannelJumpUtils.joinQQGroup(applicationContext, key ?: return)
    }

    @JavascriptInterface
    fun addQQFriend(qq: String?) {
        val applicationContext = host.activity ?: return
        ChannelJumpUtils.addQQFriend(applicationContext, qq ?: return)
    }

    @JavascriptInterface
    fun jumpToPage(page: String?) {
        PageJumpUtil.jump(host.activity, page, null)
    }

    /**
     * Returns host.progress.
     */
    @JavascriptInterface
    fun getNoticeId(): Int = host.progress

    /**
     * Returns how many web views the host currently holds in its webViews list.
     */
    @JavascriptInterface
    fun getOpenWebViewCount(): Int = host.webViews.size

    /**
     * Sets AppConfig.isSdkReady to false and then requests WeChat platform info through
     * authListener. If the client is not installed, a toast is shown and no request is made.
     */
    @JavascriptInterface
    fun weChatLogin() {
        AppConfig.isSdkReady = false
        val context = host.activity
        if (UMShareAPI.get(host.activity).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(host.activity).getPlatformInfo(
                host.activity,
                SHARE_MEDIA.WEIXIN,
                authListener
            )
        } else {
            ToastUtils.showWithContext(host.activity, "请先安装微信客户端")
        }
    }

    /**
     * Follows the same path as weChatLogin; the only difference is that AppConfig.isSdkReady is
     * set to true before the request.
     */
    @JavascriptInterface
    fun weChatBind(token: String?) {
        AppConfig.isSdkReady = true
        val applicationContext = host.activity
        if (UMShareAPI.get(host.activity).isInstall(applicationContext, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(host.activity).getPlatformInfo(
                host.activity,
                SHARE_MEDIA.WEIXIN,
                authListener
            )
        } else {
            ToastUtils.showWithContext(host.activity, "请先安装微信客户端")
        }
    }

    @JavascriptInterface
    fun setContactInformation(contact: String?) {
        SystemUserCache.setContactInformation(contact)
    }

    @JavascriptInterface
    fun getContactInformation(): String? = SystemUserCache.getSystemUserCache()?.contactInformation

    /**
     * Shared by weChatLogin and weChatBind. The start callback sets the host's default title to
     * the loading string, and the other three callbacks dismiss the progress dialog; error and
     * cancel also show a toast.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            host.setDefaultTitle(host.activity?.getString(R.string.loading) ?: "")
        }

        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            host.dismissProgressDialog()
        }

        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            host.dismissProgressDialog()
            ToastUtils.show("绑定失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            host.dismissProgressDialog()
            ToastUtils.show("取消绑定")
        }
    }

    @JavascriptInterface
    fun getAndroidID(): String? = SystemUtil.getAndroidId(BaseApplication.getContext())

    @JavascriptInterface
    fun getSandBoxEnvironment(): Boolean = CacheUtils.getBoolean("sandbox_environment")

    /**
     * Expects a JSON array of URL strings, such as ["a.png","b.png"], and opens them in the big
     * image viewer at position. Any parsing or viewer exception is swallowed without a message.
     */
    @JavascriptInterface
    fun showBigImage(json: String?, position: Int = 0) {
        try {
            val activityContext = host.activity ?: return
            val imageUrls = GsonUtils.getGson().fromJson<List<String>>(json, StringListTypeToken().type) as List<String>
            OpenImageUtils.openBigImage(activityContext, OpenImageUtils.toImageList(imageUrls), position)
        } catch (ignored: Exception) {}
    }

    /**
     * Takes a comma-separated URL list instead of JSON; "a.png,b.png" becomes two entries shown in
     * the BmDialogs image viewer, starting at position.
     */
    @JavascriptInterface
    fun checkBigImage(position: Int = 0, json: String?) {
        val imageUrls = json?.split(",") ?: return
        if (imageUrls.isNullOrEmpty()) return
        val activityContext = host.activity ?: return
        val imageViewer = ImageView(activityContext)
        BmDialogs.showImageViewer(activityContext, imageViewer, position, imageUrls, ImageViewerInitializer(imageViewer), ImageOptions()).show()
    }

    /**
     * Builds a UMWeb from the page's title, subtitle, URL and icon and opens the share panel for
     * five platforms. Success and cancel are tracked and shown as toasts, and on success the
     * header title is set to the platform name when a user is cached.
     */
    @JavascriptInterface
    fun share(title: String?, subTitle: String?, shareUrl: String?, shareIco: String?) {
        val platformList = arrayOf(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
        val shareListener: UMShareListener = object : UMShareListener {
            override fun onResult(share_media: SHARE_MEDIA) {
                TrackUtils.onEvent(host.activity, "活动页面_分享成功", share_media.name)
                ToastUtils.show("分享成功")
                if (SystemUserCache.getSystemUserCache() != null) {
                    host.setHeaderTitle(share_media.name)
                }
            }

            // A toast is shown only when the failing platform's client is not installed; other
            // errors, and every SINA error, are left silent.
            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                if (SHARE_MEDIA.WEIXIN == share_media) {
                    if (!UMShareAPI.get(host.activity).isInstall(host.activity, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.showWithContext(host.activity, "未安装微信")
                    }
                } else if (SHARE_MEDIA.QQ == share_media) {
                    if (!UMShareAPI.get(host.activity).isInstall(host.activity as Activity, SHARE_MEDIA.QQ)) {
                        ToastUtils.show("未安装QQ")
                    }
                } else if (SHARE_MEDIA.QZONE == share_media) {
                    if (!UMShareAPI.get(host.activity).isInstall(host.activity, SHARE_MEDIA.QZONE)) {
                        ToastUtils.show("未安装QQ")
                    }
                } else if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
                    if (!UMShareAPI.get(host.activity).isInstall(host.activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        ToastUtils.show("未安装微信")
                    }
                }
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                TrackUtils.onEvent(host.activity, "活动页面_分享取消", share_media.name)
                ToastUtils.show("分享取消")
            }

            override fun onStart(share_media: SHARE_MEDIA?) {}
        }
        val umWeb = UMWeb(shareUrl)
        umWeb.setTitle(title)
        umWeb.setThumb(UMImage(host.activity, shareIco))
        umWeb.setDescription(subTitle)
        ShareAction(host.activity).setDisplayList(*platformList).setCallback(shareListener).withMedia(umWeb).open()
    }

    /**
     * The archive download is started on the UI thread with the current activity.
     */
    @JavascriptInterface
    fun cloudFileDown(url: String?, name: String?) {
        host.activity?.let { activity ->
            activity.runOnUiThread { CloudArchiveDownloadUtils.downloadArchive(activity, url, name) }
        }
    }

    /**
     * Empty or null URLs are rejected, and the rest go to host.setPageState with false;
     * closeAllWebAndOpenNewWeb passes true instead.
     */
    @JavascriptInterface
    fun isAddWebView(url: String?) {
        if (TextUtils.isEmpty(url)) return
        host.activity?.runOnUiThread { if (url != null) host.setPageState(url, false) }
    }

    /**
     * Unlike isAddWebView, only null is rejected here, so an empty string still reaches
     * setPageState.
     */
    @JavascriptInterface
    fun closeAllWebAndOpenNewWeb(url: String?) {
        if (url == null) return
        host.activity?.runOnUiThread { host.setPageState(url, true) }
    }

    /**
     * Coerces the first clip item to text, which also covers non-plain items such as URIs. It
     * returns an empty string when there is no activity, no clip, no item, or any exception.
     */
    @JavascriptInterface
    fun getClip(): String {
        var text = ""
        val activityContext = host.activity ?: return ""
        try {
            val itemAt = (activityContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.run {
                if (itemCount > 0) getItemAt(0) else null
            }
            if (itemAt != null) text = itemAt.coerceToText(activityContext).toString()
        } catch (ignored: Exception) {
        }
        return text
    }

    /**
     * A null or empty package name is ignored; anything else is passed to
     * AppInstallUtils.launchApp.
     */
    @JavascriptInterface
    fun launchApp(pkg: String?) {
        Log.w("JsBridge", "launchApp:$pkg")
        val str = pkg ?: return
        if (str.isNotEmpty()) {
            AppInstallUtils.launchApp(host.activity, str)
        }
    }

    @JavascriptInterface
    fun closeCurrentWindow() {
        host.activity?.runOnUiThread { host.showLoading() }
    }

    /**
     * Copies non-empty text to the clipboard as a plain-text clip with no label.
     */
    @JavascriptInterface
    fun copyGameName(gameName: String?) {
        if (!TextUtils.isEmpty(gameName)) {
            (host.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, gameName))
        }
    }

    @JavascriptInterface
    fun closeLoading() {
        host.loadService?.showSuccess()
    }

    @JavascriptInterface
    fun checkVersionUpdate() {
        host.activity?.runOnUiThread { host.reloadPage() }
    }

    /**
     * Asks for read-storage permission first; the SelectIconAction given to the request carries
     * maxNumber and the activity.
     */
    @JavascriptInterface
    fun choiceIcon(maxNumber: Int) {
        selectIcon(maxNumber)
    }

    private fun selectIcon(maxNumber: Int) {
        val activityContext = host.activity ?: return
        PermissionHelper.requestReadStorage(activityContext, SelectIconAction(maxNumber, activityContext))
    }

    fun showPermission() {
        val activity = host.activity ?: return
        activity.runOnUiThread {
            val appName = AppInfoUtil.getAppName(activity)
            BmDialogs.showTwoButtonDialog(
                activity, "权限获取提醒", appName + "安装游戏需要获取应用列表读取权限\n",
                "取消", "授权",
                ShowPermissionViewClickListener(activity)
            ).show()
        }
    }

    @JavascriptInterface
    fun getAAID(): String = SystemUtil.getAaid()

    @JavascriptInterface
    fun getOAID(): String? = SystemUtil.getOaid()

    @JavascriptInterface
    fun getVAID(): String = SystemUtil.getVaid()

    /**
     * Non-empty text becomes the right-hand title and hides the action bar's frameLayout. Empty or
     * null text clears the title and restores the share icon, but only when a suspension ball or
     * share info is set.
     */
    @JavascriptInterface
    fun setActionBarRightTitle(text: String?) {
        host.activity?.let { activity ->
            activity.runOnUiThread {
                if (!TextUtils.isEmpty(text)) {
                    host.actionBar?.setRightTitle(text)
                    (host.actionBar?.frameLayout)?.visibility = View.GONE
                } else {
                    host.actionBar?.setRightTitle("")
                    if (host.suspensionBallInfo != null || host.shareInfo != null) {
                        host.actionBar?.setShareResource(ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai))
                    }
                }
            }
        }
    }

    /**
     * Stores into CacheUtils under a non-empty key; a null value is passed through as it is.
     */
    @JavascriptInterface
    fun setH5SpData(key: String?, value: String?) {
        if (!TextUtils.isEmpty(key)) {
            CacheUtils.putString(key!!, value)
        }
    }

    /**
     * A null key is looked up as an empty string, and a missing value comes back as an empty
     * string, never null.
     */
    @JavascriptInterface
    fun getH5SpData(key: String?): String = CacheUtils.getString(key.orEmpty()).orEmpty()

    @JavascriptInterface
    fun byKeyRemoveH5SpData(key: String?) {
        CacheUtils.remove(key ?: return)
    }

    /**
     * A direction of 1 gives a top-to-bottom gradient, and any other value gives left-to-right.
     */
    @JavascriptInterface
    fun setActionBarBackgroundDrawable(startColor: String, endColor: String, direction: Int) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // other input, before anything is posted to the UI thread.
        val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        val drawable = GradientDrawable()
        if (direction == 1) drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM else drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        drawable.colors = colors
        host.activity?.runOnUiThread { host.actionBar?.setParentViewDrawable(drawable) }
    }

    @JavascriptInterface
    fun setActionBarBackgroundColor(color: String?) {
        host.actionBar?.setActionBarBackgroundColor(color)
    }

    @JavascriptInterface
    fun setActionBarMiddleTitle(title: String?) {
        host.activity?.runOnUiThread { host.actionBar?.setMiddleTitle(title, R.color.black_000000) }
    }

    /**
     * Same branches as setActionBarRightTitle, except that the right title is also colored with
     * R.color.main_color.
     */
    @JavascriptInterface
    fun setActionBarRightTitleAndColor(title: String?) {
        host.activity?.let { activity ->
            activity.runOnUiThread {
                if (!TextUtils.isEmpty(title)) {
                    host.actionBar?.run { setRightTitle(title); rightTitle.setTextColor(ContextCompat.getColor(activity, R.color.main_color)) }
                    (host.actionBar?.frameLayout)?.visibility = View.GONE
                } else {
                    host.actionBar?.setRightTitle("")
                    if (host.suspensionBallInfo != null || host.shareInfo != null) {
                        host.actionBar?.setShareResource(ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai))
                    }
                }
            }
        }
    }

    /**
     * Clears the right title and removes the share icon, whatever share info is present.
     */
    @JavascriptInterface
    fun setActionBarRightGone() {
        host.activity?.runOnUiThread {
            host.actionBar?.setRightTitle("")
            host.actionBar?.setShareResource(null)
        }
    }

    /**
     * Same branches as setActionBarRightTitle; a non-empty text also passes url to
     * host.setReferer.
     */
    @JavascriptInterface
    fun setActionBarRightTitleAndUrl(text: String?, url: String) {
        host.activity?.let { activity ->
            activity.runOnUiThread {
                if (!TextUtils.isEmpty(text)) {
                    host.actionBar?.setRightTitle(text)
                    host.setReferer(url)
                    (host.actionBar?.frameLayout)?.visibility = View.GONE
                } else {
                    host.actionBar?.setRightTitle("")
                    if (host.suspensionBallInfo != null || host.shareInfo != null) {
                        host.actionBar?.setShareResource(ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai))
                    }
                }
            }
        }
    }

    /**
     * Passing true does not force landscape: SCREEN_ORIENTATION_SENSOR lets the device sensor
     * choose the orientation, while false locks the screen to portrait.
     */
    @JavascriptInterface
    fun setOrientation(landscape: Boolean) {
        val context = host.activity ?: return
        if (landscape) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Both title and shareUrl must be non-empty; content and icon may be empty or null.
     */
    @JavascriptInterface
    fun setShareInfo(title: String?, content: String?, shareUrl: String?, shareIco: String?) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(shareUrl)) return
        host.shareContent(ActivityShareInfo(title, content, shareUrl, shareIco))
    }

    /**
     * An AppInfo already cached for appId wins, and the page's URL, name and icon are then
     * ignored; otherwise a new AppInfo is built from the arguments before the download starts.
     */
    @JavascriptInterface
    fun appDownload(url: String?, appName: String?, labelImg: String?, appId: Long, packageName: String?, versionCode: String?) {
        // A null versionCode becomes 0, and unparsable text also falls back to 0 through
        // parseIntOrDefault, so "12" gives 12 and "v12" gives 0.
        val ver = if (versionCode != null) CommonUtils.parseIntOrDefault(versionCode, 0) else 0
        val appInfo = if (AppCache.getAppInfo(appId) != null) {
            AppCache.getAppInfo(appId)
        } else {
            val newAppInfo = AppInfo()
            newAppInfo.downloadUrl = url
            newAppInfo.appname = appName
            newAppInfo.apksavedpath = AppDownloadManager.buildSavePath(appName, appId, url)
            newAppInfo.icon = labelImg
            newAppInfo.appid = appId
            newAppInfo.apppackagename = packageName
            newAppInfo.versioncode = ver
            newAppInfo
        }
        host.activity?.let { AppDownloadUtils.onDownloadAllStarted(it, appInfo, false) }
    }

    /**
     * Returns host.hasError.
     */
    @JavascriptInterface
    fun persisted(): Boolean = host.hasError()

    @JavascriptInterface
    fun giveUp() {
        host.clearWebView()
    }

    /**
     * Finishes refreshing on the last SmartRefreshLayout in host.refreshLayouts, so at least one
     * layout must be present.
     */
    @JavascriptInterface
    fun finishRefresh(fail: Boolean) {
        (host.refreshLayouts[host.refreshLayouts.size - 1] as SmartRefreshLayout).finishRefresh(fail)
    }

    /**
     * Builds the signed request header JSON for a page request to uri. It returns null when there
     * is no activity or a JSONException occurs.
     */
    @JavascriptInterface
    fun h5Parameter(uri: String, params: String): String? {
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(params)) {
            // Parses query-style text: "a=1&b=2=3&c" gives a→1 and b→2, while c has no "=" and is
            // dropped.
            for (str in Regex("&").split(params, 0)) {
                val strArr = Regex("=").split(str, 0).toTypedArray()
                if (strArr.size > 1) {
                    map[strArr[0]] = strArr[1]
                }
            }
        }
        // Seconds since the epoch, written to the shared timestamp field and used both in the sign
        // and as the time value.
        timestamp = System.currentTimeMillis() / 1000
        val currentTimeStr = timestamp.toString()
        // With no cached user, id.toString() on null puts the text "null" into the map.
        map["userId"] = SystemUserCache.getSystemUserCache()?.id.toString()
        map["time"] = currentTimeStr
        return try {
            host.activity?.let { applicationContext ->
                val sign = Md5Utils.md5(Md5Utils.md5("syvimex" + Provider.getValue("ACCESS_ID") + ":" + uri + ":" + timestamp) + Provider.getValue("ACCESS_SECRET"))
                // AccessToken uses AppConfig.pendingTitle when it is non-empty, and otherwise the
                // cached user's token or an empty string.
                val jsonObject = JSONObject()
                (jsonObject.put("AccessId", Provider.getValue("ACCESS_ID"))
                    .put("AccessToken", if (TextUtils.isEmpty(AppConfig.pendingTitle)) (SystemUserCache.getSystemUserCache()?.token
                        ?: "") else AppConfig.pendingTitle)
                    .put("AccessSign", sign)
                    .put("appId", "0")
                    .put("taurusAppId", Provider.getValue("TAURUS_APP_ID"))
                    .put("userId", SystemUserCache.getSystemUserCache()?.id)
                    .put("sign", Md5Utils.createSign(map))
                    .put("time", currentTimeStr)
                    .put("platformId", 1)
                    .put("platformSource", "2")
                    .put("productId", 4)
                    .put("terminal", "android")
                    .put("statisticsNo", AppChannelUtils.getStatisticsNo(host.activity))
                    .put("source", "PELLANIX_" + AppInfoUtil.getVersionName(applicationContext) + "_" + AppInfoUtil.getVersionCode(applicationContext))
                    .put("packageName", AppInfoUtil.getPackageName(applicationContext))
                    .put("childUserId", "0"))
                jsonObject.toString()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Hides the action bar when one exists, and otherwise the title bar from the binding; showHead
     * reverses this.
     */
    @JavascriptInterface
    fun hideHead() {
        host.activity?.runOnUiThread {
            if (host.actionBar == null) {
                val binding: WebviewMultWindowBinding? = host.binding
                binding?.titleBar?.visibility = View.GONE
            } else {
                host.actionBar?.visibility = View.GONE
            }
        }
    }

    @JavascriptInterface
    fun showHead() {
        host.activity?.runOnUiThread {
            if (host.actionBar == null) {
                val binding: WebviewMultWindowBinding? = host.binding
                binding?.titleBar?.visibility = View.VISIBLE
            } else {
                host.actionBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * These three methods switch the loadService overlay to the error, loading or timeout
     * callback, and do nothing when loadService is null.
     */
    @JavascriptInterface
    fun showError() {
        host.loadService?.showCallback(ErrorCallback::class.java)
    }

    @JavascriptInterface
    fun showLoading() {
        host.loadService?.showCallback(LoadingCallback::class.java)
    }

    @JavascriptInterface
    fun showTimeout() {
        host.loadService?.showCallback(TimeoutCallback::class.java)
    }

    /**
     * Null arguments and a null host URL are replaced by empty strings before the shortcut helper
     * is called.
     */
    @JavascriptInterface
    fun createesktopApp(url: String?, icon: String?, name: String?) {
        host.activity?.let { activity ->
            CreateShortcutUtil.addShortCutCompact(activity, name ?: "", icon ?: "", url ?: "", host.url ?: "")
        }
    }

    /**
     * The host's web views are cleared before the transaction screen opens; the index variant also
     * passes the tab index.
     */
    @JavascriptInterface
    fun goBmTransactionFragment() {
        host.clearWebView()
        ARouterUtils.navigate("com.torvenix.accounttransaction.ui.activity.BmTransactionActivity", host.activity)
    }

    @JavascriptInterface
    fun goBmTransactionFragmentIndex(index: Int) {
        host.clearWebView()
        val bundle = Bundle()
        bundle.putInt("index", index)
        ARouterUtils.navigate(bundle, "com.torvenix.accounttransaction.ui.activity.BmTransactionActivity", host.activity)
    }

    @JavascriptInterface
    fun goToAtEnableVerifyActivity() {
        ARouterUtils.navigate("com.torvenix.pellanix.usercenter.ui.activity.AtEnableVerifyActivity", host.activity)
    }

    @JavascriptInterface
    fun goGiftDetailsActivity(appId: String, giftBagId: String, flag: Boolean) {
        val bundle = Bundle()
        bundle.putString("appId", appId)
        bundle.putString("giftBagId", giftBagId)
        bundle.putBoolean("mH5WebFlag", flag)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity", host.activity)
    }

    @JavascriptInterface
    fun goToRebateActivity() {
        ARouterUtils.navigate("com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity", host.activity)
    }

    /**
     * Reads from the shared AppConfig.EXTRA_PARAMS map and returns an empty string for a missing
     * key or a null value.
     */
    @JavascriptInterface
    fun getH5Storage(key: String?): String {
        val value = AppConfig.EXTRA_PARAMS[key]
        return value ?: ""
    }

    /**
     * Null or empty keys are ignored; the value may be null.
     */
    @JavascriptInterface
    fun setH5Storage(key: String?, value: String?) {
        val str = key ?: return
        if (str.isNotEmpty()) {
            val map = AppConfig.EXTRA_PARAMS
            map[str] = value
        }
    }

    @JavascriptInterface
    fun removeAllStorage() {
        AppConfig.EXTRA_PARAMS.clear()
    }

    @JavascriptInterface
    fun removeH5StorageByKey(key: String?) {
        AppConfig.EXTRA_PARAMS.remove(key)
    }

    /**
     * Returns the user id, the AccessId and AccessToken, and an AccessSign made with the same
     * formula as in h5Parameter. It uses its own local time, so the shared timestamp field is left
     * unchanged.
     */
    @JavascriptInterface
    fun getUserInfo(uri: String): String? {
        val time = System.currentTimeMillis() / 1000
        val loadCache = SystemUserCache.getSystemUserCache()
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userId", loadCache?.id)
            jsonObject.put("AccessId", Provider.getValue("ACCESS_ID"))
            jsonObject.put("AccessToken", if (TextUtils.isEmpty(AppConfig.pendingTitle)) SystemUserCache.getSystemUserCache()?.token else AppConfig.pendingTitle)
            jsonObject.put("AccessSign", Md5Utils.md5(Md5Utils.md5("syvimex" + Provider.getValue("ACCESS_ID") + ":" + uri + ":" + time) + Provider.getValue("ACCESS_SECRET")))
            jsonObject.put("time", time.toString())
            return jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Loads url after a rewarded ad, or straight away when no ad can run. With no activity, an
     * empty ad config or no AdManager.activityRewardAd, control reaches a plain loadUrl(url,
     * false).
     */
    @JavascriptInterface
    fun loadRewardVideo(url: String?) {
        host.activity?.let { activity ->
            val advInfo = AdvConfigHelper.getConfig("activity_reward_video", AdvInfoEntity::class.java)
            if (ObjectUtils.isNotEmpty(advInfo)) {
                host.setDefaultTitle(activity.getString(R.string.loading))
                Log.i("RewardAd", "spaceId:" + advInfo?.spaceId)
                val hxRewardAd = AdManager.activityRewardAd
                if (hxRewardAd != null) {
                    // The first callback dismisses the progress dialog and shows the ad. The
                    // second receives isVerify and loads url with the flag true only when verified
                    // and the activity is not finishing, then releases the ad. The third dismisses
                    // the dialog and loads url unverified.
                    hxRewardAd.setup(advInfo?.spaceId, activity, {
                        host.dismissProgressDialog()
                        hxRewardAd.show()
                    }, { isVerify: Boolean ->
                        host.loadUrl(url, isVerify && !activity.isFinishing)
                        hxRewardAd.release()
                    }, {
                        host.dismissProgressDialog()
                        host.loadUrl(url, false)
                    })
                    // The early return means the URL is loaded only from the ad callbacks, not
                    // from the final line.
                    hxRewardAd.load()
                    return
                }
            } else {
                host.loadUrl(url, false)
                return
            }
        }
        host.loadUrl(url, false)
    }

    /**
     * When a sandbox launch is asked for while the sandbox is not connected, the method only
     * starts the connection and returns, so the page has to call it again. Otherwise a package
     * installed in the sandbox is launched there with id, and any other package is launched
     * normally.
     */
    @JavascriptInterface
    fun launchAppOrSandBox(pkg: String?, isSandBox: Boolean, id: String) {
        val abiUtils = AbiUtils
        if (isSandBox && !abiUtils.isSandboxConnected()) {
            host.activity?.let {
                ToastUtils.show("正在连接32位变速沙箱")
                abiUtils.connectSandbox(it)
            }
            return
        }
        Log.w("JsBridge", "launchAppOrSandBox:$pkg ~ $isSandBox")
        if (!pkg.isNullOrEmpty()) {
            if (abiUtils.isInstalledInSandbox(pkg)) {
                if (pkg != null) {
                    host.activity?.let { abiUtils.launchInSandbox(it, id, pkg, "", 0) }
                }
            } else {
                AppInstallUtils.launchApp(host.activity, pkg)
            }
        }
    }

    @JavascriptInterface
    fun goTransactionDetailsActivity(id: String?, status: String?, orderNo: String?) {
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("status", status)
        bundle.putString("orderNo", orderNo)
        bundle.putBoolean("transactionIn", true)
        ARouterUtils.navigate(bundle, "com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity", host.activity)
    }

    @JavascriptInterface
    fun openSmallRoutine(userName: String, path: String) {
        val api = WXAPIFactory.createWXAPI(host.activity, host.activity?.getString(R.string.wx_share_appid))
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = 0
        api.sendReq(req)
    }

    @JavascriptInterface
    fun addCalendarAlarm(title: String?, startTime: String?, endTime: String?) {
        host.addCalendarAlarm(title, startTime, endTime)
    }

    @JavascriptInterface
    fun cancelCalendarAlarm(id: String?, alarmTime: String?) {
        host.cancelCalendarAlarm(id, alarmTime)
    }

    /**
     * True when the package is installed either on the device or in the sandbox; an empty or null
     * name gives false.
     */
    @JavascriptInterface
    fun checkApkInstall(pkg: String?): Boolean {
        Log.w("JsBridge", "checkApkInstall-one:$pkg ~")
        return !TextUtils.isEmpty(pkg) && (AppInstallUtils.isInstalled(host.activity, pkg) || AbiUtils.isInstalledInSandbox(pkg))
    }

    @JavascriptInterface
    fun checkApkInstall(pkg: String?, isSandBox: Boolean, appId: Int): Boolean {
        Log.w("JsBridge", "checkApkInstall:$pkg ~ $isSandBox")
        if (!TextUtils.isEmpty(pkg)) {
            // An appId of -1 checks only the device install, and any other appId checks only the
            // sandbox; isSandBox plays no part in the result.
            when (appId) {
                -1 -> return AppInstallUtils.isInstalled(host.activity, pkg)
                0 -> return AbiUtils.isInstalledInSandbox(pkg)
                else -> return AbiUtils.isInstalledInSandbox(pkg)
            }
        }
        return false
    }

    /**
     * Writes "1" under a key made of a prefix and the cached user id. The prefix is "vow_is_exam"
     * when host.type is "vow" and "is_exam" otherwise, and with no user the id part is the text
     * "null".
     */
    @JavascriptInterface
    fun examPass() {
        val context = host.activity ?: return
        if (host.type == "vow") {
            com.torvenix.pellanix.download.utils.CacheUtils.getInstance(context).putString("vow_is_exam" + SystemUserCache.getSystemUserCache()?.id, "1")
        } else {
            com.torvenix.pellanix.download.utils.CacheUtils.getInstance(context).putString("is_exam" + SystemUserCache.getSystemUserCache()?.id, "1")
        }
    }

    /**
     * Starts the real-name screen for a result, so the outcome reaches the activity's
     * onActivityResult under REAL_NAME_REQUEST_CODE.
     */
    @JavascriptInterface
    fun goToRealNameActivity(code: String?, type: Int) {
        val bundle = Bundle().apply {
            putString("moduleCode", code)
            putInt("authentication_type", type)
        }
        host.activity?.let {
            ARouterUtils.navigateForResult(it, bundle, REAL_NAME_REQUEST_CODE, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity")
        }
    }

    /**
     * Opens url with ACTION_VIEW through a chooser when some installed activity can handle it;
     * otherwise a toast is shown.
     */
    @JavascriptInterface
    fun openExternalViewer(url: String?) {
        host.activity?.let {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }
            if (intent.resolveActivity(it.packageManager) != null) {
                intent.resolveActivity(it.packageManager)
                it.startActivity(Intent.createChooser(intent, "请选择浏览器"))
            } else {
                ToastUtils.show("链接错误或无浏览器")
            }
        }
    }

    /**
     * Opens a WeChat customer-service chat for corpId and url. Any exception thrown by the SDK is
     * turned into a toast.
     */
    @JavascriptInterface
    fun openWeChatCustomerService(corpId: String, url: String) {
        try {
            val api = WXAPIFactory.createWXAPI(host.activity, host.activity?.getString(R.string.wx_share_appid))
            // Requests are sent only when the API level reported by the installed client is at
            // least this fixed minimum; below it, a toast asks the user to upgrade.
            if (api.wxAppSupportAPI >= 0x2800073A) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = corpId
                req.url = url
                api.sendReq(req)
            } else {
                ToastUtils.show("当前微信版本过低,请升级后重试")
            }
        } catch (ignored: Exception) {
            ToastUtils.show("进入失败,请稍后重试")
        }
    }

    /**
     * Applies to the last SmartRefreshLayout in host.refreshLayouts, so the list must not be
     * empty.
     */
    @JavascriptInterface
    fun setEnableRefresh(enabled: Boolean) {
        (host.refreshLayouts[host.refreshLayouts.size - 1] as SmartRefreshLayout).setEnableRefresh(enabled)
    }

    @JavascriptInterface
    fun finishWebView(loading: Boolean) {
        host.setLoadingVisible(loading)
    }

    /**
     * indicatorIndex is passed to RebateActivity as a String.
     */
    @JavascriptInterface
    fun goToRebateActivity(indicatorIndex: Int, tabIndex: Int) {
        val bundle = Bundle()
        bundle.putString("indicatorIndex", indicatorIndex.toString())
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity", host.activity)
    }

    /**
     * Reads only the plain text of the first item, so a non-text item or an empty clipboard gives
     * an empty string.
     */
    @JavascriptInterface
    fun getClipboardContent(): String {
        var clip = ""
        (host.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            if (hasPrimaryClip()) {
                clip = primaryClip?.getItemAt(0)?.text?.toString() ?: ""
            }
        }
        return clip
    }

    @JavascriptInterface
    fun goLeadingTheWayActivity() {
        ARouterUtils.navigate("com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity", host.activity)
    }

    @JavascriptInterface
    fun showToast(message: String?) {
        ToastUtils.showWithContext(host.activity, message)
    }

    /**
     * The color is parsed before posting, so a malformed string throws on the calling thread. The
     * status bar gets the color with light mode switched on.
     */
    @JavascriptInterface
    fun setStatusBarBackgroundColor(color: String) {
        val activity = host.activity ?: return
        val parsedColor = Color.parseColor(color)
        activity.runOnUiThread {
            StatusBarHelper.setColor(activity, parsedColor, 0)
            StatusBarHelper.setLightMode(activity, true)
        }
    }

    /**
     * No-argument form of the real-name launch, with the module code "exchange_real_name_type" and
     * authentication type 1.
     */
    @JavascriptInterface
    fun goToRealNameActivity() {
        val bundle = Bundle().apply {
            putString("moduleCode", "exchange_real_name_type")
            putInt("authentication_type", 1)
        }
        host.activity?.let {
            ARouterUtils.navigateForResult(it, bundle, REAL_NAME_REQUEST_CODE, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity")
        }
    }

    /**
     * Delegates to host.goBack.
     */
    @JavascriptInterface
    fun updateAdFreeStatus() {
        host.goBack()
    }

    /**
     * Shows the recharge dialog on the UI thread for the cached user. The content is filled from
     * R.string.cumulative_recharge with code and value, and the growth line from remark and score.
     */
    @JavascriptInterface
    fun showUpgradeVip(code: String?, value: String?, score: String?, remark: String?) {
        host.activity?.let { activity ->
            activity.runOnUiThread {
                val userBean = SystemUserCache.getSystemUserCache()
                // A missing user or a false loginStatus triggers handleLoginExpired, and no dialog
                // is shown.
                if (userBean == null || !userBean.loginStatus) {
                    SystemUserCache.handleLoginExpired()
                    return@runOnUiThread
                }
                RechargeDialog.Builder(activity)
                    .setAvatar(userBean.headUrl)
                    .setNickname(userBean.nickname)
                    .setContent(CommonUtils.htmlToSpanned(String.format(activity.getString(R.string.cumulative_recharge), code, value)), value)
                    .setGrowthInfo(remark, score)
                    .setOnDetailClickListener { dialogInterface, _: Int ->
                        PageJumpUtil.jump(activity, AppConfig.weeklyHomeUrl, null)
                        dialogInterface?.dismiss()
                    }
                    .setOnRechargeClickListener { dialogInterface, _: Int ->
                        dialogInterface?.dismiss()
                        // During a VipDayHandle activity period, growthValue is derived from
                        // value; otherwise the page's score is passed.
                        val bundle = Bundle().apply {
                            val vipDayHandle = VipDayHandle()
                            if (vipDayHandle.isActivityInPeriod()) {
                                putString("growthValue", vipDayHandle.getRemainingVipCount(value))
                            } else {
                                putString("growthValue", score)
                            }
                        }
                        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity", host.activity)
                    }
                    .setOnCloseClickListener { dialogInterface, _: Int ->
                        dialogInterface.dismiss()
                    }
                    .build().show()
            }
        }
    }

    /**
     * Only non-empty text is handled. A tap on the right title calls the JavaScript function
     * method in the web view at size minus AppConfig.layoutStyle; empty text leaves the bar
     * unchanged.
     */
    @JavascriptInterface
    fun setActionBarRightTitleH5Handle(text: String?, method: String) {
        host.activity?.runOnUiThread {
            if (!TextUtils.isEmpty(text)) {
                host.actionBar?.setRightTitle(text)
                (host.actionBar?.frameLayout)?.visibility = View.GONE
                host.actionBar?.rightTitle?.setOnClickListener {
                    val size = host.webViews.size
                    if (size > 0) {
                        WebViewScriptHelper.loadJsFunction(host.webViews[size - AppConfig.layoutStyle] as WebView, method)
                    }
                }
            }
        }
    }

    /**
     * A tap on the right title opens a confirmation dialog, and its buttons are handled by
     * LastWebViewBackListener, which receives this bridge, method and the activity. Empty text
     * clears the title as the other setters do.
     */
    @JavascriptInterface
    fun setActionBarRightTitleClickH5(text: String?, method: String) {
        host.activity?.let { activity ->
            activity.runOnUiThread {
                if (!TextUtils.isEmpty(text)) {
                    host.actionBar?.setRightTitle(text)
                    (host.actionBar?.frameLayout)?.visibility = View.GONE
                    host.actionBar?.rightTitle?.setOnClickListener {
                        BmDialogs.showTwoButtonDialog(
                            activity, "提示", "忽略该条提醒后，您可在客服中心联系您的专属客服哦",
                            "取消", "忽略消息",
                            LastWebViewBackListener(this, method, activity)
                        ).show()
                    }
                } else {
                    host.actionBar?.setRightTitle("")
                    if (host.suspensionBallInfo != null || host.shareInfo != null) {
                        host.actionBar?.setShareResource(ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai))
                    }
                }
            }
        }
    }

    /**
     * Nine-argument overload. It reuses the cached AppInfo or builds a new one, then chooses
     * between a sandbox install, a sandbox open, a local apk install, or the download screen.
     */
    @JavascriptInterface
    fun goDownloadManagerDownloadApp(
        downloadUrl: String?, appName: String?, labelImg: String?,
        appId: Long, packageName: String?, versionCode: String?,
        secondPlay: Int, startMode: Int, isCheckNetwork: Boolean
    ) {
        var appInfo = AppCache.getAppInfo(appId)
        if (appInfo == null) {
            appInfo = AppInfo()
            appInfo.downloadUrl = downloadUrl
            appInfo.appname = appName
            appInfo.apksavedpath = AppDownloadManager.buildSavePath(appName, appId, downloadUrl)
            appInfo.icon = labelImg
            appInfo.appid = appId
            appInfo.apppackagename = packageName
            appInfo.versioncode = CommonUtils.parseIntOrDefault(versionCode, 0)
            appInfo.secondPlay = secondPlay
            // For a newly built AppInfo, sign "4" and modName "mod" are used when startMode is 1
            // or secondPlay is 1; startMode 0 with secondPlay 0 gives "0" and an empty name.
            if (startMode != 1 && secondPlay != 1) {
                appInfo.sign = "0"
                appInfo.modName = ""
            } else {
                appInfo.sign = "4"
                appInfo.modName = "mod"
            }
        }
        val installed = AppInstallUtils.isInstalled(host.activity, packageName)
        val abiUtils = AbiUtils
        val inSandbox = abiUtils.isInstalledInSandbox(packageName)
        if (installed && !inSandbox) {
            // Installed on the device only: copy the installed apk into the sandbox
            val applicationInfo = AppInstallUtils.getPackageInfo(host.activity, packageName)?.applicationInfo
            if (applicationInfo != null) {
                // publicSourceDir is preferred, with sourceDir as the fallback.
                appInfo.apksavedpath = applicationInfo.publicSourceDir ?: applicationInfo.sourceDir
                host.activity?.let { abiUtils.installToSandbox(it, appInfo) }
            }
            // This return also runs when the package info cannot be read, so the download screen
            // is not opened in that case.
            return
        }
        // Only in the sandbox: the app is opened directly when allowed; otherwise the sandbox's
        // apk is installed on the device when the file exists. If neither applies, control falls
        // through to the download screen.
        if (!installed && inSandbox) {
            if (abiUtils.canOpenDirectly(appInfo.apppackagename)) {
                appInfo.apppackagename?.let { pkg ->
                    host.activity?.let { abiUtils.openInSandbox(it, pkg) }
                }
                return
            }
            val apkPath = appInfo.apppackagename?.let { abiUtils.getSandboxApkPath(it) }
            if (apkPath != null && File(apkPath).exists()) {
                AppInstallUtils.installApk(host.activity, apkPath, appId)
                return
            }
        }
        // Reached when the app is installed both on the device and in the sandbox, when it is
        // installed in neither, or through the fall-through above.
        val intent = Intent(host.activity, DownloadManagerActivity::class.java)
        intent.putExtra("downloadUrl", downloadUrl)
        intent.putExtra("appName", appName)
        intent.putExtra("icon", labelImg)
        intent.putExtra("appId", appId)
        intent.putExtra("packageName", packageName)
        intent.putExtra("versionCode", versionCode)
        intent.putExtra("isCheckNetwork", isCheckNetwork)
        intent.putExtra("supportSecondPlay", secondPlay)
        intent.putExtra("startMode", startMode)
        intent.putExtra("isWebViewDownload", true)
        host.activity?.startActivity(intent)
    }

    companion object {
        /**
         * Request code for the real-name screen; the result handler in the activity must check
         * this same value.
         */
        const val REAL_NAME_REQUEST_CODE = 1006
    }

    /**
     * Seconds value last written by h5Parameter; it stays 0 until that method has run.
     */
    var timestamp: Long = 0
}
