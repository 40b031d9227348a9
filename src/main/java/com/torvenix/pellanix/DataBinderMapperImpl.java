/*
 * Maps this module's layout resources to their generated data-binding classes, and lists the
 * mappers of other modules to consult as well. A layout id from R.layout is first turned into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP; getDataBinder then checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding class.
 * getLayoutId goes the other way, from a tag string to a layout id, and convertBrIdToString turns
 * a numeric binding variable id into its name. collectDependencies builds the list of further
 * mappers, loading most of them by class name so that any not in the build is left out. The lookup
 * tables are filled in static initializers when the classes load.
 */
package com.torvenix.pellanix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.databinding.ActivityGameExchangeCodeBindingImpl;
import com.torvenix.pellanix.databinding.ActivityGameFreeBindingImpl;
import com.torvenix.pellanix.databinding.ActivityLoadingBindingImpl;
import com.torvenix.pellanix.databinding.ActivityMainBindingImpl;
import com.torvenix.pellanix.databinding.ActivityNativeWebviewBindingImpl;
import com.torvenix.pellanix.databinding.AdapterNewVipCustomerServiceBindingImpl;
import com.torvenix.pellanix.databinding.DialogBmAssistantBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewRecurringUserBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewVipCustomerServiceBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewerExpireWelfareBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewerWelfareBindingImpl;
import com.torvenix.pellanix.databinding.DialogPrivacyPolicyBindingImpl;
import com.torvenix.pellanix.databinding.DialogRecurringUserBindingImpl;
import com.torvenix.pellanix.databinding.DialogVipCustomerServiceBindingImpl;
import com.torvenix.pellanix.databinding.DialogVipUpgradeBindingImpl;
import com.torvenix.pellanix.databinding.FragmentDialogExitBindingImpl;
import com.torvenix.pellanix.databinding.FragmentHomeCommonIndicatorBindingImpl;
import com.torvenix.pellanix.databinding.IncludeGameExchangeCodeInfoBindingImpl;
import com.torvenix.pellanix.databinding.ItemVipUpgradeRewardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must stay free to mean "not a layout of this module". Each constant must be unique and must
   * match a case label in getDataBinder.
   */
  public static final int LAYOUT_ACTIVITYGAMEEXCHANGECODE = 1;

  public static final int LAYOUT_ACTIVITYGAMEFREE = 2;

  public static final int LAYOUT_ACTIVITYLOADING = 3;

  public static final int LAYOUT_ACTIVITYMAIN = 4;

  public static final int LAYOUT_ACTIVITYNATIVEWEBVIEW = 5;

  public static final int LAYOUT_ADAPTERNEWVIPCUSTOMERSERVICE = 6;

  public static final int LAYOUT_DIALOGNEWRECURRINGUSER = 7;

  public static final int LAYOUT_DIALOGNEWVIPCUSTOMERSERVICE = 8;

  public static final int LAYOUT_DIALOGNEWEREXPIREWELFARE = 9;

  public static final int LAYOUT_DIALOGNEWERWELFARE = 10;

  public static final int LAYOUT_DIALOGPRIVACYPOLICY = 11;

  public static final int LAYOUT_DIALOGRECURRINGUSER = 12;

  public static final int LAYOUT_DIALOGVIPCUSTOMERSERVICE = 13;

  public static final int LAYOUT_DIALOGVIPUPGRADE = 14;

  public static final int LAYOUT_FRAGMENTDIALOGEXIT = 15;

  public static final int LAYOUT_FRAGMENTHOMECOMMONINDICATOR = 16;

  public static final int LAYOUT_INCLUDEGAMEEXCHANGECODEINFO = 17;

  public static final int LAYOUT_ITEMVIPUPGRADEREWARD = 18;

  /**
   * Only distinctness and being above zero matter for these values, so a new layout can take the
   * next free number without renumbering the others.
   */
  public static final int LAYOUT_DIALOGBMASSISTANT = 19;

  /**
   * Keyed by R.layout resource id, valued by the local LAYOUT_ constants, so getDataBinder can
   * switch on small fixed numbers instead of resource ids, which are not compile-time constants
   * here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Every layout that getDataBinder can bind needs an entry here. Without one, the lookup
    // returns 0 and getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_exchange_code, LAYOUT_ACTIVITYGAMEEXCHANGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_free, LAYOUT_ACTIVITYGAMEFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_native_webview, LAYOUT_ACTIVITYNATIVEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_new_vip_customer_service, LAYOUT_ADAPTERNEWVIPCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_recurring_user, LAYOUT_DIALOGNEWRECURRINGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_vip_customer_service, LAYOUT_DIALOGNEWVIPCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_expire_welfare, LAYOUT_DIALOGNEWEREXPIREWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_welfare, LAYOUT_DIALOGNEWERWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recurring_user, LAYOUT_DIALOGRECURRINGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_customer_service, LAYOUT_DIALOGVIPCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_upgrade, LAYOUT_DIALOGVIPUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_exit, LAYOUT_FRAGMENTDIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_common_indicator, LAYOUT_FRAGMENTHOMECOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_game_exchange_code_info, LAYOUT_INCLUDEGAMEEXCHANGECODEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_upgrade_reward, LAYOUT_ITEMVIPUPGRADEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bm_assistant, LAYOUT_DIALOGBMASSISTANT);
  }

  /**
   * Builds the binding for a single inflated root view. For example, R.layout.activity_main maps
   * to 4, so the view's tag must equal "layout/activity_main_0" and an ActivityMainBindingImpl is
   * returned. Unknown layout ids give null, so another mapper can try them.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table, SparseIntArray.get returns its default of 0, which the
    // next check treats as unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read once the layout is known to belong here. A known layout whose root
      // has no tag fails at once rather than falling through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case order does not matter, since each case returns or throws. A local constant with no
      // case here would leave the switch and reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGAMEEXCHANGECODE: {
          // The string is on the left of equals, so a tag of any type that is not this exact
          // string fails the match and the exception below reports the tag as received.
          if ("layout/activity_game_exchange_code_0".equals(tag)) {
            return new ActivityGameExchangeCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_exchange_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEFREE: {
          if ("layout/activity_game_free_0".equals(tag)) {
            return new ActivityGameFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADING: {
          if ("layout/activity_loading_0".equals(tag)) {
            return new ActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNATIVEWEBVIEW: {
          if ("layout/activity_native_webview_0".equals(tag)) {
            return new ActivityNativeWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_native_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNEWVIPCUSTOMERSERVICE: {
          if ("layout/adapter_new_vip_customer_service_0".equals(tag)) {
            return new AdapterNewVipCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_new_vip_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWRECURRINGUSER: {
          if ("layout/dialog_new_recurring_user_0".equals(tag)) {
            return new DialogNewRecurringUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_recurring_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWVIPCUSTOMERSERVICE: {
          if ("layout/dialog_new_vip_customer_service_0".equals(tag)) {
            return new DialogNewVipCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_vip_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWEREXPIREWELFARE: {
          if ("layout/dialog_newer_expire_welfare_0".equals(tag)) {
            return new DialogNewerExpireWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_expire_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERWELFARE: {
          if ("layout/dialog_newer_welfare_0".equals(tag)) {
            return new DialogNewerWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECURRINGUSER: {
          if ("layout/dialog_recurring_user_0".equals(tag)) {
            return new DialogRecurringUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recurring_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPCUSTOMERSERVICE: {
          if ("layout/dialog_vip_customer_service_0".equals(tag)) {
            return new DialogVipCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPUPGRADE: {
          if ("layout/dialog_vip_upgrade_0".equals(tag)) {
            return new DialogVipUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGEXIT: {
          if ("layout/fragment_dialog_exit_0".equals(tag)) {
            return new FragmentDialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOMMONINDICATOR: {
          if ("layout/fragment_home_common_indicator_0".equals(tag)) {
            return new FragmentHomeCommonIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGAMEEXCHANGECODEINFO: {
          if ("layout/include_game_exchange_code_info_0".equals(tag)) {
            return new IncludeGameExchangeCodeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_game_exchange_code_info is invalid. Received: " + tag);
        }
        // This case sits before item_vip_upgrade_reward but handles LAYOUT_DIALOGBMASSISTANT,
        // value 19.
        case  LAYOUT_DIALOGBMASSISTANT: {
          if ("layout/dialog_bm_assistant_0".equals(tag)) {
            return new DialogBmAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bm_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPUPGRADEREWARD: {
          if ("layout/item_vip_upgrade_reward_0".equals(tag)) {
            return new ItemVipUpgradeRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_upgrade_reward is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not in INTERNAL_LAYOUT_ID_LOOKUP, the result the caller gets when
    // this module does not own the layout.
    return null;
  }

  /**
   * Variant for a layout whose root yields several views. Only the first view's tag is checked,
   * and only for a known layout id. Every path returns null, including null or empty input, which
   * returns before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, the check below still makes a missing tag on views[0] throw, as the
    // single-view method does.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module binds a merged view array.
    return null;
  }

  /**
   * Reverse of the binding lookup: turns a root view tag such as "layout/dialog_vip_upgrade_0"
   * into R.layout.dialog_vip_upgrade. A null tag or one not in the table gives 0, the same "not
   * found" value that INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. Checking for null before returning avoids the
    // NullPointerException that unboxing a missing entry would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its name using InnerBrLookup. For example, 66 gives
   * "vm" and 0 gives "_all". An id not in the table gives null, which is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers to use alongside this one, one entry per module or library whose layouts may
   * also need binding.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below. Each call builds fresh mapper
    // instances rather than reusing earlier ones. The library and module mappers are named, as the
    // app-level mapper names them, so that one not (yet) in the build is skipped.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // This mapper is built directly rather than by name, so its class must be in the build. It is
    // the one entry that cannot be skipped.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each named mapper is tried in turn. Order follows these calls, and a mapper that fails to
    // load is just missing from the list rather than leaving a gap.
    addDependency(result, "com.chad.library.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.pellanix.accounttransaction.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.pellanix.appcenter.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.pellanix.basecommons.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.pellanix.sandbox.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.pellanix.usercenter.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.pellanix.webmodule.DataBinderMapperImpl");
    addDependency(result, "com.torvenix.downloadframework.DataBinderMapperImpl");
    return result;
  }

  /**
   * Loads mapperClass by name and calls its no-argument constructor. Missing classes, missing or
   * failing constructors and class linking errors are all swallowed, so the list only grows when
   * creation succeeds. A class that loads but is not a DataBinderMapper still fails the cast with
   * a ClassCastException, which is not caught here.
   */
  private static void addDependency(List<DataBinderMapper> result, String mapperClass) {
    try {
      // getDeclaredConstructor() with no arguments means each listed mapper must have a
      // no-argument constructor to be added.
      result.add((DataBinderMapper) Class.forName(mapperClass).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException | LinkageError e) {
      // Not in the build: its layouts have no binding yet.
    }
  }

  /**
   * Table of binding variable names by numeric id, read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Ids run from 0 to 67, which fills the initial capacity of 68 exactly.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(68);

    static {
      // SparseArray keeps its keys sorted, so putting key 1 before key 0 has no effect on lookups.
      // Each id must map to exactly one name, because a second put for the same id replaces the
      // first.
      sKeys.put(1, "SandboxHome");
      sKeys.put(0, "_all");
      sKeys.put(2, "activity");
      sKeys.put(3, "appCommonVM");
      sKeys.put(4, "appDetailVM");
      sKeys.put(5, "appSearchVM");
      sKeys.put(6, "bean");
      sKeys.put(7, "bmSearchVM");
      sKeys.put(8, "bmbCount");
      sKeys.put(9, "bmbRedpointVisible");
      sKeys.put(10, "bmdCount");
      sKeys.put(11, "cardCount");
      sKeys.put(12, "cardRedpointVisible");
      sKeys.put(13, "data");
      sKeys.put(14, "endTime");
      sKeys.put(15, "etContact");
      sKeys.put(16, "etRoleId");
      sKeys.put(17, "etRoleName");
      sKeys.put(18, "etRoleReward");
      sKeys.put(19, "etServiceName");
      sKeys.put(20, "flag");
      sKeys.put(21, "gameInfo");
      sKeys.put(22, "handler");
      sKeys.put(23, "head");
      sKeys.put(24, "headPageImgUrl");
      sKeys.put(25, "inviting");
      sKeys.put(26, "invitingIntroduce");
      sKeys.put(27, "item");
      sKeys.put(28, "ivSignSuccessVisible");
      sKeys.put(29, "linearDateVisible");
      sKeys.put(30, "linearVideoVisible");
      sKeys.put(31, "loginVM");
      sKeys.put(32, "mainVM");
      sKeys.put(33, "mineHeadVM");
      sKeys.put(34, "mineVM");
      sKeys.put(35, "rebateApplySubmit");
      sKeys.put(36, "rebateInformation");
      sKeys.put(37, "roleIdContainerVisible");
      sKeys.put(38, "roleIdDividerLineVisible");
      sKeys.put(39, "sandboxInstall");
      sKeys.put(40, "sandboxStart");
      sKeys.put(41, "searchKeyVM");
      sKeys.put(42, "settingRedpointVisible");
      sKeys.put(43, "springSkinVisible");
      sKeys.put(44, "taskContinuousSign");
      sKeys.put(45, "taskSignImmediately");
      sKeys.put(46, "time");
      sKeys.put(47, "treasureHeaderModel");
      sKeys.put(48, "trumpet");
      sKeys.put(49, "tvAmount");
      sKeys.put(50, "tvBmdCount");
      sKeys.put(51, "tvFrequency");
      sKeys.put(52, "tvGameName");
      sKeys.put(53, "tvPointNumThree");
      sKeys.put(54, "tvPointNumTwo");
      sKeys.put(55, "tvPointNumTwoVisible");
      sKeys.put(56, "tvSubAccountName");
      sKeys.put(57, "tvTime");
      sKeys.put(58, "tvToday");
      sKeys.put(59, "txtInvitingCount");
      sKeys.put(60, "txtInvitingMoney");
      sKeys.put(61, "userInfoVM");
      sKeys.put(62, "viewModel");
      sKeys.put(63, "vipImg");
      sKeys.put(64, "vipImgVisible");
      sKeys.put(65, "vipRedpointVisible");
      sKeys.put(66, "vm");
      sKeys.put(67, "webViewVM");
    }
  }

  /**
   * Table from root view tag strings to R.layout ids, read by getLayoutId. Its keys must match the
   * tag strings tested in getDataBinder, so a new layout needs an entry in both places.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Tags follow the form "layout/" + layout name + "_0". A tag not listed here makes
      // getLayoutId return 0 even if getDataBinder can bind that layout.
      sKeys.put("layout/activity_game_exchange_code_0", R.layout.activity_game_exchange_code);
      sKeys.put("layout/activity_game_free_0", R.layout.activity_game_free);
      sKeys.put("layout/activity_loading_0", R.layout.activity_loading);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_native_webview_0", R.layout.activity_native_webview);
      sKeys.put("layout/adapter_new_vip_customer_service_0", R.layout.adapter_new_vip_customer_service);
      sKeys.put("layout/dialog_new_recurring_user_0", R.layout.dialog_new_recurring_user);
      sKeys.put("layout/dialog_new_vip_customer_service_0", R.layout.dialog_new_vip_customer_service);
      sKeys.put("layout/dialog_newer_expire_welfare_0", R.layout.dialog_newer_expire_welfare);
      sKeys.put("layout/dialog_newer_welfare_0", R.layout.dialog_newer_welfare);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_recurring_user_0", R.layout.dialog_recurring_user);
      sKeys.put("layout/dialog_vip_customer_service_0", R.layout.dialog_vip_customer_service);
      sKeys.put("layout/dialog_vip_upgrade_0", R.layout.dialog_vip_upgrade);
      sKeys.put("layout/fragment_dialog_exit_0", R.layout.fragment_dialog_exit);
      sKeys.put("layout/fragment_home_common_indicator_0", R.layout.fragment_home_common_indicator);
      sKeys.put("layout/include_game_exchange_code_info_0", R.layout.include_game_exchange_code_info);
      sKeys.put("layout/item_vip_upgrade_reward_0", R.layout.item_vip_upgrade_reward);
      sKeys.put("layout/dialog_bm_assistant_0", R.layout.dialog_bm_assistant);
    }
  }
}
