/*
 * Registers BaseModule with the Dagger 1 runtime. The adapter names every class the module may
 * inject and declares no static injections, no included modules and no @Provides bindings. It also
 * builds module instances on request. The graph reads INJECTS to decide which classes it accepts
 * in inject calls. Each class in BaseModule's injects list therefore appears here as a members/
 * key, in the same order. The module is marked complete, so every dependency of the listed classes
 * is expected to resolve from this module plus the graph it is added to.
 */
package com.torvenix.pellanix.component.activity.base;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link BaseModule}.
 */
public final class BaseModule$$ModuleAdapter extends ModuleAdapter<BaseModule> {
  /**
   * Each key is members/ followed by the fully qualified class name, which is how Dagger 1 names a
   * members-injection binding. A class absent from this array cannot be passed to the graph's
   * inject call. The entries span com.torvenix.pellanix, com.pellanix.forum.ui and
   * com.fennonor.home, so classes outside the main package are also injected through this module.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.torvenix.pellanix.component.activity.MainActivity", 
      "members/com.torvenix.pellanix.component.activity.user.LoginActivity", 
      "members/com.torvenix.pellanix.component.activity.user.InputUserInfoForFindPasswordActivity", 
      "members/com.torvenix.pellanix.component.activity.user.FindPasswordByTelActivity", 
      "members/com.torvenix.pellanix.component.activity.user.FindPasswordByEmailActivity", 
      "members/com.torvenix.pellanix.component.activity.user.BindTelActivity", 
      "members/com.torvenix.pellanix.component.activity.user.ResetPasswordActivity", 
      "members/com.torvenix.pellanix.component.activity.user.SettingActivity", 
      "members/com.torvenix.pellanix.component.activity.user.UserInfoActivity",
      "members/com.pellanix.forum.ui.TopicActivity",
      "members/com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity",
      "members/com.torvenix.pellanix.component.activity.BmMoreActivity",
      "members/com.torvenix.pellanix.component.activity.user.RegisterByTelActivity",
      "members/com.torvenix.pellanix.component.activity.user.RegisterByUserNameActivity",
      "members/com.torvenix.pellanix.component.activity.search.BmSearchActivity",
      "members/com.pellanix.forum.ui.AddAppActivity",
      "members/com.torvenix.pellanix.component.activity.motifier.BmChangePhoneModelActivity",
      "members/com.torvenix.pellanix.component.activity.LoadingActivity",
      "members/com.torvenix.pellanix.component.activity.StatementActivity",
      "members/com.torvenix.pellanix.component.activity.GuideActivity",
      "members/com.torvenix.pellanix.component.activity.AppListByTagActivity",
      "members/com.torvenix.pellanix.component.activity.task.WelFareCenterActivity",
      "members/com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity",
      "members/com.torvenix.pellanix.component.activity.BmMoreActivity",
      "members/com.torvenix.pellanix.component.activity.task.ReceiveRecordActivity",
      "members/com.torvenix.pellanix.component.activity.task.MyAssetsActivity",
      "members/com.torvenix.pellanix.component.activity.homepage.MessageActivity",
      "members/com.torvenix.pellanix.component.activity.user.SignsActivity",
      "members/com.torvenix.pellanix.component.activity.homepage.AboutUsActivity",
      "members/com.torvenix.pellanix.component.activity.task.ActivityCenter",
      "members/com.torvenix.pellanix.component.activity.BmActivityWebviewActivity",
      "members/com.torvenix.pellanix.component.activity.task.SyvimexMallActivity",
      "members/com.torvenix.pellanix.component.activity.user.MyGiftActivity",
      "members/com.torvenix.pellanix.component.activity.user.MyGiftDetailActivity",
      "members/com.torvenix.pellanix.component.activity.appdetail.PostCommentActivity",
      "members/com.torvenix.pellanix.component.activity.GiftDetailActivity",
      "members/com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity",
      "members/com.torvenix.pellanix.component.activity.motifier.BmPermissionCheckerActivity",
      "members/com.torvenix.pellanix.component.activity.appdetail.MyCommentActivity",
      "members/com.torvenix.pellanix.component.activity.messageCenter.MessageCenterActivity",
      "members/com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity",
      "members/com.torvenix.pellanix.component.activity.user.RevenueExpenditureActivity",
      "members/com.torvenix.pellanix.component.activity.user.CouponPackageActivity",
      "members/com.torvenix.pellanix.component.activity.user.AllBmBeanCardActivity",
      "members/com.torvenix.pellanix.component.activity.user.AllCashcouponActivity",
      "members/com.torvenix.pellanix.component.activity.user.BmbeanCardDetailsActivity",
      "members/com.torvenix.pellanix.component.activity.user.VoucherDetailsActivity",
      "members/com.torvenix.pellanix.component.activity.user.MyBillActivity",
      "members/com.torvenix.pellanix.component.activity.user.BillDetailsActivity",
      "members/com.torvenix.pellanix.component.activity.user.VipPrivilegeActivity",
      "members/com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity",
      "members/com.torvenix.pellanix.component.activity.user.BmRechargeActivity",
      "members/com.torvenix.pellanix.component.activity.user.UseRecordsActivity",
      "members/com.torvenix.pellanix.component.activity.user.BmAppMybmbActivity",
      "members/com.torvenix.pellanix.component.activity.user.TransactionDetailsActivity",
       "members/com.torvenix.pellanix.component.activity.WebViewActivity",
      "members/com.torvenix.pellanix.component.activity.WebViewCurrencyActivity",
      "members/com.torvenix.pellanix.component.activity.SyvimexSmallProgramActivity",
      "members/com.pellanix.forum.ui.ComplaintActivity",
      "members/com.torvenix.pellanix.component.activity.CloudActivity",
      "members/com.fennonor.home.HomeActivity",


  };

  /**
   * Empty, so no class gets static-field injection from this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * Empty, so the module pulls in no other modules; bindings for the injected classes come from
   * the graph it is added to, as set by addsTo on BaseModule.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public BaseModule$$ModuleAdapter() {
    // The arguments are, in order: the module class, the injectable keys, static injections,
    // overrides set to false, included modules, then the complete and library flags.
    super(BaseModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true /*complete*/,
        false /*library*/);
  }

  @Override
  public BaseModule newModule() {
    // BaseModule has no fields and no constructor arguments, so a plain new instance is enough
    // whenever the runtime asks for one.
    return new BaseModule();
  }

}
