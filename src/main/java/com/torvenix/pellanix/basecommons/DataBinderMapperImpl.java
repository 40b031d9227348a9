/*
 * Maps the layouts of this module to their data binding classes for the AndroidX data binding
 * framework. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder then switches on that number, checks that the root
 * view carries the expected tag string, and builds the matching binding object. getLayoutId goes
 * the other way, from a root tag string back to a layout resource id, through the LayoutIdLookup
 * table. The two static tables and the switch must stay in step, with the same layouts, tags and
 * numbers, or a lookup will miss or throw.
 */
package com.torvenix.pellanix.basecommons;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.databinding.ActivityQqMiniGameBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.ActivityRewardRecordNewBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.ActivityThirdPartyPaymentBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.ActivityTipOffBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.ButtonAppDetailsProgressBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogAdRewardBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogCommonActivityBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogCommonDescriptionBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogDownloadPlugFragmentBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogInstallationMethodBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogModFeedbackBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogOnekeyRegisterBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogPostCommandBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogRealAuthenticationBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogRealAuthenticationPostBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogUpPasswordBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogUserMedalBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentDialogUpdateinfoBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentTipOffMessageBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentTipOffUserInfoBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.IncludeViewSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static tables below, so one instance can
 * serve any number of lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the 21 layouts run from 1 to 21 with none left at 0, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder treats 0 as "not one of
   * ours".
   */
  public static final int LAYOUT_ACTIVITYQQMINIGAME = 1;

  public static final int LAYOUT_ACTIVITYREWARDRECORDNEW = 2;

  public static final int LAYOUT_ACTIVITYTHIRDPARTYPAYMENT = 3;

  public static final int LAYOUT_ACTIVITYTIPOFF = 4;

  public static final int LAYOUT_BUTTONAPPDETAILSPROGRESS = 5;

  public static final int LAYOUT_DIALOGADREWARD = 6;

  public static final int LAYOUT_DIALOGCOMMONACTIVITY = 7;

  public static final int LAYOUT_DIALOGCOMMONDESCRIPTION = 8;

  public static final int LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT = 9;

  public static final int LAYOUT_DIALOGINSTALLATIONMETHOD = 10;

  public static final int LAYOUT_DIALOGMODFEEDBACK = 11;

  public static final int LAYOUT_DIALOGONEKEYREGISTER = 12;

  public static final int LAYOUT_DIALOGPOSTCOMMAND = 13;

  public static final int LAYOUT_DIALOGREALAUTHENTICATION = 14;

  public static final int LAYOUT_DIALOGREALAUTHENTICATIONPOST = 15;

  public static final int LAYOUT_DIALOGUPPASSWORD = 16;

  public static final int LAYOUT_DIALOGUSERMEDAL = 17;

  public static final int LAYOUT_FRAGMENTDIALOGUPDATEINFO = 18;

  public static final int LAYOUT_FRAGMENTTIPOFFMESSAGE = 19;

  public static final int LAYOUT_FRAGMENTTIPOFFUSERINFO = 20;

  public static final int LAYOUT_INCLUDEVIEWSEARCH = 21;

  /**
   * Keyed by R.layout resource id, valued by the LAYOUT_ constants above; the initial capacity of
   * 21 matches the number of entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs a resource id with its local number; leaving a layout out here makes
    // getDataBinder return null for it even though its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qq_mini_game, LAYOUT_ACTIVITYQQMINIGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_record_new, LAYOUT_ACTIVITYREWARDRECORDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_party_payment, LAYOUT_ACTIVITYTHIRDPARTYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tip_off, LAYOUT_ACTIVITYTIPOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_app_details_progress, LAYOUT_BUTTONAPPDETAILSPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_reward, LAYOUT_DIALOGADREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_activity, LAYOUT_DIALOGCOMMONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_description, LAYOUT_DIALOGCOMMONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_plug_fragment, LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_installation_method, LAYOUT_DIALOGINSTALLATIONMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mod_feedback, LAYOUT_DIALOGMODFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_onekey_register, LAYOUT_DIALOGONEKEYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post_command, LAYOUT_DIALOGPOSTCOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_authentication, LAYOUT_DIALOGREALAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_authentication_post, LAYOUT_DIALOGREALAUTHENTICATIONPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_up_password, LAYOUT_DIALOGUPPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_medal, LAYOUT_DIALOGUSERMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_updateinfo, LAYOUT_FRAGMENTDIALOGUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tip_off_message, LAYOUT_FRAGMENTTIPOFFMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tip_off_user_info, LAYOUT_FRAGMENTTIPOFFUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_view_search, LAYOUT_INCLUDEVIEWSEARCH);
  }

  /**
   * Returns a new binding for a single-root layout, or null when layoutId is not in this module's
   * table, so callers can go on to other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a resource id that was never put in the table yields 0 here, so the whole switch is
    // skipped and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check, so views from other modules are never required to
    // carry a tag by this mapper.
    if(localizedLayoutId > 0) {
      // The root tag is the value compared with the expected tag string; a view inflated outside
      // the data binding path may have no such tag.
      final Object tag = view.getTag();
      // A null tag is reported with its own RuntimeException before the switch, so each case below
      // only has to handle a non-null tag that may be wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case checks the tag with String.equals on the literal, so a tag object of another
      // type or a different string never matches and falls to the IllegalArgumentException of that
      // case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQQMINIGAME: {
          // The expected tag is the same string LayoutIdLookup maps back to this layout, so a
          // change to one must be made in both places.
          if("layout/activity_qq_mini_game_0".equals(tag)) {
            return new ActivityQqMiniGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qq_mini_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDRECORDNEW: {
          if("layout/activity_reward_record_new_0".equals(tag)) {
            return new ActivityRewardRecordNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_record_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRDPARTYPAYMENT: {
          if("layout/activity_third_party_payment_0".equals(tag)) {
            return new ActivityThirdPartyPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_third_party_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIPOFF: {
          if("layout/activity_tip_off_0".equals(tag)) {
            return new ActivityTipOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tip_off is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONAPPDETAILSPROGRESS: {
          if("layout/button_app_details_progress_0".equals(tag)) {
            return new ButtonAppDetailsProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_app_details_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADREWARD: {
          if("layout/dialog_ad_reward_0".equals(tag)) {
            return new DialogAdRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ad_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONACTIVITY: {
          if("layout/dialog_common_activity_0".equals(tag)) {
            return new DialogCommonActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONDESCRIPTION: {
          if("layout/dialog_common_description_0".equals(tag)) {
            return new DialogCommonDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_description is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT: {
          if("layout/dialog_download_plug_fragment_0".equals(tag)) {
            return new DialogDownloadPlugFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_plug_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINSTALLATIONMETHOD: {
          if("layout/dialog_installation_method_0".equals(tag)) {
            return new DialogInstallationMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_installation_method is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODFEEDBACK: {
          if("layout/dialog_mod_feedback_0".equals(tag)) {
            return new DialogModFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mod_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONEKEYREGISTER: {
          if("layout/dialog_onekey_register_0".equals(tag)) {
            return new DialogOnekeyRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_onekey_register is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOSTCOMMAND: {
          if("layout/dialog_post_command_0".equals(tag)) {
            return new DialogPostCommandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_post_command is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREALAUTHENTICATION: {
          if("layout/dialog_real_authentication_0".equals(tag)) {
            return new DialogRealAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREALAUTHENTICATIONPOST: {
          if("layout/dialog_real_authentication_post_0".equals(tag)) {
            return new DialogRealAuthenticationPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_authentication_post is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPPASSWORD: {
          if("layout/dialog_up_password_0".equals(tag)) {
            return new DialogUpPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_up_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERMEDAL: {
          if("layout/dialog_user_medal_0".equals(tag)) {
            return new DialogUserMedalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUPDATEINFO: {
          if("layout/fragment_dialog_updateinfo_0".equals(tag)) {
            return new FragmentDialogUpdateinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_updateinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPOFFMESSAGE: {
          if("layout/fragment_tip_off_message_0".equals(tag)) {
            return new FragmentTipOffMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip_off_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPOFFUSERINFO: {
          if("layout/fragment_tip_off_user_info_0".equals(tag)) {
            return new FragmentTipOffUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip_off_user_info is invalid. Received: " + tag);
        }
        // Example: with layoutId R.layout.include_view_search the table gives 21; a tag of
        // "layout/include_view_search_0" builds IncludeViewSearchBindingImpl, and any other tag
        // throws with the received value in the message.
        case  LAYOUT_INCLUDEVIEWSEARCH: {
          if("layout/include_view_search_0".equals(tag)) {
            return new IncludeViewSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_view_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, because every case above either returns or throws.
    return null;
  }

  /**
   * Overload for a layout whose root is spread over several views; it uses the tag of the first
   * view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so the known layouts are the same set.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag; later elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here has a case for several root views, so a known layoutId returns null here once
    // the tag check passes, and an unknown one returns null at once.
    return null;
  }

  /**
   * Turns a root tag string back into a layout resource id, returning 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so the explicit check keeps a null tag returning 0 without
    // reading the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/dialog_ad_reward_0" gives R.layout.dialog_ad_reward, while a tag with a
    // different suffix finds no entry and yields 0 through the null check.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable id, or null when the id is not in brNames,
   * because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other localId gives null.
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list on each call listing the mappers this module relies on, so the
   * framework can also consult the mapper of the base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency is named by its full package path because it has the same simple class name
    // as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable id to variable name, filled once when the class is first loaded
   * and read by convertBrIdToString.
   */
  public static class BrIdLookup {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      // Id 0 is the only entry, named "_all".
      brNames.put(0, "_all");
    }
  }

  /**
   * Reverse table from root tag string to layout resource id, filled once when the class is first
   * loaded and read by getLayoutId.
   */
  public static class LayoutIdLookup {
    /**
     * Capacity 21 matches the entry count; the map is public and mutable, so any entry added or
     * removed elsewhere changes what getLayoutId returns.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(21);

    static {
      // Every key has the form layout/<layout name>_0 and equals the string the matching switch
      // case in getDataBinder accepts, so a tag that resolves here also passes the tag check
      // there.
      layoutIds.put("layout/activity_qq_mini_game_0", com.torvenix.pellanix.basecommons.R.layout.activity_qq_mini_game);
      layoutIds.put("layout/activity_reward_record_new_0", com.torvenix.pellanix.basecommons.R.layout.activity_reward_record_new);
      layoutIds.put("layout/activity_third_party_payment_0", com.torvenix.pellanix.basecommons.R.layout.activity_third_party_payment);
      layoutIds.put("layout/activity_tip_off_0", com.torvenix.pellanix.basecommons.R.layout.activity_tip_off);
      layoutIds.put("layout/button_app_details_progress_0", com.torvenix.pellanix.basecommons.R.layout.button_app_details_progress);
      layoutIds.put("layout/dialog_ad_reward_0", com.torvenix.pellanix.basecommons.R.layout.dialog_ad_reward);
      layoutIds.put("layout/dialog_common_activity_0", com.torvenix.pellanix.basecommons.R.layout.dialog_common_activity);
      layoutIds.put("layout/dialog_common_description_0", com.torvenix.pellanix.basecommons.R.layout.dialog_common_description);
      layoutIds.put("layout/dialog_download_plug_fragment_0", com.torvenix.pellanix.basecommons.R.layout.dialog_download_plug_fragment);
      layoutIds.put("layout/dialog_installation_method_0", com.torvenix.pellanix.basecommons.R.layout.dialog_installation_method);
      layoutIds.put("layout/dialog_mod_feedback_0", com.torvenix.pellanix.basecommons.R.layout.dialog_mod_feedback);
      layoutIds.put("layout/dialog_onekey_register_0", com.torvenix.pellanix.basecommons.R.layout.dialog_onekey_register);
      layoutIds.put("layout/dialog_post_command_0", com.torvenix.pellanix.basecommons.R.layout.dialog_post_command);
      layoutIds.put("layout/dialog_real_authentication_0", com.torvenix.pellanix.basecommons.R.layout.dialog_real_authentication);
      layoutIds.put("layout/dialog_real_authentication_post_0", com.torvenix.pellanix.basecommons.R.layout.dialog_real_authentication_post);
      layoutIds.put("layout/dialog_up_password_0", com.torvenix.pellanix.basecommons.R.layout.dialog_up_password);
      layoutIds.put("layout/dialog_user_medal_0", com.torvenix.pellanix.basecommons.R.layout.dialog_user_medal);
      layoutIds.put("layout/fragment_dialog_updateinfo_0", com.torvenix.pellanix.basecommons.R.layout.fragment_dialog_updateinfo);
      layoutIds.put("layout/fragment_tip_off_message_0", com.torvenix.pellanix.basecommons.R.layout.fragment_tip_off_message);
      layoutIds.put("layout/fragment_tip_off_user_info_0", com.torvenix.pellanix.basecommons.R.layout.fragment_tip_off_user_info);
      layoutIds.put("layout/include_view_search_0", com.torvenix.pellanix.basecommons.R.layout.include_view_search);
    }
  }
}
