/*
 * Maps this module's layout resources to their generated data-binding classes, so the binding
 * framework can turn an inflated view into the right ViewDataBinding. getDataBinder first turns a
 * layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * switches on that constant, checks the root view's tag and constructs the matching binding class.
 * Two nested static tables answer the reverse questions: InnerLayoutIdLookup turns a tag string
 * back into a layout id for getLayoutId, and InnerBrLookup turns a numeric binding-variable id
 * into its name for convertBrIdToString. collectDependencies lists the mappers of other modules
 * and libraries, two of them created only if their classes can be loaded. All tables are filled in
 * static initializers, and the shown code only reads them after that, so every lookup sees the
 * same fixed data.
 */
package com.torvenix.pellanix.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.databinding.ActivityAboutUsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAccountAndSafeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAchievementValueDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAddWithdrawalAccountBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllAchievementBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCardBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCashCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllVouchersBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAuthenticationMsgBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityBeanDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityBindTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityCardDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityCashCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityCouponPackageBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityDeveloperBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityDownloadSettingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityEarnBeansCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityEnableAtVerifyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityFindpasswordByTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityIgnoredBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityIncomeDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityInputuserinfoForFindpwdBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityInvitingFriendsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginHistoryBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageSubListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMyAssetsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMyEightGateCoinBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityNewVipUserCenter1BindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityNewVipUserCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityPrivacySettingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameAntiAddictionBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateApplySubmitBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateGiftCodeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRechargeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByUsernameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityResetPasswordBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRevenueExpenditureBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivitySetAccountPwBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivitySetTiktokBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivitySettingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivitySwitchSettingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityTransactionDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUpdateUserInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUseRecordsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUserinfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityVerificationLoginBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityVoucherDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityWithdrawalAccountManageBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityWithdrawalEightGateCoinsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityWithdrawalRecordsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.AdapterSmallRecyclingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogActivityApplicationBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogBmUserRankBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogCheckInCalendarBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogContactInformationBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogCustomAvatarBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogFragmentSliderVerifyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogGiftCdkBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogHeadIconSelectorBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogMyRetroactiveCardBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogPlatformRulesBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogRepairSignRewardBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogRewardDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogTiktokFollowGuideBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogUserSignSuccessBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentAchievementValueBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentSyvimexBeanListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentCanUsedBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentContactInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentEightGateCoinsDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentExpiredBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentGameExclusiveCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentHaveExhaustedBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageReplayLikeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageSysSublistBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMineBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMyHeadInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentPlatformCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyRecordBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentSelectReceivingAccountBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateNicknameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateSexBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateUsernameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatetwoTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentVoucherUserDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.HeadVipDayBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemAchievementWayBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemActivityRebateBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemGameExclusiveCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemGiftCdkContentBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemGiftCdkHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemMyRetroactiveCardBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemNewVipPrivilegeNameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemPlatforCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemReplyAndLikeHeadViewBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemRewardDetailsContentBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemRewardDetailsHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemUserInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.LayoutVipCenterHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.RecycleItemRebateApplyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.SingleGameApplicationBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.TaskWatchVideoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.TaskPostGameVideosBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ViewUserInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here is named in five places that must agree: an import of its BindingImpl,
 * a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder, and a tag entry in InnerLayoutIdLookup. Without the lookup put, getDataBinder
 * returns null for that layout. With the put but no case, control falls out of the switch and also
 * returns null. A tag string that differs from the one the view carries makes every binding of
 * that layout throw IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids for layouts; within this class they serve only as values in
   * INTERNAL_LAYOUT_ID_LOOKUP and as switch labels in getDataBinder. They must be distinct, since
   * duplicate case labels do not compile. They must also be greater than zero, because
   * getDataBinder reads 0, which SparseIntArray.get returns for a missing key, as a layout this
   * mapper does not handle. No other meaning is attached to the exact numbers.
   */
  public static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * The value 2 is what INTERNAL_LAYOUT_ID_LOOKUP returns for R.layout.activity_account_and_safe,
   * and it is the label of that layout's case. Renumbering a constant is harmless as long as the
   * new value stays positive and unique, because both the put and the case refer to the name, not
   * the number.
   */
  public static final int LAYOUT_ACTIVITYACCOUNTANDSAFE = 2;

  public static final int LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS = 3;

  public static final int LAYOUT_ACTIVITYADDWITHDRAWALACCOUNT = 4;

  public static final int LAYOUT_ACTIVITYALLACHIEVEMENT = 5;

  public static final int LAYOUT_ACTIVITYALLCARD = 6;

  public static final int LAYOUT_ACTIVITYALLCASHCOUPON = 7;

  public static final int LAYOUT_ACTIVITYALLVOUCHERS = 8;

  public static final int LAYOUT_ACTIVITYAUTHENTICATIONMSG = 9;

  public static final int LAYOUT_ACTIVITYBEANDETAILS = 10;

  public static final int LAYOUT_ACTIVITYBINDTEL = 11;

  public static final int LAYOUT_ACTIVITYCARDDETAILS = 12;

  public static final int LAYOUT_ACTIVITYCASHCOUPON = 13;

  public static final int LAYOUT_ACTIVITYCOUPONPACKAGE = 14;

  public static final int LAYOUT_ACTIVITYDEVELOPER = 15;

  public static final int LAYOUT_ACTIVITYDOWNLOADSETTING = 16;

  public static final int LAYOUT_ACTIVITYEARNBEANSCENTER = 17;

  public static final int LAYOUT_ACTIVITYENABLEATVERIFY = 18;

  public static final int LAYOUT_ACTIVITYFINDPASSWORDBYTEL = 19;

  public static final int LAYOUT_ACTIVITYIGNORED = 20;

  public static final int LAYOUT_ACTIVITYINCOMEDETAILS = 21;

  public static final int LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD = 22;

  public static final int LAYOUT_ACTIVITYINVITINGFRIENDS = 23;

  public static final int LAYOUT_ACTIVITYLEADINGTHEWAY = 24;

  public static final int LAYOUT_ACTIVITYLOGIN = 25;

  public static final int LAYOUT_ACTIVITYLOGINHISTORY = 26;

  public static final int LAYOUT_ACTIVITYMESSAGECENTER = 27;

  public static final int LAYOUT_ACTIVITYMESSAGESUBLIST = 28;

  public static final int LAYOUT_ACTIVITYMYASSETS = 29;

  public static final int LAYOUT_ACTIVITYMYEIGHTGATECOIN = 30;

  /**
   * LAYOUT_ACTIVITYNEWVIPUSERCENTER and LAYOUT_ACTIVITYNEWVIPUSERCENTER1 stand for two separate
   * layouts with two separate binding classes. The trailing 1 is part of the second layout's name,
   * so its tag is layout/activity_new_vip_user_center1_0, and neither tag is accepted by the
   * other's case.
   */
  public static final int LAYOUT_ACTIVITYNEWVIPUSERCENTER = 31;

  public static final int LAYOUT_ACTIVITYNEWVIPUSERCENTER1 = 32;

  public static final int LAYOUT_ACTIVITYPRIVACYSETTING = 33;

  /**
   * LAYOUT_ACTIVITYREALNAME and LAYOUT_ACTIVITYREALNAMEANTIADDICTION are distinct layouts. The
   * longer name does not extend the shorter one in any way the code uses: each has its own put,
   * case and tag.
   */
  public static final int LAYOUT_ACTIVITYREALNAME = 34;

  public static final int LAYOUT_ACTIVITYREALNAMEANTIADDICTION = 35;

  /**
   * The three rebate activity constants, ACTIVITYREBATE, ACTIVITYREBATEAPPLYSUBMIT and
   * ACTIVITYREBATEGIFTCODE, are unrelated as far as this mapper goes. The shared prefix forms no
   * group, and each is matched by its own exact tag.
   */
  public static final int LAYOUT_ACTIVITYREBATE = 36;

  public static final int LAYOUT_ACTIVITYREBATEAPPLYSUBMIT = 37;

  public static final int LAYOUT_ACTIVITYREBATEGIFTCODE = 38;

  public static final int LAYOUT_ACTIVITYRECHARGE = 39;

  public static final int LAYOUT_ACTIVITYREGISTERBYTEL = 40;

  public static final int LAYOUT_ACTIVITYREGISTERBYUSERNAME = 41;

  public static final int LAYOUT_ACTIVITYRESETPASSWORD = 42;

  public static final int LAYOUT_ACTIVITYREVENUEEXPENDITURE = 43;

  public static final int LAYOUT_ACTIVITYSETACCOUNTPW = 44;

  public static final int LAYOUT_ACTIVITYSETTIKTOK = 45;

  public static final int LAYOUT_ACTIVITYSETTING = 46;

  public static final int LAYOUT_ACTIVITYSWITCHSETTING = 47;

  public static final int LAYOUT_ACTIVITYTRANSACTIONDETAILS = 48;

  public static final int LAYOUT_ACTIVITYUPDATEUSERINFO = 49;

  public static final int LAYOUT_ACTIVITYUSERECORDS = 50;

  public static final int LAYOUT_ACTIVITYUSERINFO = 51;

  public static final int LAYOUT_ACTIVITYVERIFICATIONLOGIN = 52;

  public static final int LAYOUT_ACTIVITYVOUCHERDETAILS = 53;

  public static final int LAYOUT_ACTIVITYWITHDRAWALACCOUNTMANAGE = 54;

  public static final int LAYOUT_ACTIVITYWITHDRAWALEIGHTGATECOINS = 55;

  public static final int LAYOUT_ACTIVITYWITHDRAWALRECORDS = 56;

  /**
   * From here the constants move from activity layouts to adapter, dialog, fragment, header, item
   * and task layouts. The numbering simply continues, so a newly added layout may take any unused
   * positive value, not necessarily the next in the sequence.
   */
  public static final int LAYOUT_ADAPTERSMALLRECYCLING = 57;

  public static final int LAYOUT_DIALOGACTIVITYAPPLICATION = 58;

  public static final int LAYOUT_DIALOGBMUSERRANK = 59;

  public static final int LAYOUT_DIALOGCHECKINCALENDAR = 60;

  public static final int LAYOUT_DIALOGCONTACTINFORMATION = 61;

  public static final int LAYOUT_DIALOGCUSTOMAVATAR = 62;

  public static final int LAYOUT_DIALOGFRAGMENTSLIDERVERIFY = 63;

  public static final int LAYOUT_DIALOGGIFTCDK = 64;

  public static final int LAYOUT_DIALOGHEADICONSELECTOR = 65;

  public static final int LAYOUT_DIALOGMYRETROACTIVECARD = 66;

  public static final int LAYOUT_DIALOGPLATFORMRULES = 67;

  public static final int LAYOUT_DIALOGREPAIRSIGNREWARD = 68;

  public static final int LAYOUT_DIALOGREWARDDETAILS = 69;

  public static final int LAYOUT_DIALOGTIKTOKFOLLOWGUIDE = 70;

  public static final int LAYOUT_DIALOGUSERSIGNSUCCESS = 71;

  public static final int LAYOUT_FRAGMENTACHIEVEMENTVALUE = 72;

  /**
   * The constant's name and the layout it stands for differ. The link to
   * R.layout.fragment_syvimex_bean_list is made only by the put in the static block and by the
   * case that tests for layout/fragment_syvimex_bean_list_0, so renaming the constant changes
   * nothing at run time.
   */
  public static final int LAYOUT_FRAGMENTBAMENBEANLIST = 73;

  public static final int LAYOUT_FRAGMENTCANUSED = 74;

  public static final int LAYOUT_FRAGMENTCONTACTINFO = 75;

  public static final int LAYOUT_FRAGMENTEIGHTGATECOINSDETAILS = 76;

  public static final int LAYOUT_FRAGMENTEXPIRED = 77;

  public static final int LAYOUT_FRAGMENTGAMEEXCLUSIVECOUPON = 78;

  public static final int LAYOUT_FRAGMENTHAVEEXHAUSTED = 79;

  public static final int LAYOUT_FRAGMENTMESSAGELIST = 80;

  public static final int LAYOUT_FRAGMENTMESSAGEREPLAYLIKE = 81;

  public static final int LAYOUT_FRAGMENTMESSAGESYSSUBLIST = 82;

  public static final int LAYOUT_FRAGMENTMINE = 83;

  public static final int LAYOUT_FRAGMENTMYHEADINFO = 84;

  public static final int LAYOUT_FRAGMENTPLATFORMCOUPON = 85;

  public static final int LAYOUT_FRAGMENTREBATEAPPLY = 86;

  public static final int LAYOUT_FRAGMENTREBATEAPPLYRECORD = 87;

  public static final int LAYOUT_FRAGMENTSELECTRECEIVINGACCOUNT = 88;

  public static final int LAYOUT_FRAGMENTUPDATENICKNAME = 89;

  public static final int LAYOUT_FRAGMENTUPDATEPASSWORD = 90;

  public static final int LAYOUT_FRAGMENTUPDATESEX = 91;

  public static final int LAYOUT_FRAGMENTUPDATETEL = 92;

  public static final int LAYOUT_FRAGMENTUPDATEUSERNAME = 93;

  /**
   * Refers to fragment_updatetwo_tel, written with no underscore between update and two. The tag
   * and resource name keep that spelling, unlike fragment_update_tel two constants earlier, so the
   * two are never confused by the exact string compare.
   */
  public static final int LAYOUT_FRAGMENTUPDATETWOTEL = 94;

  public static final int LAYOUT_FRAGMENTVOUCHERUSERDETAILS = 95;

  public static final int LAYOUT_HEADVIPDAY = 96;

  public static final int LAYOUT_ITEMACHIEVEMENTWAY = 97;

  public static final int LAYOUT_ITEMACTIVITYREBATE = 98;

  public static final int LAYOUT_ITEMGAMEEXCLUSIVECOUPON = 99;

  public static final int LAYOUT_ITEMGIFTCDKCONTENT = 100;

  public static final int LAYOUT_ITEMGIFTCDKHEAD = 101;

  public static final int LAYOUT_ITEMMYRETROACTIVECARD = 102;

  public static final int LAYOUT_ITEMNEWVIPPRIVILEGENAME = 103;

  /**
   * The layout is item_platfor_coupon, spelled that way in the resource name and in its tag. Both
   * strings must match the resource exactly, so the spelling cannot be changed here alone.
   */
  public static final int LAYOUT_ITEMPLATFORCOUPON = 104;

  public static final int LAYOUT_ITEMREPLYANDLIKEHEADVIEW = 105;

  public static final int LAYOUT_ITEMREWARDDETAILSCONTENT = 106;

  public static final int LAYOUT_ITEMREWARDDETAILSHEAD = 107;

  public static final int LAYOUT_ITEMUSERINFO = 108;

  public static final int LAYOUT_LAYOUTVIPCENTERHEAD = 109;

  public static final int LAYOUT_RECYCLEITEMREBATEAPPLY = 110;

  public static final int LAYOUT_SINGLEGAMEAPPLICATION = 111;

  public static final int LAYOUT_TASKCENTERHEAD = 112;

  /**
   * LAYOUT_TASKWATCHVIDEO is 113, the last value in unbroken sequence. The next two constants take
   * 115 and 114 in that order.
   */
  public static final int LAYOUT_TASKWATCHVIDEO = 113;

  /**
   * 115 is the highest local id. The values need not follow declaration order, because only their
   * distinctness and positive sign are read.
   */
  public static final int LAYOUT_TASKPOSTGAMEVIDEOS = 115;

  /**
   * 114 sits below the value of the constant declared before it. Any new layout must avoid both
   * 114 and 115, as well as everything from 1 to 113.
   */
  public static final int LAYOUT_VIEWUSERINFO = 114;

  /**
   * Maps an R.layout id to its local constant. The constructor argument is only a starting
   * capacity, and SparseIntArray grows as puts go past it. A missing key reads as 0, which
   * getDataBinder treats as a layout for some other mapper. Each R.layout key is put once; a
   * second put for the same key would overwrite the first value.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(114);

  static {
    // Runs once when the class is initialized, before any of its methods can run. The JVM's
    // class-initialization rules mean no getDataBinder call from another thread sees this table
    // half filled.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_and_safe, LAYOUT_ACTIVITYACCOUNTANDSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_achievement_value_details, LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_withdrawal_account, LAYOUT_ACTIVITYADDWITHDRAWALACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_achievement, LAYOUT_ACTIVITYALLACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_card, LAYOUT_ACTIVITYALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_cash_coupon, LAYOUT_ACTIVITYALLCASHCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_vouchers, LAYOUT_ACTIVITYALLVOUCHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_msg, LAYOUT_ACTIVITYAUTHENTICATIONMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bean_details, LAYOUT_ACTIVITYBEANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_tel, LAYOUT_ACTIVITYBINDTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_details, LAYOUT_ACTIVITYCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_coupon, LAYOUT_ACTIVITYCASHCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_package, LAYOUT_ACTIVITYCOUPONPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_developer, LAYOUT_ACTIVITYDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_setting, LAYOUT_ACTIVITYDOWNLOADSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_earn_beans_center, LAYOUT_ACTIVITYEARNBEANSCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enable_at_verify, LAYOUT_ACTIVITYENABLEATVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_findpassword_by_tel, LAYOUT_ACTIVITYFINDPASSWORDBYTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ignored, LAYOUT_ACTIVITYIGNORED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_income_details, LAYOUT_ACTIVITYINCOMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inputuserinfo_for_findpwd, LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inviting_friends, LAYOUT_ACTIVITYINVITINGFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leading_the_way, LAYOUT_ACTIVITYLEADINGTHEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_history, LAYOUT_ACTIVITYLOGINHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_sub_list, LAYOUT_ACTIVITYMESSAGESUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_assets, LAYOUT_ACTIVITYMYASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_eight_gate_coin, LAYOUT_ACTIVITYMYEIGHTGATECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_vip_user_center, LAYOUT_ACTIVITYNEWVIPUSERCENTER);
    // The key R.layout.activity_new_vip_user_center1 and the key on the line above are different
    // resources, so both entries survive, with values 32 and 31.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_vip_user_center1, LAYOUT_ACTIVITYNEWVIPUSERCENTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_anti_addiction, LAYOUT_ACTIVITYREALNAMEANTIADDICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate, LAYOUT_ACTIVITYREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_apply_submit, LAYOUT_ACTIVITYREBATEAPPLYSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_gift_code, LAYOUT_ACTIVITYREBATEGIFTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_by_tel, LAYOUT_ACTIVITYREGISTERBYTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_by_username, LAYOUT_ACTIVITYREGISTERBYUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_revenue_expenditure, LAYOUT_ACTIVITYREVENUEEXPENDITURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_account_pw, LAYOUT_ACTIVITYSETACCOUNTPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_tiktok, LAYOUT_ACTIVITYSETTIKTOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_setting, LAYOUT_ACTIVITYSWITCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_details, LAYOUT_ACTIVITYTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_user_info, LAYOUT_ACTIVITYUPDATEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_records, LAYOUT_ACTIVITYUSERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_login, LAYOUT_ACTIVITYVERIFICATIONLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_details, LAYOUT_ACTIVITYVOUCHERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_account_manage, LAYOUT_ACTIVITYWITHDRAWALACCOUNTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_eight_gate_coins, LAYOUT_ACTIVITYWITHDRAWALEIGHTGATECOINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_records, LAYOUT_ACTIVITYWITHDRAWALRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_small_recycling, LAYOUT_ADAPTERSMALLRECYCLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_application, LAYOUT_DIALOGACTIVITYAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bm_user_rank, LAYOUT_DIALOGBMUSERRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_in_calendar, LAYOUT_DIALOGCHECKINCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact_information, LAYOUT_DIALOGCONTACTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_avatar, LAYOUT_DIALOGCUSTOMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_slider_verify, LAYOUT_DIALOGFRAGMENTSLIDERVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_cdk, LAYOUT_DIALOGGIFTCDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_head_icon_selector, LAYOUT_DIALOGHEADICONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_retroactive_card, LAYOUT_DIALOGMYRETROACTIVECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_platform_rules, LAYOUT_DIALOGPLATFORMRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_repair_sign_reward, LAYOUT_DIALOGREPAIRSIGNREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_details, LAYOUT_DIALOGREWARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tiktok_follow_guide, LAYOUT_DIALOGTIKTOKFOLLOWGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_sign_success, LAYOUT_DIALOGUSERSIGNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement_value, LAYOUT_FRAGMENTACHIEVEMENTVALUE);
    // Key and value names differ here, yet getDataBinder still reaches the right case, because the
    // switch goes by the stored value, 73, which is LAYOUT_FRAGMENTBAMENBEANLIST.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_syvimex_bean_list, LAYOUT_FRAGMENTBAMENBEANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_can_used, LAYOUT_FRAGMENTCANUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_info, LAYOUT_FRAGMENTCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eight_gate_coins_details, LAYOUT_FRAGMENTEIGHTGATECOINSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expired, LAYOUT_FRAGMENTEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_exclusive_coupon, LAYOUT_FRAGMENTGAMEEXCLUSIVECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_have_exhausted, LAYOUT_FRAGMENTHAVEEXHAUSTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_replay_like, LAYOUT_FRAGMENTMESSAGEREPLAYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_sys_sublist, LAYOUT_FRAGMENTMESSAGESYSSUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_head_info, LAYOUT_FRAGMENTMYHEADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_platform_coupon, LAYOUT_FRAGMENTPLATFORMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply, LAYOUT_FRAGMENTREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_record, LAYOUT_FRAGMENTREBATEAPPLYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_receiving_account, LAYOUT_FRAGMENTSELECTRECEIVINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_nickname, LAYOUT_FRAGMENTUPDATENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_password, LAYOUT_FRAGMENTUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_sex, LAYOUT_FRAGMENTUPDATESEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_tel, LAYOUT_FRAGMENTUPDATETEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_username, LAYOUT_FRAGMENTUPDATEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_updatetwo_tel, LAYOUT_FRAGMENTUPDATETWOTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher_user_details, LAYOUT_FRAGMENTVOUCHERUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_vip_day, LAYOUT_HEADVIPDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_way, LAYOUT_ITEMACHIEVEMENTWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_rebate, LAYOUT_ITEMACTIVITYREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_exclusive_coupon, LAYOUT_ITEMGAMEEXCLUSIVECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_cdk_content, LAYOUT_ITEMGIFTCDKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_cdk_head, LAYOUT_ITEMGIFTCDKHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_retroactive_card, LAYOUT_ITEMMYRETROACTIVECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_vip_privilege_name, LAYOUT_ITEMNEWVIPPRIVILEGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_platfor_coupon, LAYOUT_ITEMPLATFORCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply_and_like_head_view, LAYOUT_ITEMREPLYANDLIKEHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_details_content, LAYOUT_ITEMREWARDDETAILSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_details_head, LAYOUT_ITEMREWARDDETAILSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info, LAYOUT_ITEMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_center_head, LAYOUT_LAYOUTVIPCENTERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_rebate_apply, LAYOUT_RECYCLEITEMREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_game_application, LAYOUT_SINGLEGAMEAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_center_head, LAYOUT_TASKCENTERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_watch_video, LAYOUT_TASKWATCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_post_game_videos, LAYOUT_TASKPOSTGAMEVIDEOS);
    // Stores 114 after the line above stored 115. Insertion order has no effect on SparseIntArray
    // lookups, since it keeps its keys sorted whatever order they arrive in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_info, LAYOUT_VIEWUSERINFO);
  }

  /**
   * Returns the binding for a root view inflated from layoutId. It returns null when layoutId is
   * not one of this module's layouts, which lets a merged mapper ask another mapper. Example: with
   * layoutId = R.layout.activity_login the lookup gives 25 and the switch reaches
   * LAYOUT_ACTIVITYLOGIN. A view tagged layout/activity_login_0 then yields a new
   * ActivityLoginBindingImpl built from component and view. A view from that layout with no tag
   * throws RuntimeException, and one with any other tag throws IllegalArgumentException naming the
   * tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layoutId not in the table reads as 0, including the ids of layouts that belong to other
    // modules and values that are not layout ids at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for layouts this mapper knows. A view from a foreign layout with no tag
    // therefore returns null here instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by all cases below. Each case compares it with one exact
      // string, so the root must carry precisely the tag its binding class expects.
      final Object tag = view.getTag();
      // A missing tag is rejected for every known layout before any constructor runs, so no
      // binding is ever built around an untagged root.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switching on the local constant keeps every case label a compile-time constant, which
      // R.layout fields are not guaranteed to be. Every case has the same shape: an exact equals
      // test on the tag string, then a throw if it fails. The constant string is the receiver of
      // equals, so a tag that is not a String simply fails the test. No case can fall through into
      // the next one.
      switch(localizedLayoutId) {
        // Reached only for R.layout.activity_about_us. The message of the exception below is built
        // by string concatenation, which calls toString on the received tag, so any tag type can
        // be reported.
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTANDSAFE: {
          if ("layout/activity_account_and_safe_0".equals(tag)) {
            return new ActivityAccountAndSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_and_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS: {
          if ("layout/activity_achievement_value_details_0".equals(tag)) {
            return new ActivityAchievementValueDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_achievement_value_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDWITHDRAWALACCOUNT: {
          if ("layout/activity_add_withdrawal_account_0".equals(tag)) {
            return new ActivityAddWithdrawalAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_withdrawal_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLACHIEVEMENT: {
          if ("layout/activity_all_achievement_0".equals(tag)) {
            return new ActivityAllAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_achievement is invalid. Received: " + tag);
        }
        // Separate from LAYOUT_ACTIVITYCARDDETAILS further down. A view of activity_card_details
        // sent here with this layoutId carries layout/activity_card_details_0, fails the compare
        // and throws.
        case  LAYOUT_ACTIVITYALLCARD: {
          if ("layout/activity_all_card_0".equals(tag)) {
            return new ActivityAllCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_card is invalid. Received: " + tag);
        }
        // activity_all_cash_coupon and activity_cash_coupon are two layouts. Because equals is
        // exact, layout/activity_cash_coupon_0 arriving in this case is rejected, and each coupon
        // layout accepts only its own tag.
        case  LAYOUT_ACTIVITYALLCASHCOUPON: {
          if ("layout/activity_all_cash_coupon_0".equals(tag)) {
            return new ActivityAllCashCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_cash_coupon is invalid. Received: " + tag);
        }
        // Pairs with LAYOUT_ACTIVITYVOUCHERDETAILS below, and neither accepts the other's tag. The
        // check guards against a layoutId and a view that came from different layouts.
        case  LAYOUT_ACTIVITYALLVOUCHERS: {
          if ("layout/activity_all_vouchers_0".equals(tag)) {
            return new ActivityAllVouchersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_vouchers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATIONMSG: {
          if ("layout/activity_authentication_msg_0".equals(tag)) {
            return new ActivityAuthenticationMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBEANDETAILS: {
          if ("layout/activity_bean_details_0".equals(tag)) {
            return new ActivityBeanDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bean_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDTEL: {
          if ("layout/activity_bind_tel_0".equals(tag)) {
            return new ActivityBindTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_tel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDDETAILS: {
          if ("layout/activity_card_details_0".equals(tag)) {
            return new ActivityCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_details is invalid. Received: " + tag);
        }
        // The shorter coupon layout, the counterpart of LAYOUT_ACTIVITYALLCASHCOUPON above. A tag
        // with the all_ prefix fails here, just as this layout's tag fails there.
        case  LAYOUT_ACTIVITYCASHCOUPON: {
          if ("layout/activity_cash_coupon_0".equals(tag)) {
            return new ActivityCashCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONPACKAGE: {
          if ("layout/activity_coupon_package_0".equals(tag)) {
            return new ActivityCouponPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVELOPER: {
          if ("layout/activity_developer_0".equals(tag)) {
            return new ActivityDeveloperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_developer is invalid. Received: " + tag);
        }
        // Like every case, it constructs a new binding object on each call. Two calls with the
        // same view give two distinct instances, since this method keeps no cache.
        case  LAYOUT_ACTIVITYDOWNLOADSETTING: {
          if ("layout/activity_download_setting_0".equals(tag)) {
            return new ActivityDownloadSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEARNBEANSCENTER: {
          if ("layout/activity_earn_beans_center_0".equals(tag)) {
            return new ActivityEarnBeansCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_earn_beans_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENABLEATVERIFY: {
          if ("layout/activity_enable_at_verify_0".equals(tag)) {
            return new ActivityEnableAtVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enable_at_verify is invalid. Received: " + tag);
        }
        // The tag spells findpassword as one word, matching the resource name
        // activity_findpassword_by_tel. A tag written find_password would be rejected.
        case  LAYOUT_ACTIVITYFINDPASSWORDBYTEL: {
          if ("layout/activity_findpassword_by_tel_0".equals(tag)) {
            return new ActivityFindpasswordByTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_findpassword_by_tel is invalid. Received: " + tag);
        }
        // Handled like any other layout. Nothing in the mapper skips a layout because of its name,
        // so ActivityIgnoredBindingImpl is built when the tag matches.
        case  LAYOUT_ACTIVITYIGNORED: {
          if ("layout/activity_ignored_0".equals(tag)) {
            return new ActivityIgnoredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ignored is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMEDETAILS: {
          if ("layout/activity_income_details_0".equals(tag)) {
            return new ActivityIncomeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_income_details is invalid. Received: " + tag);
        }
        // The resource name mixes joined and separated words, inputuserinfo_for_findpwd. The tag
        // test copies it character for character, and that is the only form accepted.
        case  LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD: {
          if ("layout/activity_inputuserinfo_for_findpwd_0".equals(tag)) {
            return new ActivityInputuserinfoForFindpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inputuserinfo_for_findpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITINGFRIENDS: {
          if ("layout/activity_inviting_friends_0".equals(tag)) {
            return new ActivityInvitingFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inviting_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADINGTHEWAY: {
          if ("layout/activity_leading_the_way_0".equals(tag)) {
            return new ActivityLeadingTheWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leading_the_way is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINHISTORY: {
          if ("layout/activity_login_history_0".equals(tag)) {
            return new ActivityLoginHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGESUBLIST: {
          if ("layout/activity_message_sub_list_0".equals(tag)) {
            return new ActivityMessageSubListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_sub_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYASSETS: {
          if ("layout/activity_my_assets_0".equals(tag)) {
            return new ActivityMyAssetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYEIGHTGATECOIN: {
          if ("layout/activity_my_eight_gate_coin_0".equals(tag)) {
            return new ActivityMyEightGateCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_eight_gate_coin is invalid. Received: " + tag);
        }
        // The first of the two VIP user-center layouts. It accepts only the tag without the
        // trailing 1, so a view from activity_new_vip_user_center1 fails here.
        case  LAYOUT_ACTIVITYNEWVIPUSERCENTER: {
          if ("layout/activity_new_vip_user_center_0".equals(tag)) {
            return new ActivityNewVipUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_vip_user_center is invalid. Received: " + tag);
        }
        // The second VIP user-center layout, with its own binding class. Its tag differs from the
        // previous case's only by the 1 before _0, and the exact compare keeps them apart.
        case  LAYOUT_ACTIVITYNEWVIPUSERCENTER1: {
          if ("layout/activity_new_vip_user_center1_0".equals(tag)) {
            return new ActivityNewVipUserCenter1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_vip_user_center1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        // Accepts only layout/activity_real_name_0. The anti-addiction layout's tag begins with
        // the same text but is longer, and equals rejects it.
        case  LAYOUT_ACTIVITYREALNAME: {
          if ("layout/activity_real_name_0".equals(tag)) {
            return new ActivityRealNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
        }
        // The longer real-name layout. It is matched by its full tag only; a prefix or suffix
        // match never applies anywhere in this switch.
        case  LAYOUT_ACTIVITYREALNAMEANTIADDICTION: {
          if ("layout/activity_real_name_anti_addiction_0".equals(tag)) {
            return new ActivityRealNameAntiAddictionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_anti_addiction is invalid. Received: " + tag);
        }
        // The plain rebate activity. The apply-submit and gift-code layouts that follow have their
        // own cases and never reach this one through a shared prefix.
        case  LAYOUT_ACTIVITYREBATE: {
          if ("layout/activity_rebate_0".equals(tag)) {
            return new ActivityRebateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate is invalid. Received: " + tag);
        }
        // Only layout/activity_rebate_apply_submit_0 is accepted. The fragment layouts
        // fragment_rebate_apply and fragment_rebate_apply_record have their own local ids, 86 and
        // 87.
        case  LAYOUT_ACTIVITYREBATEAPPLYSUBMIT: {
          if ("layout/activity_rebate_apply_submit_0".equals(tag)) {
            return new ActivityRebateApplySubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate_apply_submit is invalid. Received: " + tag);
        }
        // The last of the three rebate activities. The gift-code name appears in the tag with
        // underscores, gift_code, as in the resource.
        case  LAYOUT_ACTIVITYREBATEGIFTCODE: {
          if ("layout/activity_rebate_gift_code_0".equals(tag)) {
            return new ActivityRebateGiftCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate_gift_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        // The telephone and username registration screens are separate layouts, 40 and 41. Each
        // case checks its own tag, so swapping the layoutId between them causes a throw, not a
        // wrong binding.
        case  LAYOUT_ACTIVITYREGISTERBYTEL: {
          if ("layout/activity_register_by_tel_0".equals(tag)) {
            return new ActivityRegisterByTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_by_tel is invalid. Received: " + tag);
        }
        // Counterpart of the telephone registration case above. It accepts only
        // layout/activity_register_by_username_0.
        case  LAYOUT_ACTIVITYREGISTERBYUSERNAME: {
          if ("layout/activity_register_by_username_0".equals(tag)) {
            return new ActivityRegisterByUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_by_username is invalid. Received: " + tag);
        }
        // Separate from fragment_update_password, whose case sits among the fragment layouts. The
        // two share no code path here.
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVENUEEXPENDITURE: {
          if ("layout/activity_revenue_expenditure_0".equals(tag)) {
            return new ActivityRevenueExpenditureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_revenue_expenditure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETACCOUNTPW: {
          if ("layout/activity_set_account_pw_0".equals(tag)) {
            return new ActivitySetAccountPwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_account_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTIKTOK: {
          if ("layout/activity_set_tiktok_0".equals(tag)) {
            return new ActivitySetTiktokBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_tiktok is invalid. Received: " + tag);
        }
        // activity_setting and activity_switch_setting are distinct. Only the exact tag
        // layout/activity_setting_0 leads to ActivitySettingBindingImpl.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // The switch-setting screen. Its tag contains switch_setting, and a plain setting tag is
        // rejected by this case.
        case  LAYOUT_ACTIVITYSWITCHSETTING: {
          if ("layout/activity_switch_setting_0".equals(tag)) {
            return new ActivitySwitchSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONDETAILS: {
          if ("layout/activity_transaction_details_0".equals(tag)) {
            return new ActivityTransactionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEUSERINFO: {
          if ("layout/activity_update_user_info_0".equals(tag)) {
            return new ActivityUpdateUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_user_info is invalid. Received: " + tag);
        }
        // The constant name runs use and records together, which makes it look close to
        // LAYOUT_ACTIVITYUSERINFO. The two are different layouts, 50 and 51, matched by
        // layout/activity_use_records_0 and layout/activity_userinfo_0.
        case  LAYOUT_ACTIVITYUSERECORDS: {
          if ("layout/activity_use_records_0".equals(tag)) {
            return new ActivityUseRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_records is invalid. Received: " + tag);
        }
        // The user-info activity. Layouts item_user_info and view_user_info have separate cases
        // further down and separate tags.
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_userinfo_0".equals(tag)) {
            return new ActivityUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATIONLOGIN: {
          if ("layout/activity_verification_login_0".equals(tag)) {
            return new ActivityVerificationLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOUCHERDETAILS: {
          if ("layout/activity_voucher_details_0".equals(tag)) {
            return new ActivityVoucherDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voucher_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWALACCOUNTMANAGE: {
          if ("layout/activity_withdrawal_account_manage_0".equals(tag)) {
            return new ActivityWithdrawalAccountManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_account_manage is invalid. Received: " + tag);
        }
        // Withdrawal layouts occupy three consecutive ids, 54 to 56. Each has its own tag, so a
        // view from one sent with another's layoutId throws.
        case  LAYOUT_ACTIVITYWITHDRAWALEIGHTGATECOINS: {
          if ("layout/activity_withdrawal_eight_gate_coins_0".equals(tag)) {
            return new ActivityWithdrawalEightGateCoinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_eight_gate_coins is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWALRECORDS: {
          if ("layout/activity_withdrawal_records_0".equals(tag)) {
            return new ActivityWithdrawalRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_records is invalid. Received: " + tag);
        }
        // The first layout outside the activity group. The tag rule is the same for every group,
        // layout/ plus the resource name plus _0.
        case  LAYOUT_ADAPTERSMALLRECYCLING: {
          if ("layout/adapter_small_recycling_0".equals(tag)) {
            return new AdapterSmallRecyclingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_small_recycling is invalid. Received: " + tag);
        }
        // The dialog layouts start here and run through LAYOUT_DIALOGUSERSIGNSUCCESS, values 58 to
        // 71.
        case  LAYOUT_DIALOGACTIVITYAPPLICATION: {
          if ("layout/dialog_activity_application_0".equals(tag)) {
            return new DialogActivityApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_application is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBMUSERRANK: {
          if ("layout/dialog_bm_user_rank_0".equals(tag)) {
            return new DialogBmUserRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bm_user_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKINCALENDAR: {
          if ("layout/dialog_check_in_calendar_0".equals(tag)) {
            return new DialogCheckInCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_in_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTACTINFORMATION: {
          if ("layout/dialog_contact_information_0".equals(tag)) {
            return new DialogContactInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact_information is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMAVATAR: {
          if ("layout/dialog_custom_avatar_0".equals(tag)) {
            return new DialogCustomAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_avatar is invalid. Received: " + tag);
        }
        // Although the resource name starts with dialog_fragment, it belongs to the dialog group
        // only by name. The mapper treats it exactly like every other layout.
        case  LAYOUT_DIALOGFRAGMENTSLIDERVERIFY: {
          if ("layout/dialog_fragment_slider_verify_0".equals(tag)) {
            return new DialogFragmentSliderVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_slider_verify is invalid. Received: " + tag);
        }
        // The dialog for gift codes. The item layouts item_gift_cdk_content and item_gift_cdk_head
        // are separate and have ids 100 and 101.
        case  LAYOUT_DIALOGGIFTCDK: {
          if ("layout/dialog_gift_cdk_0".equals(tag)) {
            return new DialogGiftCdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_cdk is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHEADICONSELECTOR: {
          if ("layout/dialog_head_icon_selector_0".equals(tag)) {
            return new DialogHeadIconSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_head_icon_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYRETROACTIVECARD: {
          if ("layout/dialog_my_retroactive_card_0".equals(tag)) {
            return new DialogMyRetroactiveCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_retroactive_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLATFORMRULES: {
          if ("layout/dialog_platform_rules_0".equals(tag)) {
            return new DialogPlatformRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_platform_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPAIRSIGNREWARD: {
          if ("layout/dialog_repair_sign_reward_0".equals(tag)) {
            return new DialogRepairSignRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_repair_sign_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDDETAILS: {
          if ("layout/dialog_reward_details_0".equals(tag)) {
            return new DialogRewardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIKTOKFOLLOWGUIDE: {
          if ("layout/dialog_tiktok_follow_guide_0".equals(tag)) {
            return new DialogTiktokFollowGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tiktok_follow_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERSIGNSUCCESS: {
          if ("layout/dialog_user_sign_success_0".equals(tag)) {
            return new DialogUserSignSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_sign_success is invalid. Received: " + tag);
        }
        // The fragment layouts begin here, values 72 to 95.
        case  LAYOUT_FRAGMENTACHIEVEMENTVALUE: {
          if ("layout/fragment_achievement_value_0".equals(tag)) {
            return new FragmentAchievementValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_achievement_value is invalid. Received: " + tag);
        }
        // Reached through the constant LAYOUT_FRAGMENTBAMENBEANLIST, yet the accepted tag and the
        // error message both use the resource name fragment_syvimex_bean_list.
        case  LAYOUT_FRAGMENTBAMENBEANLIST: {
          if ("layout/fragment_syvimex_bean_list_0".equals(tag)) {
            return new FragmentSyvimexBeanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_syvimex_bean_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANUSED: {
          if ("layout/fragment_can_used_0".equals(tag)) {
            return new FragmentCanUsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_can_used is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTINFO: {
          if ("layout/fragment_contact_info_0".equals(tag)) {
            return new FragmentContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
        }
        // The tag keeps every underscore of fragment_eight_gate_coins_details. The activity
        // layouts with eight_gate_coin in their names have their own cases.
        case  LAYOUT_FRAGMENTEIGHTGATECOINSDETAILS: {
          if ("layout/fragment_eight_gate_coins_details_0".equals(tag)) {
            return new FragmentEightGateCoinsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eight_gate_coins_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPIRED: {
          if ("layout/fragment_expired_0".equals(tag)) {
            return new FragmentExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEEXCLUSIVECOUPON: {
          if ("layout/fragment_game_exclusive_coupon_0".equals(tag)) {
            return new FragmentGameExclusiveCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_exclusive_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHAVEEXHAUSTED: {
          if ("layout/fragment_have_exhausted_0".equals(tag)) {
            return new FragmentHaveExhaustedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_have_exhausted is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new FragmentMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEREPLAYLIKE: {
          if ("layout/fragment_message_replay_like_0".equals(tag)) {
            return new FragmentMessageReplayLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_replay_like is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESYSSUBLIST: {
          if ("layout/fragment_message_sys_sublist_0".equals(tag)) {
            return new FragmentMessageSysSublistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_sys_sublist is invalid. Received: " + tag);
        }
        // Like the others, this binding gets the DataBindingComponent passed in unchanged; the
        // mapper neither creates nor checks it.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYHEADINFO: {
          if ("layout/fragment_my_head_info_0".equals(tag)) {
            return new FragmentMyHeadInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_head_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLATFORMCOUPON: {
          if ("layout/fragment_platform_coupon_0".equals(tag)) {
            return new FragmentPlatformCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_platform_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEAPPLY: {
          if ("layout/fragment_rebate_apply_0".equals(tag)) {
            return new FragmentRebateApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEAPPLYRECORD: {
          if ("layout/fragment_rebate_apply_record_0".equals(tag)) {
            return new FragmentRebateApplyRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_apply_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTRECEIVINGACCOUNT: {
          if ("layout/fragment_select_receiving_account_0".equals(tag)) {
            return new FragmentSelectReceivingAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_receiving_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATENICKNAME: {
          if ("layout/fragment_update_nickname_0".equals(tag)) {
            return new FragmentUpdateNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPASSWORD: {
          if ("layout/fragment_update_password_0".equals(tag)) {
            return new FragmentUpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATESEX: {
          if ("layout/fragment_update_sex_0".equals(tag)) {
            return new FragmentUpdateSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_sex is invalid. Received: " + tag);
        }
        // fragment_update_tel, with an underscore after update. The next telephone case differs
        // only in that spelling.
        case  LAYOUT_FRAGMENTUPDATETEL: {
          if ("layout/fragment_update_tel_0".equals(tag)) {
            return new FragmentUpdateTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_tel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEUSERNAME: {
          if ("layout/fragment_update_username_0".equals(tag)) {
            return new FragmentUpdateUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_username is invalid. Received: " + tag);
        }
        // fragment_updatetwo_tel, with update and two joined. The tag must keep that form, or this
        // case throws.
        case  LAYOUT_FRAGMENTUPDATETWOTEL: {
          if ("layout/fragment_updatetwo_tel_0".equals(tag)) {
            return new FragmentUpdatetwoTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_updatetwo_tel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOUCHERUSERDETAILS: {
          if ("layout/fragment_voucher_user_details_0".equals(tag)) {
            return new FragmentVoucherUserDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voucher_user_details is invalid. Received: " + tag);
        }
        // The first of the layouts that are neither activity, adapter, dialog nor fragment. The
        // same one-tag rule applies.
        case  LAYOUT_HEADVIPDAY: {
          if ("layout/head_vip_day_0".equals(tag)) {
            return new HeadVipDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_vip_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTWAY: {
          if ("layout/item_achievement_way_0".equals(tag)) {
            return new ItemAchievementWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_way is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITYREBATE: {
          if ("layout/item_activity_rebate_0".equals(tag)) {
            return new ItemActivityRebateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_rebate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEEXCLUSIVECOUPON: {
          if ("layout/item_game_exclusive_coupon_0".equals(tag)) {
            return new ItemGameExclusiveCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_exclusive_coupon is invalid. Received: " + tag);
        }
        // Content and head rows for gift codes are separate layouts. A head row's view sent with
        // the content layoutId has the tag layout/item_gift_cdk_head_0, fails here and throws.
        case  LAYOUT_ITEMGIFTCDKCONTENT: {
          if ("layout/item_gift_cdk_content_0".equals(tag)) {
            return new ItemGiftCdkContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_cdk_content is invalid. Received: " + tag);
        }
        // Head-row counterpart of the case above; only its own tag is accepted.
        case  LAYOUT_ITEMGIFTCDKHEAD: {
          if ("layout/item_gift_cdk_head_0".equals(tag)) {
            return new ItemGiftCdkHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_cdk_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYRETROACTIVECARD: {
          if ("layout/item_my_retroactive_card_0".equals(tag)) {
            return new ItemMyRetroactiveCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_retroactive_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWVIPPRIVILEGENAME: {
          if ("layout/item_new_vip_privilege_name_0".equals(tag)) {
            return new ItemNewVipPrivilegeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_vip_privilege_name is invalid. Received: " + tag);
        }
        // The tag spells platfor exactly as the resource does. Both this string and the error
        // message carry that spelling.
        case  LAYOUT_ITEMPLATFORCOUPON: {
          if ("layout/item_platfor_coupon_0".equals(tag)) {
            return new ItemPlatforCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_platfor_coupon is invalid. Received: " + tag);
        }
        // The resource name is item_reply_and_like_head_view, and the tag adds only the layout/
        // prefix and the _0 suffix.
        case  LAYOUT_ITEMREPLYANDLIKEHEADVIEW: {
          if ("layout/item_reply_and_like_head_view_0".equals(tag)) {
            return new ItemReplyAndLikeHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reply_and_like_head_view is invalid. Received: " + tag);
        }
        // The reward-details content and head rows, 106 and 107, follow the same pattern as the
        // gift-code pair: one tag each and no sharing.
        case  LAYOUT_ITEMREWARDDETAILSCONTENT: {
          if ("layout/item_reward_details_content_0".equals(tag)) {
            return new ItemRewardDetailsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_details_content is invalid. Received: " + tag);
        }
        // Head-row counterpart of the reward-details content case.
        case  LAYOUT_ITEMREWARDDETAILSHEAD: {
          if ("layout/item_reward_details_head_0".equals(tag)) {
            return new ItemRewardDetailsHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_details_head is invalid. Received: " + tag);
        }
        // One of three user-info layouts, with activity_userinfo and view_user_info. Each of the
        // three has its own binding class and accepts only its own tag.
        case  LAYOUT_ITEMUSERINFO: {
          if ("layout/item_user_info_0".equals(tag)) {
            return new ItemUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
        }
        // The resource name itself starts with layout_. The tag therefore reads
        // layout/layout_vip_center_head_0, with the word layout appearing twice.
        case  LAYOUT_LAYOUTVIPCENTERHEAD: {
          if ("layout/layout_vip_center_head_0".equals(tag)) {
            return new LayoutVipCenterHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_center_head is invalid. Received: " + tag);
        }
        // The resource prefix recycle_item is matched literally. This layout is unrelated to
        // fragment_rebate_apply except by name.
        case  LAYOUT_RECYCLEITEMREBATEAPPLY: {
          if ("layout/recycle_item_rebate_apply_0".equals(tag)) {
            return new RecycleItemRebateApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_rebate_apply is invalid. Received: " + tag);
        }
        // Matched by layout/single_game_application_0 only. The dialog layout
        // dialog_activity_application is a different case.
        case  LAYOUT_SINGLEGAMEAPPLICATION: {
          if ("layout/single_game_application_0".equals(tag)) {
            return new SingleGameApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_game_application is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKCENTERHEAD: {
          if ("layout/task_center_head_0".equals(tag)) {
            return new TaskCenterHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_center_head is invalid. Received: " + tag);
        }
        // Local id 113. The task-video layouts that follow are numbered 115 and then 114.
        case  LAYOUT_TASKWATCHVIDEO: {
          if ("layout/task_watch_video_0".equals(tag)) {
            return new TaskWatchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_watch_video is invalid. Received: " + tag);
        }
        // Its label is the value 115, although it sits before the case for 114. The order of cases
        // in a switch does not affect which one runs.
        case  LAYOUT_TASKPOSTGAMEVIDEOS: {
          if ("layout/task_post_game_videos_0".equals(tag)) {
            return new TaskPostGameVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_post_game_videos is invalid. Received: " + tag);
        }
        // The last case, value 114. Like every case before it, it returns a binding or throws, so
        // control never falls out of the switch from a matched case.
        case  LAYOUT_VIEWUSERINFO: {
          if ("layout/view_user_info_0".equals(tag)) {
            return new ViewUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave 0, or a value that no case handles. A matched case always
    // returns or throws before this point.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. A null or empty array returns
   * null. For this module's layouts it still reads the first view's tag and throws if it is null,
   * but the switch has no cases, so a tagged first view also ends in null. For any other layout it
   * returns null without reading a tag. Example: two views, layoutId = R.layout.activity_login and
   * views[0] tagged layout/activity_login_0 give null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The check runs before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException. The null test comes first so that views.length is never read
    // on null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so the answer about which layouts belong to
    // this mapper is the same in both.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are never touched. A null element at
      // index 0 would throw NullPointerException here.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, even though the method would return
      // null for a tagged one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a case for several root views, so the switch is empty and every path
      // continues to the null return.
      switch(localizedLayoutId) {
      }
    }
    // Every path through this method that does not throw ends here.
    return null;
  }

  /**
   * Maps a view tag back to the R.layout id it was registered with, or 0 when the tag is null or
   * unknown. Example: "layout/dialog_gift_cdk_0" gives R.layout.dialog_gift_cdk.
   * "layout/dialog_gift_cdk_1" and "dialog_gift_cdk" both give 0, because the HashMap matches
   * whole strings only.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) on this table would also find nothing. The early return gives the same 0
    // without a lookup.
    if (tag == null) {
      return 0;
    }
    // The lookup is case-sensitive and exact, so a tag differing from a key in a single character
    // counts as unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null Integer cannot be unboxed without NullPointerException, so the missing case is turned
    // into 0 before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 51 are present. Any
   * other id, including a negative one, returns null, because SparseArray.get returns null for a
   * missing key. Example: 22 gives "loginVM" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray looks keys up by binary search over its sorted keys, so the cost grows with the
    // log of the 52 entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The result may be null, and callers must handle that for ids outside 0 to 51.
    return tmpVal;
  }

  /**
   * Lists the other mappers the binding framework should also consult. Two entries are created
   * directly with new, so they are always present. The other two are looked up by class name
   * through addDependency and left out when they cannot be loaded, so the list holds two, three or
   * four mappers. The order is fixed: the base-adapters mapper first, then the first reflective
   * entry if found, then the basecommons mapper, then the download-framework mapper if found.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 4 fits the largest possible list. When reflective entries are skipped, the
    // extra room stays unused.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Created directly, so it is included on every call. It comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Added only if the named class can be loaded and built. Otherwise the list moves on without
    // it and no exception escapes.
    addDependency(result, "com.huantansheng.easyphotos.DataBinderMapperImpl");
    // The basecommons module's mapper is referenced by type, so the build needs that class present
    // and the list always holds it.
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    // The same rule as the other reflective entry: a missing class leaves the list one entry
    // shorter.
    addDependency(result, "com.torvenix.downloadframework.DataBinderMapperImpl");
    // Each call builds a fresh list and fresh mapper instances, so a caller may keep or change the
    // result without affecting later calls.
    return result;
  }

  /** A library or module mapper not in the build is skipped: its layouts have no binding. */
  private static void addDependency(List<DataBinderMapper> result, String mapperClass) {
    try {
      // Needs a no-argument constructor. getDeclaredConstructor throws NoSuchMethodException
      // without one, and newInstance throws IllegalAccessException if it cannot be reached; both
      // are caught below as ReflectiveOperationException. LinkageError covers a class that is
      // found but fails to link or initialize. A class that loads but is not a DataBinderMapper
      // fails the cast with ClassCastException, which the catch does not cover.
      result.add((DataBinderMapper) Class.forName(mapperClass).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException | LinkageError e) {
      // not in the build
    }
  }

  /**
   * Names of the binding variables, indexed by numeric id; convertBrIdToString is its only reader
   * in this class. The keys run from 0 to 51 with no gaps. After "_all" at 0, the names are in
   * alphabetical order, so a new name inserted in sorted position would shift the ids of every
   * later name.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 52 equals the number of keys, 0 through 51, so the static fill needs no
     * growth.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      // The keys are put in ascending order, so SparseArray inserts each one at the end of its
      // arrays instead of shifting earlier entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "bean");
      sKeys.put(3, "bmbCount");
      sKeys.put(4, "bmdCount");
      sKeys.put(5, "cardCount");
      sKeys.put(6, "cardRedpointVisible");
      sKeys.put(7, "etContact");
      sKeys.put(8, "etRoleId");
      sKeys.put(9, "etRoleName");
      sKeys.put(10, "etRoleReward");
      sKeys.put(11, "etServiceName");
      sKeys.put(12, "flag");
      sKeys.put(13, "gameInfo");
      sKeys.put(14, "handler");
      sKeys.put(15, "headPageImgUrl");
      sKeys.put(16, "inviting");
      sKeys.put(17, "invitingIntroduce");
      sKeys.put(18, "item");
      sKeys.put(19, "ivSignSuccessVisible");
      sKeys.put(20, "linearDateVisible");
      sKeys.put(21, "linearVideoVisible");
      sKeys.put(22, "loginVM");
      // 22 is the id used in the worked example of convertBrIdToString, which returns "loginVM"
      // for it.
      sKeys.put(23, "mineHeadVM");
      sKeys.put(24, "rebateApplySubmit");
      sKeys.put(25, "rebateInformation");
      sKeys.put(26, "roleIdContainerVisible");
      sKeys.put(27, "roleIdDividerLineVisible");
      sKeys.put(28, "settingRedpointVisible");
      sKeys.put(29, "springSkinVisible");
      sKeys.put(30, "taskContinuousSign");
      sKeys.put(31, "taskReissueCard");
      sKeys.put(32, "taskSignDay");
      sKeys.put(33, "taskSignImmediately");
      sKeys.put(34, "time");
      sKeys.put(35, "tvAmount");
      sKeys.put(36, "tvBmdCount");
      sKeys.put(37, "tvFrequency");
      sKeys.put(38, "tvGameName");
      sKeys.put(39, "tvPointNumThree");
      sKeys.put(40, "tvPointNumTwo");
      sKeys.put(41, "tvPointNumTwoVisible");
      sKeys.put(42, "tvSubAccountName");
      sKeys.put(43, "tvTime");
      sKeys.put(44, "tvToday");
      sKeys.put(45, "txtInvitingCount");
      sKeys.put(46, "txtInvitingMoney");
      sKeys.put(47, "userInfoVM");
      sKeys.put(48, "viewModel");
      sKeys.put(49, "vipImg");
      sKeys.put(50, "vipImgVisible");
      // The highest key. An id of 52 or more returns null from convertBrIdToString.
      sKeys.put(51, "vipRedpointVisible");
    }
  }

  /**
   * Reverse table for getLayoutId. Each key is the tag a binding layout's root carries, and each
   * value is the R.layout id of that layout. Each tag here is the same string the matching
   * getDataBinder case tests, and each value is a key of INTERNAL_LAYOUT_ID_LOOKUP. A tag read
   * from a view can thus be turned into a layout id and passed back into getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 114 is only a starting capacity. HashMap resizes itself when its load factor is exceeded, so
     * putting more entries than that still works.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(114);

    static {
      // Tags follow the pattern layout/ plus the resource name plus _0, and the field on the right
      // uses the same resource name. The two halves of each line therefore have to be edited
      // together.
      sKeys.put("layout/activity_about_us_0", com.torvenix.pellanix.usercenter.R.layout.activity_about_us);
      sKeys.put("layout/activity_account_and_safe_0", com.torvenix.pellanix.usercenter.R.layout.activity_account_and_safe);
      sKeys.put("layout/activity_achievement_value_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_achievement_value_details);
      sKeys.put("layout/activity_add_withdrawal_account_0", com.torvenix.pellanix.usercenter.R.layout.activity_add_withdrawal_account);
      sKeys.put("layout/activity_all_achievement_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_achievement);
      sKeys.put("layout/activity_all_card_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_card);
      sKeys.put("layout/activity_all_cash_coupon_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_cash_coupon);
      sKeys.put("layout/activity_all_vouchers_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_vouchers);
      sKeys.put("layout/activity_authentication_msg_0", com.torvenix.pellanix.usercenter.R.layout.activity_authentication_msg);
      sKeys.put("layout/activity_bean_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_bean_details);
      sKeys.put("layout/activity_bind_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_bind_tel);
      sKeys.put("layout/activity_card_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_card_details);
      sKeys.put("layout/activity_cash_coupon_0", com.torvenix.pellanix.usercenter.R.layout.activity_cash_coupon);
      sKeys.put("layout/activity_coupon_package_0", com.torvenix.pellanix.usercenter.R.layout.activity_coupon_package);
      sKeys.put("layout/activity_developer_0", com.torvenix.pellanix.usercenter.R.layout.activity_developer);
      sKeys.put("layout/activity_download_setting_0", com.torvenix.pellanix.usercenter.R.layout.activity_download_setting);
      sKeys.put("layout/activity_earn_beans_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_earn_beans_center);
      sKeys.put("layout/activity_enable_at_verify_0", com.torvenix.pellanix.usercenter.R.layout.activity_enable_at_verify);
      sKeys.put("layout/activity_findpassword_by_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_findpassword_by_tel);
      sKeys.put("layout/activity_ignored_0", com.torvenix.pellanix.usercenter.R.layout.activity_ignored);
      sKeys.put("layout/activity_income_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_income_details);
      sKeys.put("layout/activity_inputuserinfo_for_findpwd_0", com.torvenix.pellanix.usercenter.R.layout.activity_inputuserinfo_for_findpwd);
      sKeys.put("layout/activity_inviting_friends_0", com.torvenix.pellanix.usercenter.R.layout.activity_inviting_friends);
      sKeys.put("layout/activity_leading_the_way_0", com.torvenix.pellanix.usercenter.R.layout.activity_leading_the_way);
      sKeys.put("layout/activity_login_0", com.torvenix.pellanix.usercenter.R.layout.activity_login);
      sKeys.put("layout/activity_login_history_0", com.torvenix.pellanix.usercenter.R.layout.activity_login_history);
      sKeys.put("layout/activity_message_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_message_center);
      sKeys.put("layout/activity_message_sub_list_0", com.torvenix.pellanix.usercenter.R.layout.activity_message_sub_list);
      sKeys.put("layout/activity_my_assets_0", com.torvenix.pellanix.usercenter.R.layout.activity_my_assets);
      sKeys.put("layout/activity_my_eight_gate_coin_0", com.torvenix.pellanix.usercenter.R.layout.activity_my_eight_gate_coin);
      // This line and the next are two keys that differ only by the 1 before _0, and they map to
      // two different layout ids.
      sKeys.put("layout/activity_new_vip_user_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_new_vip_user_center);
      sKeys.put("layout/activity_new_vip_user_center1_0", com.torvenix.pellanix.usercenter.R.layout.activity_new_vip_user_center1);
      sKeys.put("layout/activity_privacy_setting_0", com.torvenix.pellanix.usercenter.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_real_name_0", com.torvenix.pellanix.usercenter.R.layout.activity_real_name);
      sKeys.put("layout/activity_real_name_anti_addiction_0", com.torvenix.pellanix.usercenter.R.layout.activity_real_name_anti_addiction);
      sKeys.put("layout/activity_rebate_0", com.torvenix.pellanix.usercenter.R.layout.activity_rebate);
      sKeys.put("layout/activity_rebate_apply_submit_0", com.torvenix.pellanix.usercenter.R.layout.activity_rebate_apply_submit);
      sKeys.put("layout/activity_rebate_gift_code_0", com.torvenix.pellanix.usercenter.R.layout.activity_rebate_gift_code);
      sKeys.put("layout/activity_recharge_0", com.torvenix.pellanix.usercenter.R.layout.activity_recharge);
      sKeys.put("layout/activity_register_by_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_register_by_tel);
      sKeys.put("layout/activity_register_by_username_0", com.torvenix.pellanix.usercenter.R.layout.activity_register_by_username);
      sKeys.put("layout/activity_reset_password_0", com.torvenix.pellanix.usercenter.R.layout.activity_reset_password);
      sKeys.put("layout/activity_revenue_expenditure_0", com.torvenix.pellanix.usercenter.R.layout.activity_revenue_expenditure);
      sKeys.put("layout/activity_set_account_pw_0", com.torvenix.pellanix.usercenter.R.layout.activity_set_account_pw);
      sKeys.put("layout/activity_set_tiktok_0", com.torvenix.pellanix.usercenter.R.layout.activity_set_tiktok);
      sKeys.put("layout/activity_setting_0", com.torvenix.pellanix.usercenter.R.layout.activity_setting);
      sKeys.put("layout/activity_switch_setting_0", com.torvenix.pellanix.usercenter.R.layout.activity_switch_setting);
      sKeys.put("layout/activity_transaction_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_transaction_details);
      sKeys.put("layout/activity_update_user_info_0", com.torvenix.pellanix.usercenter.R.layout.activity_update_user_info);
      sKeys.put("layout/activity_use_records_0", com.torvenix.pellanix.usercenter.R.layout.activity_use_records);
      sKeys.put("layout/activity_userinfo_0", com.torvenix.pellanix.usercenter.R.layout.activity_userinfo);
      sKeys.put("layout/activity_verification_login_0", com.torvenix.pellanix.usercenter.R.layout.activity_verification_login);
      sKeys.put("layout/activity_voucher_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_voucher_details);
      sKeys.put("layout/activity_withdrawal_account_manage_0", com.torvenix.pellanix.usercenter.R.layout.activity_withdrawal_account_manage);
      sKeys.put("layout/activity_withdrawal_eight_gate_coins_0", com.torvenix.pellanix.usercenter.R.layout.activity_withdrawal_eight_gate_coins);
      sKeys.put("layout/activity_withdrawal_records_0", com.torvenix.pellanix.usercenter.R.layout.activity_withdrawal_records);
      sKeys.put("layout/adapter_small_recycling_0", com.torvenix.pellanix.usercenter.R.layout.adapter_small_recycling);
      sKeys.put("layout/dialog_activity_application_0", com.torvenix.pellanix.usercenter.R.layout.dialog_activity_application);
      sKeys.put("layout/dialog_bm_user_rank_0", com.torvenix.pellanix.usercenter.R.layout.dialog_bm_user_rank);
      sKeys.put("layout/dialog_check_in_calendar_0", com.torvenix.pellanix.usercenter.R.layout.dialog_check_in_calendar);
      sKeys.put("layout/dialog_contact_information_0", com.torvenix.pellanix.usercenter.R.layout.dialog_contact_information);
      sKeys.put("layout/dialog_custom_avatar_0", com.torvenix.pellanix.usercenter.R.layout.dialog_custom_avatar);
      sKeys.put("layout/dialog_fragment_slider_verify_0", com.torvenix.pellanix.usercenter.R.layout.dialog_fragment_slider_verify);
      sKeys.put("layout/dialog_gift_cdk_0", com.torvenix.pellanix.usercenter.R.layout.dialog_gift_cdk);
      sKeys.put("layout/dialog_head_icon_selector_0", com.torvenix.pellanix.usercenter.R.layout.dialog_head_icon_selector);
      sKeys.put("layout/dialog_my_retroactive_card_0", com.torvenix.pellanix.usercenter.R.layout.dialog_my_retroactive_card);
      sKeys.put("layout/dialog_platform_rules_0", com.torvenix.pellanix.usercenter.R.layout.dialog_platform_rules);
      sKeys.put("layout/dialog_repair_sign_reward_0", com.torvenix.pellanix.usercenter.R.layout.dialog_repair_sign_reward);
      sKeys.put("layout/dialog_reward_details_0", com.torvenix.pellanix.usercenter.R.layout.dialog_reward_details);
      sKeys.put("layout/dialog_tiktok_follow_guide_0", com.torvenix.pellanix.usercenter.R.layout.dialog_tiktok_follow_guide);
      sKeys.put("layout/dialog_user_sign_success_0", com.torvenix.pellanix.usercenter.R.layout.dialog_user_sign_success);
      sKeys.put("layout/fragment_achievement_value_0", com.torvenix.pellanix.usercenter.R.layout.fragment_achievement_value);
      // The key and the field both use fragment_syvimex_bean_list. The constant name used in the
      // other table plays no part here.
      sKeys.put("layout/fragment_syvimex_bean_list_0", com.torvenix.pellanix.usercenter.R.layout.fragment_syvimex_bean_list);
      sKeys.put("layout/fragment_can_used_0", com.torvenix.pellanix.usercenter.R.layout.fragment_can_used);
      sKeys.put("layout/fragment_contact_info_0", com.torvenix.pellanix.usercenter.R.layout.fragment_contact_info);
      sKeys.put("layout/fragment_eight_gate_coins_details_0", com.torvenix.pellanix.usercenter.R.layout.fragment_eight_gate_coins_details);
      sKeys.put("layout/fragment_expired_0", com.torvenix.pellanix.usercenter.R.layout.fragment_expired);
      sKeys.put("layout/fragment_game_exclusive_coupon_0", com.torvenix.pellanix.usercenter.R.layout.fragment_game_exclusive_coupon);
      sKeys.put("layout/fragment_have_exhausted_0", com.torvenix.pellanix.usercenter.R.layout.fragment_have_exhausted);
      sKeys.put("layout/fragment_message_list_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_list);
      sKeys.put("layout/fragment_message_replay_like_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_replay_like);
      sKeys.put("layout/fragment_message_sys_sublist_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_sys_sublist);
      sKeys.put("layout/fragment_mine_0", com.torvenix.pellanix.usercenter.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_head_info_0", com.torvenix.pellanix.usercenter.R.layout.fragment_my_head_info);
      sKeys.put("layout/fragment_platform_coupon_0", com.torvenix.pellanix.usercenter.R.layout.fragment_platform_coupon);
      sKeys.put("layout/fragment_rebate_apply_0", com.torvenix.pellanix.usercenter.R.layout.fragment_rebate_apply);
      sKeys.put("layout/fragment_rebate_apply_record_0", com.torvenix.pellanix.usercenter.R.layout.fragment_rebate_apply_record);
      sKeys.put("layout/fragment_select_receiving_account_0", com.torvenix.pellanix.usercenter.R.layout.fragment_select_receiving_account);
      sKeys.put("layout/fragment_update_nickname_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_nickname);
      sKeys.put("layout/fragment_update_password_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_password);
      sKeys.put("layout/fragment_update_sex_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_sex);
      sKeys.put("layout/fragment_update_tel_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_tel);
      sKeys.put("layout/fragment_update_username_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_username);
      // The key keeps the joined spelling updatetwo, so a tag built from the name
      // fragment_update_two_tel would find nothing and give 0.
      sKeys.put("layout/fragment_updatetwo_tel_0", com.torvenix.pellanix.usercenter.R.layout.fragment_updatetwo_tel);
      sKeys.put("layout/fragment_voucher_user_details_0", com.torvenix.pellanix.usercenter.R.layout.fragment_voucher_user_details);
      sKeys.put("layout/head_vip_day_0", com.torvenix.pellanix.usercenter.R.layout.head_vip_day);
      sKeys.put("layout/item_achievement_way_0", com.torvenix.pellanix.usercenter.R.layout.item_achievement_way);
      sKeys.put("layout/item_activity_rebate_0", com.torvenix.pellanix.usercenter.R.layout.item_activity_rebate);
      sKeys.put("layout/item_game_exclusive_coupon_0", com.torvenix.pellanix.usercenter.R.layout.item_game_exclusive_coupon);
      sKeys.put("layout/item_gift_cdk_content_0", com.torvenix.pellanix.usercenter.R.layout.item_gift_cdk_content);
      sKeys.put("layout/item_gift_cdk_head_0", com.torvenix.pellanix.usercenter.R.layout.item_gift_cdk_head);
      sKeys.put("layout/item_my_retroactive_card_0", com.torvenix.pellanix.usercenter.R.layout.item_my_retroactive_card);
      sKeys.put("layout/item_new_vip_privilege_name_0", com.torvenix.pellanix.usercenter.R.layout.item_new_vip_privilege_name);
      // Key and field both keep the spelling platfor. Any change has to be made in the resource,
      // this line and the matching getDataBinder case at the same time.
      sKeys.put("layout/item_platfor_coupon_0", com.torvenix.pellanix.usercenter.R.layout.item_platfor_coupon);
      sKeys.put("layout/item_reply_and_like_head_view_0", com.torvenix.pellanix.usercenter.R.layout.item_reply_and_like_head_view);
      sKeys.put("layout/item_reward_details_content_0", com.torvenix.pellanix.usercenter.R.layout.item_reward_details_content);
      sKeys.put("layout/item_reward_details_head_0", com.torvenix.pellanix.usercenter.R.layout.item_reward_details_head);
      sKeys.put("layout/item_user_info_0", com.torvenix.pellanix.usercenter.R.layout.item_user_info);
      sKeys.put("layout/layout_vip_center_head_0", com.torvenix.pellanix.usercenter.R.layout.layout_vip_center_head);
      sKeys.put("layout/recycle_item_rebate_apply_0", com.torvenix.pellanix.usercenter.R.layout.recycle_item_rebate_apply);
      sKeys.put("layout/single_game_application_0", com.torvenix.pellanix.usercenter.R.layout.single_game_application);
      sKeys.put("layout/task_center_head_0", com.torvenix.pellanix.usercenter.R.layout.task_center_head);
      sKeys.put("layout/task_watch_video_0", com.torvenix.pellanix.usercenter.R.layout.task_watch_video);
      sKeys.put("layout/task_post_game_videos_0", com.torvenix.pellanix.usercenter.R.layout.task_post_game_videos);
      // The last entry. Its layout id is the key that INTERNAL_LAYOUT_ID_LOOKUP maps to local id
      // 114.
      sKeys.put("layout/view_user_info_0", com.torvenix.pellanix.usercenter.R.layout.view_user_info);
    }
  }
}
