package com.torvenix.pellanix.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.pellanix.forum.ui.BoradDetailActivity
import com.pellanix.forum.ui.CommentDetailActivity
import com.pellanix.forum.ui.DressUpActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter
import com.torvenix.pellanix.appcenter.ui.activity.AllTopicsActivity
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.appcenter.ui.activity.GameClassifyActivity
import com.torvenix.pellanix.appcenter.ui.activity.H5GameHomePageActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.ThematicDetailsActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity
import com.torvenix.pellanix.mvp.ui.activity.homepage.NewOfficialStandAloneActivity
import com.torvenix.pellanix.basecommons.bean.ApplicationMarketEntity
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.eventbus.PlayingEvent
import com.pellanix.basecommonlib.utils.BMToast
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.TecentUtil
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyGameActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity
import com.torvenix.pellanix.ui.activity.GameFreeActivity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity
import com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity
// The older VIP centre is in no file; its route /userCenter/VipCenterActivity opens the new one (RouteTable).
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity as VipCenterActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity
import com.torvenix.gamevideo.mvp.view.activity.GVWebViewActivity
import com.torvenix.gamevideo.mvp.view.activity.MyFansActivity
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity
import com.torvenix.resource.Provider
import com.ledong.lib.leto.Leto

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

/** The older mine tab's forum entry: the current app's community tab (as PageJumpUtil's page.video.home). */
private fun MineFragment.goToForum() = EventBus.getDefault().post(GameIntentMainBus(0))

/** The older mine tab's "share the app": the app's share texts through the system's share sheet. */
private fun MineFragment.shareApp() {
    // Plain-text share Intent whose subject is the shared title and whose body is the shared text
    // and shared URL joined by one space.
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, BmConstants.sharedTitle)
        .putExtra(Intent.EXTRA_TEXT, BmConstants.sharedText + " " + BmConstants.sharedUrl)
    // createChooser shows the system picker every time instead of a saved default app;
    // startActivity here is the Fragment's own, so the fragment has to be attached to an activity.
    startActivity(Intent.createChooser(send, BmConstants.sharedTitle))
}

/**
 * 统一页面跳转调度工具：解析 `bm://` 原生页面跳转与普通网页 URL。
 */
object IntentPageJumpUtil {

    /**
     * 页面跳转入口，处理 bm:// 自定义原生页面跳转和普通网页 URL
     */
    fun jumpToUrl(context: Context?, jumpUrl: String, bundle: Bundle?) {
        // A null context leaves nowhere to start an activity from, so the call silently does
        // nothing; an empty link likewise does nothing.
        if (context == null) return
        if (TextUtils.isEmpty(jumpUrl)) return
        // Only links that begin with the custom scheme take the native path; any other text is
        // handed to openWebPage as a web page.
        if (jumpUrl.startsWith("bm://")) {
            // The local value shadows the parameter: parseQueryToBundle writes the query pairs
            // into the caller's Bundle when one is given, or into a fresh one, so extras the
            // caller set earlier survive unless a query key overwrites them.
            val bundle = parseQueryToBundle(jumpUrl, bundle)
            // An appId key that is present but empty stops the jump. A query value of appId=null
            // never reaches this check because parseQueryToBundle skips it, so this only stops
            // when the caller's own Bundle carried an empty appId.
            if (bundle.containsKey("appId") && TextUtils.isEmpty(bundle.getString("appId")))
                return
            // Query values are all strings, so a non-empty manage_dataid is replaced in place by
            // the Int from parseIntOrDefault with 0 as its fallback, e.g. manage_dataid=5 becomes
            // Int 5.
            if (bundle.containsKey("manage_dataid")) {
                bundle.getString("manage_dataid")?.let {
                    if (!TextUtils.isEmpty(it))
                        bundle.putInt("manage_dataid", CommonUtils.parseIntOrDefault(it, 0))
                }
            }
            val jumpUrlSplit = jumpUrl.split("[?]".toRegex()).toTypedArray()
            val urlSplit = jumpUrlSplit[0].split("//".toRegex()).toTypedArray()
            // parseJumpIntent may add entries to the same Bundle (real name, H5 and comment keys),
            // which is why putExtras runs after it; a null result means the key was handled
            // another way, opens nothing, or is unknown.
            val intent = parseJumpIntent(context, urlSplit[1], bundle)
            intent?.run {
                putExtras(bundle)
                context.startActivity(this)
            }
        } else {
            // Web links default to jumpType 1, the openWebPage branch that appends platform
            // parameters; a caller Bundle holding jumpType can choose the other branch.
            var jumpType = 1
            var name: String? = ""
            // Both values are read only when the caller passed a Bundle; the query of a web link
            // is not parsed on this path.
            bundle?.run {
                if (containsKey("jumpType")) {
                    jumpType = getInt("jumpType", 1)
                }
                // name is taken only when non-empty, so an empty string in the Bundle does not
                // replace the default.
                if (containsKey("name") && !TextUtils.isEmpty(getString("name"))) {
                    name = getString("name")
                }
            }
            openWebPage(context, jumpUrl, jumpType, name)
        }
    }

