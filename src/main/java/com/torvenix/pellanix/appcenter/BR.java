package com.torvenix.pellanix.appcenter;

/**
 * Binding variable ids of this module; the same ids as the app-wide
 * androidx.databinding.library.baseAdapters.BR that the bindings dispatch on.
 */
public class BR {
  public static final int _all = androidx.databinding.library.baseAdapters.BR._all;

  public static final int SandboxHome = androidx.databinding.library.baseAdapters.BR.SandboxHome;

  public static final int activity = androidx.databinding.library.baseAdapters.BR.activity;

  public static final int appCommonVM = androidx.databinding.library.baseAdapters.BR.appCommonVM;

  public static final int appDetailVM = androidx.databinding.library.baseAdapters.BR.appDetailVM;

  public static final int appSearchVM = androidx.databinding.library.baseAdapters.BR.appSearchVM;

  public static final int bean = androidx.databinding.library.baseAdapters.BR.bean;

  public static final int bmbCount = androidx.databinding.library.baseAdapters.BR.bmbCount;

  public static final int bmdCount = androidx.databinding.library.baseAdapters.BR.bmdCount;

  public static final int cardCount = androidx.databinding.library.baseAdapters.BR.cardCount;

  public static final int cardRedpointVisible = androidx.databinding.library.baseAdapters.BR.cardRedpointVisible;

  public static final int data = androidx.databinding.library.baseAdapters.BR.data;

  public static final int endTime = androidx.databinding.library.baseAdapters.BR.endTime;

  public static final int etContact = androidx.databinding.library.baseAdapters.BR.etContact;

  public static final int etRoleId = androidx.databinding.library.baseAdapters.BR.etRoleId;

  public static final int etRoleName = androidx.databinding.library.baseAdapters.BR.etRoleName;

  public static final int etRoleReward = androidx.databinding.library.baseAdapters.BR.etRoleReward;

  public static final int etServiceName = androidx.databinding.library.baseAdapters.BR.etServiceName;

  public static final int flag = androidx.databinding.library.baseAdapters.BR.flag;

  public static final int gameInfo = androidx.databinding.library.baseAdapters.BR.gameInfo;

  public static final int handler = androidx.databinding.library.baseAdapters.BR.handler;

  public static final int head = androidx.databinding.library.baseAdapters.BR.head;

  public static final int headPageImgUrl = androidx.databinding.library.baseAdapters.BR.headPageImgUrl;

  public static final int inviting = androidx.databinding.library.baseAdapters.BR.inviting;

  public static final int invitingIntroduce = androidx.databinding.library.baseAdapters.BR.invitingIntroduce;

  public static final int item = androidx.databinding.library.baseAdapters.BR.item;

  public static final int ivSignSuccessVisible = androidx.databinding.library.baseAdapters.BR.ivSignSuccessVisible;

  public static final int linearDateVisible = androidx.databinding.library.baseAdapters.BR.linearDateVisible;

  public static final int linearVideoVisible = androidx.databinding.library.baseAdapters.BR.linearVideoVisible;

  public static final int loginVM = androidx.databinding.library.baseAdapters.BR.loginVM;

  public static final int mineHeadVM = androidx.databinding.library.baseAdapters.BR.mineHeadVM;

  public static final int rebateApplySubmit = androidx.databinding.library.baseAdapters.BR.rebateApplySubmit;

  public static final int rebateInformation = androidx.databinding.library.baseAdapters.BR.rebateInformation;

  public static final int roleIdContainerVisible = androidx.databinding.library.baseAdapters.BR.roleIdContainerVisible;

  public static final int roleIdDividerLineVisible = androidx.databinding.library.baseAdapters.BR.roleIdDividerLineVisible;

  public static final int sandboxInstall = androidx.databinding.library.baseAdapters.BR.sandboxInstall;

  public static final int sandboxStart = androidx.databinding.library.baseAdapters.BR.sandboxStart;

  public static final int settingRedpointVisible = androidx.databinding.library.baseAdapters.BR.settingRedpointVisible;

