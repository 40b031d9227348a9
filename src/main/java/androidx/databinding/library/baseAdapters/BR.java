package androidx.databinding.library.baseAdapters;

/**
 * Binding variable ids of the whole app (the data-binding build normally generates this class with
 * the same ids as every module's BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int SandboxHome = 1;

  public static final int activity = 2;

  public static final int appCommonVM = 3;

  public static final int appDetailVM = 4;

  public static final int appSearchVM = 5;

  public static final int bean = 6;

  public static final int bmbCount = 7;

  public static final int bmdCount = 8;

  public static final int cardCount = 9;

  public static final int cardRedpointVisible = 10;

  public static final int data = 11;

  public static final int endTime = 12;

  public static final int etContact = 13;

  public static final int etRoleId = 14;

  public static final int etRoleName = 15;

  public static final int etRoleReward = 16;

  public static final int etServiceName = 17;

  public static final int flag = 18;

  public static final int gameInfo = 19;

  public static final int handler = 20;

  public static final int head = 21;

  public static final int headPageImgUrl = 22;

  public static final int inviting = 23;

  public static final int invitingIntroduce = 24;

  public static final int item = 25;

  public static final int ivSignSuccessVisible = 26;

  public static final int linearDateVisible = 27;

  public static final int linearVideoVisible = 28;

  public static final int loginVM = 29;

  public static final int mineHeadVM = 30;

  public static final int rebateApplySubmit = 31;

  public static final int rebateInformation = 32;

  public static final int roleIdContainerVisible = 33;

  public static final int roleIdDividerLineVisible = 34;

  public static final int sandboxInstall = 35;

  public static final int sandboxStart = 36;

  public static final int settingRedpointVisible = 37;

  public static final int springSkinVisible = 38;

  public static final int taskContinuousSign = 39;

  public static final int taskReissueCard = 40;

  public static final int taskSignDay = 41;

  public static final int taskSignImmediately = 42;

  public static final int time = 43;

  public static final int treasureHeaderModel = 44;

  public static final int trumpet = 45;

  public static final int tvAmount = 46;

  public static final int tvBmdCount = 47;

  public static final int tvFrequency = 48;

  public static final int tvGameName = 49;

  public static final int tvPointNumThree = 50;

  public static final int tvPointNumTwo = 51;

  public static final int tvPointNumTwoVisible = 52;

  public static final int tvSubAccountName = 53;

  public static final int tvTime = 54;

  public static final int tvToday = 55;

  public static final int txtInvitingCount = 56;

  public static final int txtInvitingMoney = 57;

  public static final int userInfoVM = 58;

  public static final int viewModel = 59;

  public static final int vipImg = 60;

  public static final int vipImgVisible = 61;

  public static final int vipRedpointVisible = 62;

  public static final int vm = 63;

  public static final int webViewVM = 64;

  // Variables of the bindings outside the sandbox module, after the sandbox ids so that the ids the
  // two classes share stay equal.
  public static final int actionShown = 65;

  public static final int characterInfo = 66;

  public static final int clickProxy = 67;

  public static final int firstInputText = 68;

  public static final int headObservable = 69;

  public static final int linkText = 70;

  public static final int observable = 71;

  public static final int richText = 72;

  public static final int secondInputHidden = 73;

  public static final int secondInputText = 74;

  public static final int signIn = 75;

  public static final int spannedLabel = 76;

  public static final int statusText = 77;

  public static final int watchVideoHidden = 78;

  public static final int header = 79;
}
