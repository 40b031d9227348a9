package com.torvenix.pellanix.basecommons.utils

import com.pellanix.basecommonlib.utils.BMToast
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.ApplicationMarketEntity
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.eventbus.PlayingEvent
import com.torvenix.pellanix.basecommons.eventbus.UserRealNameSyncEvent
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CacheUtils as DownloadCacheUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.resource.Provider
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * Holds no fields of its own; state comes only from the arguments, SystemUserCache, the download
 * CacheUtils and Provider.
 */
object PageJumpUtil {


    @JvmStatic
    fun jump(context: Context?, jumpUrl: String?, bundle: Bundle?) {
        if (context == null) {
            return
        }

        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }
        if (jumpUrl?.startsWith("bm://") == true) {
            val mBundle = parseJumpUrl(jumpUrl, bundle)
            if (mBundle.containsKey("appId") && TextUtils.isEmpty(mBundle.getString("appId"))) {
                return
            }
            if (mBundle.containsKey("manage_dataid")) {
                val manage_dataid = mBundle.getString("manage_dataid")
                if (!TextUtils.isEmpty(manage_dataid)) {
                    // The string is replaced by an Int under the same key, so later getString
                    // calls on it no longer return the text. For example, "12" becomes 12, and 0
                    // is passed as the default for text that does not parse.
                    mBundle.putInt("manage_dataid", CommonUtils.parseIntOrDefault(manage_dataid, 0))
                }
            }
            val pageName = jumpUrl.split("?")[0].split("//")[1]
            parseJumpIntent(context, pageName, mBundle)
        } else {
            // jumpType falls back to 1 when the bundle is null or lacks the key, which makes
            // openWebView add the common parameters.
            var jumpType = 1
            var name: String? = ""
            if (bundle != null) {
                if (bundle.containsKey("jumpType")) {
                    jumpType = bundle.getInt("jumpType", 1)
                }
                if (bundle.containsKey("name") && !TextUtils.isEmpty(bundle.getString("name"))) {
                    name = bundle.getString("name")
                }
            }
            if (jumpUrl != null) {
                openWebView(context, jumpUrl, jumpType, name)
            }
        }
    }

    /**
     * The caller's bundle, when given, is filled in place and returned; no copy is made. Only the
     * text between the first and second "?" is read.
     */
    fun parseJumpUrl(jumpUrl: String, bundle: Bundle?): Bundle {
        val result = bundle ?: Bundle()
        val params = if (jumpUrl.contains("?")) jumpUrl.split("?")[1].split("&") else listOf()
        for (param in params) {
            // With limit 2, the value keeps any further "=" signs, so url=a=b stores "a=b". A pair
            // with no "=" stores an empty string.
            val keyValue = param.split("=", limit = 2)
            val value = keyValue.getOrElse(1) { "" }
            // A literal appId=null is dropped, so jump's empty-appId check does not fire for it.
            if (TextUtils.equals("appId", keyValue[0]) && TextUtils.equals("null", value)) {
                continue
            }
            result.putString(keyValue[0], value)
        }
        return result
    }

    fun parseJumpIntent(context: Context, page: String?, bundle: Bundle) {
        if (TextUtils.isEmpty(page)) {
            return
        }
        when (page) {

            "page.tab", "page.multi.tab" -> {
                // A title exactly equal to "游戏分类" wins; otherwise a title containing "榜单" picks
                // the rank screen, and any other title, or none, picks the common indicator
                // screen.
                if (bundle.containsKey("title") && "游戏分类" == bundle.getString("title")) {
                    ARouterUtils.navigate(bundle, "/appCenter/GameClassifyActivity")
                } else {
                    val title = bundle.getString("title") ?: ""
                    //排行
                    if (title.contains("榜单")) {
                        ARouterUtils.navigate(bundle, "/appCenter/GameRankActivity")
                    } else {
                        ARouterUtils.navigate(bundle, "/appCenter/AppCommonIndicatorActivity")
                    }
                }
            }
            "page.special.details" -> ARouterUtils.navigate(bundle, "/appCenter/ThematicDetailsActivity")
            "page.special.list" -> ARouterUtils.navigate(bundle, "/appCenter/AllTopicsActivity")
            "page.category" -> ARouterUtils.navigate(bundle, "/appCenter/BmMoreActivity")
            "page.game.detail" -> ARouterUtils.navigate(bundle, "/appCenter/BmAppDetailActivity")
            "page.game.share" -> ARouterUtils.navigate(bundle, "/appCenter/SharingApplicationActivity")

            "page.newTab" ->ARouterUtils.navigate(bundle, "/appCenter/ThreeLevelClassificationActivity")
            "page.classification" -> {
                // the category filter page (the sandbox's "add MOD game") reads its ids as numbers
                for (key in listOf("customCategoryId", "filterRule")) {
                    // Keys holding text that is not a whole number keep their string value.
                    bundle.getString(key)?.toIntOrNull()?.let { bundle.putInt(key, it) }
                }
                // This route is a class name rather than a slash path, unlike the others.
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.homepage.CommonGameCategoryActivity")
            }

            "page.singleGame" -> ARouterUtils.navigate(bundle, "/appCenter/OfficialStandAloneActivity")
            "page.appH5gameHome" ->ARouterUtils.navigate(bundle, "/appCenter/H5GameHomePageActivity")
            "page.miniGamePage" -> EventBus.getDefault().post(UserRealNameSyncEvent())
            "page.h5Category" -> {
                // Fixed keys are put on the caller's bundle, overriding any link value under the
                // same names.
                bundle.putString("code","h5Game")
                bundle.putString("jump_common_ohter_list_http","h5_game")
                ARouterUtils.navigate(bundle, "/appCenter/BmMoreActivity")
            }

            "page.video.home" -> EventBus.getDefault().post(GameIntentMainBus(0))

            "page.video.publish" -> {
                    // The variable holds the cached user's phone number, not a token. Without one,
                    // a dialog is shown, and only a click reported as 3 posts
                    // GameIntentMainBus(1).
                    val accessToken = SystemUserCache.getSystemUserCache()?.tel
                    if (TextUtils.isEmpty(accessToken)) {
                        val dialog = BMDialogUtils.createDialog(context, "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。", "取消", "立即绑定", object : BmCommonDialog.OnDialogClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                if (sum == 3) {
                                    EventBus.getDefault().post(GameIntentMainBus(1))
                                }
                            }
                        })
                        dialog.show()
                    } else {
                        // The cache key ends with the user id. If no user is cached, Kotlin's
                        // string template writes the word null into the key instead.
                        val is_exam = DownloadCacheUtils.getInstance(context).getString("is_exam${SystemUserCache.getSystemUserCache()?.id}")
                        // An empty or missing entry leads to the guide web page; any stored value
                        // goes straight to the release screen.
                        if (TextUtils.isEmpty(is_exam))//没答过试卷
                        {
                            //进入  答题引导
                            ARouterUtils.navigate(bundle, "/gameVideo/GVWebViewActivity")
                        } else {
                            ARouterUtils.navigate(bundle, "/gameVideo/VideoReleaseActivity")
                        }
                    }

            }
            "video.play" -> ARouterUtils.navigate(bundle, "/gameVideo/VideoFromCommentActivity")
            //打开游戏视频并弹起评论框
            "video.play.comment" -> {
                // Same screen as video.play; only this flag differs.
                bundle.putBoolean("pullUpComment",true)
                ARouterUtils.navigate(bundle, "/gameVideo/VideoFromCommentActivity")
            }

            "page.vip.center", "vip.privilege" -> {
                val cachedUser = SystemUserCache.getSystemUserCache()
                // vipCenterType 0 selects the older center, while a missing user or any other type
                // selects the new one.
                if (cachedUser != null && cachedUser.vipCenterType == 0) {
                    ARouterUtils.navigate(bundle, "/userCenter/VipCenterActivity")
                } else {
                    ARouterUtils.navigate(bundle, "/userCenter/NewVipUserCenterActivity")
                }
            }
            "page.new.vip.center" -> ARouterUtils.navigate(bundle, "/userCenter/NewVipUserCenterActivity")
            "page.recharge" -> ARouterUtils.navigate(bundle, "/userCenter/BmRechargeActivity")
            "page.user.bill" -> ARouterUtils.navigate(bundle, "/appCenter/MyBillActivity")
            "page.user.info" -> ARouterUtils.navigate(bundle, "/userCenter/UserInfoActivity")
            "page.user.phone.bind" -> ARouterUtils.navigate(bundle, "/userCenter/BindTelActivity")
            "page.user.game" -> ARouterUtils.navigate(bundle, "/appCenter/MyGameActivity")

            "page.user.avatar.upload" -> ARouterUtils.navigate(bundle, "/userCenter/UserInfoActivity")
            "page.user.username.modify" -> ARouterUtils.navigate(bundle, "/userCenter/UserInfoActivity")
            "page.user.dress.up" -> ARouterUtils.navigate(bundle, "/forum/DressUpActivity")
            "page.user.community" -> ARouterUtils.navigate(bundle, "/forum/ForumUserActivity")

            "app.details" -> ARouterUtils.navigate(bundle, "/appCenter/BmAppDetailActivity")
            "page.invitation", "invitation.friends" -> ARouterUtils.navigate(bundle, "/userCenter/InvitingFriendsActivity")
            "page.user.gift" -> {
                ARouterUtils.navigate(bundle, "/appCenter/MyGiftActivity")
            }
            "page.user.realName" -> {
                bundle.putString("moduleCode", "common_real_name_type")
                val authenticationType = SystemUserCache.getAuthenticationType()
                if (authenticationType != null) {
                    bundle.putInt("authentication_type", authenticationType)
                }
                ARouterUtils.navigate(bundle, "/userCenter/RealNameActivity")
            }
            "video.my.fans" -> ARouterUtils.navigate(bundle, "/gameVideo/MyFansActivity")
            "video.home.audit" ->{
                ARouterUtils.navigate(bundle, "/forum/ToBePublishedActivity")
            }


            "post.details" -> ARouterUtils.navigate(bundle, "/ui/TopicActivity")
            "post.reply.details" -> ARouterUtils.navigate(bundle, "/forum/CommentDetailActivity")
            //论坛-讨论版
            "bbs.forum" -> ARouterUtils.navigate(bundle, "/forum/BoradDetailActivity")

            "card.voucher" -> ARouterUtils.navigate(bundle, "/userCenter/CouponPackageActivity")
            "message.sub.list" -> ARouterUtils.navigate(bundle, "/userCenter/MsgSubListActivity")
            "notice.details" ->ARouterUtils.navigate(bundle, "/appCenter/GoodGamePushActivity")

            "app.comments.details" -> {
                if (bundle.containsKey("bmCommentId")) {
                    // The link carries the id as a string under bmCommentId; it is copied as an
                    // Int to commentId, and -1 is the default when it does not parse.
                    bundle.putInt("commentId", CommonUtils.parseIntOrDefault(bundle.getString("bmCommentId"), -1))
                }
                ARouterUtils.navigate(bundle, "/appCenter/CommentDetailsActivity")
            }

            //礼包详情
            "gift.detail" -> {
                // Sets the type flag as a Boolean, overwriting any string type the link supplied.
                bundle.putBoolean("type", true)
                ARouterUtils.navigate(bundle, "/appCenter/GiftDetailsActivity")
            }
            "reward.app" -> ARouterUtils.navigate(bundle, "/app/BmAppShareDetailActivity")
            "myShare.app.details" -> ARouterUtils.navigate(bundle, "/app/BmAppShareDetailActivity")


            "page.download.manager" -> ARouterUtils.navigate(bundle, "/downloadFramework/DownloadManagerActivity")

            "user.points" -> ARouterUtils.navigate(bundle, "/userCenter/MyAssetsActivity")
            "achievement.center" -> ARouterUtils.navigate(bundle, "/userCenter/LeadingTheWayActivity")
            "gm.details" -> ARouterUtils.navigate(bundle, "/app/BmAppGmDetailActivity")
            "account.goods.detail" -> {
                // Fixed flag set for every system-routed goods link before navigating.
                bundle.putBoolean("system", true)
                ARouterUtils.navigate(bundle, "/transaction/CommodityDetailsActivity")
            }
            "account.order.detail" -> ARouterUtils.navigate(bundle, "/transaction/TransactionDetailsActivity")
            "goods.treasure.detail" -> ARouterUtils.navigate(bundle, "/transaction/TakeTreasureDetailActivity")


            //活动中心
            "page.activity" -> ARouterUtils.navigate(bundle, "/appCenter/ActivityCenter")
            "page.my.bmb" -> ARouterUtils.navigate(bundle, "/userCenter/MyEightGateCoinActivity")
            "rebate.giftCode" -> ARouterUtils.navigate(bundle, "/userCenter/RebateGiftCodeActivity")
            "rebate.application.home" -> ARouterUtils.navigate(bundle, "/userCenter/RebateActivity")
            "rebate.application.list" -> {
                //返利专区
                bundle.putInt("indicator_index", 1)
                // Same screen as rebate.application.home, opened on indicator index 1.
                ARouterUtils.navigate(bundle, "/userCenter/RebateActivity")
            }
            "favorable.comment.encouragement" -> goMarket(context)
            "qq.customer.open" -> {
                // Nothing happens when the key is absent. When the key is present but its value is
                // null, the fixed code below is used instead.
                if (bundle.containsKey(BmConstants.qqTag)) {
                    var chatCode = bundle.getString(BmConstants.qqTag)
                    if (chatCode == null) {
                        chatCode = "100000000"
                    }
                    TecentUtil.openQqChat(context, chatCode)
                }
            }

            "page.playerArchiveList"->ARouterUtils.navigate(bundle, "/modManager/PlayerArchiveActivity")//存档包列表
            "page.playerArchiveDetails"->ARouterUtils.navigate(bundle, "/modManager/ArchiveDetailsActivity")//存档包详情
            "page.gameArchiveList"->ARouterUtils.navigate(bundle, "/modManager/CloudFileListActivity")//游戏存档
            "page.my.share.archive"->ARouterUtils.navigate(bundle, "/modManager/MyCloudFileShareActivity")//我上传的存档
            "page.openService"->ARouterUtils.navigate(bundle, "/appCenter/OpenServiceActivity") //开服
            "h5app.details"->{
                // Same detail screen as page.game.detail; this marker key is the only difference.
                bundle.putString("h5_game_page", "h5_game_page")
                ARouterUtils.navigate(bundle, "/appCenter/BmAppDetailActivity") //h5
            }

            "shareapp.details"->ARouterUtils.navigate(bundle,"/app/BmAppShareDetailActivity")

            //新用户福利专区
            "new.user.welfare.page"->ARouterUtils.navigate(bundle,"/app/GameFreeActivity")

            // 每日任务页面
            "page.task.home"->{
                ARouterUtils.navigate(bundle,"/userCenter/EarnBeansCenterActivity")//每日任务页面
            }
            //游戏新游预约-新游预告
            "page.newGamePublish"-> ARouterUtils.navigate(bundle,"/appCenter/NewGameActivity")
            "page.new.game.publish"-> {
                // Overrides any title from the link; page.newGamePublish opens the same screen
                // with the link's own title.
                bundle.putString("title","新游预约")
                ARouterUtils.navigate(bundle,"/appCenter/NewGameActivity")//游戏新游预约
            }

            else -> BMToast.show(context, "无此跳转页面")
        }
    }

    /**
     * 打开web页面
     *
     * jumpType为1：拼接公共参数后通过参数 url 打开
     *
     * 其他jumpType：通过参数 userId_url、out_id、username、jumpType 打开
     * 参数 userId_url：指的就是web页面的链接
     * 参数 out_id：指的就是用户userId
     */
    fun openWebView(context: Context?, jumpUrl: String, jumpType: Int, name: String?) {

        // Type 1 sends a url that carries the common parameters. Other types send the raw link as
        // userId_url plus user fields, leaving parameter handling to the web screen.
        if (1 == jumpType) {//1-拼接公共参数（url）
            val bundle = Bundle()
            bundle.putString("url", buildWebUrl(context, jumpUrl))
            ARouterUtils.navigate(bundle, "/webModule/WebViewActivity")
        } else {
            //参数：userId_url , out_id
            val bundle = Bundle()
            //参数1 userId_url：指的就是web页面的链接
            bundle.putString("userId_url", jumpUrl)
            // out_id is set only when a user is cached. username is always put, so it is null when
            // no user is cached.
            val cachedUser2 = SystemUserCache.getSystemUserCache()
            if (cachedUser2 != null) {
                //参数2 out_id：指的就是用户userId
                bundle.putLong("out_id", cachedUser2.id)
            }
            val cachedUser3 = SystemUserCache.getSystemUserCache()
            //参数3 用户名
            bundle.putString("username", cachedUser3?.userName)
            // The original jumpType is forwarded so the web screen sees which mode it was opened
            // in.
            bundle.putInt("jumpType", jumpType)
            ARouterUtils.navigate(bundle, "/webModule/WebViewActivity")
        }
    }

    fun openWebViewPlaying( context: Context?, jumpUrl: String?, appId: Long,vararg common: String) {
        val bundle = Bundle()
        // A null link puts a null url. PlayingEvent with the app id is posted after navigation is
        // requested, whatever the link.
        bundle.putString("url", jumpUrl?.let { buildWebUrl(context, it) })
        ARouterUtils.navigate(bundle, "/webModule/WebViewActivity")
        EventBus.getDefault().post(PlayingEvent(appId))
    }

    @JvmStatic
    fun openWebView(context: Context?,bundle: Bundle?) {
        // A null bundle opens nothing.
        if(bundle!=null) {
            ARouterUtils.navigate(bundle, "/webModule/WebViewActivity")
        }
    }

    /**
     * 拼接web跳转链接的公共参数
     * platformId、productId、statisticsNo、terminal、AccessToken、AccessId、userId
     */
    fun buildWebUrl(context: Context?, url: String): String {
        // An empty url is returned unchanged, without parameters.
        if (TextUtils.isEmpty(url)) {
            return url
        }

        val  urlBuilder = StringBuilder(url).apply {
            if (url.contains("?")) {
                append("&platformId=").also { appendCommonParams(context, this) }
            } else {
                append("?platformId=").also { appendCommonParams(context, this) }
            }
        }
        return   urlBuilder.toString()
    }


    /**
     * Appends the rest of the common query string after the platformId key that buildWebUrl has
     * already written. It starts with the value 1, then productId 4, the channel statistics
     * number, terminal, token, access id and user id.
     */
    private fun appendCommonParams(context: Context?, builder: StringBuilder) {
        // The user's token and id go only to a page on the app's own H5 site, not to a link's outside host.
        val ownSite = Uri.parse(builder.toString()).host
            ?.equals(Uri.parse(Provider.getValue("SYVIMEX_H5_DOMAIN")).host, true) == true
        // The host is read before these appends, but the appended query never changes it.
        builder.apply {
            append(1)
            append("&productId=")
            append(4)
            append("&statisticsNo=")
            append(AppChannelUtils.getStatisticsNo(context))
            append("&terminal=")
            append("android")
            append("&AccessToken=")
            // The host comparison ignores case. If either host cannot be parsed, the result is
            // false, so the token and id are sent empty.
            append(if (ownSite) SystemUserCache.getSystemUserCache()?.token ?: "" else "")
            append("&AccessId=")
            append(Provider.getValue("ACCESS_ID"))
            append("&userId=")
            // On the own site with no cached user, the id expression is null, and StringBuilder
            // appends the text null.
            append(if (ownSite) SystemUserCache.getSystemUserCache()?.id else "")
        }
    }

    /**
     * 解析url中的参数，打开游戏列表页
     */
    fun openIndicatorPage(context: Context?, url: String?, title: String?, selectSelling: String?) {
        // Splits off the text after the first "?" and copies every pair into the bundle as
        // strings, beside title and selectSelling, then opens the indicator screen.
        if (url == null) {
            return
        }
        val urlParts = url.split("[?]".toRegex()).toTypedArray()
        val query = urlParts[1]
        val params = query.split("&".toRegex()).toTypedArray()
        val bundle = Bundle().apply {
            putString("title", title)
            putString("selectSelling", selectSelling)
        }

        for (param in params) {
            val keyValue = param.split("=", limit = 2)
            // Pairs are written after title and selectSelling, so a title key in the url replaces
            // the title argument.
            bundle.putString(keyValue[0], keyValue.getOrElse(1) { "" })
        }
        ARouterUtils.navigate(bundle, "/appCenter/AppCommonIndicatorActivity")
    }

    private fun isNumeric(str: String): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    private fun goMarket(context: Context) {
        // The cached market_list JSON is read twice: once for this null check and once for
        // parsing.
        if (DownloadCacheUtils.getInstance(context).getString("market_list") == null) {
            return
        }
        val marketList: List<ApplicationMarketEntity> = Gson().fromJson(
            DownloadCacheUtils.getInstance(context).getString("market_list"),
            object : TypeToken<List<ApplicationMarketEntity>>() {}.type
        )
        // An empty parsed list ends silently, without the toast.
        if (ObjectUtils.isEmpty(marketList)) {
            return
        }
        val packageManager = context.packageManager
        val infoList = packageManager.getInstalledPackages(0)
        // The outer loop runs over the cached list, so the first market in list order that is
        // installed is launched, whatever the order of installed packages.
        for (data in marketList) {
            for (packageInfo in infoList) {
                if (TextUtils.equals(data.storePackageName, packageInfo.packageName)) {
                        launchMarket(data.syvimexPackageName, data.storePackageName, context)
                        return
                }
            }
        }
        // Reached only when no listed store package is installed.
        BMToast.show(context, "您的手机没有安装Android应用市场")
    }

    /**
     * 启动应用市场
     */
    private fun launchMarket(packageName: String?, storePackageName: String?, context: Context) {
        try {
            // syvimexPackageName is the id of the details page, and the intent is limited to the
            // chosen store package by setPackage.
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent("android.intent.action.VIEW", uri)
            intent.setPackage(storePackageName)
            // NEW_TASK is needed because the context passed in need not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start the store, for example when no activity matches, shows the same
            // toast as when no store is found.
            BMToast.show(context, "您的手机没有安装Android应用市场")
        }
    }


    /** jump and openGiftApply under the name the list adapters use (they import this as AppNavigator). */
    @JvmStatic
    fun navigate(context: Context?, jumpUrl: String?, bundle: Bundle?) = jump(context, jumpUrl, bundle)

    /** jump under the name the older mvp screens call (they import this as util.PageJumpUtil). */
    @JvmStatic
    fun jumpToPage(context: Context?, jumpUrl: String?, bundle: Bundle?) = jump(context, jumpUrl, bundle)

    /**
     * Same name as the link-based navigate, but this overload takes ints and forwards to
     * openGiftApply.
     */
    fun navigate(context: Context?, type: Int, merchantId: Int, oemId: Int) = openGiftApply(context, type, merchantId, oemId)

    fun openGiftApply(context: Context?, type: Int, merchantId: Int, oemId: Int) {
        // The built url already has a query, so buildWebUrl appends its parameters with "&". For
        // example, type 2, id 7 and appId 9 give oemApplyUrl?type=2&id=7&appId=9&platformId=1 and
        // so on.
        openWebView(context, BmConstants.oemApplyUrl + "?type=" + type + "&id=" + merchantId + "&appId=" + oemId, 1, "礼包申请")
    }
}
