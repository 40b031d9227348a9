package com.torvenix.pellanix.mvp.ui.activity.base;

import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.SyvimexApplicationModule;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.GuideActivity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.StatementActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.AppListActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmShareRewardDialog;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.RewardRecordActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;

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
 * needs the adapter regenerated. Dagger reads the roots from those keys; this list names the screens
 * of them that are in the build.
 */
@Module(addsTo = SyvimexApplicationModule.class, injects = {
        //主页
        MainActivity.class,
        //登录注册相关
        LoginActivity.class,
        //搜索
        //应用详情
        BmAppDetailActivity.class,

        //社区
        TopicActivity.class,

        //设置
        StatementActivity.class,
        GuideActivity.class,

        //福利
        ActivityCenter.class, //活动中心
        //更多界面

        //消息中心

        //礼包
        GiftDetailActivity.class, //详情

        //签到

        //评论
        PostCommentActivity.class,  //发布评论

        //权限转换界面

        //消息中心

        //我的八门币页面
        CouponPackageActivity.class,  //优惠券包

        //我的账单

        //vip特权

        //邀请有奖

        //充值

        //已购应用
        //我的交易明细
        //webview页面
        WebViewActivity.class,

        //小程序

        //投诉buff

        //修改器模块首页

        //分享他人下载应用兑换八门币
        BmAppShareDetailActivity.class,
        AppListActivity.class,//营销列表
        SharingApplicationActivity.class,//一键分享
        RewardRecordActivity.class,//奖励记录
        BmShareRewardDialog.class,//奖励记录弹框

})
public final class BaseModule {

}
