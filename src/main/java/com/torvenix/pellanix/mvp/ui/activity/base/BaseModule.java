package com.torvenix.pellanix.mvp.ui.activity.base;

import com.pellanix.forum.ui.AddAppActivity;
import com.pellanix.forum.ui.ComplaintActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.SyvimexApplicationModule;
import com.torvenix.pellanix.mvp.ui.activity.AppListByTagActivity;
import com.torvenix.pellanix.mvp.ui.activity.SyvimexSmallProgramActivity;
import com.torvenix.pellanix.mvp.ui.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.mvp.ui.activity.BmMoreActivity;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.GuideActivity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.StatementActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewCurrencyActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.MyCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.AppListActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmShareRewardDialog;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.DraftsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.MyShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.RewardRecordActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.MessageActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.motifier.BmChangePhoneModelActivity;
import com.torvenix.pellanix.mvp.ui.activity.motifier.BmPermissionCheckerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter;
import com.torvenix.pellanix.mvp.ui.activity.task.SyvimexMallActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.ReceiveRecordActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.AllBmBeanCardActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.AllCashcouponActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BillDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmbeanCardDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.FindPasswordByEmailActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.InputUserInfoForFindPasswordActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyBillActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGiftActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RegisterByTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RegisterByUserNameActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.ResetPasswordActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RevenueExpenditureActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SettingActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SignsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.TransactionDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UseRecordsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UserInfoActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VipPrivilegeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VoucherDetailsActivity;
import com.fennonor.home.HomeActivity;

import dagger.Module;

/**
 * Lists every class that a graph extended with this module may inject through ObjectGraph.inject.
 * Dagger 1 only accepts injection roots named in some module's injects. So any activity, dialog or
 * other type passed to InjectActivity.inject must be added here, or to a module a subclass returns
 * from getModules, or injection is rejected at runtime. addsTo ties this module to the graph built
 * from SyvimexApplicationModule, which InjectActivity plus()es it onto. This module declares no
 * bindings of its own, so the clients and EventBus the listed classes receive all come from that
 * application graph. The grouping comments are for reading only, and order in the list carries no
 * meaning. The generated adapter's INJECTS keys must name the same classes, so any change here
 * needs the adapter regenerated.
 */
@Module(addsTo = SyvimexApplicationModule.class, injects = {
        //主页
        MainActivity.class,
        //登录注册相关
        LoginActivity.class,
        InputUserInfoForFindPasswordActivity.class,
        FindPasswordByTelActivity.class,
        FindPasswordByEmailActivity.class,
        BindTelActivity.class,
        ResetPasswordActivity.class,
        SettingActivity.class,
        UserInfoActivity.class,
        RegisterByTelActivity.class,
        RegisterByUserNameActivity.class,
        //搜索
        BmSearchActivity.class,
        //应用详情
        BmAppDetailActivity.class,
        AppListByTagActivity.class,
        CommonAppListContainerActivity.class,

        //社区
        TopicActivity.class,
        AddAppActivity.class,

        //设置
        BmChangePhoneModelActivity.class,
        StatementActivity.class,
        GuideActivity.class,
        AboutUsActivity.class,

        //福利
        SyvimexMallActivity.class,
        BmActivityWebviewActivity.class,
        ActivityCenter.class, //活动中心
        MyAssetsActivity.class, //我的资产
        ReceiveRecordActivity.class, //领取记录
        WelFareCenterActivity.class,
        //更多界面
        BmMoreActivity.class,

        //消息中心
        MessageActivity.class,

        //礼包
        MyGiftActivity.class,
        MyGiftDetailActivity.class,
        GiftDetailActivity.class, //详情

        //签到
        SignsActivity.class,

        //评论
        PostCommentActivity.class,  //发布评论
        CommentDetailActivity.class,
        MyCommentActivity.class,

        //权限转换界面
        BmPermissionCheckerActivity.class,

        //消息中心
        MessageCenterActivity.class, //消息列表
        MsgDetailActivity.class, //消息详情

        //我的八门币页面
        RevenueExpenditureActivity.class,   //八门币收支明细
        CouponPackageActivity.class,  //优惠券包
        AllBmBeanCardActivity.class,   //八门币卡
        AllCashcouponActivity.class,     //代金券
        BmbeanCardDetailsActivity.class, //八门币卡详情
        VoucherDetailsActivity.class,   //代金券详情

        //我的账单
        MyBillActivity.class, //我的账单
        BillDetailsActivity.class, //账单详情

        //vip特权
        VipPrivilegeActivity.class,

        //邀请有奖
        InvitingFriendsActivity.class,

        //充值
        BmRechargeActivity.class,
        UseRecordsActivity.class,

        //已购应用
        BmAppMybmbActivity.class,
        //我的交易明细
        TransactionDetailsActivity.class,
        //webview页面
        WebViewActivity.class,
        WebViewCurrencyActivity.class,

        //小程序
        SyvimexSmallProgramActivity.class,

        //投诉buff
        ComplaintActivity.class,

        //修改器模块首页
        HomeActivity.class,

        //分享他人下载应用兑换八门币
        BmAppShareDetailActivity.class,
        MyShareActivity.class,
        AppListActivity.class,//营销列表
        SharingApplicationActivity.class,//一键分享
        ReportShareActivity.class,//举报
        RewardRecordActivity.class,//奖励记录
        BmShareRewardDialog.class,//奖励记录弹框
        DraftsActivity.class,//草稿箱

})
public final class BaseModule {

}
