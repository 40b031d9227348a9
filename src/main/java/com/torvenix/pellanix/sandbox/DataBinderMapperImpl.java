/*
 * Links this module's layout resources to their binding classes so the data binding runtime can
 * build a ViewDataBinding for an inflated layout root. A static table turns each app-wide R.layout
 * id into a small local constant from 1 to 35. getDataBinder switches on that constant and checks
 * the root view's tag string before constructing the matching binding. getLayoutId goes the other
 * way, from a tag string back to the R.layout id, and convertBrIdToString turns a numeric
 * binding-variable id into its name. collectDependencies returns five other mappers, and the two
 * nested lookup tables are filled once in static initializers and only read afterwards.
 */
package com.torvenix.pellanix.sandbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditFileBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityHanHuaCenterBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityInstallModProgressBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityLocalDownloadInstallStartBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityModDownloadInstallStartBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityModstartAdvBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileShareBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityVpnStartBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ArchiveDetailsActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.CloudFileListActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogFileExamineBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogFreeReceiveHanHuaBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogHanHuaTimesIllustrateBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogModUninstallBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogPermissionRequestBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogSandboxDescriptionBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.DialogSecondPlayCloudBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentArchiveAuditBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentClassifyPlayerArchiveBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishedBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishingBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.IncludeItemBmdExchangeBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.IncludeItemNumberPurchasesBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.InstalldownloadActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ItemArchiveDetailsBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.LayoutCloudFileListHeadInfoBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveFragmentBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentNewBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.SandboxListappsActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ShareCloudFileActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.VirtualStartupActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every answer here is a pure table lookup over static data filled at class load, so instances
 * hold no state of their own and any instance gives the same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder relies on 0 meaning the layout does not belong to this module, so no constant
   * may ever be 0.
   */
  private static final int LAYOUT_ACTIVITYARCHIVEAUDIT = 1;

  /**
   * Each constant must be unique, because it serves both as a value in INTERNAL_LAYOUT_ID_LOOKUP
   * and as a case label in getDataBinder; a duplicate would not compile as a case label.
   */
  private static final int LAYOUT_ACTIVITYARCHIVEAUDITFILE = 2;

  private static final int LAYOUT_ACTIVITYHANHUACENTER = 3;

  private static final int LAYOUT_ACTIVITYINSTALLMODPROGRESS = 4;

  private static final int LAYOUT_ACTIVITYLOCALDOWNLOADINSTALLSTART = 5;

  private static final int LAYOUT_ACTIVITYMODDOWNLOADINSTALLSTART = 6;

  private static final int LAYOUT_ACTIVITYMODSTARTADV = 7;

  private static final int LAYOUT_ACTIVITYMYCLOUDFILE = 8;

  private static final int LAYOUT_ACTIVITYMYCLOUDFILESHARE = 9;

  private static final int LAYOUT_ACTIVITYVPNSTART = 10;

  private static final int LAYOUT_ARCHIVEDETAILSACTIVITY = 11;

  private static final int LAYOUT_CLOUDFILELISTACTIVITY = 12;

  private static final int LAYOUT_DIALOGFILEEXAMINE = 13;

  private static final int LAYOUT_DIALOGFREERECEIVEHANHUA = 14;

  private static final int LAYOUT_DIALOGHANHUATIMESILLUSTRATE = 15;

  private static final int LAYOUT_DIALOGMODUNINSTALL = 16;

  private static final int LAYOUT_DIALOGPERMISSIONREQUEST = 17;

  private static final int LAYOUT_DIALOGSANDBOXDESCRIPTION = 18;

  private static final int LAYOUT_DIALOGSECONDPLAYCLOUD = 19;

  private static final int LAYOUT_FRAGMENTARCHIVEAUDIT = 20;

  private static final int LAYOUT_FRAGMENTCLASSIFYPLAYERARCHIVE = 21;

  private static final int LAYOUT_FRAGMENTFILEPUBLISHED = 22;

  private static final int LAYOUT_FRAGMENTFILEPUBLISHING = 23;

  /**
   * The constants are consecutive, but nothing depends on that; only uniqueness and being above
   * zero matter to the lookup and the switch.
   */
  private static final int LAYOUT_INCLUDEITEMBMDEXCHANGE = 24;

  private static final int LAYOUT_INCLUDEITEMNUMBERPURCHASES = 25;

  private static final int LAYOUT_INSTALLDOWNLOADACTIVITY = 26;

  private static final int LAYOUT_ITEMARCHIVEDETAILS = 27;

  private static final int LAYOUT_LAYOUTCLOUDFILELISTHEADINFO = 28;

  private static final int LAYOUT_PLAYERARCHIVEACTIVITY = 29;

  private static final int LAYOUT_PLAYERARCHIVEFRAGMENT = 30;

  private static final int LAYOUT_SANDBOXHOMEFRAGMENT = 31;

  private static final int LAYOUT_SANDBOXHOMEFRAGMENTNEW = 32;

  private static final int LAYOUT_SANDBOXLISTAPPSACTIVITY = 33;

  private static final int LAYOUT_SHARECLOUDFILEACTIVITY = 34;

  /**
   * The highest value, 35, equals the number of layouts and the capacity given to both lookup
   * tables.
   */
  private static final int LAYOUT_VIRTUALSTARTUPACTIVITY = 35;

  /**
   * Keyed by the resource id from R.layout and holding the local constant; the initial capacity of
   * 35 fits the 35 entries, though a SparseIntArray would still grow if more were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);



  static {
    // Example: R.layout.dialog_mod_uninstall is stored with value 16, so getDataBinder later lands
    // in the LAYOUT_DIALOGMODUNINSTALL case for it. Adding a layout takes four matching edits: a
    // new constant, a put here, a case in getDataBinder and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive_audit, LAYOUT_ACTIVITYARCHIVEAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive_audit_file, LAYOUT_ACTIVITYARCHIVEAUDITFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_han_hua_center, LAYOUT_ACTIVITYHANHUACENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_install_mod_progress, LAYOUT_ACTIVITYINSTALLMODPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_download_install_start, LAYOUT_ACTIVITYLOCALDOWNLOADINSTALLSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mod_download_install_start, LAYOUT_ACTIVITYMODDOWNLOADINSTALLSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modstart_adv, LAYOUT_ACTIVITYMODSTARTADV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cloud_file, LAYOUT_ACTIVITYMYCLOUDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cloud_file_share, LAYOUT_ACTIVITYMYCLOUDFILESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vpn_start, LAYOUT_ACTIVITYVPNSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archive_details_activity, LAYOUT_ARCHIVEDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_file_list_activity, LAYOUT_CLOUDFILELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_examine, LAYOUT_DIALOGFILEEXAMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_free_receive_han_hua, LAYOUT_DIALOGFREERECEIVEHANHUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_han_hua_times_illustrate, LAYOUT_DIALOGHANHUATIMESILLUSTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mod_uninstall, LAYOUT_DIALOGMODUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_request, LAYOUT_DIALOGPERMISSIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sandbox_description, LAYOUT_DIALOGSANDBOXDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_second_play_cloud, LAYOUT_DIALOGSECONDPLAYCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archive_audit, LAYOUT_FRAGMENTARCHIVEAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_player_archive, LAYOUT_FRAGMENTCLASSIFYPLAYERARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_published, LAYOUT_FRAGMENTFILEPUBLISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_publishing, LAYOUT_FRAGMENTFILEPUBLISHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_bmd_exchange, LAYOUT_INCLUDEITEMBMDEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_number_purchases, LAYOUT_INCLUDEITEMNUMBERPURCHASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installdownload_activity, LAYOUT_INSTALLDOWNLOADACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_archive_details, LAYOUT_ITEMARCHIVEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_file_list_head_info, LAYOUT_LAYOUTCLOUDFILELISTHEADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_archive_activity, LAYOUT_PLAYERARCHIVEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_archive_fragment, LAYOUT_PLAYERARCHIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sandbox_home_fragment, LAYOUT_SANDBOXHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sandbox_home_fragment_new, LAYOUT_SANDBOXHOMEFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sandbox_listapps_activity, LAYOUT_SANDBOXLISTAPPSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_cloud_file_activity, LAYOUT_SHARECLOUDFILEACTIVITY);
    // Once this block runs the table is never written again, so later concurrent reads see a fixed
    // map.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_startup_activity, LAYOUT_VIRTUALSTARTUPACTIVITY);
  }

  /**
   * Returns five other mappers, each created fresh on every call; layout ids this class does not
   * know yield null from getDataBinder and are left to those mappers by the data binding runtime.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five entries added below, so the list never needs to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.appcenter.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.usercenter.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a numeric binding-variable id into its name via InnerBrLookup; for example 60 gives
   * "vm" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so an id outside 0 to 61, such as 62,
    // makes this method return null rather than throw.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a single root view. The result is null when the layout id is not one of
   * this module's; otherwise a binding is returned or an exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0 here, since SparseIntArray supplies 0 for missing keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 skips the tag check and the switch entirely and falls through to the null
    // return at the end.
    if(localizedLayoutId > 0) {
      // The root view's tag is checked before any binding is built; a known layout with an
      // untagged root throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name wrapped as "layout/<name>_0";
      // for local id 16 only "layout/dialog_mod_uninstall_0" passes, and any other tag value
      // throws IllegalArgumentException with the received tag in its message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARCHIVEAUDIT: {
          // The literal is on the left because the tag is an Object; String.equals is false for
          // any non-String tag, so such a tag also reaches the throw below.
          if ("layout/activity_archive_audit_0".equals(tag)) {
            return new ActivityArchiveAuditBindingImpl(component, view);
          }
          // Every case either returns or throws, so control never leaves the switch through a case
          // and no fall-through between cases is possible.
          throw new IllegalArgumentException("The tag for activity_archive_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCHIVEAUDITFILE: {
          if ("layout/activity_archive_audit_file_0".equals(tag)) {
            return new ActivityArchiveAuditFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive_audit_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANHUACENTER: {
          if ("layout/activity_han_hua_center_0".equals(tag)) {
            return new ActivityHanHuaCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_han_hua_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTALLMODPROGRESS: {
          if ("layout/activity_install_mod_progress_0".equals(tag)) {
            return new ActivityInstallModProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_install_mod_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALDOWNLOADINSTALLSTART: {
          if ("layout/activity_local_download_install_start_0".equals(tag)) {
            return new ActivityLocalDownloadInstallStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_download_install_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODDOWNLOADINSTALLSTART: {
          if ("layout/activity_mod_download_install_start_0".equals(tag)) {
            return new ActivityModDownloadInstallStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mod_download_install_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODSTARTADV: {
          if ("layout/activity_modstart_adv_0".equals(tag)) {
            return new ActivityModstartAdvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modstart_adv is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCLOUDFILE: {
          if ("layout/activity_my_cloud_file_0".equals(tag)) {
            return new ActivityMyCloudFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_cloud_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCLOUDFILESHARE: {
          if ("layout/activity_my_cloud_file_share_0".equals(tag)) {
            return new ActivityMyCloudFileShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_cloud_file_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPNSTART: {
          if ("layout/activity_vpn_start_0".equals(tag)) {
            return new ActivityVpnStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vpn_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDETAILSACTIVITY: {
          if ("layout/archive_details_activity_0".equals(tag)) {
            return new ArchiveDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_details_activity is invalid. Received: " + tag);
        }
        // The tag string checked here must match the key for the same layout in
        // InnerLayoutIdLookup exactly, or getLayoutId and getDataBinder would disagree about this
        // layout.
        case  LAYOUT_CLOUDFILELISTACTIVITY: {
          if ("layout/cloud_file_list_activity_0".equals(tag)) {
            return new CloudFileListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_file_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEEXAMINE: {
          if ("layout/dialog_file_examine_0".equals(tag)) {
            return new DialogFileExamineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_examine is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFREERECEIVEHANHUA: {
          if ("layout/dialog_free_receive_han_hua_0".equals(tag)) {
            return new DialogFreeReceiveHanHuaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_free_receive_han_hua is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHANHUATIMESILLUSTRATE: {
          if ("layout/dialog_han_hua_times_illustrate_0".equals(tag)) {
            return new DialogHanHuaTimesIllustrateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_han_hua_times_illustrate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODUNINSTALL: {
          if ("layout/dialog_mod_uninstall_0".equals(tag)) {
            return new DialogModUninstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mod_uninstall is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONREQUEST: {
          if ("layout/dialog_permission_request_0".equals(tag)) {
            return new DialogPermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_request is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSANDBOXDESCRIPTION: {
          if ("layout/dialog_sandbox_description_0".equals(tag)) {
            return new DialogSandboxDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sandbox_description is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECONDPLAYCLOUD: {
          if ("layout/dialog_second_play_cloud_0".equals(tag)) {
            return new DialogSecondPlayCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_second_play_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARCHIVEAUDIT: {
          if ("layout/fragment_archive_audit_0".equals(tag)) {
            return new FragmentArchiveAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_archive_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFYPLAYERARCHIVE: {
          if ("layout/fragment_classify_player_archive_0".equals(tag)) {
            return new FragmentClassifyPlayerArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify_player_archive is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEPUBLISHED: {
          if ("layout/fragment_file_published_0".equals(tag)) {
            return new FragmentFilePublishedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_published is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEPUBLISHING: {
          if ("layout/fragment_file_publishing_0".equals(tag)) {
            return new FragmentFilePublishingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_publishing is invalid. Received: " + tag);
        }
        // This and the next case take layouts whose names start with "include_item", but the tag
        // rule is the same as for every other layout in the switch.
        case  LAYOUT_INCLUDEITEMBMDEXCHANGE: {
          if ("layout/include_item_bmd_exchange_0".equals(tag)) {
            return new IncludeItemBmdExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_bmd_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMNUMBERPURCHASES: {
          if ("layout/include_item_number_purchases_0".equals(tag)) {
            return new IncludeItemNumberPurchasesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_number_purchases is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTALLDOWNLOADACTIVITY: {
          if ("layout/installdownload_activity_0".equals(tag)) {
            return new InstalldownloadActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installdownload_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARCHIVEDETAILS: {
          if ("layout/item_archive_details_0".equals(tag)) {
            return new ItemArchiveDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_archive_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLOUDFILELISTHEADINFO: {
          if ("layout/layout_cloud_file_list_head_info_0".equals(tag)) {
            return new LayoutCloudFileListHeadInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cloud_file_list_head_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERARCHIVEACTIVITY: {
          if ("layout/player_archive_activity_0".equals(tag)) {
            return new PlayerArchiveActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_archive_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERARCHIVEFRAGMENT: {
          if ("layout/player_archive_fragment_0".equals(tag)) {
            return new PlayerArchiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_archive_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXHOMEFRAGMENT: {
          if ("layout/sandbox_home_fragment_0".equals(tag)) {
            return new SandboxHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXHOMEFRAGMENTNEW: {
          if ("layout/sandbox_home_fragment_new_0".equals(tag)) {
            return new SandboxHomeFragmentNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_home_fragment_new is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXLISTAPPSACTIVITY: {
          if ("layout/sandbox_listapps_activity_0".equals(tag)) {
            return new SandboxListappsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_listapps_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECLOUDFILEACTIVITY: {
          if ("layout/share_cloud_file_activity_0".equals(tag)) {
            return new ShareCloudFileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_cloud_file_activity is invalid. Received: " + tag);
        }
        // Last case: local id 35, the highest value the lookup table can hold, so the switch
        // covers every value from 1 to 35.
        case  LAYOUT_VIRTUALSTARTUPACTIVITY: {
          if ("layout/virtual_startup_activity_0".equals(tag)) {
            return new VirtualStartupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for virtual_startup_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local id
    // from 1 to 35 has a case that returns or throws.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id; for example "layout/activity_vpn_start_0" gives
   * R.layout.activity_vpn_start, and an unknown string such as "layout/vpn" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, so callers get the same "not found" value
    // for null as for an unknown string.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null both for an absent key and for no mapping, and none of the stored
    // values is null, so null here always means the tag is unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing; returning tmpVal directly when it is null would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant that receives several root views for one layout. A null or empty array returns null at
   * once; otherwise only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking length before views[0] avoids an ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; 0 means the layout is not this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must be tagged or a RuntimeException is thrown; when it is
    // tagged, control still reaches the null return, since no binding is constructed on this path.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here with null.
    return null;
  }

  /**
   * Holds the names of binding variables keyed by numeric id, covering ids 0 to 61 with one name
   * each; read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 62 equals the number of entries, ids 0 through 61.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(62);

    static {
      // Id 1 is stored before id 0, but SparseArray keeps its keys sorted whatever the insertion
      // order, so lookups are unaffected.
      sKeys.put(1, "SandboxHome");
      // Id 0 is "_all", the data binding id used to signal that every property of an object
      // changed, rather than a variable declared in a layout.
      sKeys.put(0, "_all");
      sKeys.put(2, "activity");
      sKeys.put(3, "appCommonVM");
      sKeys.put(4, "appDetailVM");
      sKeys.put(5, "appSearchVM");
      sKeys.put(6, "bean");
      sKeys.put(7, "bmbCount");
      sKeys.put(8, "bmdCount");
      sKeys.put(9, "cardCount");
      sKeys.put(10, "cardRedpointVisible");
      sKeys.put(11, "data");
      sKeys.put(12, "etContact");
      sKeys.put(13, "etRoleId");
      sKeys.put(14, "etRoleName");
      sKeys.put(15, "etRoleReward");
      sKeys.put(16, "etServiceName");
      sKeys.put(17, "flag");
      sKeys.put(18, "gameInfo");
      sKeys.put(19, "handler");
      sKeys.put(20, "headPageImgUrl");
      sKeys.put(21, "inviting");
      sKeys.put(22, "invitingIntroduce");
      sKeys.put(23, "item");
      sKeys.put(24, "ivSignSuccessVisible");
      sKeys.put(25, "linearDateVisible");
      sKeys.put(26, "linearVideoVisible");
      sKeys.put(27, "loginVM");
      sKeys.put(28, "mineHeadVM");
      sKeys.put(29, "rebateApplySubmit");
      sKeys.put(30, "rebateInformation");
      sKeys.put(31, "roleIdContainerVisible");
      sKeys.put(32, "roleIdDividerLineVisible");
      sKeys.put(33, "sandboxInstall");
      sKeys.put(34, "sandboxStart");
      sKeys.put(35, "settingRedpointVisible");
      sKeys.put(36, "springSkinVisible");
      sKeys.put(37, "taskContinuousSign");
      sKeys.put(38, "taskReissueCard");
      sKeys.put(39, "taskSignDay");
      sKeys.put(40, "taskSignImmediately");
      sKeys.put(41, "time");
      sKeys.put(42, "trumpet");
      sKeys.put(43, "tvAmount");
      sKeys.put(44, "tvBmdCount");
      sKeys.put(45, "tvFrequency");
      sKeys.put(46, "tvGameName");
      sKeys.put(47, "tvPointNumThree");
      sKeys.put(48, "tvPointNumTwo");
      sKeys.put(49, "tvPointNumTwoVisible");
      sKeys.put(50, "tvSubAccountName");
      sKeys.put(51, "tvTime");
      sKeys.put(52, "tvToday");
      sKeys.put(53, "txtInvitingCount");
      sKeys.put(54, "txtInvitingMoney");
      sKeys.put(55, "userInfoVM");
      sKeys.put(56, "viewModel");
      sKeys.put(57, "vipImg");
      sKeys.put(58, "vipImgVisible");
      sKeys.put(59, "vipRedpointVisible");
      sKeys.put(60, "vm");
      // Last entry, id 61; any id above this returns null from convertBrIdToString.
      sKeys.put(61, "webViewVM");
    }

    /**
     * The private constructor blocks instantiation, since only the static map is used.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps each root-view tag string to the R.layout id it belongs to, the reverse of the tag check
   * in getDataBinder; read only by getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 35 gives a HashMap table of 64 buckets with a resize threshold of 48,
     * so the 35 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so a tag
      // resolved here can be passed straight to getDataBinder; the fully qualified R names the
      // same class as the import above.
      sKeys.put("layout/activity_archive_audit_0", com.torvenix.pellanix.sandbox.R.layout.activity_archive_audit);
      sKeys.put("layout/activity_archive_audit_file_0", com.torvenix.pellanix.sandbox.R.layout.activity_archive_audit_file);
      sKeys.put("layout/activity_han_hua_center_0", com.torvenix.pellanix.sandbox.R.layout.activity_han_hua_center);
      sKeys.put("layout/activity_install_mod_progress_0", com.torvenix.pellanix.sandbox.R.layout.activity_install_mod_progress);
      sKeys.put("layout/activity_local_download_install_start_0", com.torvenix.pellanix.sandbox.R.layout.activity_local_download_install_start);
      sKeys.put("layout/activity_mod_download_install_start_0", com.torvenix.pellanix.sandbox.R.layout.activity_mod_download_install_start);
      sKeys.put("layout/activity_modstart_adv_0", com.torvenix.pellanix.sandbox.R.layout.activity_modstart_adv);
      sKeys.put("layout/activity_my_cloud_file_0", com.torvenix.pellanix.sandbox.R.layout.activity_my_cloud_file);
      sKeys.put("layout/activity_my_cloud_file_share_0", com.torvenix.pellanix.sandbox.R.layout.activity_my_cloud_file_share);
      sKeys.put("layout/activity_vpn_start_0", com.torvenix.pellanix.sandbox.R.layout.activity_vpn_start);
      sKeys.put("layout/archive_details_activity_0", com.torvenix.pellanix.sandbox.R.layout.archive_details_activity);
      sKeys.put("layout/cloud_file_list_activity_0", com.torvenix.pellanix.sandbox.R.layout.cloud_file_list_activity);
      sKeys.put("layout/dialog_file_examine_0", com.torvenix.pellanix.sandbox.R.layout.dialog_file_examine);
      sKeys.put("layout/dialog_free_receive_han_hua_0", com.torvenix.pellanix.sandbox.R.layout.dialog_free_receive_han_hua);
      sKeys.put("layout/dialog_han_hua_times_illustrate_0", com.torvenix.pellanix.sandbox.R.layout.dialog_han_hua_times_illustrate);
      sKeys.put("layout/dialog_mod_uninstall_0", com.torvenix.pellanix.sandbox.R.layout.dialog_mod_uninstall);
      sKeys.put("layout/dialog_permission_request_0", com.torvenix.pellanix.sandbox.R.layout.dialog_permission_request);
      sKeys.put("layout/dialog_sandbox_description_0", com.torvenix.pellanix.sandbox.R.layout.dialog_sandbox_description);
      sKeys.put("layout/dialog_second_play_cloud_0", com.torvenix.pellanix.sandbox.R.layout.dialog_second_play_cloud);
      sKeys.put("layout/fragment_archive_audit_0", com.torvenix.pellanix.sandbox.R.layout.fragment_archive_audit);
      sKeys.put("layout/fragment_classify_player_archive_0", com.torvenix.pellanix.sandbox.R.layout.fragment_classify_player_archive);
      sKeys.put("layout/fragment_file_published_0", com.torvenix.pellanix.sandbox.R.layout.fragment_file_published);
      sKeys.put("layout/fragment_file_publishing_0", com.torvenix.pellanix.sandbox.R.layout.fragment_file_publishing);
      sKeys.put("layout/include_item_bmd_exchange_0", com.torvenix.pellanix.sandbox.R.layout.include_item_bmd_exchange);
      sKeys.put("layout/include_item_number_purchases_0", com.torvenix.pellanix.sandbox.R.layout.include_item_number_purchases);
      sKeys.put("layout/installdownload_activity_0", com.torvenix.pellanix.sandbox.R.layout.installdownload_activity);
      sKeys.put("layout/item_archive_details_0", com.torvenix.pellanix.sandbox.R.layout.item_archive_details);
      sKeys.put("layout/layout_cloud_file_list_head_info_0", com.torvenix.pellanix.sandbox.R.layout.layout_cloud_file_list_head_info);
      sKeys.put("layout/player_archive_activity_0", com.torvenix.pellanix.sandbox.R.layout.player_archive_activity);
      sKeys.put("layout/player_archive_fragment_0", com.torvenix.pellanix.sandbox.R.layout.player_archive_fragment);
      sKeys.put("layout/sandbox_home_fragment_0", com.torvenix.pellanix.sandbox.R.layout.sandbox_home_fragment);
      sKeys.put("layout/sandbox_home_fragment_new_0", com.torvenix.pellanix.sandbox.R.layout.sandbox_home_fragment_new);
      sKeys.put("layout/sandbox_listapps_activity_0", com.torvenix.pellanix.sandbox.R.layout.sandbox_listapps_activity);
      sKeys.put("layout/share_cloud_file_activity_0", com.torvenix.pellanix.sandbox.R.layout.share_cloud_file_activity);
      // Each of the 35 layouts appears exactly once here, matching the 35 puts in
      // INTERNAL_LAYOUT_ID_LOOKUP; a layout missing from this map would make getLayoutId return 0
      // for its tag.
      sKeys.put("layout/virtual_startup_activity_0", com.torvenix.pellanix.sandbox.R.layout.virtual_startup_activity);
    }

    /**
     * The private constructor blocks instantiation; the class only carries the static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
