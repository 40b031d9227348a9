package com.torvenix.pellanix.sandbox;

/**
 * Ids are numbered in name order, with uppercase sorting before lowercase. SandboxHome therefore
 * takes 1, and sandboxInstall and sandboxStart take 39 and 40, between roleIdDividerLineVisible
 * (38) and searchKeyVM (41). Every value must stay unique.
 */
public class BR {
  /**
   * 0 belongs to _all, which data binding uses to signal that every property changed, so no other
   * id may reuse it.
   */
  public static final int _all = 0;

  public static final int activity = 2;

  public static final int appCommonVM = 3;

  public static final int appDetailVM = 4;

  public static final int appSearchVM = 5;

  public static final int bean = 6;

  public static final int bmSearchVM = 7;

  public static final int bmbCount = 8;

  public static final int bmbRedpointVisible = 9;

  public static final int bmdCount = 10;

  public static final int cardCount = 11;

  public static final int cardRedpointVisible = 12;

  public static final int data = 13;

  public static final int endTime = 14;

  public static final int etContact = 15;

  public static final int etRoleId = 16;

  public static final int etRoleName = 17;

  public static final int etRoleReward = 18;

  public static final int etServiceName = 19;

  public static final int flag = 20;

  public static final int gameInfo = 21;

  public static final int handler = 22;

  public static final int head = 23;

  public static final int headPageImgUrl = 24;

  public static final int inviting = 25;

  public static final int invitingIntroduce = 26;

  public static final int item = 27;

  public static final int ivSignSuccessVisible = 28;

  public static final int linearDateVisible = 29;

  public static final int linearVideoVisible = 30;

  public static final int loginVM = 31;

  public static final int mainVM = 32;

  public static final int mineHeadVM = 33;

  public static final int mineVM = 34;

  public static final int rebateApplySubmit = 35;

  public static final int rebateInformation = 36;

  public static final int roleIdContainerVisible = 37;

  public static final int roleIdDividerLineVisible = 38;

  public static final int searchKeyVM = 41;

  public static final int settingRedpointVisible = 42;

  public static final int springSkinVisible = 43;

  public static final int taskContinuousSign = 44;

  public static final int taskSignImmediately = 45;

  public static final int time = 46;

  public static final int treasureHeaderModel = 47;

  public static final int trumpet = 48;

  public static final int tvAmount = 49;

  public static final int tvBmdCount = 50;

  public static final int tvFrequency = 51;

  public static final int tvGameName = 52;

  public static final int tvPointNumThree = 53;

  public static final int tvPointNumTwo = 54;

  public static final int tvPointNumTwoVisible = 55;

  public static final int tvSubAccountName = 56;

  public static final int tvTime = 57;

  public static final int tvToday = 58;

  public static final int txtInvitingCount = 59;

  public static final int txtInvitingMoney = 60;

  public static final int userInfoVM = 61;

  public static final int viewModel = 62;

  public static final int vipImg = 63;

  public static final int vipImgVisible = 64;

  public static final int vipRedpointVisible = 65;

  public static final int vm = 66;

  public static final int webViewVM = 67;

  /**
   * These three are assigned in the static block, so they are not compile-time constants. They
   * cannot be switch case labels or annotation values, and callers read them at run time instead
   * of inlining them.
   */
  public static final int SandboxHome;

  public static final int sandboxInstall;

  public static final int sandboxStart;

  static {
    SandboxHome = 1;
    sandboxInstall = 39;
    sandboxStart = 40;
  }
}
