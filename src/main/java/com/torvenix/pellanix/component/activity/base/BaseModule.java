/*
 * Declares which activities may receive field injection from the Dagger 1 object graph. It acts
 * purely as a list of entry points: it has no @Provides methods and adds no bindings of its own.
 * Dependencies of these activities are resolved from bindings reachable through
 * SyvimexApplicationModule, which this module extends via addsTo. An activity that calls inject on
 * the graph must be listed here, or Dagger 1 rejects the injection at runtime because no members/
 * key is registered for it. BaseModule$$ModuleAdapter carries the same class list as string keys,
 * so the two lists change together when an activity is added or removed.
 */
package com.torvenix.pellanix.component.activity.base;

import com.pellanix.forum.ui.AddAppActivity;
import com.pellanix.forum.ui.ComplaintActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.SyvimexApplicationModule;
import com.torvenix.pellanix.component.activity.AppListByTagActivity;
import com.torvenix.pellanix.component.activity.SyvimexSmallProgramActivity;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.BmMoreActivity;
import com.torvenix.pellanix.component.activity.CloudActivity;
import com.torvenix.pellanix.component.activity.GiftDetailActivity;
import com.torvenix.pellanix.component.activity.GuideActivity;
import com.torvenix.pellanix.component.activity.LoadingActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.StatementActivity;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.WebViewCurrencyActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.component.activity.appdetail.MyCommentActivity;
import com.torvenix.pellanix.component.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.component.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.activity.homepage.MessageActivity;
import com.torvenix.pellanix.component.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.component.activity.motifier.BmChangePhoneModelActivity;
import com.torvenix.pellanix.component.activity.motifier.BmPermissionCheckerActivity;
import com.torvenix.pellanix.component.activity.search.BmSearchActivity;
import com.torvenix.pellanix.component.activity.task.ActivityCenter;
import com.torvenix.pellanix.component.activity.task.SyvimexMallActivity;
import com.torvenix.pellanix.component.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.component.activity.task.ReceiveRecordActivity;
import com.torvenix.pellanix.component.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.component.activity.user.AllBmBeanCardActivity;
import com.torvenix.pellanix.component.activity.user.AllCashcouponActivity;
import com.torvenix.pellanix.component.activity.user.BillDetailsActivity;
import com.torvenix.pellanix.component.activity.user.BindTelActivity;
import com.torvenix.pellanix.component.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.component.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.component.activity.user.BmbeanCardDetailsActivity;
import com.torvenix.pellanix.component.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.component.activity.user.FindPasswordByEmailActivity;
import com.torvenix.pellanix.component.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.component.activity.user.InputUserInfoForFindPasswordActivity;
import com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.component.activity.user.LoginActivity;
import com.torvenix.pellanix.component.activity.user.MyBillActivity;
import com.torvenix.pellanix.component.activity.user.MyGiftActivity;
import com.torvenix.pellanix.component.activity.user.MyGiftDetailActivity;
import com.torvenix.pellanix.component.activity.user.RegisterByTelActivity;
import com.torvenix.pellanix.component.activity.user.RegisterByUserNameActivity;
import com.torvenix.pellanix.component.activity.user.ResetPasswordActivity;
import com.torvenix.pellanix.component.activity.user.RevenueExpenditureActivity;
import com.torvenix.pellanix.component.activity.user.SettingActivity;
import com.torvenix.pellanix.component.activity.user.SignsActivity;
import com.torvenix.pellanix.component.activity.user.TransactionDetailsActivity;
import com.torvenix.pellanix.component.activity.user.UseRecordsActivity;
import com.torvenix.pellanix.component.activity.user.UserInfoActivity;
import com.torvenix.pellanix.component.activity.user.VipPrivilegeActivity;
import com.torvenix.pellanix.component.activity.user.VoucherDetailsActivity;
import com.fennonor.home.HomeActivity;

import dagger.Module;

/**
 * The injects array draws on classes from com.torvenix.pellanix, com.pellanix.forum.ui and
 * com.fennonor.home, so all of them route their field injection through this one module. addsTo
 * marks this as an extension module, meant to be added with ObjectGraph.plus onto a graph already
 * built from SyvimexApplicationModule. Resolving these classes' dependencies assumes that parent
 * graph is present. The order of entries has no effect on injection. The adapter's INJECTS array
 * follows it entry by entry, which makes the two lists easy to compare when editing.
 */
@Module(
        injects = {
                MainActivity.class,
                LoginActivity.class,
                InputUserInfoForFindPasswordActivity.class,
                FindPasswordByTelActivity.class,
                FindPasswordByEmailActivity.class,
                BindTelActivity.class,
                ResetPasswordActivity.class,
                SettingActivity.class,
                UserInfoActivity.class,
                TopicActivity.class,
                BmAppDetailActivity.class,
                BmMoreActivity.class,
                RegisterByTelActivity.class,
                RegisterByUserNameActivity.class,
                BmSearchActivity.class,
                AddAppActivity.class,
                BmChangePhoneModelActivity.class,
                LoadingActivity.class,
                StatementActivity.class,
                GuideActivity.class,
                AppListByTagActivity.class,
                WelFareCenterActivity.class,
                CommonAppListContainerActivity.class,
                BmMoreActivity.class,
                ReceiveRecordActivity.class,
                MyAssetsActivity.class,
                MessageActivity.class,
                SignsActivity.class,
                AboutUsActivity.class,
                ActivityCenter.class,
                BmActivityWebviewActivity.class,
                SyvimexMallActivity.class,
                MyGiftActivity.class,
                MyGiftDetailActivity.class,
                PostCommentActivity.class,
                GiftDetailActivity.class,
                CommentDetailActivity.class,
                BmPermissionCheckerActivity.class,
                MyCommentActivity.class,
                MessageCenterActivity.class,
                MsgDetailActivity.class,
                RevenueExpenditureActivity.class,
                CouponPackageActivity.class,
                AllBmBeanCardActivity.class,
                AllCashcouponActivity.class,
                BmbeanCardDetailsActivity.class,
                VoucherDetailsActivity.class,
                MyBillActivity.class,
                BillDetailsActivity.class,
                VipPrivilegeActivity.class,
                InvitingFriendsActivity.class,
                BmRechargeActivity.class,
                UseRecordsActivity.class,
                BmAppMybmbActivity.class,
                TransactionDetailsActivity.class,
                WebViewActivity.class,
                WebViewCurrencyActivity.class,
                SyvimexSmallProgramActivity.class,
                ComplaintActivity.class,
                CloudActivity.class,
                HomeActivity.class},
        addsTo = SyvimexApplicationModule.class
)

public final class BaseModule {
}
