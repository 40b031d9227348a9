/*
 * Builds the data-binding object for one of this module's 173 layouts, given the layout's resource
 * id and its inflated root view. getDataBinder turns the R.layout id into a local number from 1 to
 * 173 through INTERNAL_LAYOUT_ID_LOOKUP, switches on that number, and constructs the matching
 * binding class only when the root view's tag equals the expected "layout/<name>_0" string.
 * getLayoutId does the reverse, from such a tag back to the R.layout id, through LayoutIdMap.
 * convertBrIdToString names binding variable ids through BrIdNames. collectDependencies supplies
 * the mappers of other modules and libraries, so their layouts can be resolved as well.
 */
package com.torvenix.pellanix.appcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.databinding.ActivityAddTagsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppPermissionsInformationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppReportBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBilldetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBmAnliCollectionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBmHotIpCollectionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBmMoreBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBmSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCancelAppointmentGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCenteractivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityColumnTemplateBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentReportBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonGameCategoryBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonIndicatorBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityDraftsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityEditSharingInfoBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityFindGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameAdvDetailBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameAdvListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameBrowseRecordsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameHistoricalBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameLabelBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameModBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameRankBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameShortVideoLibraryBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameVideoBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameVideoListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGiftDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGoodGamePushBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeAmwayWallBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeH5BindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeHotClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityModChooseGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityMyCollectBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityMyGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityMybillBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameAppointmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameStartingBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityNewTourLaunchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOfficialStandAloneBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOneYuanBoughtBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOpenServiceBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityPostCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityRecentUpdatesBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityRewardRecordBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivitySectionAssociationGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivitySecurePaymentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityThreeLevelClassificationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityTimeLimitTaskBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityUpdateSharingAppBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityVipGiftDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityVoucherAcquisitionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.AllTopicsActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.AppDetailRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.BmAppDetailCloudArchivingBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.BmShareProgressButtonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentDetailsAppBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentHeadViewBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentReplyHeadBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogAppRemoveBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogAppointmentReminderBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogCommentIlluminateBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogFragmentIlluminateCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogFragmentReplyCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogGameEventBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogGameEventInfoBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogGiftCdkReceiveBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogRechargeRebateBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogSelectTrumpetBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogShareRewardBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogSurpriseCouponsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAnliCollectionListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAnliCollectionPreviewBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppCommonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsGiftTabBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsStrategyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTransactionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppRechargeGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppSearchTabBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppShareDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppUpResourceBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppUpUserBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppVipGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentApplicationRecordBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentBmHomeTabBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentClassificationCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameCategoryBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonIndicatorBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentFindGameMoreBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentFreeGiftOneYuanBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameAdvListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameLibraryBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameRankBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameShortVideoBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeBoutiqueBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeCollectionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHotIpCollectionPreviewBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyAppointmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyCollectBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyGiftCanReceiveBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyGiftReceivedBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyShareBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameAppointmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGamePublishBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameReservationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameStartBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameTopBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewOnlineGamesBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewTourBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewTourLaunchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceTodayBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentRebateGiftCodeBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentSearchKeyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentSingleNewProductBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentThreeLevelClassificationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanZoneBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailCloudArchivingBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailInternalDescriptionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeCommentReplyBottomBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeDetailGameEventBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeDetailRecommendSimilarGamesBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeVerticalPopularBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemAppDetailsStrategyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemGameCommonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemGameHistoricalBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemGameSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemHistoryVersionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemLabelGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemOneYuanVipGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemPackageNumberBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemRechargeRebateBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemScoreFiveProgressBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemScoreFourProgressBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemScoreThreeProgressBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemScoreTwoProgressBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemSelectTrumpetBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemVipIntroductionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemVoucherAcquisitionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.LayoutOneYuanBoughtFailBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.MyGiftActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.RewardLoadFailureBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.RewardNetWorkErrorBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ShareComeNameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicCommentFragmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicDetailsActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicGameFragmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewCommentHeaderBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewGameSelectTagBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables, so all instances behave the same. A
 * layout id or tag that is not one of this module's 173 layouts gives null or 0 rather than an
 * exception. That lets a caller holding several mappers, such as the list from
 * collectDependencies, try the next one. Exceptions come only from a known layout whose root view
 * has a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats 0 as "not one of these layouts", so a layout numbered 0 could never be
   * told apart from a miss and would never be bound.
   */
  public static final int LAYOUT_ACTIVITYADDTAGS = 1;

  /**
   * The values run from 1 to 173 in alphabetical order of layout file name. The code itself needs
   * them only to be distinct and positive. Each value is used twice: as a value put into
   * INTERNAL_LAYOUT_ID_LOOKUP and as a case label in getDataBinder. Java rejects a switch with two
   * equal labels, so duplicates cannot slip through unnoticed.
   */
  public static final int LAYOUT_ACTIVITYAPPDETAILS = 2;

  /**
   * Worked trace: the lookup maps R.layout.activity_app_list to 3, so getDataBinder enters the
   * case for this constant. It builds ActivityAppListBindingImpl only when the root view's tag is
   * exactly "layout/activity_app_list_0"; any other tag throws.
   */
  public static final int LAYOUT_ACTIVITYAPPLIST = 3;

  public static final int LAYOUT_ACTIVITYAPPPERMISSIONSINFORMATION = 4;

  public static final int LAYOUT_ACTIVITYAPPREPORT = 5;

  /**
   * The file name is activity_billdetails, with no underscore between the two words. The expected
   * tag is therefore "layout/activity_billdetails_0". Each constant is the file name upper-cased
   * with underscores dropped, so a constant alone does not show where the file name's word breaks
   * were.
   */
  public static final int LAYOUT_ACTIVITYBILLDETAILS = 6;

  public static final int LAYOUT_ACTIVITYBMANLICOLLECTION = 7;

  public static final int LAYOUT_ACTIVITYBMHOTIPCOLLECTION = 8;

  public static final int LAYOUT_ACTIVITYBMMORE = 9;

  public static final int LAYOUT_ACTIVITYBMSEARCH = 10;

  public static final int LAYOUT_ACTIVITYCANCELAPPOINTMENTGAME = 11;

  /**
   * activity_centeractivity repeats its leading word inside the file name, and that doubled word
   * appears unchanged in the tag "layout/activity_centeractivity_0" and in
   * ActivityCenteractivityBindingImpl. Only the exact file name matters for matching, not how the
   * words read.
   */
  public static final int LAYOUT_ACTIVITYCENTERACTIVITY = 12;

  public static final int LAYOUT_ACTIVITYCOLUMNTEMPLATE = 13;

  public static final int LAYOUT_ACTIVITYCOMMENTDETAILS = 14;

  public static final int LAYOUT_ACTIVITYCOMMENTREPORT = 15;

  public static final int LAYOUT_ACTIVITYCOMMONGAMECATEGORY = 16;

  public static final int LAYOUT_ACTIVITYCOMMONINDICATOR = 17;

  public static final int LAYOUT_ACTIVITYDRAFTS = 18;

  public static final int LAYOUT_ACTIVITYEDITSHARINGINFO = 19;

  public static final int LAYOUT_ACTIVITYFINDGAME = 20;

  public static final int LAYOUT_ACTIVITYGAMEADVDETAIL = 21;

  public static final int LAYOUT_ACTIVITYGAMEADVLIST = 22;

  public static final int LAYOUT_ACTIVITYGAMEBROWSERECORDS = 23;

  public static final int LAYOUT_ACTIVITYGAMECLASSIFY = 24;

  public static final int LAYOUT_ACTIVITYGAMEHISTORICAL = 25;

  public static final int LAYOUT_ACTIVITYGAMELABEL = 26;

  public static final int LAYOUT_ACTIVITYGAMEMOD = 27;

  public static final int LAYOUT_ACTIVITYGAMERANK = 28;

  public static final int LAYOUT_ACTIVITYGAMESHORTVIDEOLIBRARY = 29;

  public static final int LAYOUT_ACTIVITYGAMEVIDEO = 30;

  public static final int LAYOUT_ACTIVITYGAMEVIDEOLIST = 31;

  public static final int LAYOUT_ACTIVITYGIFTDETAILS = 32;

  public static final int LAYOUT_ACTIVITYGOODGAMEPUSH = 33;

  public static final int LAYOUT_ACTIVITYHOMEAMWAYWALL = 34;

  /**
   * The digit in activity_home_h5 carries through unchanged to the constant, the tag
   * "layout/activity_home_h5_0" and the class ActivityHomeH5BindingImpl. Sorting treats it like
   * any other character: h5 follows amway (34) and precedes hot (36).
   */
  public static final int LAYOUT_ACTIVITYHOMEH5 = 35;

  public static final int LAYOUT_ACTIVITYHOMEHOTCLASSIFY = 36;

  public static final int LAYOUT_ACTIVITYMODCHOOSEGAME = 37;

  public static final int LAYOUT_ACTIVITYMYCOLLECT = 38;

  public static final int LAYOUT_ACTIVITYMYGAME = 39;

  /**
   * LAYOUT_ACTIVITYMYGAME (39) sorts before this constant (40). At the first point where
   * activity_my_game and activity_mybill differ, the underscore (character code 95) comes before
   * the letter b (98).
   */
  public static final int LAYOUT_ACTIVITYMYBILL = 40;

  public static final int LAYOUT_ACTIVITYNEWGAME = 41;

  /**
   * activity_new_game takes 41 and activity_new_game_appointment takes 42. A name that is a prefix
   * of another sorts first, so every longer name sharing that prefix follows it.
   */
  public static final int LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT = 42;

  public static final int LAYOUT_ACTIVITYNEWGAMESTARTING = 43;

  public static final int LAYOUT_ACTIVITYNEWTOURLAUNCH = 44;

  public static final int LAYOUT_ACTIVITYOFFICIALSTANDALONE = 45;

  public static final int LAYOUT_ACTIVITYONEYUANBOUGHT = 46;

  public static final int LAYOUT_ACTIVITYOPENSERVICE = 47;

  public static final int LAYOUT_ACTIVITYPOSTCOMMENT = 48;

  public static final int LAYOUT_ACTIVITYRECENTUPDATES = 49;

  public static final int LAYOUT_ACTIVITYREWARDRECORD = 50;

  public static final int LAYOUT_ACTIVITYSECTIONASSOCIATIONGAME = 51;

  public static final int LAYOUT_ACTIVITYSECUREPAYMENT = 52;

  public static final int LAYOUT_ACTIVITYSHARINGAPPLICATION = 53;

  public static final int LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION = 54;

  public static final int LAYOUT_ACTIVITYTIMELIMITTASK = 55;

  public static final int LAYOUT_ACTIVITYUPDATESHARINGAPP = 56;

  public static final int LAYOUT_ACTIVITYVIPGIFTDETAILS = 57;

  /**
   * 58 is the last activity_ layout. From 59 on, names begin with other words
   * (all_topics_activity, app_detail_recommend, bm_, comment_). The numbering therefore follows
   * the spelling of the file name, not whether the layout belongs to an activity, dialog or
   * fragment.
   */
  public static final int LAYOUT_ACTIVITYVOUCHERACQUISITION = 58;

  public static final int LAYOUT_ALLTOPICSACTIVITY = 59;

  public static final int LAYOUT_APPDETAILRECOMMEND = 60;

  /**
   * bm_app_detail_cloud_archiving (61) and include_app_detail_cloud_archiving (137) are separate
   * layouts. Each has its own tag and binding class, so a root view from one is rejected under the
   * other's local id.
   */
  public static final int LAYOUT_BMAPPDETAILCLOUDARCHIVING = 61;

  public static final int LAYOUT_BMSHAREPROGRESSBUTTON = 62;

  public static final int LAYOUT_COMMENTDETAILSAPP = 63;

  public static final int LAYOUT_COMMENTHEADVIEW = 64;

  public static final int LAYOUT_COMMENTREPLYHEAD = 65;

  /**
   * Dialog layouts take 66 to 77. dialog_app_remove (66) precedes dialog_appointment_reminder
   * (67): after "app", the underscore (95) sorts before the letter o (111).
   */
  public static final int LAYOUT_DIALOGAPPREMOVE = 66;

  public static final int LAYOUT_DIALOGAPPOINTMENTREMINDER = 67;

  public static final int LAYOUT_DIALOGCOMMENTILLUMINATE = 68;

  /**
   * dialog_fragment_illuminate_comment (69) and dialog_comment_illuminate (68) share words but are
   * distinct layouts. Each has its own tag literal and binding class in getDataBinder, so neither
   * accepts the other's root view.
   */
  public static final int LAYOUT_DIALOGFRAGMENTILLUMINATECOMMENT = 69;

  public static final int LAYOUT_DIALOGFRAGMENTREPLYCOMMENT = 70;

  public static final int LAYOUT_DIALOGGAMEEVENT = 71;

  public static final int LAYOUT_DIALOGGAMEEVENTINFO = 72;

  public static final int LAYOUT_DIALOGGIFTCDKRECEIVE = 73;

  public static final int LAYOUT_DIALOGRECHARGEREBATE = 74;

  public static final int LAYOUT_DIALOGSELECTTRUMPET = 75;

  public static final int LAYOUT_DIALOGSHAREREWARD = 76;

  public static final int LAYOUT_DIALOGSURPRISECOUPONS = 77;

  /**
   * Fragment layouts take 78 to 135. That is 58 entries, the largest block in the table, beginning
   * with fragment_anli_collection_list.
   */
  public static final int LAYOUT_FRAGMENTANLICOLLECTIONLIST = 78;

  public static final int LAYOUT_FRAGMENTANLICOLLECTIONPREVIEW = 79;

  public static final int LAYOUT_FRAGMENTAPPCOMMON = 80;

  public static final int LAYOUT_FRAGMENTAPPDETAILSCOMMENT = 81;

  public static final int LAYOUT_FRAGMENTAPPDETAILSGIFTTAB = 82;

  public static final int LAYOUT_FRAGMENTAPPDETAILSSTRATEGY = 83;

  public static final int LAYOUT_FRAGMENTAPPDETAILSTAIL = 84;

  public static final int LAYOUT_FRAGMENTAPPDETAILSTRANSACTION = 85;

  public static final int LAYOUT_FRAGMENTAPPGIFT = 86;

  public static final int LAYOUT_FRAGMENTAPPRECHARGEGIFT = 87;

  public static final int LAYOUT_FRAGMENTAPPSEARCH = 88;

  public static final int LAYOUT_FRAGMENTAPPSEARCHTAB = 89;

  public static final int LAYOUT_FRAGMENTAPPSHAREDETAILS = 90;

  public static final int LAYOUT_FRAGMENTAPPUPRESOURCE = 91;

  public static final int LAYOUT_FRAGMENTAPPUPUSER = 92;

  public static final int LAYOUT_FRAGMENTAPPVIPGIFT = 93;

  /**
   * fragment_app_vip_gift (93) comes just before fragment_application_record (94). The underscore
   * after "app" (code 95) sorts before the letter l (108), so the longer word "application" lands
   * after every fragment_app_ name.
   */
  public static final int LAYOUT_FRAGMENTAPPLICATIONRECORD = 94;

  public static final int LAYOUT_FRAGMENTBMHOMETAB = 95;

  public static final int LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT = 96;

  public static final int LAYOUT_FRAGMENTCOMMONGAMECATEGORY = 97;

  public static final int LAYOUT_FRAGMENTCOMMONGAMELIST = 98;

  public static final int LAYOUT_FRAGMENTCOMMONINDICATOR = 99;

  public static final int LAYOUT_FRAGMENTFINDGAMEMORE = 100;

  public static final int LAYOUT_FRAGMENTFREEGIFTONEYUAN = 101;

  public static final int LAYOUT_FRAGMENTGAMEADVLIST = 102;

  public static final int LAYOUT_FRAGMENTGAMECLASSIFY = 103;

  public static final int LAYOUT_FRAGMENTGAMELIBRARY = 104;

  public static final int LAYOUT_FRAGMENTGAMERANK = 105;

  public static final int LAYOUT_FRAGMENTGAMESHORTVIDEO = 106;

  public static final int LAYOUT_FRAGMENTHOMEBOUTIQUE = 107;

  public static final int LAYOUT_FRAGMENTHOMECOLLECTION = 108;

  public static final int LAYOUT_FRAGMENTHOMERECOMMEND = 109;

  public static final int LAYOUT_FRAGMENTHOTIPCOLLECTIONPREVIEW = 110;

  public static final int LAYOUT_FRAGMENTMYAPPOINTMENT = 111;

  public static final int LAYOUT_FRAGMENTMYCOLLECT = 112;

  public static final int LAYOUT_FRAGMENTMYGIFTCANRECEIVE = 113;

  public static final int LAYOUT_FRAGMENTMYGIFTRECEIVED = 114;

  public static final int LAYOUT_FRAGMENTMYSHARE = 115;

  public static final int LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT = 116;

  public static final int LAYOUT_FRAGMENTNEWGAMEPUBLISH = 117;

  public static final int LAYOUT_FRAGMENTNEWGAMERESERVATION = 118;

  public static final int LAYOUT_FRAGMENTNEWGAMESTART = 119;

  public static final int LAYOUT_FRAGMENTNEWGAMETOP = 120;

  public static final int LAYOUT_FRAGMENTNEWONLINEGAMES = 121;

  public static final int LAYOUT_FRAGMENTNEWTOUR = 122;

  public static final int LAYOUT_FRAGMENTNEWTOURLAUNCH = 123;

  public static final int LAYOUT_FRAGMENTOPENSERVICELIST = 124;

  public static final int LAYOUT_FRAGMENTOPENSERVICETODAY = 125;

  public static final int LAYOUT_FRAGMENTPLAYONLINECLASSIFY = 126;

  public static final int LAYOUT_FRAGMENTPLAYONLINECOMMENT = 127;

  public static final int LAYOUT_FRAGMENTPLAYONLINELIST = 128;

  public static final int LAYOUT_FRAGMENTPLAYONLINERECOMMEND = 129;

  public static final int LAYOUT_FRAGMENTREBATEGIFTCODE = 130;

  public static final int LAYOUT_FRAGMENTSEARCHKEY = 131;

  public static final int LAYOUT_FRAGMENTSINGLENEWPRODUCT = 132;

  public static final int LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION = 133;

  public static final int LAYOUT_FRAGMENTZEROYUANLIST = 134;

  /**
   * 135 closes the fragment block. fragment_zero_yuan_zone follows fragment_zero_yuan_list (134)
   * because l sorts before z.
   */
  public static final int LAYOUT_FRAGMENTZEROYUANZONE = 135;

  /**
   * Include layouts take 136 to 145, ten entries. They are bound through the same getDataBinder
   * path as full screens, keyed on the included file's own resource id and tag.
   */
  public static final int LAYOUT_INCLUDEAPPDETAILBOTTOM = 136;

  public static final int LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING = 137;

  public static final int LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION = 138;

  public static final int LAYOUT_INCLUDEAPPDETAILRECOMMEND = 139;

  public static final int LAYOUT_INCLUDECOMMENTREPLYBOTTOM = 140;

  public static final int LAYOUT_INCLUDEDETAILGAMEEVENT = 141;

  public static final int LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS = 142;

  public static final int LAYOUT_INCLUDEDETAILRECOMMENDSIMILARGAMES = 143;

  public static final int LAYOUT_INCLUDEDETAILWELFARETASK = 144;

  public static final int LAYOUT_INCLUDEVERTICALPOPULAR = 145;

  /**
   * Item layouts take 146 to 162, seventeen entries. These are typically inflated many times; each
   * getDataBinder call for one of them builds a fresh binding.
   */
  public static final int LAYOUT_ITEMAPPDETAILSSTRATEGY = 146;

  public static final int LAYOUT_ITEMGAMECOMMON = 147;

  public static final int LAYOUT_ITEMGAMEHISTORICAL = 148;

  public static final int LAYOUT_ITEMGAMESEARCH = 149;

  public static final int LAYOUT_ITEMHISTORYVERSION = 150;

  public static final int LAYOUT_ITEMLABELGAME = 151;

  public static final int LAYOUT_ITEMONEYUANVIPGIFT = 152;

  public static final int LAYOUT_ITEMPACKAGENUMBER = 153;

  public static final int LAYOUT_ITEMRECHARGEREBATE = 154;

  public static final int LAYOUT_ITEMSCOREFIVEPROGRESS = 155;

  public static final int LAYOUT_ITEMSCOREFOURPROGRESS = 156;

  /**
   * The five score-progress items sort as five (155), four (156), plain progress (157), three
   * (158) and two (159). The ordering comes from the characters "fi" < "fo" < "p" < "th" < "tw",
   * not from the number each word names.
   */
  public static final int LAYOUT_ITEMSCOREPROGRESS = 157;

  public static final int LAYOUT_ITEMSCORETHREEPROGRESS = 158;

  public static final int LAYOUT_ITEMSCORETWOPROGRESS = 159;

  public static final int LAYOUT_ITEMSELECTTRUMPET = 160;

  public static final int LAYOUT_ITEMVIPINTRODUCTION = 161;

  public static final int LAYOUT_ITEMVOUCHERACQUISITION = 162;

  /**
   * From 163 the remaining names begin with layout_, my_, reward_, share_, thematic_ and view_.
   * thematic_details_activity (169) sits here rather than in the activity block because only the
   * leading word decides its place.
   */
  public static final int LAYOUT_LAYOUTONEYUANBOUGHTFAIL = 163;

  public static final int LAYOUT_MYGIFTACTIVITY = 164;

  public static final int LAYOUT_REWARDLOADFAILURE = 165;

  public static final int LAYOUT_REWARDNETWORKERROR = 166;

  public static final int LAYOUT_SHARECOMENAME = 167;

  public static final int LAYOUT_THEMATICCOMMENTFRAGMENT = 168;

  public static final int LAYOUT_THEMATICDETAILSACTIVITY = 169;

  public static final int LAYOUT_THEMATICGAMEFRAGMENT = 170;

  public static final int LAYOUT_VIEWAPPDETAILSHEADER = 171;

  public static final int LAYOUT_VIEWCOMMENTHEADER = 172;

  /**
   * 173 is both the highest local id and the entry count, the size passed to
   * INTERNAL_LAYOUT_ID_LOOKUP and LayoutIdMap.idsByName. Adding a layout needs four matching
   * pieces: a new constant, a put in the static block below, a case in getDataBinder and an
   * idsByName entry. Missing any one makes that layout's lookup return null or 0, or throw on the
   * tag test.
   */
  public static final int LAYOUT_VIEWGAMESELECTTAG = 173;

  /**
   * Maps R.layout ids, whose values are set by the resource build and are not known here, onto the
   * dense local numbers above, so getDataBinder can switch on a small int range. Sized for the 173
   * entries, so the backing arrays do not grow while the static block runs. SparseIntArray.get
   * binary-searches its sorted keys: about 8 probes for 173 keys, since 2 to the 8th is 256.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(173);

  static {
    // Runs once, when the class is initialised, so the table is full before any getDataBinder call
    // can read it. Order does not affect results because SparseIntArray keeps its keys sorted
    // itself. A repeated key would overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_tags, LAYOUT_ACTIVITYADDTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_details, LAYOUT_ACTIVITYAPPDETAILS);
    // After this put, INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_app_list) returns 3. Any
    // R.layout id never put here, such as one from another module, returns 0 and is passed over by
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_list, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_permissions_information, LAYOUT_ACTIVITYAPPPERMISSIONSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_report, LAYOUT_ACTIVITYAPPREPORT);
    // Key and value must name the same layout, here activity_billdetails and 6. Pairing a key with
    // another layout's constant would route that layout into the wrong case, where the tag test
    // fails and an IllegalArgumentException naming the wrong layout is thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billdetails, LAYOUT_ACTIVITYBILLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_anli_collection, LAYOUT_ACTIVITYBMANLICOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_hot_ip_collection, LAYOUT_ACTIVITYBMHOTIPCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_more, LAYOUT_ACTIVITYBMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_search, LAYOUT_ACTIVITYBMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_appointment_game, LAYOUT_ACTIVITYCANCELAPPOINTMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_centeractivity, LAYOUT_ACTIVITYCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_column_template, LAYOUT_ACTIVITYCOLUMNTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_details, LAYOUT_ACTIVITYCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_report, LAYOUT_ACTIVITYCOMMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_game_category, LAYOUT_ACTIVITYCOMMONGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_indicator, LAYOUT_ACTIVITYCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drafts, LAYOUT_ACTIVITYDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_sharing_info, LAYOUT_ACTIVITYEDITSHARINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_game, LAYOUT_ACTIVITYFINDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_adv_detail, LAYOUT_ACTIVITYGAMEADVDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_adv_list, LAYOUT_ACTIVITYGAMEADVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_browse_records, LAYOUT_ACTIVITYGAMEBROWSERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_classify, LAYOUT_ACTIVITYGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_historical, LAYOUT_ACTIVITYGAMEHISTORICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_label, LAYOUT_ACTIVITYGAMELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_mod, LAYOUT_ACTIVITYGAMEMOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_rank, LAYOUT_ACTIVITYGAMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_short_video_library, LAYOUT_ACTIVITYGAMESHORTVIDEOLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_video, LAYOUT_ACTIVITYGAMEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_video_list, LAYOUT_ACTIVITYGAMEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_details, LAYOUT_ACTIVITYGIFTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_good_game_push, LAYOUT_ACTIVITYGOODGAMEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_amway_wall, LAYOUT_ACTIVITYHOMEAMWAYWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_h5, LAYOUT_ACTIVITYHOMEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_hot_classify, LAYOUT_ACTIVITYHOMEHOTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mod_choose_game, LAYOUT_ACTIVITYMODCHOOSEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collect, LAYOUT_ACTIVITYMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_game, LAYOUT_ACTIVITYMYGAME);
    // Value 40 for activity_mybill, next to 39 for activity_my_game. The two names differ only by
    // an underscore, so a slip in either the key or the constant would swap the two and break both
    // on their tag tests.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mybill, LAYOUT_ACTIVITYMYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game, LAYOUT_ACTIVITYNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game_appointment, LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game_starting, LAYOUT_ACTIVITYNEWGAMESTARTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_tour_launch, LAYOUT_ACTIVITYNEWTOURLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_stand_alone, LAYOUT_ACTIVITYOFFICIALSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_yuan_bought, LAYOUT_ACTIVITYONEYUANBOUGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_service, LAYOUT_ACTIVITYOPENSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_comment, LAYOUT_ACTIVITYPOSTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_updates, LAYOUT_ACTIVITYRECENTUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_record, LAYOUT_ACTIVITYREWARDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_section_association_game, LAYOUT_ACTIVITYSECTIONASSOCIATIONGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_payment, LAYOUT_ACTIVITYSECUREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharing_application, LAYOUT_ACTIVITYSHARINGAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_level_classification, LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_limit_task, LAYOUT_ACTIVITYTIMELIMITTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_sharing_app, LAYOUT_ACTIVITYUPDATESHARINGAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_gift_details, LAYOUT_ACTIVITYVIPGIFTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_acquisition, LAYOUT_ACTIVITYVOUCHERACQUISITION);
    // all_topics_activity is keyed by its resource id like any other entry. The word "activity" at
    // the end of its name plays no part in which block or case it reaches; only the value 59 does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_topics_activity, LAYOUT_ALLTOPICSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_detail_recommend, LAYOUT_APPDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_app_detail_cloud_archiving, LAYOUT_BMAPPDETAILCLOUDARCHIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_share_progress_button, LAYOUT_BMSHAREPROGRESSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_details_app, LAYOUT_COMMENTDETAILSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_head_view, LAYOUT_COMMENTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_head, LAYOUT_COMMENTREPLYHEAD);
    // First of the twelve dialog entries, values 66 to 77. The key is the dialog layout's own
    // resource id, so binding a dialog's content view goes through exactly the same lookup as an
    // activity's.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_remove, LAYOUT_DIALOGAPPREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_appointment_reminder, LAYOUT_DIALOGAPPOINTMENTREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_illuminate, LAYOUT_DIALOGCOMMENTILLUMINATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_illuminate_comment, LAYOUT_DIALOGFRAGMENTILLUMINATECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_reply_comment, LAYOUT_DIALOGFRAGMENTREPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_event, LAYOUT_DIALOGGAMEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_event_info, LAYOUT_DIALOGGAMEEVENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_cdk_receive, LAYOUT_DIALOGGIFTCDKRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_rebate, LAYOUT_DIALOGRECHARGEREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_trumpet, LAYOUT_DIALOGSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_reward, LAYOUT_DIALOGSHAREREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_surprise_coupons, LAYOUT_DIALOGSURPRISECOUPONS);
    // First of the 58 fragment entries, value 78. Their resource ids are not assumed to be in any
    // order, so the values 78 to 135 need not rise with the keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anli_collection_list, LAYOUT_FRAGMENTANLICOLLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anli_collection_preview, LAYOUT_FRAGMENTANLICOLLECTIONPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_common, LAYOUT_FRAGMENTAPPCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_comment, LAYOUT_FRAGMENTAPPDETAILSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_gift_tab, LAYOUT_FRAGMENTAPPDETAILSGIFTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_strategy, LAYOUT_FRAGMENTAPPDETAILSSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_tail, LAYOUT_FRAGMENTAPPDETAILSTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_transaction, LAYOUT_FRAGMENTAPPDETAILSTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_gift, LAYOUT_FRAGMENTAPPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_recharge_gift, LAYOUT_FRAGMENTAPPRECHARGEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_search, LAYOUT_FRAGMENTAPPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_search_tab, LAYOUT_FRAGMENTAPPSEARCHTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_share_details, LAYOUT_FRAGMENTAPPSHAREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_up_resource, LAYOUT_FRAGMENTAPPUPRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_up_user, LAYOUT_FRAGMENTAPPUPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_vip_gift, LAYOUT_FRAGMENTAPPVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application_record, LAYOUT_FRAGMENTAPPLICATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bm_home_tab, LAYOUT_FRAGMENTBMHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classification_comment, LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_game_category, LAYOUT_FRAGMENTCOMMONGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_game_list, LAYOUT_FRAGMENTCOMMONGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_indicator, LAYOUT_FRAGMENTCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_game_more, LAYOUT_FRAGMENTFINDGAMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_gift_one_yuan, LAYOUT_FRAGMENTFREEGIFTONEYUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_adv_list, LAYOUT_FRAGMENTGAMEADVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_classify, LAYOUT_FRAGMENTGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_library, LAYOUT_FRAGMENTGAMELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_rank, LAYOUT_FRAGMENTGAMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_short_video, LAYOUT_FRAGMENTGAMESHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_boutique, LAYOUT_FRAGMENTHOMEBOUTIQUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_collection, LAYOUT_FRAGMENTHOMECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_recommend, LAYOUT_FRAGMENTHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_ip_collection_preview, LAYOUT_FRAGMENTHOTIPCOLLECTIONPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_appointment, LAYOUT_FRAGMENTMYAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_gift_can_receive, LAYOUT_FRAGMENTMYGIFTCANRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_gift_received, LAYOUT_FRAGMENTMYGIFTRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_share, LAYOUT_FRAGMENTMYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_appointment, LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_publish, LAYOUT_FRAGMENTNEWGAMEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_reservation, LAYOUT_FRAGMENTNEWGAMERESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_start, LAYOUT_FRAGMENTNEWGAMESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_top, LAYOUT_FRAGMENTNEWGAMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_online_games, LAYOUT_FRAGMENTNEWONLINEGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_tour, LAYOUT_FRAGMENTNEWTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_tour_launch, LAYOUT_FRAGMENTNEWTOURLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service_list, LAYOUT_FRAGMENTOPENSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service_today, LAYOUT_FRAGMENTOPENSERVICETODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_classify, LAYOUT_FRAGMENTPLAYONLINECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_comment, LAYOUT_FRAGMENTPLAYONLINECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_list, LAYOUT_FRAGMENTPLAYONLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_recommend, LAYOUT_FRAGMENTPLAYONLINERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_gift_code, LAYOUT_FRAGMENTREBATEGIFTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_key, LAYOUT_FRAGMENTSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_new_product, LAYOUT_FRAGMENTSINGLENEWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three_level_classification, LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_list, LAYOUT_FRAGMENTZEROYUANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_zone, LAYOUT_FRAGMENTZEROYUANZONE);
    // First of the ten include entries, value 136. An included layout is resolved by its own
    // resource id, separately from the layout that includes it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_bottom, LAYOUT_INCLUDEAPPDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_cloud_archiving, LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_internal_description, LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_recommend, LAYOUT_INCLUDEAPPDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comment_reply_bottom, LAYOUT_INCLUDECOMMENTREPLYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_game_event, LAYOUT_INCLUDEDETAILGAMEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_modification_characteristics, LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_recommend_similar_games, LAYOUT_INCLUDEDETAILRECOMMENDSIMILARGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_welfare_task, LAYOUT_INCLUDEDETAILWELFARETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_vertical_popular, LAYOUT_INCLUDEVERTICALPOPULAR);
    // First of the seventeen item entries, value 146. These ids are looked up each time an item
    // view is bound, which is where the binary search's low probe count matters most.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_details_strategy, LAYOUT_ITEMAPPDETAILSSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_common, LAYOUT_ITEMGAMECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_historical, LAYOUT_ITEMGAMEHISTORICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search, LAYOUT_ITEMGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_version, LAYOUT_ITEMHISTORYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_game, LAYOUT_ITEMLABELGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_yuan_vip_gift, LAYOUT_ITEMONEYUANVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package_number, LAYOUT_ITEMPACKAGENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_rebate, LAYOUT_ITEMRECHARGEREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_five_progress, LAYOUT_ITEMSCOREFIVEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_four_progress, LAYOUT_ITEMSCOREFOURPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_progress, LAYOUT_ITEMSCOREPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_three_progress, LAYOUT_ITEMSCORETHREEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_two_progress, LAYOUT_ITEMSCORETWOPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_trumpet, LAYOUT_ITEMSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_introduction, LAYOUT_ITEMVIPINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_acquisition, LAYOUT_ITEMVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_one_yuan_bought_fail, LAYOUT_LAYOUTONEYUANBOUGHTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_gift_activity, LAYOUT_MYGIFTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_load_failure, LAYOUT_REWARDLOADFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_net_work_error, LAYOUT_REWARDNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_come_name, LAYOUT_SHARECOMENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_comment_fragment, LAYOUT_THEMATICCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_details_activity, LAYOUT_THEMATICDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_game_fragment, LAYOUT_THEMATICGAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_details_header, LAYOUT_VIEWAPPDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_header, LAYOUT_VIEWCOMMENTHEADER);
    // Last put, value 173. After the block the table holds 173 pairs, matching both its initial
    // capacity and the highest constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_select_tag, LAYOUT_VIEWGAMESELECTTAG);
  }

  /**
   * Takes a layout's resource id and that layout's inflated root view, and returns a new binding
   * for it. Returns null when the id is not one of this module's layouts. Throws when the id is
   * known but the root view has no tag or the wrong one. Nothing is cached: each call constructs a
   * new binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id into the local 1..173 number; a result of 0 means the layout is not
    // in this module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value put into the table is at least 1, so this one comparison also covers the
    // not-found case without a separate containsKey call. For unknown ids the view is never
    // touched, so even a view without a tag is fine here.
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout file the view came from. It is read once here so
      // every case compares against the same value.
      final Object tag = view.getTag();
      // Checked before the switch so a missing tag gives one clear message for all 173 layouts.
      // Without it, each case's equals test would fail and report "Received: null" as if a wrong
      // tag had been supplied.
      if(tag == null) {
        // Thrown as a plain RuntimeException, not an IllegalArgumentException. Code that catches
        // IllegalArgumentException for a wrong tag therefore does not also catch a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws. For any value that was put into the lookup
      // table, control never leaves this switch normally.
      switch(localizedLayoutId) {
        // The pattern shared by all cases: compare the tag with one expected literal and build
        // that layout's binding class. Any other tag throws, with the received value in the
        // message.
        case  LAYOUT_ACTIVITYADDTAGS: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // simply fails the test rather than causing a ClassCastException. A null tag was already
          // rejected above.
          if ("layout/activity_add_tags_0".equals(tag)) {
            return new ActivityAddTagsBindingImpl(component, view);
          }
          // Worked case: a root view tagged "layout/activity_app_details_0" passed with the id of
          // activity_add_tags lands here. It throws "The tag for activity_add_tags is invalid.
          // Received: layout/activity_app_details_0", naming both the expected layout and the
          // actual tag.
          throw new IllegalArgumentException("The tag for activity_add_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPDETAILS: {
          // The suffix must be exactly _0 and the prefix exactly layout/. A tag such as
          // "layout/activity_app_details_1", or one carrying a different folder prefix, fails this
          // test and reaches the throw below.
          if ("layout/activity_app_details_0".equals(tag)) {
            return new ActivityAppDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLIST: {
          if ("layout/activity_app_list_0".equals(tag)) {
            // Each binding class belongs to a single layout. Its constructor receives the caller's
            // DataBindingComponent and the same root view whose tag was just checked.
            return new ActivityAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPPERMISSIONSINFORMATION: {
          if ("layout/activity_app_permissions_information_0".equals(tag)) {
            // Long names get no special handling: the literal must match the file name character
            // for character. equals is case-sensitive, so a tag differing only in letter case is
            // rejected.
            return new ActivityAppPermissionsInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_permissions_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPREPORT: {
          if ("layout/activity_app_report_0".equals(tag)) {
            return new ActivityAppReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLDETAILS: {
          if ("layout/activity_billdetails_0".equals(tag)) {
            // The expected tag here is "layout/activity_billdetails_0", one word after activity_.
            // The class is ActivityBilldetailsBindingImpl with a single capital B, because class
            // names follow the file's underscores, not English word breaks.
            return new ActivityBilldetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_billdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMANLICOLLECTION: {
          if ("layout/activity_bm_anli_collection_0".equals(tag)) {
            // Local id 7 reaches this case. The declared return type is ViewDataBinding, so
            // callers that need ActivityBmAnliCollectionBindingImpl's own members must cast the
            // result.
            return new ActivityBmAnliCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_anli_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMHOTIPCOLLECTION: {
          if ("layout/activity_bm_hot_ip_collection_0".equals(tag)) {
            return new ActivityBmHotIpCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_hot_ip_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMMORE: {
          if ("layout/activity_bm_more_0".equals(tag)) {
            return new ActivityBmMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMSEARCH: {
          if ("layout/activity_bm_search_0".equals(tag)) {
            return new ActivityBmSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELAPPOINTMENTGAME: {
          if ("layout/activity_cancel_appointment_game_0".equals(tag)) {
            return new ActivityCancelAppointmentGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_appointment_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCENTERACTIVITY: {
          if ("layout/activity_centeractivity_0".equals(tag)) {
            return new ActivityCenteractivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_centeractivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLUMNTEMPLATE: {
          if ("layout/activity_column_template_0".equals(tag)) {
            return new ActivityColumnTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_column_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTDETAILS: {
          if ("layout/activity_comment_details_0".equals(tag)) {
            return new ActivityCommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTREPORT: {
          if ("layout/activity_comment_report_0".equals(tag)) {
            return new ActivityCommentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONGAMECATEGORY: {
          if ("layout/activity_common_game_category_0".equals(tag)) {
            return new ActivityCommonGameCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_game_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONINDICATOR: {
          if ("layout/activity_common_indicator_0".equals(tag)) {
            return new ActivityCommonIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAFTS: {
          if ("layout/activity_drafts_0".equals(tag)) {
            // The component argument is forwarded unchanged to the binding constructor; this
            // method neither checks nor stores it.
            return new ActivityDraftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drafts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSHARINGINFO: {
          if ("layout/activity_edit_sharing_info_0".equals(tag)) {
            return new ActivityEditSharingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_sharing_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDGAME: {
          if ("layout/activity_find_game_0".equals(tag)) {
            return new ActivityFindGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEADVDETAIL: {
          if ("layout/activity_game_adv_detail_0".equals(tag)) {
            return new ActivityGameAdvDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_adv_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEADVLIST: {
          if ("layout/activity_game_adv_list_0".equals(tag)) {
            return new ActivityGameAdvListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_adv_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEBROWSERECORDS: {
          if ("layout/activity_game_browse_records_0".equals(tag)) {
            return new ActivityGameBrowseRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_browse_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMECLASSIFY: {
          if ("layout/activity_game_classify_0".equals(tag)) {
            return new ActivityGameClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEHISTORICAL: {
          if ("layout/activity_game_historical_0".equals(tag)) {
            return new ActivityGameHistoricalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_historical is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMELABEL: {
          if ("layout/activity_game_label_0".equals(tag)) {
            return new ActivityGameLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEMOD: {
          if ("layout/activity_game_mod_0".equals(tag)) {
            // A new instance is built on every call. Calling getDataBinder twice on the same view
            // therefore yields two separate binding objects, both attached to that view.
            return new ActivityGameModBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_mod is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMERANK: {
          if ("layout/activity_game_rank_0".equals(tag)) {
            return new ActivityGameRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESHORTVIDEOLIBRARY: {
          if ("layout/activity_game_short_video_library_0".equals(tag)) {
            return new ActivityGameShortVideoLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_short_video_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEVIDEO: {
          if ("layout/activity_game_video_0".equals(tag)) {
            return new ActivityGameVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEVIDEOLIST: {
          if ("layout/activity_game_video_list_0".equals(tag)) {
            return new ActivityGameVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTDETAILS: {
          if ("layout/activity_gift_details_0".equals(tag)) {
            return new ActivityGiftDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODGAMEPUSH: {
          if ("layout/activity_good_game_push_0".equals(tag)) {
            return new ActivityGoodGamePushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_game_push is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEAMWAYWALL: {
          if ("layout/activity_home_amway_wall_0".equals(tag)) {
            return new ActivityHomeAmwayWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_amway_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEH5: {
          if ("layout/activity_home_h5_0".equals(tag)) {
            // Local id 35. The tag literal keeps the digit, "layout/activity_home_h5_0", so a tag
            // written as "layout/activity_home_h_5_0" or similar would be rejected.
            return new ActivityHomeH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEHOTCLASSIFY: {
          if ("layout/activity_home_hot_classify_0".equals(tag)) {
            return new ActivityHomeHotClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_hot_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODCHOOSEGAME: {
          if ("layout/activity_mod_choose_game_0".equals(tag)) {
            return new ActivityModChooseGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mod_choose_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECT: {
          if ("layout/activity_my_collect_0".equals(tag)) {
            return new ActivityMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGAME: {
          if ("layout/activity_my_game_0".equals(tag)) {
            // activity_my_game (39) and activity_mybill (40) are neighbours. A mix-up between the
            // two local ids would route a mybill view here, where its tag
            // "layout/activity_mybill_0" fails and throws.
            return new ActivityMyGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBILL: {
          if ("layout/activity_mybill_0".equals(tag)) {
            return new ActivityMybillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mybill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWGAME: {
          if ("layout/activity_new_game_0".equals(tag)) {
            // Only "layout/activity_new_game_0" passes here. The longer
            // "layout/activity_new_game_appointment_0" belongs to local id 42 and would throw
            // under this id. Using equals rather than a prefix match keeps names that share a
            // start apart.
            return new ActivityNewGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT: {
          if ("layout/activity_new_game_appointment_0".equals(tag)) {
            return new ActivityNewGameAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_game_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWGAMESTARTING: {
          if ("layout/activity_new_game_starting_0".equals(tag)) {
            return new ActivityNewGameStartingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_game_starting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWTOURLAUNCH: {
          if ("layout/activity_new_tour_launch_0".equals(tag)) {
            return new ActivityNewTourLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_tour_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICIALSTANDALONE: {
          if ("layout/activity_official_stand_alone_0".equals(tag)) {
            return new ActivityOfficialStandAloneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_official_stand_alone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEYUANBOUGHT: {
          if ("layout/activity_one_yuan_bought_0".equals(tag)) {
            return new ActivityOneYuanBoughtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_yuan_bought is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENSERVICE: {
          if ("layout/activity_open_service_0".equals(tag)) {
            return new ActivityOpenServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTCOMMENT: {
          if ("layout/activity_post_comment_0".equals(tag)) {
            return new ActivityPostCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTUPDATES: {
          if ("layout/activity_recent_updates_0".equals(tag)) {
            return new ActivityRecentUpdatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_updates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDRECORD: {
          if ("layout/activity_reward_record_0".equals(tag)) {
            return new ActivityRewardRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECTIONASSOCIATIONGAME: {
          if ("layout/activity_section_association_game_0".equals(tag)) {
            return new ActivitySectionAssociationGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_section_association_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECUREPAYMENT: {
          if ("layout/activity_secure_payment_0".equals(tag)) {
            return new ActivitySecurePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secure_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARINGAPPLICATION: {
          if ("layout/activity_sharing_application_0".equals(tag)) {
            return new ActivitySharingApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sharing_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION: {
          if ("layout/activity_three_level_classification_0".equals(tag)) {
            return new ActivityThreeLevelClassificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_level_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMELIMITTASK: {
          if ("layout/activity_time_limit_task_0".equals(tag)) {
            return new ActivityTimeLimitTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_limit_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATESHARINGAPP: {
          if ("layout/activity_update_sharing_app_0".equals(tag)) {
            return new ActivityUpdateSharingAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_sharing_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPGIFTDETAILS: {
          if ("layout/activity_vip_gift_details_0".equals(tag)) {
            return new ActivityVipGiftDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_gift_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOUCHERACQUISITION: {
          if ("layout/activity_voucher_acquisition_0".equals(tag)) {
            // Last activity_ case, local id 58. The cases run in the same alphabetical order as
            // the constants, but the switch works on int values, so their order does not affect
            // which case is chosen.
            return new ActivityVoucherAcquisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voucher_acquisition is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLTOPICSACTIVITY: {
          if ("layout/all_topics_activity_0".equals(tag)) {
            // Local id 59. all_topics_activity is handled exactly like the activity_ layouts;
            // nothing here depends on the words inside the file name.
            return new AllTopicsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_topics_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_APPDETAILRECOMMEND: {
          if ("layout/app_detail_recommend_0".equals(tag)) {
            // app_detail_recommend (60) and include_app_detail_recommend (139) are separate
            // layouts. Each accepts only its own tag and builds only its own binding class.
            return new AppDetailRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_detail_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_BMAPPDETAILCLOUDARCHIVING: {
          if ("layout/bm_app_detail_cloud_archiving_0".equals(tag)) {
            return new BmAppDetailCloudArchivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bm_app_detail_cloud_archiving is invalid. Received: " + tag);
        }
        case  LAYOUT_BMSHAREPROGRESSBUTTON: {
          if ("layout/bm_share_progress_button_0".equals(tag)) {
            // Local id 62. The binding is built for whatever root view bm_share_progress_button
            // was inflated into, whether a full screen or an inner piece, as long as the tag
            // matches.
            return new BmShareProgressButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bm_share_progress_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTDETAILSAPP: {
          if ("layout/comment_details_app_0".equals(tag)) {
            return new CommentDetailsAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_details_app is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTHEADVIEW: {
          if ("layout/comment_head_view_0".equals(tag)) {
            // comment_head_view (64), comment_reply_head (65) and view_comment_header (172) are
            // three different layouts. Each tag literal names one of them exactly, so they cannot
            // stand in for each other.
            return new CommentHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTREPLYHEAD: {
          if ("layout/comment_reply_head_0".equals(tag)) {
            return new CommentReplyHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_reply_head is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPREMOVE: {
          if ("layout/dialog_app_remove_0".equals(tag)) {
            // First dialog case, local id 66. A dialog's content view must carry its layout tag
            // like any other root view, or the tag check above throws before this case is reached.
            return new DialogAppRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPOINTMENTREMINDER: {
          if ("layout/dialog_appointment_reminder_0".equals(tag)) {
            return new DialogAppointmentReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_appointment_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMENTILLUMINATE: {
          if ("layout/dialog_comment_illuminate_0".equals(tag)) {
            return new DialogCommentIlluminateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment_illuminate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTILLUMINATECOMMENT: {
          if ("layout/dialog_fragment_illuminate_comment_0".equals(tag)) {
            // Local id 69. The literal "layout/dialog_fragment_illuminate_comment_0" differs from
            // dialog_comment_illuminate's by word order, and equals rejects either one under the
            // other's id.
            return new DialogFragmentIlluminateCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_illuminate_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTREPLYCOMMENT: {
          if ("layout/dialog_fragment_reply_comment_0".equals(tag)) {
            return new DialogFragmentReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_reply_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEEVENT: {
          if ("layout/dialog_game_event_0".equals(tag)) {
            return new DialogGameEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_event is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEEVENTINFO: {
          if ("layout/dialog_game_event_info_0".equals(tag)) {
            return new DialogGameEventInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_event_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTCDKRECEIVE: {
          if ("layout/dialog_gift_cdk_receive_0".equals(tag)) {
            return new DialogGiftCdkReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_cdk_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGEREBATE: {
          if ("layout/dialog_recharge_rebate_0".equals(tag)) {
            return new DialogRechargeRebateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_rebate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTTRUMPET: {
          if ("layout/dialog_select_trumpet_0".equals(tag)) {
            return new DialogSelectTrumpetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_trumpet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREREWARD: {
          if ("layout/dialog_share_reward_0".equals(tag)) {
            return new DialogShareRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSURPRISECOUPONS: {
          if ("layout/dialog_surprise_coupons_0".equals(tag)) {
            // Last dialog case, local id 77. dialog_surprise_coupons sorts after
            // dialog_share_reward (76) and dialog_select_trumpet (75) by its second word.
            return new DialogSurpriseCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_surprise_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANLICOLLECTIONLIST: {
          if ("layout/fragment_anli_collection_list_0".equals(tag)) {
            // First fragment case, local id 78. The fragment's inflated root view is the view
            // passed in, and its tag must be "layout/fragment_anli_collection_list_0".
            return new FragmentAnliCollectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anli_collection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANLICOLLECTIONPREVIEW: {
          if ("layout/fragment_anli_collection_preview_0".equals(tag)) {
            return new FragmentAnliCollectionPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anli_collection_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPCOMMON: {
          if ("layout/fragment_app_common_0".equals(tag)) {
            return new FragmentAppCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSCOMMENT: {
          if ("layout/fragment_app_details_comment_0".equals(tag)) {
            return new FragmentAppDetailsCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSGIFTTAB: {
          if ("layout/fragment_app_details_gift_tab_0".equals(tag)) {
            return new FragmentAppDetailsGiftTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_gift_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSSTRATEGY: {
          if ("layout/fragment_app_details_strategy_0".equals(tag)) {
            return new FragmentAppDetailsStrategyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_strategy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSTAIL: {
          if ("layout/fragment_app_details_tail_0".equals(tag)) {
            return new FragmentAppDetailsTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSTRANSACTION: {
          if ("layout/fragment_app_details_transaction_0".equals(tag)) {
            return new FragmentAppDetailsTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPGIFT: {
          if ("layout/fragment_app_gift_0".equals(tag)) {
            return new FragmentAppGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPRECHARGEGIFT: {
          if ("layout/fragment_app_recharge_gift_0".equals(tag)) {
            return new FragmentAppRechargeGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_recharge_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSEARCH: {
          if ("layout/fragment_app_search_0".equals(tag)) {
            return new FragmentAppSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSEARCHTAB: {
          if ("layout/fragment_app_search_tab_0".equals(tag)) {
            // fragment_app_search (88) and fragment_app_search_tab (89) share a prefix. The
            // shorter name's case would reject the longer tag, and the reverse holds too.
            return new FragmentAppSearchTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_search_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSHAREDETAILS: {
          if ("layout/fragment_app_share_details_0".equals(tag)) {
            return new FragmentAppShareDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_share_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPUPRESOURCE: {
          if ("layout/fragment_app_up_resource_0".equals(tag)) {
            return new FragmentAppUpResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_up_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPUPUSER: {
          if ("layout/fragment_app_up_user_0".equals(tag)) {
            return new FragmentAppUpUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_up_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPVIPGIFT: {
          if ("layout/fragment_app_vip_gift_0".equals(tag)) {
            return new FragmentAppVipGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_vip_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLICATIONRECORD: {
          if ("layout/fragment_application_record_0".equals(tag)) {
            // Local id 94. fragment_application_record is matched by its full name; the shared
            // start "fragment_app" with ids 80 to 93 has no effect on the test.
            return new FragmentApplicationRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_application_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBMHOMETAB: {
          if ("layout/fragment_bm_home_tab_0".equals(tag)) {
            return new FragmentBmHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bm_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT: {
          if ("layout/fragment_classification_comment_0".equals(tag)) {
            return new FragmentClassificationCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classification_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONGAMECATEGORY: {
          if ("layout/fragment_common_game_category_0".equals(tag)) {
            return new FragmentCommonGameCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_game_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONGAMELIST: {
          if ("layout/fragment_common_game_list_0".equals(tag)) {
            return new FragmentCommonGameListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_game_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONINDICATOR: {
          if ("layout/fragment_common_indicator_0".equals(tag)) {
            return new FragmentCommonIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDGAMEMORE: {
          if ("layout/fragment_find_game_more_0".equals(tag)) {
            return new FragmentFindGameMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_game_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREEGIFTONEYUAN: {
          if ("layout/fragment_free_gift_one_yuan_0".equals(tag)) {
            return new FragmentFreeGiftOneYuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_gift_one_yuan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEADVLIST: {
          if ("layout/fragment_game_adv_list_0".equals(tag)) {
            return new FragmentGameAdvListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_adv_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMECLASSIFY: {
          if ("layout/fragment_game_classify_0".equals(tag)) {
            return new FragmentGameClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMELIBRARY: {
          if ("layout/fragment_game_library_0".equals(tag)) {
            return new FragmentGameLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMERANK: {
          if ("layout/fragment_game_rank_0".equals(tag)) {
            return new FragmentGameRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMESHORTVIDEO: {
          if ("layout/fragment_game_short_video_0".equals(tag)) {
            // fragment_game_short_video (106) and activity_game_short_video_library (29) share
            // words but are unrelated entries, with different tags and binding classes.
            return new FragmentGameShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBOUTIQUE: {
          if ("layout/fragment_home_boutique_0".equals(tag)) {
            return new FragmentHomeBoutiqueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_boutique is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOLLECTION: {
          if ("layout/fragment_home_collection_0".equals(tag)) {
            return new FragmentHomeCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMERECOMMEND: {
          if ("layout/fragment_home_recommend_0".equals(tag)) {
            return new FragmentHomeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTIPCOLLECTIONPREVIEW: {
          if ("layout/fragment_hot_ip_collection_preview_0".equals(tag)) {
            return new FragmentHotIpCollectionPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_ip_collection_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYAPPOINTMENT: {
          if ("layout/fragment_my_appointment_0".equals(tag)) {
            return new FragmentMyAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECT: {
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYGIFTCANRECEIVE: {
          if ("layout/fragment_my_gift_can_receive_0".equals(tag)) {
            return new FragmentMyGiftCanReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_gift_can_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYGIFTRECEIVED: {
          if ("layout/fragment_my_gift_received_0".equals(tag)) {
            return new FragmentMyGiftReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_gift_received is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHARE: {
          if ("layout/fragment_my_share_0".equals(tag)) {
            return new FragmentMyShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT: {
          if ("layout/fragment_new_game_appointment_0".equals(tag)) {
            return new FragmentNewGameAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAMEPUBLISH: {
          if ("layout/fragment_new_game_publish_0".equals(tag)) {
            return new FragmentNewGamePublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAMERESERVATION: {
          if ("layout/fragment_new_game_reservation_0".equals(tag)) {
            return new FragmentNewGameReservationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAMESTART: {
          if ("layout/fragment_new_game_start_0".equals(tag)) {
            // fragment_new_game_start (119) and activity_new_game_starting (43) differ in both
            // prefix and last word. Each accepts only its own exact tag.
            return new FragmentNewGameStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAMETOP: {
          if ("layout/fragment_new_game_top_0".equals(tag)) {
            return new FragmentNewGameTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWONLINEGAMES: {
          if ("layout/fragment_new_online_games_0".equals(tag)) {
            return new FragmentNewOnlineGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_online_games is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWTOUR: {
          if ("layout/fragment_new_tour_0".equals(tag)) {
            return new FragmentNewTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWTOURLAUNCH: {
          if ("layout/fragment_new_tour_launch_0".equals(tag)) {
            // fragment_new_tour_launch (123) and activity_new_tour_launch (44) differ only in
            // their first word. The prefix in the tag literal is what keeps a fragment view from
            // being accepted as the activity, or the reverse.
            return new FragmentNewTourLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_tour_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENSERVICELIST: {
          if ("layout/fragment_open_service_list_0".equals(tag)) {
            return new FragmentOpenServiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENSERVICETODAY: {
          if ("layout/fragment_open_service_today_0".equals(tag)) {
            return new FragmentOpenServiceTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_service_today is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYONLINECLASSIFY: {
          if ("layout/fragment_play_online_classify_0".equals(tag)) {
            return new FragmentPlayOnlineClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_online_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYONLINECOMMENT: {
          if ("layout/fragment_play_online_comment_0".equals(tag)) {
            return new FragmentPlayOnlineCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_online_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYONLINELIST: {
          if ("layout/fragment_play_online_list_0".equals(tag)) {
            return new FragmentPlayOnlineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_online_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYONLINERECOMMEND: {
          if ("layout/fragment_play_online_recommend_0".equals(tag)) {
            return new FragmentPlayOnlineRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_online_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEGIFTCODE: {
          if ("layout/fragment_rebate_gift_code_0".equals(tag)) {
            return new FragmentRebateGiftCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_gift_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHKEY: {
          if ("layout/fragment_search_key_0".equals(tag)) {
            return new FragmentSearchKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_key is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLENEWPRODUCT: {
          if ("layout/fragment_single_new_product_0".equals(tag)) {
            return new FragmentSingleNewProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_new_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION: {
          if ("layout/fragment_three_level_classification_0".equals(tag)) {
            return new FragmentThreeLevelClassificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_three_level_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZEROYUANLIST: {
          if ("layout/fragment_zero_yuan_list_0".equals(tag)) {
            return new FragmentZeroYuanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zero_yuan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZEROYUANZONE: {
          if ("layout/fragment_zero_yuan_zone_0".equals(tag)) {
            // Last fragment case, local id 135. Its neighbour fragment_zero_yuan_list (134)
            // expects "layout/fragment_zero_yuan_list_0", so the two never share a tag.
            return new FragmentZeroYuanZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zero_yuan_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAPPDETAILBOTTOM: {
          if ("layout/include_app_detail_bottom_0".equals(tag)) {
            // First include case, local id 136. The tag checked is the one on the included
            // layout's own root view, not on the layout that includes it.
            return new IncludeAppDetailBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_app_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING: {
          if ("layout/include_app_detail_cloud_archiving_0".equals(tag)) {
            return new IncludeAppDetailCloudArchivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_app_detail_cloud_archiving is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION: {
          if ("layout/include_app_detail_internal_description_0".equals(tag)) {
            return new IncludeAppDetailInternalDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_app_detail_internal_description is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAPPDETAILRECOMMEND: {
          if ("layout/include_app_detail_recommend_0".equals(tag)) {
            return new IncludeAppDetailRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_app_detail_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMENTREPLYBOTTOM: {
          if ("layout/include_comment_reply_bottom_0".equals(tag)) {
            return new IncludeCommentReplyBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_comment_reply_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDETAILGAMEEVENT: {
          if ("layout/include_detail_game_event_0".equals(tag)) {
            return new IncludeDetailGameEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_detail_game_event is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS: {
          if ("layout/include_detail_modification_characteristics_0".equals(tag)) {
            return new IncludeDetailModificationCharacteristicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_detail_modification_characteristics is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDETAILRECOMMENDSIMILARGAMES: {
          if ("layout/include_detail_recommend_similar_games_0".equals(tag)) {
            return new IncludeDetailRecommendSimilarGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_detail_recommend_similar_games is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDETAILWELFARETASK: {
          if ("layout/include_detail_welfare_task_0".equals(tag)) {
            return new IncludeDetailWelfareTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_detail_welfare_task is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVERTICALPOPULAR: {
          if ("layout/include_vertical_popular_0".equals(tag)) {
            return new IncludeVerticalPopularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_vertical_popular is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPDETAILSSTRATEGY: {
          if ("layout/item_app_details_strategy_0".equals(tag)) {
            // First item case, local id 146. Item layouts reach getDataBinder once per bound item
            // view; each call checks that view's tag and returns a new binding.
            return new ItemAppDetailsStrategyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_details_strategy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOMMON: {
          if ("layout/item_game_common_0".equals(tag)) {
            return new ItemGameCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEHISTORICAL: {
          if ("layout/item_game_historical_0".equals(tag)) {
            return new ItemGameHistoricalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_historical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESEARCH: {
          if ("layout/item_game_search_0".equals(tag)) {
            return new ItemGameSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYVERSION: {
          if ("layout/item_history_version_0".equals(tag)) {
            return new ItemHistoryVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELGAME: {
          if ("layout/item_label_game_0".equals(tag)) {
            return new ItemLabelGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONEYUANVIPGIFT: {
          if ("layout/item_one_yuan_vip_gift_0".equals(tag)) {
            return new ItemOneYuanVipGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_one_yuan_vip_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKAGENUMBER: {
          if ("layout/item_package_number_0".equals(tag)) {
            return new ItemPackageNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_package_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEREBATE: {
          if ("layout/item_recharge_rebate_0".equals(tag)) {
            return new ItemRechargeRebateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_rebate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCOREFIVEPROGRESS: {
          if ("layout/item_score_five_progress_0".equals(tag)) {
            return new ItemScoreFiveProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_five_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCOREFOURPROGRESS: {
          if ("layout/item_score_four_progress_0".equals(tag)) {
            return new ItemScoreFourProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_four_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCOREPROGRESS: {
          if ("layout/item_score_progress_0".equals(tag)) {
            // Local id 157, between item_score_four_progress (156) and item_score_three_progress
            // (158). The plain name has no number word, and its tag is
            // "layout/item_score_progress_0".
            return new ItemScoreProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCORETHREEPROGRESS: {
          if ("layout/item_score_three_progress_0".equals(tag)) {
            return new ItemScoreThreeProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_three_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCORETWOPROGRESS: {
          if ("layout/item_score_two_progress_0".equals(tag)) {
            return new ItemScoreTwoProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_two_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTTRUMPET: {
          if ("layout/item_select_trumpet_0".equals(tag)) {
            return new ItemSelectTrumpetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_trumpet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPINTRODUCTION: {
          if ("layout/item_vip_introduction_0".equals(tag)) {
            return new ItemVipIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOUCHERACQUISITION: {
          if ("layout/item_voucher_acquisition_0".equals(tag)) {
            return new ItemVoucherAcquisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voucher_acquisition is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONEYUANBOUGHTFAIL: {
          if ("layout/layout_one_yuan_bought_fail_0".equals(tag)) {
            // The tag is "layout/layout_one_yuan_bought_fail_0": the folder prefix layout/
            // followed by a file name that itself starts with layout_. Both parts must be present,
            // so "layout/one_yuan_bought_fail_0" fails.
            return new LayoutOneYuanBoughtFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_one_yuan_bought_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYGIFTACTIVITY: {
          if ("layout/my_gift_activity_0".equals(tag)) {
            // Local id 164. my_gift_activity sorts here by its leading word "my", not in the
            // activity block at 1 to 58.
            return new MyGiftActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_gift_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDLOADFAILURE: {
          if ("layout/reward_load_failure_0".equals(tag)) {
            return new RewardLoadFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_load_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDNETWORKERROR: {
          if ("layout/reward_net_work_error_0".equals(tag)) {
            // The tag keeps the file name's split "net_work": "layout/reward_net_work_error_0". A
            // tag spelled with "network" as one word would be rejected.
            return new RewardNetWorkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_net_work_error is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOMENAME: {
          if ("layout/share_come_name_0".equals(tag)) {
            return new ShareComeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_come_name is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMATICCOMMENTFRAGMENT: {
          if ("layout/thematic_comment_fragment_0".equals(tag)) {
            return new ThematicCommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thematic_comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMATICDETAILSACTIVITY: {
          if ("layout/thematic_details_activity_0".equals(tag)) {
            return new ThematicDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thematic_details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMATICGAMEFRAGMENT: {
          if ("layout/thematic_game_fragment_0".equals(tag)) {
            return new ThematicGameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thematic_game_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPDETAILSHEADER: {
          if ("layout/view_app_details_header_0".equals(tag)) {
            return new ViewAppDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_app_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMENTHEADER: {
          if ("layout/view_comment_header_0".equals(tag)) {
            return new ViewCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGAMESELECTTAG: {
          if ("layout/view_game_select_tag_0".equals(tag)) {
            // Last case, local id 173. It is also the highest value put into
            // INTERNAL_LAYOUT_ID_LOOKUP.
            return new ViewGameSelectTagBindingImpl(component, view);
          }
          // Last of the 173 throws. A known layout with a wrong tag always ends in one of these
          // throws, never in the null return below.
          throw new IllegalArgumentException("The tag for view_game_select_tag is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every local id
    // from 1 to 173 returns or throws inside the switch. Null tells the caller this mapper has no
    // binding for that layout.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views. A null or empty array returns
   * null before any lookup. For one of this module's layouts it reads the first view's tag and
   * throws if that tag is null. Otherwise it returns null, since none of the 173 layouts has a
   * case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // views[0] is read below, so this check must come first; an empty array would otherwise raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-id lookup as the single-view method, with 0 again meaning the
    // layout is not in this module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view method. A known layout with an
        // untagged first view fails the same way on both paths.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here with null.
    return null;
  }

  /**
   * Reverses getDataBinder's tag test. Worked trace: "layout/activity_app_list_0" yields
   * R.layout.activity_app_list, which getDataBinder maps to local id 3 and then accepts with that
   * same tag. Returns 0, never null, for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, since no null key is stored, so this is an
    // early return giving the same 0 without touching LayoutIdMap.
    if (tag == null) {
      return 0;
    }
    // The first call that reaches this line loads LayoutIdMap and runs its static block; later
    // calls only read the filled map.
    Integer tmpVal = LayoutIdMap.idsByName.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss becomes 0 first. 0 is
    // never a valid Android resource id, so callers can read it as "unknown tag".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name, for example 7 to "viewModel". Returns null for any id
   * outside 0..9, since SparseArray.get returns null for a missing key, and callers must allow for
   * that.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads BrIdNames and runs its static block. No instance state is involved, so
    // concurrent callers see the same finished table.
    String tmpVal = BrIdNames.namesById.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries and modules this one depends on, so layouts they own can be
   * bound even though this class has no cases for them. The base-adapters mapper is created
   * directly and up to four more through addDependency. The list therefore holds between one and
   * five entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the most entries the list can hold: one direct mapper and four reflective
    // ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Referenced by class rather than by name, so this library must be present at compile time. It
    // is always the first entry in the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The next four mappers are loaded by fully qualified class name. One that cannot be loaded is
    // simply left out, and later entries keep their relative order.
    addDependency(result, "com.torvenix.pellanix.basecommons.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.pellanix.webmodule.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.community.DataBinderMapperImpl");
    // Last reflective entry. Since failed loads are skipped, a caller cannot assume a fixed list
    // length or a fixed position for any mapper after the first.
    addDependency(result, "com.torvenix.downloadframework.DataBinderMapperImpl");
    // A new list is built on every call, so callers may keep or change it without affecting later
    // calls. The reflective loading is repeated each time as well.
    return result;
  }

  /**
   * Adds one mapper built by reflection through its no-argument constructor, which must be
   * declared and accessible. The named class must extend DataBinderMapper: if it loads but has
   * another type, the cast throws ClassCastException, which neither exception type caught below
   * covers.
   */
  private static void addDependency(List<DataBinderMapper> result, String mapperClass) {
    // The module mappers are named, as the app-level mapper names them, so that one not (yet) in
    // the build is skipped.
    try {
      // ReflectiveOperationException covers a missing class, a missing or inaccessible constructor
      // and an exception thrown inside the constructor. LinkageError covers a class that is found
      // but cannot be linked or initialised. In every such case nothing is added and the method
      // returns normally.
      result.add((DataBinderMapper) Class.forName(mapperClass).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException | LinkageError e) {
      // Not in the build: its layouts have no binding yet.
    }
  }

  /**
   * Names for binding variable ids 0 to 9, read only by convertBrIdToString. The names are in
   * alphabetical order with "_all" first, so "viewModel" (7) precedes "vm" (8) because i sorts
   * before m.
   */
  public static class BrIdNames {
    /**
     * Sized for the ten entries below. As a nested holder class, its table is built on first
     * access, not when the outer class is initialised.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(10);
    static {
      // Id 0, "_all", is the name data binding uses for a change notification covering every
      // property, not for any single variable.
      namesById.put(0, "_all");
      namesById.put(1, "appCommonVM");
      namesById.put(2, "appDetailVM");
      namesById.put(3, "appSearchVM");
      namesById.put(4, "data");
      namesById.put(5, "item");
      namesById.put(6, "trumpet");
      namesById.put(7, "viewModel");
      // vm (8) and viewModel (7) are two different binding variables with separate ids; converting
      // 8 gives "vm", not "viewModel".
      namesById.put(8, "vm");
      // Last entry, id 9. Ids 10 and above, or negative ids, have no name here and convert to
      // null.
      namesById.put(9, "webViewVM");
    }
  }

  /**
   * Maps tag string to resource id, the inverse of the tag test in getDataBinder. Its keys are the
   * same 173 literals the cases compare against. A tag accepted there therefore resolves here, and
   * the id returned here leads back to that same case.
   */
  public static class LayoutIdMap {
    /**
     * HashMap rounds a capacity of 173 up to a 256-slot table with a resize threshold of 192 at
     * the default 0.75 load factor, so all 173 puts fit without a rehash.
     */
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(173);
    static {
      // Each key starts with layout/ and ends with _0, the exact form of the tag on the layout's
      // root view. A key in any other form would never be found by getLayoutId.
      idsByName.put("layout/activity_add_tags_0", R.layout.activity_add_tags);
      idsByName.put("layout/activity_app_details_0", R.layout.activity_app_details);
      idsByName.put("layout/activity_app_list_0", R.layout.activity_app_list);
      idsByName.put("layout/activity_app_permissions_information_0", R.layout.activity_app_permissions_information);
      idsByName.put("layout/activity_app_report_0", R.layout.activity_app_report);
      idsByName.put("layout/activity_billdetails_0", R.layout.activity_billdetails);
      idsByName.put("layout/activity_bm_anli_collection_0", R.layout.activity_bm_anli_collection);
      idsByName.put("layout/activity_bm_hot_ip_collection_0", R.layout.activity_bm_hot_ip_collection);
      idsByName.put("layout/activity_bm_more_0", R.layout.activity_bm_more);
      idsByName.put("layout/activity_bm_search_0", R.layout.activity_bm_search);
      idsByName.put("layout/activity_cancel_appointment_game_0", R.layout.activity_cancel_appointment_game);
      idsByName.put("layout/activity_centeractivity_0", R.layout.activity_centeractivity);
      idsByName.put("layout/activity_column_template_0", R.layout.activity_column_template);
      idsByName.put("layout/activity_comment_details_0", R.layout.activity_comment_details);
      idsByName.put("layout/activity_comment_report_0", R.layout.activity_comment_report);
      idsByName.put("layout/activity_common_game_category_0", R.layout.activity_common_game_category);
      idsByName.put("layout/activity_common_indicator_0", R.layout.activity_common_indicator);
      idsByName.put("layout/activity_drafts_0", R.layout.activity_drafts);
      idsByName.put("layout/activity_edit_sharing_info_0", R.layout.activity_edit_sharing_info);
      idsByName.put("layout/activity_find_game_0", R.layout.activity_find_game);
      idsByName.put("layout/activity_game_adv_detail_0", R.layout.activity_game_adv_detail);
      idsByName.put("layout/activity_game_adv_list_0", R.layout.activity_game_adv_list);
      idsByName.put("layout/activity_game_browse_records_0", R.layout.activity_game_browse_records);
      idsByName.put("layout/activity_game_classify_0", R.layout.activity_game_classify);
      idsByName.put("layout/activity_game_historical_0", R.layout.activity_game_historical);
      idsByName.put("layout/activity_game_label_0", R.layout.activity_game_label);
      idsByName.put("layout/activity_game_mod_0", R.layout.activity_game_mod);
      idsByName.put("layout/activity_game_rank_0", R.layout.activity_game_rank);
      idsByName.put("layout/activity_game_short_video_library_0", R.layout.activity_game_short_video_library);
      idsByName.put("layout/activity_game_video_0", R.layout.activity_game_video);
      idsByName.put("layout/activity_game_video_list_0", R.layout.activity_game_video_list);
      idsByName.put("layout/activity_gift_details_0", R.layout.activity_gift_details);
      idsByName.put("layout/activity_good_game_push_0", R.layout.activity_good_game_push);
      idsByName.put("layout/activity_home_amway_wall_0", R.layout.activity_home_amway_wall);
      idsByName.put("layout/activity_home_h5_0", R.layout.activity_home_h5);
      idsByName.put("layout/activity_home_hot_classify_0", R.layout.activity_home_hot_classify);
      idsByName.put("layout/activity_mod_choose_game_0", R.layout.activity_mod_choose_game);
      idsByName.put("layout/activity_my_collect_0", R.layout.activity_my_collect);
      idsByName.put("layout/activity_my_game_0", R.layout.activity_my_game);
      // Maps "layout/activity_mybill_0" to R.layout.activity_mybill, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into local id 40. The two tables must name the same layout
      // for the round trip to reach the right case.
      idsByName.put("layout/activity_mybill_0", R.layout.activity_mybill);
      idsByName.put("layout/activity_new_game_0", R.layout.activity_new_game);
      idsByName.put("layout/activity_new_game_appointment_0", R.layout.activity_new_game_appointment);
      idsByName.put("layout/activity_new_game_starting_0", R.layout.activity_new_game_starting);
      idsByName.put("layout/activity_new_tour_launch_0", R.layout.activity_new_tour_launch);
      idsByName.put("layout/activity_official_stand_alone_0", R.layout.activity_official_stand_alone);
      idsByName.put("layout/activity_one_yuan_bought_0", R.layout.activity_one_yuan_bought);
      idsByName.put("layout/activity_open_service_0", R.layout.activity_open_service);
      idsByName.put("layout/activity_post_comment_0", R.layout.activity_post_comment);
      idsByName.put("layout/activity_recent_updates_0", R.layout.activity_recent_updates);
      idsByName.put("layout/activity_reward_record_0", R.layout.activity_reward_record);
      idsByName.put("layout/activity_section_association_game_0", R.layout.activity_section_association_game);
      idsByName.put("layout/activity_secure_payment_0", R.layout.activity_secure_payment);
      idsByName.put("layout/activity_sharing_application_0", R.layout.activity_sharing_application);
      idsByName.put("layout/activity_three_level_classification_0", R.layout.activity_three_level_classification);
      idsByName.put("layout/activity_time_limit_task_0", R.layout.activity_time_limit_task);
      idsByName.put("layout/activity_update_sharing_app_0", R.layout.activity_update_sharing_app);
      idsByName.put("layout/activity_vip_gift_details_0", R.layout.activity_vip_gift_details);
      idsByName.put("layout/activity_voucher_acquisition_0", R.layout.activity_voucher_acquisition);
      // all_topics_activity appears here under its tag like every other layout. getLayoutId uses
      // no ordering or prefix, only the exact string.
      idsByName.put("layout/all_topics_activity_0", R.layout.all_topics_activity);
      idsByName.put("layout/app_detail_recommend_0", R.layout.app_detail_recommend);
      idsByName.put("layout/bm_app_detail_cloud_archiving_0", R.layout.bm_app_detail_cloud_archiving);
      idsByName.put("layout/bm_share_progress_button_0", R.layout.bm_share_progress_button);
      idsByName.put("layout/comment_details_app_0", R.layout.comment_details_app);
      idsByName.put("layout/comment_head_view_0", R.layout.comment_head_view);
      idsByName.put("layout/comment_reply_head_0", R.layout.comment_reply_head);
      idsByName.put("layout/dialog_app_remove_0", R.layout.dialog_app_remove);
      idsByName.put("layout/dialog_appointment_reminder_0", R.layout.dialog_appointment_reminder);
      idsByName.put("layout/dialog_comment_illuminate_0", R.layout.dialog_comment_illuminate);
      idsByName.put("layout/dialog_fragment_illuminate_comment_0", R.layout.dialog_fragment_illuminate_comment);
      idsByName.put("layout/dialog_fragment_reply_comment_0", R.layout.dialog_fragment_reply_comment);
      idsByName.put("layout/dialog_game_event_0", R.layout.dialog_game_event);
      idsByName.put("layout/dialog_game_event_info_0", R.layout.dialog_game_event_info);
      idsByName.put("layout/dialog_gift_cdk_receive_0", R.layout.dialog_gift_cdk_receive);
      idsByName.put("layout/dialog_recharge_rebate_0", R.layout.dialog_recharge_rebate);
      idsByName.put("layout/dialog_select_trumpet_0", R.layout.dialog_select_trumpet);
      idsByName.put("layout/dialog_share_reward_0", R.layout.dialog_share_reward);
      idsByName.put("layout/dialog_surprise_coupons_0", R.layout.dialog_surprise_coupons);
      // First of the fragment tags. A fragment view tagged
      // "layout/fragment_anli_collection_list_0" resolves to that layout's resource id and then to
      // local id 78.
      idsByName.put("layout/fragment_anli_collection_list_0", R.layout.fragment_anli_collection_list);
      idsByName.put("layout/fragment_anli_collection_preview_0", R.layout.fragment_anli_collection_preview);
      idsByName.put("layout/fragment_app_common_0", R.layout.fragment_app_common);
      idsByName.put("layout/fragment_app_details_comment_0", R.layout.fragment_app_details_comment);
      idsByName.put("layout/fragment_app_details_gift_tab_0", R.layout.fragment_app_details_gift_tab);
      idsByName.put("layout/fragment_app_details_strategy_0", R.layout.fragment_app_details_strategy);
      idsByName.put("layout/fragment_app_details_tail_0", R.layout.fragment_app_details_tail);
      idsByName.put("layout/fragment_app_details_transaction_0", R.layout.fragment_app_details_transaction);
      idsByName.put("layout/fragment_app_gift_0", R.layout.fragment_app_gift);
      idsByName.put("layout/fragment_app_recharge_gift_0", R.layout.fragment_app_recharge_gift);
      idsByName.put("layout/fragment_app_search_0", R.layout.fragment_app_search);
      idsByName.put("layout/fragment_app_search_tab_0", R.layout.fragment_app_search_tab);
      idsByName.put("layout/fragment_app_share_details_0", R.layout.fragment_app_share_details);
      idsByName.put("layout/fragment_app_up_resource_0", R.layout.fragment_app_up_resource);
      idsByName.put("layout/fragment_app_up_user_0", R.layout.fragment_app_up_user);
      idsByName.put("layout/fragment_app_vip_gift_0", R.layout.fragment_app_vip_gift);
      idsByName.put("layout/fragment_application_record_0", R.layout.fragment_application_record);
      idsByName.put("layout/fragment_bm_home_tab_0", R.layout.fragment_bm_home_tab);
      idsByName.put("layout/fragment_classification_comment_0", R.layout.fragment_classification_comment);
      idsByName.put("layout/fragment_common_game_category_0", R.layout.fragment_common_game_category);
      idsByName.put("layout/fragment_common_game_list_0", R.layout.fragment_common_game_list);
      idsByName.put("layout/fragment_common_indicator_0", R.layout.fragment_common_indicator);
      idsByName.put("layout/fragment_find_game_more_0", R.layout.fragment_find_game_more);
      idsByName.put("layout/fragment_free_gift_one_yuan_0", R.layout.fragment_free_gift_one_yuan);
      idsByName.put("layout/fragment_game_adv_list_0", R.layout.fragment_game_adv_list);
      idsByName.put("layout/fragment_game_classify_0", R.layout.fragment_game_classify);
      idsByName.put("layout/fragment_game_library_0", R.layout.fragment_game_library);
      idsByName.put("layout/fragment_game_rank_0", R.layout.fragment_game_rank);
      idsByName.put("layout/fragment_game_short_video_0", R.layout.fragment_game_short_video);
      idsByName.put("layout/fragment_home_boutique_0", R.layout.fragment_home_boutique);
      idsByName.put("layout/fragment_home_collection_0", R.layout.fragment_home_collection);
      idsByName.put("layout/fragment_home_recommend_0", R.layout.fragment_home_recommend);
      idsByName.put("layout/fragment_hot_ip_collection_preview_0", R.layout.fragment_hot_ip_collection_preview);
      idsByName.put("layout/fragment_my_appointment_0", R.layout.fragment_my_appointment);
      idsByName.put("layout/fragment_my_collect_0", R.layout.fragment_my_collect);
      idsByName.put("layout/fragment_my_gift_can_receive_0", R.layout.fragment_my_gift_can_receive);
      idsByName.put("layout/fragment_my_gift_received_0", R.layout.fragment_my_gift_received);
      idsByName.put("layout/fragment_my_share_0", R.layout.fragment_my_share);
      idsByName.put("layout/fragment_new_game_appointment_0", R.layout.fragment_new_game_appointment);
      idsByName.put("layout/fragment_new_game_publish_0", R.layout.fragment_new_game_publish);
      idsByName.put("layout/fragment_new_game_reservation_0", R.layout.fragment_new_game_reservation);
      idsByName.put("layout/fragment_new_game_start_0", R.layout.fragment_new_game_start);
      idsByName.put("layout/fragment_new_game_top_0", R.layout.fragment_new_game_top);
      idsByName.put("layout/fragment_new_online_games_0", R.layout.fragment_new_online_games);
      idsByName.put("layout/fragment_new_tour_0", R.layout.fragment_new_tour);
      idsByName.put("layout/fragment_new_tour_launch_0", R.layout.fragment_new_tour_launch);
      idsByName.put("layout/fragment_open_service_list_0", R.layout.fragment_open_service_list);
      idsByName.put("layout/fragment_open_service_today_0", R.layout.fragment_open_service_today);
      idsByName.put("layout/fragment_play_online_classify_0", R.layout.fragment_play_online_classify);
      idsByName.put("layout/fragment_play_online_comment_0", R.layout.fragment_play_online_comment);
      idsByName.put("layout/fragment_play_online_list_0", R.layout.fragment_play_online_list);
      idsByName.put("layout/fragment_play_online_recommend_0", R.layout.fragment_play_online_recommend);
      idsByName.put("layout/fragment_rebate_gift_code_0", R.layout.fragment_rebate_gift_code);
      idsByName.put("layout/fragment_search_key_0", R.layout.fragment_search_key);
      idsByName.put("layout/fragment_single_new_product_0", R.layout.fragment_single_new_product);
      idsByName.put("layout/fragment_three_level_classification_0", R.layout.fragment_three_level_classification);
      idsByName.put("layout/fragment_zero_yuan_list_0", R.layout.fragment_zero_yuan_list);
      idsByName.put("layout/fragment_zero_yuan_zone_0", R.layout.fragment_zero_yuan_zone);
      // First include tag. Included layouts resolve by their own tag and id, independent of any
      // layout that includes them.
      idsByName.put("layout/include_app_detail_bottom_0", R.layout.include_app_detail_bottom);
      idsByName.put("layout/include_app_detail_cloud_archiving_0", R.layout.include_app_detail_cloud_archiving);
      idsByName.put("layout/include_app_detail_internal_description_0", R.layout.include_app_detail_internal_description);
      idsByName.put("layout/include_app_detail_recommend_0", R.layout.include_app_detail_recommend);
      idsByName.put("layout/include_comment_reply_bottom_0", R.layout.include_comment_reply_bottom);
      idsByName.put("layout/include_detail_game_event_0", R.layout.include_detail_game_event);
      idsByName.put("layout/include_detail_modification_characteristics_0", R.layout.include_detail_modification_characteristics);
      idsByName.put("layout/include_detail_recommend_similar_games_0", R.layout.include_detail_recommend_similar_games);
      idsByName.put("layout/include_detail_welfare_task_0", R.layout.include_detail_welfare_task);
      idsByName.put("layout/include_vertical_popular_0", R.layout.include_vertical_popular);
      // First item tag. Each item view's tag resolves here to the same resource id no matter how
      // many item views carry it.
      idsByName.put("layout/item_app_details_strategy_0", R.layout.item_app_details_strategy);
      idsByName.put("layout/item_game_common_0", R.layout.item_game_common);
      idsByName.put("layout/item_game_historical_0", R.layout.item_game_historical);
      idsByName.put("layout/item_game_search_0", R.layout.item_game_search);
      idsByName.put("layout/item_history_version_0", R.layout.item_history_version);
      idsByName.put("layout/item_label_game_0", R.layout.item_label_game);
      idsByName.put("layout/item_one_yuan_vip_gift_0", R.layout.item_one_yuan_vip_gift);
      idsByName.put("layout/item_package_number_0", R.layout.item_package_number);
      idsByName.put("layout/item_recharge_rebate_0", R.layout.item_recharge_rebate);
      idsByName.put("layout/item_score_five_progress_0", R.layout.item_score_five_progress);
      idsByName.put("layout/item_score_four_progress_0", R.layout.item_score_four_progress);
      idsByName.put("layout/item_score_progress_0", R.layout.item_score_progress);
      idsByName.put("layout/item_score_three_progress_0", R.layout.item_score_three_progress);
      idsByName.put("layout/item_score_two_progress_0", R.layout.item_score_two_progress);
      idsByName.put("layout/item_select_trumpet_0", R.layout.item_select_trumpet);
      idsByName.put("layout/item_vip_introduction_0", R.layout.item_vip_introduction);
      idsByName.put("layout/item_voucher_acquisition_0", R.layout.item_voucher_acquisition);
      idsByName.put("layout/layout_one_yuan_bought_fail_0", R.layout.layout_one_yuan_bought_fail);
      idsByName.put("layout/my_gift_activity_0", R.layout.my_gift_activity);
      idsByName.put("layout/reward_load_failure_0", R.layout.reward_load_failure);
      idsByName.put("layout/reward_net_work_error_0", R.layout.reward_net_work_error);
      idsByName.put("layout/share_come_name_0", R.layout.share_come_name);
      idsByName.put("layout/thematic_comment_fragment_0", R.layout.thematic_comment_fragment);
      idsByName.put("layout/thematic_details_activity_0", R.layout.thematic_details_activity);
      idsByName.put("layout/thematic_game_fragment_0", R.layout.thematic_game_fragment);
      idsByName.put("layout/view_app_details_header_0", R.layout.view_app_details_header);
      idsByName.put("layout/view_comment_header_0", R.layout.view_comment_header);
      // Last entry. The map then holds 173 keys, one for each case in getDataBinder, and an
      // unlisted tag makes getLayoutId return 0.
      idsByName.put("layout/view_game_select_tag_0", R.layout.view_game_select_tag);
    }
  }
}