    /**
     * Maps a page key to an Intent for the matching activity, returning null when nothing should
     * be started. Some keys act at once instead (store page, chat, event post, mini-game centre,
     * bind-phone dialog), and some add extras to bundle, which the caller has to attach after this
     * returns. When bundle is null those extras are simply dropped. An unknown key shows a toast
     * and yields null.
     */
    fun parseJumpIntent(context: Context, key: String?, bundle: Bundle?): Intent? {
        var intent: Intent? = null
        // A null or empty key returns null without the unknown-key toast.
        if (TextUtils.isEmpty(key))
            return intent
        key?.let {
            when (it) {
                "page.invitation" -> intent = Intent(context, InvitingFriendsActivity::class.java)//邀请好友
                "rebate.application.home" -> intent = Intent(context, RebateActivity::class.java)//游戏申请返利
                "rebate.application.list" -> {//应用列表返利
                    // Same activity as rebate.application.home, but with indicator_index 1 set
                    // directly on the Intent; the caller's later putExtras keeps it unless the
                    // Bundle also holds that key.
                    intent = Intent(context, RebateActivity::class.java)
                    intent?.putExtra("indicator_index", 1)
                }
                "page.user.info", "page.user.username.modify", "page.user.avatar.upload" -> intent = Intent(context, UserInfoActivity::class.java)//个人信息

                "page.activity" -> intent = Intent(context, ActivityCenter::class.java)//活动中心

                "page.user.dress.up" -> intent = Intent(context, DressUpActivity::class.java)//装扮
                "favorable.comment.encouragement" -> {//五星好评有礼
                    // Opens a store listing through goMarket and returns null, so jumpToUrl starts
                    // nothing itself.
                    goMarket(context)
                    return null
                }
                "page.task.home" -> intent = Intent(context, EarnBeansCenterActivity::class.java)//任务中心
                "page.user.bill" -> intent = Intent(context, MyBillActivity::class.java)//账单
                "page.user.game" -> intent = Intent(context, MyGameActivity::class.java)//用户游戏
                "page.user.gift" -> intent = Intent(context, MyGiftActivity::class.java)//用户礼包
                "page.recharge" -> intent = Intent(context, BmRechargeActivity::class.java)//充值
                "rebate.giftCode" -> intent = Intent(context, RebateGiftCodeActivity::class.java)//申请礼包码
                "page.user.realName" -> {//实名认证
                    intent = Intent(context, RealNameActivity::class.java)
                    // moduleCode is fixed for the real-name page and is only written when the
                    // caller supplied a Bundle.
                    bundle?.putString("moduleCode", "common_real_name_type")
                    // authentication_type is written only when the cache has a value; otherwise
                    // the Bundle keeps whatever the caller put there.
                    SystemUserCache.getAuthenticationType()?.toInt()?.let { type ->
                        bundle?.putInt("authentication_type", type)
                    }
                }
                "page.user.phone.bind" -> intent = Intent(context, BindTelActivity::class.java)//绑定手机号码
                "message.sub.list" -> intent = Intent(context, MsgSubListActivity::class.java)//消息
                "myShare.app.details", "shareapp.details" -> intent = Intent(context, BmAppShareDetailActivity::class.java)//已上架的游戏详情或应用
                "page.special.details" -> intent = Intent(context, ThematicDetailsActivity::class.java)//专题详情
                "page.appH5gameHome" -> intent = Intent(context, H5GameHomePageActivity::class.java)//H5游戏详情聚合页
                "page.game.detail", "app.details" -> intent = Intent(context, BmAppDetailActivity::class.java)//应用或游戏详情
                "qq.customer.open" -> {//唤起到QQ客服聊天对话框
                    // The chat opens only when the Bundle has the qqTag key, and without it
                    // nothing happens; a present but empty value falls back to the fixed number
                    // below.
                    if (bundle != null && bundle.containsKey(BmConstants.qqTag)) {
                        val number = if (!TextUtils.isEmpty(bundle.getString(BmConstants.qqTag))) {
                            bundle.getString(BmConstants.qqTag) ?: ""
                        } else {
                            "123456789"
                        }
                        TecentUtil.openQqChat(context, number)
                    }
                    // Always null here: the chat is launched by TecentUtil, not by a returned
                    // Intent.
                    return null
                }
                "card.voucher" -> intent = Intent(context, CouponPackageActivity::class.java)//代金券礼包
                "user.points" -> intent = Intent(context, MyAssetsActivity::class.java)//我的资产
                "page.category" -> intent = Intent(context, BmMoreActivity::class.java)//分类
                "gift.detail", "gm.details" -> return null//礼包详情
                "account.goods.detail" -> {//交易
                    intent = Intent(context, CommodityDetailsActivity::class.java)
                    // system=true is put in the Bundle, so it reaches CommodityDetailsActivity
                    // only when the caller passed a Bundle.
                    bundle?.putBoolean("system", true)
                }
                "page.singleGame" -> intent = Intent(context, NewOfficialStandAloneActivity::class.java)//单机游戏
                "new.user.welfare.page" -> intent = Intent(context, GameFreeActivity::class.java)//新手福利页面
                "post.details" -> return null//论坛首页、论坛帖子详情
                "vip.privilege" -> {//vip特权
                    // VipCenterActivity is an import alias of NewVipUserCenterActivity, so both
                    // branches name the same class and vipCenterType does not change the target.
                    intent = if (SystemUserCache.getSystemUserCache()?.vipCenterType == 0)
                        Intent(context, VipCenterActivity::class.java) else
                        Intent(context, NewVipUserCenterActivity::class.java)
                }
                "page.download.manager" -> return null//下载管理页面
                "invitation.friends" -> intent = Intent(context, InvitingFriendsActivity::class.java)//邀请朋友页面
                "achievement.center" -> intent = Intent(context, LeadingTheWayActivity::class.java)//成就中心
                "post.reply.details" -> intent = Intent(context, CommentDetailActivity::class.java)//评论详情
                "app.comments.details" -> {//评论详情(推送)
                    intent = Intent(context, CommentDetailActivity::class.java)
                    bundle?.run {
                        if (containsKey("bmCommentId"))
                            // Push links carry bmCommentId as a string; it is copied to commentId
                            // as an Int with -1 as the parseIntOrDefault fallback, e.g.
                            // bmCommentId=42 gives commentId 42 while the string key stays in the
                            // Bundle as well.
                            bundle.putInt("commentId", CommonUtils.parseIntOrDefault(getString("bmCommentId"), -1))
                    }
                }
                "page.special.list" -> intent = Intent(
                    context,
                    AllTopicsActivity::class.java
                ) //更多专题
                "page.h5Category" -> {
                    intent = Intent(context, BmMoreActivity::class.java)
                    // Same list screen as page.category, switched to H5 games by the code and
                    // list-source extras; these go in only when a Bundle was passed.
                    bundle?.putString("code", "h5Game")
                    bundle?.putString("jump_common_ohter_list_http", "h5_game")
                }
                "page.playerArchiveList" -> intent = Intent(
                    context,
                    PlayerArchiveActivity::class.java
                )//玩家存档列表
                "reward.app" -> intent = Intent(context, BmAppShareDetailActivity::class.java)//奖励应用列表
                "page.game.share" -> intent = Intent(
                    context,
                    SharingApplicationActivity::class.java
                )//游戏分享
                "bbs.forum" ->
                    intent = Intent(context, BoradDetailActivity::class.java)//具体的版块数据
                "page.openService" -> return null
                "page.tab", "page.multi.tab" -> {
                    // page.tab and page.multi.tab share one chooser: a title exactly equal to 游戏分类
                    // opens GameClassifyActivity, while every other title, or no Bundle at all,
                    // opens AppCommonIndicatorActivity.
                    intent = if (null != bundle && bundle.containsKey("title") &&
                        "游戏分类" == bundle.getString("title")
                    ) {
                        Intent(context, GameClassifyActivity::class.java)
                    } else {
                        Intent(context, AppCommonIndicatorActivity::class.java)
                    }
                }
                "page.vip.center" -> {
                    intent = if (SystemUserCache.getSystemUserCache()?.vipCenterType == 0)
                        Intent(context, VipCenterActivity::class.java) else
                        Intent(context, NewVipUserCenterActivity::class.java)
                }
                "page.video.publish" -> {//发布视频
                    // Publishing needs a bound phone. With a non-empty cached tel the target
                    // depends on a per-user cache entry whose key is is_exam followed by the user
                    // id; with no tel a dialog is shown and intent stays null, so nothing else
                    // opens.
                    if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.tel)) {
                        intent = if (!TextUtils.isEmpty(
                                CacheUtils.getInstance(context)
                                    .getString("is_exam${SystemUserCache.getSystemUserCache()?.id}")
                            )
                        )
                            // A non-empty is_exam value opens the release screen; an empty or
                            // missing one opens GVWebViewActivity.
                            Intent(context, VideoReleaseActivity::class.java) else
                            Intent(context, GVWebViewActivity::class.java)
                    } else {//弹框绑定手机
                        BMDialogUtils.createDialog(
                            context,
                            "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。",
                            "取消",
                            "立即绑定",
                            object : BmCommonDialog.OnDialogClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                    // Only a click reported as 3 reacts here, posting
                                    // GameIntentMainBus(1) for the main screen to handle; any
                                    // other value does nothing in this listener.
                                    when (sum) {
                                        3 -> EventBus.getDefault().post(GameIntentMainBus(1))
                                    }
                                }
                            }).show()
                    }
                }
                "video.play" -> {
                    intent = Intent(context, VideoFromCommentActivity::class.java)
                }
                "video.play.comment" -> {
                    intent = Intent(context, VideoFromCommentActivity::class.java)
                    // pullUpComment=true is the only difference from video.play; it sits on the
                    // Intent, so a Bundle key with the same name would replace it at putExtras.
                    intent?.putExtra("pullUpComment", true)
                }
                "video.home.audit" -> intent = Intent(
                    context,
                    ToBePublishedActivity::class.java
                )//综合社区首页待审核详情
                "notice.details" -> return null//公告内容
                "page.newGamePublish", "page.new.game.publish" -> return null//新品游戏上架
                "video.my.fans" -> intent = Intent(context, MyFansActivity::class.java)//视频点赞、评论、关注
                "page.video.home" -> {//综合社区首页
                    // The community home is a tab of the main screen, so an event is posted for it
                    // and no activity is started.
                    EventBus.getDefault().post(GameIntentMainBus(0))
                    return null
                }
                "page.playerArchiveDetails" -> intent = Intent(context, ArchiveDetailsActivity::class.java)
                "account.order.detail" -> intent = Intent(context, TransactionDetailsActivity::class.java)
                "goods.treasure.detail" -> intent = Intent(context, TakeTreasureDetailActivity::class.java)
                "page.my.share.archive" -> intent = Intent(context, MyCloudFileShareActivity::class.java)
                "page.gameArchiveList" -> intent = Intent(context, CloudFileListActivity::class.java)
                "h5app.details" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    // Same detail screen as app.details, marked with h5_game_page in the Bundle
                    // when one was passed.
                    bundle?.putString("h5_game_page", "h5_game_page")
                }
                "page.user.community" -> intent = Intent(context, ForumUserActivity::class.java)

                "page.my.bmb" -> return null

                "page.newTab" -> intent = Intent(context, ThreeLevelClassificationActivity::class.java)
                "page.miniGamePage" -> {
                    // The mini-game centre is opened by the Leto library itself, so there is no
                    // Intent to return.
                    Leto.startGameCenter(context)
                    return null
                }
                "page.new.vip.center" -> intent = Intent(context, NewVipUserCenterActivity::class.java)
                else -> {
                    // Unknown keys only get a toast; intent stays null and the caller starts
                    // nothing.
                    BMToast.show(context, "无此跳转页面")//防止传过来的和已定义好的不一样
                }
            }
        }
        return intent
    }


    fun parseQueryToBundle(jumpUrl: String, bundle: Bundle?): Bundle =
        (bundle ?: Bundle()).apply {
            val queryParams = if (jumpUrl.contains("?"))
                jumpUrl.split("[?]".toRegex()).toTypedArray()[1].split("&".toRegex()).toTypedArray()
            else
                emptyArray()
            var param: Array<String>
            queryParams.forEach {
                param = it.split("=".toRegex()).toTypedArray()
                // A bare name such as flag is kept as flag → empty string rather than dropped, so
                // containsKey still finds it.
                if (param.size < 2) param = arrayOf(param[0], "")
                // The pair is written unless its name is appId and its value is the literal text
                // null.
                if (!TextUtils.equals("appId", param[0]) || !TextUtils.equals("null", param[1]))
                    putString(param[0], param[1])
            }
        }

    @Deprecated("")
    fun jumpToBmUrl(context: Context, jumpUrl: String?, vararg common: String) {
        if (jumpUrl == null) return
        if (jumpUrl.contains("bm://")) {
            val jumpUrlSplit = jumpUrl.split("[?]".toRegex()).toTypedArray()
            val urlSplit = jumpUrlSplit[0].split("//".toRegex()).toTypedArray()
            // Query parts are kept as raw key=value strings and are parsed only after a target has
            // been chosen.
            val parameters = if (jumpUrl.contains("?")) {
                jumpUrl.split("[?]".toRegex()).toTypedArray()[1].split("&".toRegex()).toTypedArray()
            } else arrayOf()
            val bundle = Bundle()
            var intent: Intent? = null
            when (urlSplit[1]) {
                "app.details" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    // h5_game_page is set only when a second common value exists and equals that
                    // marker.
                    if (common.size > 1 && "h5_game_page" == common[1]) {
                        bundle.putString("h5_game_page", common[1])
                    }
                }
                "page.tab", "page.multi.tab" -> {
                    // common[0] is the page title here and also picks the screen, the same 游戏分类
                    // rule that parseJumpIntent applies to the Bundle title.
                    if ("游戏分类" == common[0]) {
                        intent = Intent(context, GameClassifyActivity::class.java)
                    } else {
                        intent = Intent(context, AppCommonIndicatorActivity::class.java)
                    }
                    // title is stored for both screens.
                    bundle.putString("title", common[0])
                }

                "page.special.details" -> {
                    intent = Intent(context, ThematicDetailsActivity::class.java)
                    // The six values go in as Intent extras in a fixed order: data id, list
                    // filter, title, code name, image URL, special id; with fewer than six, none
                    // are set. Query pairs are attached later through putExtras, so a query key
                    // such as title replaces common[2].
                    if (common.size >= 6) {
                        intent.putExtra("manage_dataid", CommonUtils.parseIntOrDefault(common[0], 0))
                        intent.putExtra("jump_common_list_filter", common[1])
                        intent.putExtra("title", common[2])
                        intent.putExtra("tdCodeName", common[3])
                        intent.putExtra("imageurl", common[4])
                        intent.putExtra("specialId", common[5])
                    }
                }
                "bbs.forum" -> {
                    intent = Intent(context, BoradDetailActivity::class.java)
                    if (!TextUtils.isEmpty(common[0])) {
                        bundle.putString("forumName", common[0])
                    }
                }
                "page.category" -> {
                    intent = Intent(context, BmMoreActivity::class.java)
                    bundle.putString("title", common[0])
                    if (common.size >= 3) {
                        // manage_dataid and the filter are set only when at least three values are
                        // given; the id becomes an Int with 0 as its fallback.
                        bundle.putInt("manage_dataid", CommonUtils.parseIntOrDefault(common[1], 0))
                        bundle.putString("jump_common_list_filter", common[2])
                    }
                }
                "page.h5Category" -> {
                    intent = Intent(context, BmMoreActivity::class.java)
                    bundle.putString("title", common[0])
                    bundle.putString("code", "h5Game")
                    bundle.putString("jump_common_ohter_list_http", "h5_game")
                    if (common.size > 1) {
                        // The optional second value is the data id, converted to an Int with 0 as
                        // its fallback.
                        bundle.putInt("manage_dataid", CommonUtils.parseIntOrDefault(common[1], 0))
                    }
                }
                "page.special.list" -> {
                    intent = Intent(context, AllTopicsActivity::class.java)//更多专题
                    // An empty common list leaves the title unset.
                    if (common.isNotEmpty()) intent.putExtra("title", common[0])
                }
                "page.miniGamePage" -> {
                    Leto.startGameCenter(context)
                    return
                }
                "page.task.home" -> intent = Intent(context, EarnBeansCenterActivity::class.java)//任务中心
                "shareapp.details" -> intent = Intent(context, BmAppShareDetailActivity::class.java)//已上架的游戏详情
                "page.newGamePublish" -> {
                    if (common.isNotEmpty()) {
                        bundle.putString("title", common[0])
                    }
                    return
                }
                "page.openService" -> return
                "h5app.details" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    bundle.putString("h5_game_page", "h5_game_page")
                }
                "page.appH5gameHome" -> intent = Intent(context, H5GameHomePageActivity::class.java)//H5游戏详情聚合页
                "post.details" -> return//论坛首页、论坛帖子详情
                "gm.details" -> return //礼包详情
                "qq.customer.open" -> {//唤起到QQ客服聊天对话框
                    // Unlike parseJumpIntent, the chat number is read from the first query pair by
                    // position, whatever its name: ?qq=100 uses 100, ?qq= or a pair without = uses
                    // the fixed number, and a link with no query opens nothing.
                    if (parameters.isNotEmpty()) {
                        val splits = parameters[0].split("=".toRegex()).toTypedArray()
                        var number: String
                        if (splits.size > 1 && !TextUtils.isEmpty(splits[1])) {
                            number = splits[1]
                        } else {
                            number = "123456789"
                        }
                        TecentUtil.openQqChat(context, number)
                    }
                    return
                }
                else -> BMToast.show(context, "无此跳转页面")//防止传过来的和已定义好的不一样
            }
            // Keys that launch nothing end here, and so do unknown keys after their toast.
            if (intent == null) {
                return
            }

            if (parameters.isNotEmpty()) {
                for (parameter in parameters) {
                    val querys = parameter.split("=".toRegex()).toTypedArray()
                    // Query parts without = are skipped here, unlike parseQueryToBundle, which
                    // keeps them with an empty value.
                    if (querys.size < 2) continue
                    // appId=null in the link is replaced by common[0], and the jump goes on only
                    // if that value is non-empty and all digits: common[0]='57' gives appId '57',
                    // while 'abc' or '' stops the whole jump.
                    if (TextUtils.equals("appId", querys[0]) && querys[1] == "null") {
                        if (TextUtils.isEmpty(common[0]) || !isNumericString(common[0])) return
                        bundle.putString(querys[0], common[0])
                    }
                    else {
                        // Every other pair, including appId with a real value, is stored as a
                        // string.
                        bundle.putString(querys[0], querys[1])
                    }
                }
            }
            // Bundle extras are attached after any direct putExtra calls above, so on equal keys
            // the Bundle value wins.
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Matches zero or more ASCII digits across the whole string, so an empty string also passes;
     * each caller rejects empty input before calling.
     */
    private fun isNumericString(str: String): Boolean {
        return Pattern.compile("[0-9]*").matcher(str).matches()
    }

    @Deprecated("")
    fun taskGoPage(context: Context, jumpUrl: String, vararg common: String) {
        if (TextUtils.isEmpty(jumpUrl)) return
        if (jumpUrl.contains("bm://")) {
            val jumpUrlSplit = jumpUrl.split("[?]".toRegex()).toTypedArray()
            val urlSplit = jumpUrlSplit[0].split("//".toRegex()).toTypedArray()
            val parameters = if (jumpUrl.contains("?")) {
                jumpUrl.split("[?]".toRegex()).toTypedArray()[1].split("&".toRegex()).toTypedArray()
            } else arrayOf()
            val bundle = Bundle()
            var intent: Intent? = null
            when (urlSplit[1]) {
                "page.video.home" -> {//综合社区首页
                    // The community home is a main-screen tab, so only an event is posted.
                    EventBus.getDefault().post(GameIntentMainBus(0))
                    return
                }
                "page.newGamePublish" -> return
                "page.user.username.modify", "page.user.info", "page.user.avatar.upload" -> //个人信息
                    intent = Intent(context, UserInfoActivity::class.java)
                "page.user.phone.bind" -> intent = Intent(context, BindTelActivity::class.java)//绑定手机号码
                "page.invitation" -> intent = Intent(context, InvitingFriendsActivity::class.java)//邀请好友
                "page.user.game" -> intent = Intent(context, MyGameActivity::class.java)//用户游戏
                "page.recharge" -> intent = Intent(context, BmRechargeActivity::class.java)//充值
                "page.download.manager" -> //下载管理页面
                    intent = Intent(context, DownloadManagerActivity::class.java)
                "page.game.detail" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    // topSellName comes only from the second positional value.
                    if (common.size > 1) {
                        bundle.putString("topSellName", common[1])
                    }
                }
                "page.user.realName" -> {//实名认证
                    intent = Intent(context, RealNameActivity::class.java)
                    bundle.putString("moduleCode", "common_real_name_type")
                    SystemUserCache.getAuthenticationType()?.let { type ->
                        bundle.putInt("authentication_type", type.toInt())
                    }
                }
                "page.video.publish" -> {//发布视频
                    if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.tel)) {
                        // Same phone and is_exam checks as in parseJumpIntent; the concatenation
                        // builds the same is_exam-plus-id cache key.
                        intent = if (!TextUtils.isEmpty(CacheUtils.getInstance(context).getString("is_exam" + SystemUserCache.getSystemUserCache()?.id)))
                            Intent(context, VideoReleaseActivity::class.java) else
                            Intent(context, GVWebViewActivity::class.java)
                    } else {//弹框绑定手机
                        BMDialogUtils.createDialog(context, "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。",
                            "取消", "立即绑定",  object : BmCommonDialog.OnDialogClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                    when (sum) {
                                        3 -> EventBus.getDefault().post(GameIntentMainBus(1))
                                    }
                                }
                            }).show()
                    }
                }
                "page.multi.tab" -> {
                    // Unlike the other tables, page.multi.tab always opens GameClassifyActivity
                    // here, titled by common[0].
                    intent = Intent(context, GameClassifyActivity::class.java)
                    bundle.putString("title", common[0])
                }
                "page.game.share" -> {
                    intent = Intent(context, SharingApplicationActivity::class.java)
                }
                else -> {
                    BMToast.show(context, "无此跳转页面")//防止传过来的和已定义好的不一样
                }
            }
            if (intent == null) {
                return
            }
            if (parameters.isNotEmpty()) {
                for (parameter in parameters) {
                    val querys = parameter.split("=".toRegex()).toTypedArray()
                    if (querys.size < 2) continue
                    // Same appId=null rule as jumpToBmUrl: common[0] must be non-empty and all
                    // digits, or the jump stops.
                    if (TextUtils.equals("appId", querys[0]) && querys[1] == "null") {
                        if (TextUtils.isEmpty(common[0]) || !isNumericString(common[0])) {
                            return
                        }
                        bundle.putString(querys[0], common[0])
                    }
                    else {
                        bundle.putString(querys[0], querys[1])
                    }
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else if (jumpUrl.contains("http")) {
            openWebPage(context, jumpUrl, 1, "")
        }
    }

    /**
     * Starts BmWebViewActivity in one of two modes. jumpType 1 passes the link, with
     * appendPlatformParams applied, under url. Any other value passes the link unchanged under
     * userId_url, together with the user id, the user name and the jumpType itself, so the web
     * screen receives those values as separate extras.
     */
    fun openWebPage(context: Context, jumpUrl: String, jumpType: Int, name: String?) {
        if (1 == jumpType) {
            val intent = Intent(context, BmWebViewActivity::class.java)
            val bundle = Bundle()
            val url = appendPlatformParams(context, jumpUrl)
            bundle.putString("url", url)
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, BmWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("userId_url", jumpUrl)
            // out_id falls back to DEFAULT_OUT_ID when no user is cached, so this key is always
            // present.
            bundle.putLong("out_id", SystemUserCache.getSystemUserCache()?.id ?: BmConstants.DEFAULT_OUT_ID.toLong())
            // The user name is null when no user is cached.
            bundle.putString("username", SystemUserCache.getSystemUserCache()?.userName)
            bundle.putInt("jumpType", jumpType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Opens the link like jumpType 1 and then posts PlayingEvent with appId for its subscribers;
     * startActivity only queues the launch, so the event is posted before the page is shown.
     */
    fun openWebPageWithPlaying(context: Context, jumpUrl: String, appId: Long, vararg common: String) {
        val intent = Intent(context, BmWebViewActivity::class.java)
        val bundle = Bundle()
        val url = appendPlatformParams(context, jumpUrl)
        bundle.putString("url", url)
        intent.putExtras(bundle)
        context.startActivity(intent)
        EventBus.getDefault().post(PlayingEvent(appId))
    }

    /**
     * Starts the web view with whatever extras the caller prepared; a null Bundle starts it with
     * none.
     */
    fun openWebView(context: Context, bundle: Bundle?) {
        val intent = Intent(context, BmWebViewActivity::class.java)
        bundle?.run {
            intent.putExtras(this)
        }
        context.startActivity(intent)
    }

    fun appendPlatformParams(context: Context, url: String): String {
        if (!TextUtils.isEmpty(url)) {
            val builder = StringBuilder(url)
            // Only the presence of ? is checked, so a link that ends in ? gets ?&platformId=1.
            if (url.contains("?")) {
                builder.append("&platformId=")
                appendCommonParams(context, builder)
            } else {
                builder.append("?platformId=")
                appendCommonParams(context, builder)
            }
            return builder.toString()
        }
        return url
    }

    /**
     * Continues the query begun by appendPlatformParams, whose last text is platformId=, so the
     * first value written here has to be the platform value; the remaining parts are name=value
     * pairs joined by &.
     */
    private fun appendCommonParams(context: Context, builder: StringBuilder) {
        // The user's token and id go only to a page on the app's own H5 site, not to a link's outside host.
        val ownSite = Uri.parse(builder.toString()).host
            ?.equals(Uri.parse(Provider.getValue("SYVIMEX_H5_DOMAIN")).host, true) == true
        // The host was read after ?platformId= or &platformId= had been added, and that suffix
        // lies in the query, so the host is still the link's own. A link without a host gives
        // ownSite false, because the safe call yields null and null == true is false.
        builder.append(1)
        builder.append("&productId=")
        builder.append(4)
        builder.append("&statisticsNo=")
        builder.append(AppChannelUtils.getStatisticsNo(context))
        builder.append("&terminal=")
        builder.append("android")
        builder.append("&AccessToken=")
        // Token choice for the app's own site: BmConstants.ACCESSTOKEN when it is non-empty, else
        // the cached user's token, else empty. Every other host gets an empty AccessToken value.
        builder.append(
            if (!ownSite) ""
            else if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN))
                SystemUserCache.getSystemUserCache()?.token ?: ""
            else BmConstants.ACCESSTOKEN
        )
        builder.append("&AccessId=")
        // AccessId is appended for every host and is read from Provider on each call.
        builder.append(Provider.getValue("ACCESS_ID"))
        builder.append("&userId=")
        // userId is empty for other hosts; for the own site it is the cached id, and StringBuilder
        // writes a null id as the text null.
        builder.append(if (ownSite) SystemUserCache.getSystemUserCache()?.id else "")
    }

    /**
     * Opens AppCommonIndicatorActivity with title and selectSelling, then copies every key=value
     * pair of the link's query into the same Bundle, so a query key named title replaces the given
     * title. A null link does nothing, and the query part is read with no check that the link
     * contains a ?.
     */
    fun openAppIndicator(context: Context, url: String?, title: String?, selectSelling: String?) {
        if (url == null) return
        val jumpUrlSplit = url.split("[?]".toRegex()).toTypedArray()
        val parameters = jumpUrlSplit[1].split("&".toRegex()).toTypedArray()
        val intent = Intent(context, AppCommonIndicatorActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("selectSelling", selectSelling)
        for (parameter in parameters) {
            val querys = parameter.split("=".toRegex()).toTypedArray()
            // Pairs without = are skipped, unlike parseQueryToBundle, which keeps them.
            if (querys.size < 2) continue
            bundle.putString(querys[0], querys[1])
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    @Deprecated("")
    fun jumpToMappedPage(context: Context, jumpUrl: String, map: Map<*, *>?) {
        if (TextUtils.isEmpty(jumpUrl)) return
        val jumpUrlSplit = jumpUrl.split("[?]".toRegex()).toTypedArray()
        val urlSplit = jumpUrlSplit[0].split("//".toRegex()).toTypedArray()
        val parameters = if (jumpUrl.contains("?")) {
            jumpUrl.split("[?]".toRegex()).toTypedArray()[1]
        } else null

        var intent: Intent? = null
        when (urlSplit[1]) {
            "video.play" -> {
                intent = Intent(context, VideoFromCommentActivity::class.java)
                // at=true is set only for video.play in this table.
                intent.putExtra("at", true)
            }
            "invitation.friends" -> intent = Intent(context, InvitingFriendsActivity::class.java)//邀请朋友页面
            "user.points" -> intent = Intent(context, MyAssetsActivity::class.java)//我的资产
            "card.voucher" -> intent = Intent(context, CouponPackageActivity::class.java)//代金券礼包
            "message.sub.list" -> return//消息列表
            "page.new.game.publish" -> return//新品游戏上架
            "myShare.app.details" -> intent = Intent(context, BmAppShareDetailActivity::class.java)//已上架的游戏详情
            "video.home.audit" -> intent = Intent(context, ToBePublishedActivity::class.java)//综合社区首页待审核详情
            "post.reply.details" -> intent = Intent(context, CommentDetailActivity::class.java)//评论详情
            "app.comments.details" -> intent = Intent(context, CommentDetailActivity::class.java)//评论详情
            "video.play.comment" -> intent = Intent(context, VideoFromCommentActivity::class.java)
            "rebate.application.list" -> {//应用列表返利
                intent = Intent(context, RebateActivity::class.java)
                intent.putExtra("indicator_index", 1)
            }
            "app.details" -> intent = Intent(context, BmAppDetailActivity::class.java)//应用或游戏详情
            "video.my.fans" -> intent = Intent(context, MyFansActivity::class.java) //视频点赞、评论、关注
            "gift.detail" -> {
                intent = Intent(context, GiftDetailsActivity::class.java)
                intent.putExtra("type", true)
                intent.putExtra("appId", true)
                intent.putExtra("giftBagId", true)
            }
            "account.order.detail" -> return
            "reward.app" -> intent = Intent(context, BmAppShareDetailActivity::class.java)//奖励应用列表
            "vip.privilege" -> {//vip特权
                intent = if (SystemUserCache.getSystemUserCache()?.vipCenterType == 0)
                    Intent(context, VipCenterActivity::class.java) else
                    Intent(context, NewVipUserCenterActivity::class.java)
            }
            "post.details" -> return//论坛首页、论坛帖子详情

            else -> BMToast.show(context, "无此跳转页面")//防止传过来的和已定义好的不一样
        }
        if (intent == null) {
            return
        }
        // Comment links copy only appId, bmCommentId (as an Int commentId with -1 as its fallback)
        // and orderNo onto the Intent; all other query pairs are dropped.
        if (urlSplit[1] == "app.comments.details") {
            // parameters is the raw query text after the first ?, or null when the link has none.
            val querys = parameters?.split("&".toRegex())?.toTypedArray()
            querys?.run {
                for (query in querys) {
                    val ques = query.split("=".toRegex()).toTypedArray()
                    if (ques.size < 2) continue
                    when {
                        TextUtils.equals("appId", ques[0]) -> intent.putExtra("appId", ques[1])
                        TextUtils.equals("bmCommentId", ques[0]) -> intent.putExtra("commentId", CommonUtils.parseIntOrDefault(ques[1], -1))
                        TextUtils.equals("orderNo", ques[0]) -> intent.putExtra("orderNo", ques[1])
                    }
                }
            }
        } else {
            val bundle = Bundle()
            // Every other key copies each pair into a Bundle. A platform=ios pair cancels the jump
            // with a toast; pairs are handled in order, so those before it are already stored, but
            // the Bundle is never attached.
            if (!TextUtils.isEmpty(parameters)) {
                val params = if (parameters != null) {
                    parameters.split("&".toRegex()).toTypedArray()
                } else {
                    null
                }
                if (params != null) {
                    for (param in params) {
                        val querys = param.split("=".toRegex()).toTypedArray()
                        if (querys.size < 2) continue
                        bundle.putString(querys[0], querys[1])
                        if (TextUtils.equals("platform", querys[0]) && TextUtils.equals("ios", querys[1])) {
                            BMToast.show(context, "抱歉，该内容仅支持在iOS设备查看")
                            return
                        }
                    }
                }
            }
            intent.putExtras(bundle)
        }
        map?.run {
            // Both the key and a non-null value are needed; a map without them starts the page
            // normally.
            if (map.containsKey("jump_page_request_code") && null != map["jump_page_request_code"]) {
                // A request code needs an Activity to receive the result; with any other context
                // the page starts normally and the code is ignored.
                if (context is Activity) {
                    (context as Activity).startActivityForResult(intent, map["jump_page_request_code"] as Int)
                } else {
                    context.startActivity(intent)
                }
            } else {
                context.startActivity(intent)
            }
        } ?: context.startActivity(intent)
    }

    @Deprecated("")
    fun jumpFromMine(context: Context, fragment: Fragment?, jumpUrl: String, vararg common: String) {
        //我的页面跳转统计
        TrackUtils.onEvent(context, "我的-${common[0]}", common[1])
        if (jumpUrl.contains("http")) {
            openWebPage(context, jumpUrl, 1, null)
        } else if (jumpUrl.contains("bm://")) {
            val jumpUrlSplit = jumpUrl.split("[?]".toRegex()).toTypedArray()
            val urlSplit = jumpUrlSplit[0].split("//".toRegex()).toTypedArray()
            val parameters = if (jumpUrl.contains("?")) {
                jumpUrl.split("[?]".toRegex()).toTypedArray()[1].split("&".toRegex()).toTypedArray()
            } else arrayOf()
            val bundle = Bundle()
            var intent: Intent? = null
            when (urlSplit[1]) {
                "page.invitation" -> intent = Intent(context, InvitingFriendsActivity::class.java)//邀请好友
                "bbs.forum" -> {
                    // The forum entry works only from a MineFragment, where goToForum posts the
                    // main-screen tab event; from anywhere else intent stays null and nothing
                    // opens, with no toast.
                    fragment?.run {
                        if (this is MineFragment) {
                            goToForum()
                            return
                        }
                    }
                }
                "page.vip.center" -> {
                    intent = if (SystemUserCache.getSystemUserCache()?.vipCenterType == 0)
                        Intent(context, VipCenterActivity::class.java) else
                        Intent(context, NewVipUserCenterActivity::class.java)
                }
                "page.activity" -> intent = Intent(context, ActivityCenter::class.java)//活动中心
                "rebate.application.home" -> intent = Intent(context, RebateActivity::class.java)//申请返利
                "page.user.dress.up" -> intent = Intent(context, DressUpActivity::class.java)//装扮
                "page.task.home" -> intent = Intent(context, EarnBeansCenterActivity::class.java)//任务中心
                "page.user.bill" -> intent = Intent(context, MyBillActivity::class.java)//账单
                "page.user.game" -> intent = Intent(context, MyGameActivity::class.java)//用户游戏
                "page.user.gift" -> intent = Intent(context, MyGiftActivity::class.java)//用户礼包
                "page.category" -> {
                    intent = Intent(context, BmMoreActivity::class.java)
                    // The category title is common[1] here, not common[0] as in jumpToBmUrl.
                    bundle.putString("title", common[1])
                    intent.putExtras(bundle)
                }
                "page.share.syvimex" -> {
                    // Sharing needs the MineFragment to start the chooser; without it the jump
                    // ends silently.
                    if (fragment != null) {
                        if (fragment is MineFragment) {
                            fragment.shareApp()//分享应用
                            return
                        }
                    }
                }
                "page.user.community" -> intent = Intent(context, ForumUserActivity::class.java)

                "favorable.comment.encouragement" -> {//五星好评有礼
                    goMarket(context)
                    return
                }
                else -> {
                    BMToast.show(context, "无此跳转页面")//防止传过来的和已定义好的不一样
                }
            }
            if (intent == null) {
                return
            }
            if (parameters.isNotEmpty()) {
                for (parameter in parameters) {
                    val querys = parameter.split("=".toRegex()).toTypedArray()
                    if (querys.size < 2) continue
                    if (TextUtils.equals("appId", querys[0]) && querys[1] == "null") {
                        if (TextUtils.isEmpty(common[0]) || !isNumericString(common[0])) return
                        bundle.putString(querys[0], common[0])
                    } else if (TextUtils.equals("manage_dataid", querys[0])) {
                        bundle.putInt(querys[0], CommonUtils.parseIntOrDefault(querys[1], 0))
                    } else {
                        bundle.putString(querys[0], querys[1])
                    }
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Same flow as jumpToMappedPage with a smaller table, plus a jumpState=true extra. Some keys
     * behave differently: video.home.audit opens nothing here, video.play carries no at flag, and
     * there is no orderNo copy.
     */
    @Deprecated("")
    fun jumpWithMapAndState(context: Context, jumpUrl: String, map: Map<*, *>?) {
        if (TextUtils.isEmpty(jumpUrl)) return
        val jumpUrlSplit = jumpUrl.split("[?]".toRegex()).toTypedArray()
        val urlSplit = jumpUrlSplit[0].split("//".toRegex()).toTypedArray()
        val parameters = if (jumpUrl.contains("?")) {
            jumpUrl.split("[?]".toRegex()).toTypedArray()[1]
        } else null
        var intent: Intent? = null
        when (urlSplit[1]) {
            "video.play" -> intent = Intent(context, VideoFromCommentActivity::class.java)

            "invitation.friends" -> intent = Intent(context, InvitingFriendsActivity::class.java)//邀请朋友页面
            "user.points" -> intent = Intent(context, MyAssetsActivity::class.java)//我的资产
            "card.voucher" -> intent = Intent(context, CouponPackageActivity::class.java)//代金券礼包
            "page.new.game.publish" -> return//新品游戏上架
            "myShare.app.details", "reward.app" -> intent = Intent(context, BmAppShareDetailActivity::class.java)//已上架的游戏详情
            "video.home.audit" -> return//综合社区首页待审核详情
            "post.reply.details" -> intent = Intent(context, CommentDetailActivity::class.java)//评论详情
            "app.comments.details" -> intent = Intent(context, CommentDetailActivity::class.java)//评论详情

            "vip.privilege" -> {//vip特权
                intent = if (SystemUserCache.getSystemUserCache()?.vipCenterType == 0)
                    Intent(context, VipCenterActivity::class.java) else
                    Intent(context, NewVipUserCenterActivity::class.java)
            }
            "video.my.fans" -> intent = Intent(context, MyFansActivity::class.java) //视频点赞、评论、关注
            "video.play.comment" -> {
                intent = Intent(context, VideoFromCommentActivity::class.java)
                intent.putExtra("pullUpComment", true)
            }

            "post.details" -> return//论坛首页、论坛帖子详情
            else -> {
                BMToast.show(context, "无此跳转页面")//防止传过来的和已定义好的不一样
            }
        }
        if (intent == null) {
            return
        }
        // On the comment path only appId and bmCommentId are copied from the query.
        if (urlSplit[1] == "app.comments.details") {
            val querys = parameters?.run {
                split("&".toRegex()).toTypedArray()
            }
            querys?.run {
                for (query in querys) {
                    val ques = query.split("=".toRegex()).toTypedArray()
                    if (ques.size < 2) continue
                    when {
                        TextUtils.equals("appId", ques[0]) -> intent.putExtra("appId", ques[1])
                        // An empty bmCommentId gives commentId 0 and a non-numeric one the
                        // parseIntOrDefault fallback -1, e.g. bmCommentId= gives 0 and
                        // bmCommentId=x gives -1.
                        TextUtils.equals("bmCommentId", ques[0]) -> intent.putExtra("commentId", if (TextUtils.isEmpty(ques[1])) 0 else CommonUtils.parseIntOrDefault(ques[1], -1))
                    }
                }
            }
            // On the comment path jumpState is always set.
            intent.putExtra("jumpState", true)
        } else {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(parameters)) {
                val params = if (parameters != null) {
                    parameters.split("&".toRegex()).toTypedArray()
                } else {
                    null
                }
                params?.run {
                    for (param in params) {
                        val querys = param.split("=".toRegex()).toTypedArray()
                        if (querys.size < 2) continue
                        // platform=ios is checked before the pair is stored, and the jump is
                        // cancelled with a toast whatever was stored before it.
                        if (TextUtils.equals("platform", querys[0]) && TextUtils.equals("ios", querys[1])) {
                            BMToast.show(context, "抱歉，该内容仅支持在iOS设备查看")
                            return
                        }
                        bundle.putString(querys[0], querys[1])
                    }
                }
                // Off the comment path, jumpState is added only when the link has a non-empty
                // query.
                bundle.putBoolean("jumpState", true)
            }
            intent.putExtras(bundle)
        }
        // Same request-code rule as jumpToMappedPage: only an Activity context uses
        // startActivityForResult.
        map?.run {
            if (map.containsKey("jump_page_request_code") && null != map["jump_page_request_code"]) {
                if (context is Activity) {
                    context.startActivityForResult(intent, map["jump_page_request_code"] as Int)
                } else {
                    context.startActivity(intent)
                }
            } else {
                context.startActivity(intent)
            }
        } ?: context.startActivity(intent)
    }

    /**
     * 跳转到已安装的应用市场
     */
    fun goMarket(context: Context) {
        // Without a cached market_list there are no configured stores, so the method returns
        // without a toast.
        if (CacheUtils.getInstance(context).getString("market_list")==null) return
        // The cached JSON is a list of store entries, and its order is the order of preference,
        // because the first entry whose store package is installed wins.
        val marketList = Gson().fromJson<List<ApplicationMarketEntity>>(CacheUtils.getInstance(context).getString("market_list"), object : TypeToken<List<ApplicationMarketEntity>>() {

        }.type)
        // An empty list also returns silently.
        if(marketList.isEmpty()) return
        //获取当前手机已安装的应用
        val markets = context.packageManager.getInstalledPackages(0)
        for (market in marketList) {
            //遍历已安装应用列表
            for (localMarket in markets) {
                //判断是否支持当前应用市场，若支持则跳转
                if (TextUtils.equals(market.storePackageName, localMarket.packageName)) {
                    // Opens this app's listing in that store, using both package names from the
                    // cached entry.
                    openMarketDetail(market.syvimexPackageName, market.storePackageName,context)
                    return
                }
            }
        }
        // Reached only when none of the listed stores is installed.
        BMToast.show(context, "您的手机没有安装Android应用市场")

    }

    /**
     * Picks one store from the installed packages by a fixed ranking: each match can only raise
     * index, so the highest-ranked store present wins whatever the package order. For example,
     * with the first- and third-checked stores both installed, index ends at 3. With none
     * installed, index stays 0 and openMarketByIndex takes its generic path.
     */
    private fun openMarketByInstalledPackages(context: Context) {
        val installedPackages = context.packageManager.getInstalledPackages(0)
        var index = 0
        for (pi in installedPackages) {
            val packageName = pi.packageName
            if (packageName.equals("com.bbk.appstore", ignoreCase = true) && index < 1) {
                index = 1
            }
            if (packageName.equals("com.xiaomi.market", ignoreCase = true) && index < 2) {
                index = 2
            }
            if (packageName.equals("com.huawei.appmarket", ignoreCase = true) && index < 3) {
                index = 3
            }
            if (packageName.equals("com.qihoo.appstore", ignoreCase = true) && index < 4) {
                index = 4
            }
            if (packageName.equals("com.sogou.androidtool", ignoreCase = true) && index < 5) {
                index = 5
            }
            if (packageName.equals("com.tencent.android.qqdownloader", ignoreCase = true) && index < 6) {
                index = 6
            }
            if (packageName.equals("com.yingyonghui.market", ignoreCase = true) && index < 7) {
                index = 7
            }
            if (packageName.equals("com.baidu.appsearch", ignoreCase = true) && index < 8) {
                index = 8
            }
        }
        openMarketByIndex(context, index)
    }

    private fun openMarketByIndex(context: Context, index: Int) {
        when (index) {
            1 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.bbk.appstore", context)
            2 -> openMarketDetail("com.torvenix.pellanix.forum", "com.xiaomi.market", context)
            3 -> openMarketDetail("com.torvenix.pellanix.help", "com.huawei.appmarket", context)
            4 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.qihoo.appstore", context)
            5 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.sogou.androidtool", context)
            6 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.tencent.android.qqdownloader", context)
            7 -> openMarketDetail("cn.mc.sq", "com.yingyonghui.market", context)
            8 -> openMarketDetail("cn.mc.sq", "com.baidu.appsearch", context)
            else -> try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=com.zhangkongapp.joke.pellanix")
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://app.mi.com/detail/163525?ref=search")
                context.startActivity(intent)
            }

        }
    }

    private fun openMarketDetail(syvimexPackageName: String, storePackageName: String,context: Context) {
        try {
            val uri = Uri.parse("market://details?id=$syvimexPackageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(storePackageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            BMToast.show(context, "您的手机没有安装Android应用市场")
        }

    }

    /**
     * 通过 URL 打开礼包申请页面
     */
    fun openGiftApply(context: Context, type: Int, id: Int, appId: Int) {
        // Builds oemApplyUrl?type=…&id=…&appId=… and opens it as jumpType 1, so
        // appendPlatformParams continues the existing query with &platformId=; e.g. type 2, id 7,
        // appId 9 gives ?type=2&id=7&appId=9&platformId=1&….
        openWebPage(context, BmConstants.oemApplyUrl + "?type=" + type + "&id=" + id + "&appId=" + appId, 1, "礼包申请")
    }


}