  public static final int springSkinVisible = androidx.databinding.library.baseAdapters.BR.springSkinVisible;

  public static final int taskContinuousSign = androidx.databinding.library.baseAdapters.BR.taskContinuousSign;

  public static final int taskReissueCard = androidx.databinding.library.baseAdapters.BR.taskReissueCard;

  public static final int taskSignDay = androidx.databinding.library.baseAdapters.BR.taskSignDay;

  public static final int taskSignImmediately = androidx.databinding.library.baseAdapters.BR.taskSignImmediately;

  public static final int time = androidx.databinding.library.baseAdapters.BR.time;

  public static final int treasureHeaderModel = androidx.databinding.library.baseAdapters.BR.treasureHeaderModel;

  public static final int trumpet = androidx.databinding.library.baseAdapters.BR.trumpet;

  public static final int tvAmount = androidx.databinding.library.baseAdapters.BR.tvAmount;

  public static final int tvBmdCount = androidx.databinding.library.baseAdapters.BR.tvBmdCount;

  public static final int tvFrequency = androidx.databinding.library.baseAdapters.BR.tvFrequency;

  public static final int tvGameName = androidx.databinding.library.baseAdapters.BR.tvGameName;

  public static final int tvPointNumThree = androidx.databinding.library.baseAdapters.BR.tvPointNumThree;

  public static final int tvPointNumTwo = androidx.databinding.library.baseAdapters.BR.tvPointNumTwo;

  public static final int tvPointNumTwoVisible = androidx.databinding.library.baseAdapters.BR.tvPointNumTwoVisible;

  public static final int tvSubAccountName = androidx.databinding.library.baseAdapters.BR.tvSubAccountName;

  public static final int tvTime = androidx.databinding.library.baseAdapters.BR.tvTime;

  public static final int tvToday = androidx.databinding.library.baseAdapters.BR.tvToday;

  public static final int txtInvitingCount = androidx.databinding.library.baseAdapters.BR.txtInvitingCount;

  public static final int txtInvitingMoney = androidx.databinding.library.baseAdapters.BR.txtInvitingMoney;

  public static final int userInfoVM = androidx.databinding.library.baseAdapters.BR.userInfoVM;

  public static final int viewModel = androidx.databinding.library.baseAdapters.BR.viewModel;

  public static final int vipImg = androidx.databinding.library.baseAdapters.BR.vipImg;

  public static final int vipImgVisible = androidx.databinding.library.baseAdapters.BR.vipImgVisible;

  public static final int vipRedpointVisible = androidx.databinding.library.baseAdapters.BR.vipRedpointVisible;

  public static final int vm = androidx.databinding.library.baseAdapters.BR.vm;

  public static final int webViewVM = androidx.databinding.library.baseAdapters.BR.webViewVM;

  public static final int actionShown = androidx.databinding.library.baseAdapters.BR.actionShown;

  public static final int characterInfo = androidx.databinding.library.baseAdapters.BR.characterInfo;

  public static final int clickProxy = androidx.databinding.library.baseAdapters.BR.clickProxy;

  public static final int firstInputText = androidx.databinding.library.baseAdapters.BR.firstInputText;

  public static final int headObservable = androidx.databinding.library.baseAdapters.BR.headObservable;

  public static final int linkText = androidx.databinding.library.baseAdapters.BR.linkText;

  public static final int observable = androidx.databinding.library.baseAdapters.BR.observable;

  public static final int richText = androidx.databinding.library.baseAdapters.BR.richText;

  public static final int secondInputHidden = androidx.databinding.library.baseAdapters.BR.secondInputHidden;

  public static final int secondInputText = androidx.databinding.library.baseAdapters.BR.secondInputText;

  public static final int signIn = androidx.databinding.library.baseAdapters.BR.signIn;

  public static final int spannedLabel = androidx.databinding.library.baseAdapters.BR.spannedLabel;

  public static final int statusText = androidx.databinding.library.baseAdapters.BR.statusText;

  public static final int watchVideoHidden = androidx.databinding.library.baseAdapters.BR.watchVideoHidden;

}
