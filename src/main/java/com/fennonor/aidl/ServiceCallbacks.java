package com.fennonor.aidl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cloud.CloudManager;

import com.torvenix.pellanix.sandbox.bean.CloudEntity;
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out on the main thread what the MOD plug-in asked of PluginModifierService. A message's
 * kind is one of the service's NETDATA_STYLE_* values; its obj holds the request's parts as the
 * service split them at "**" (the request's name first, for CONNECT and RECORD its action second,
 * then the arguments in the order of the service method that does the work). Kinds whose work
 * lies in no file of the program are only logged.
 */
class ServiceCallbacks extends Handler {

    private static final String TAG = "ServiceCallbacks";

    final PluginModifierService service;

    ServiceCallbacks(PluginModifierService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        String[] parts = msg.obj instanceof String[] ? (String[]) msg.obj : new String[0];
        switch (msg.what) {
            case PluginModifierService.NETDATA_STYLE_GAME_FINISH:
                // The game closed: the box comes back to the front.
                service.isAppOnForeground(service);
                break;
            case PluginModifierService.NETDATA_STYLE_MOD_JIASU_BLACKLIST:
                service.rebackModBlackList(true);
                break;
            case PluginModifierService.NETDATA_STYLE_TO_REALNAME:
                service.startRealNameActivity(service);
                break;
            case PluginModifierService.NETDATA_STYLE_AND_BM_TIPS:
                // bmtipshind**packageName
                service.getAppDetatils(appIdOf(parts[1]));
                break;
            case PluginModifierService.NETDATA_STYLE_AND_BM_SCORE_SHOW:
                // score_game**packageName
                service.checkScore(appIdOf(parts[1]), parts[1]);
                break;
            case PluginModifierService.NETDATA_STYLE_AND_BM_SCORE_HTTP:
                // http_score**packageName**rating
                service.submitScore(appIdOf(parts[1]), (int) parseLong(parts[2]));
                break;
            case PluginModifierService.NETDATA_STYLE_AND_CONNENT_LIST:
                if (parts.length >= 3) service.connectList(parts[2], arg(parts, 3));
                break;
            case PluginModifierService.NETDATA_STYLE_AND_CONNENT_SAVE:
                if (parts.length >= 4) service.connectSave(parts[2], parts[3], arg(parts, 4), arg(parts, 5));
                break;
            case PluginModifierService.NETDATA_STYLE_AND_CONNENT_DELET:
                if (parts.length >= 3) service.connectDelect(parts[2]);
                break;
            case PluginModifierService.NETDATA_STYLE_AND_CONNENT_USER_REPORT:
                if (parts.length >= 8) service.connectReport(parts[2], parts[3], parts[4], parts[5], parts[6], parts[7]);
                break;
            case PluginModifierService.NETDATA_STYLE_AND_RECORD_LIST:
                if (parts.length >= 3) service.recordList(parts[2], arg(parts, 3));
                break;
            case PluginModifierService.NETDATA_STYLE_AND_RECORD_SAVE:
                if (parts.length >= 4) service.recordSave(parts[2], parts[3], arg(parts, 4), arg(parts, 5));
                break;
            case PluginModifierService.NETDATA_STYLE_AND_RECORD_SAVE_MORE:
                // The script came in pieces through onClickCallback ("start", then its text); the
                // closing RECORD message ends with its packageName, appId and path.
                if (parts.length >= 4 && service.buffer != null) {
                    int n = parts.length;
                    service.recordSave(service.buffer.toString(), parts[n - 3], parts[n - 2], parts[n - 1]);
                    service.buffer = null;
                }
                break;
            case PluginModifierService.NETDATA_STYLE_AND_RECORD_DELET:
                if (parts.length >= 3) service.recordDelect(parts[2]);
                break;
            case PluginModifierService.NETDATA_STYLE_AND_RECORD_USER_REPORT:
                if (parts.length >= 8) service.reportRecord(parts[2], parts[3], parts[4], parts[5], parts[6], parts[7]);
                break;
            case PluginModifierService.NETDATA_STYLE_CLOUD:
                // cloud**packageName**playTime**title**description**screenshot**shareFlag: a new save,
                // its screenshot uploaded first (imageUpload then uploads the save itself).
                List<String> cloud = msg.obj instanceof List ? (List<String>) msg.obj : new ArrayList<>();
                CloudEntity game = FloatCommonStart.getInstance().getCloudEntity();
                if (cloud.size() == 6 && game == null) {
                    // No cloud-save settings for the game (its start found none): nothing to upload.
                    service.resultBack("cloudresult", "0");
                } else if (cloud.size() == 6) {
                    service.imageUpload(cloud.get(0), cloud.get(1), cloud.get(2), cloud.get(3), cloud.get(4), cloud.get(5), game);
                } else {
                    Log.w(TAG, "no handling for a cloud upload of " + cloud.size() + " parts");
                }
                break;
            case PluginModifierService.NETDATA_STYLE_CLOUD_AUTO_BACKUP:
                // autoBackupCloud**packageName**playTime[**id**name]: the automatic backup (mode 2),
                // replacing the backup id when one is given.
                List<String> backup = msg.obj instanceof List ? (List<String>) msg.obj : new ArrayList<>();
                CloudEntity settings = FloatCommonStart.getInstance().getCloudEntity();
                if (backup.size() >= 2 && settings == null) {
                    service.resultBack("autoBackupCloudResult", "");
                } else if (backup.size() >= 2) {
                    String id = backup.size() >= 4 ? backup.get(2) : "";
                    String name = backup.size() >= 4 ? backup.get(3) : "";
                    service.initOSS(backup.get(0), id, name, backup.get(1), "", "", "", "0", 2, settings);
                }
                break;
            case PluginModifierService.NETDATA_STYLE_CLOUD_AUTO_BACKUP_REPORT:
                // autoBackupCloudReport**type**packageName**archiveId: the ad watched to unlock a backup
                CloudManager.getInstance().reportArchiveAdv(parts[1], parts[2], parts[3]);
                break;
            case PluginModifierService.NETDATA_STYLE_CLOUD_GRAB_UPLOAD:
                // new_cloudGrasp**packageName**playTime: a new save of the game's current data
                service.uploadCloudFileGrab(false, parts[1], parts[2], null);
                break;
            case PluginModifierService.NETDATA_STYLE_CLOUD_GRAB_COVER_UPLOAD:
                // new_cloudCoverGrasp**packageName**playTime**shareId: the shared save it replaces
                service.uploadCloudFileGrab(true, parts[1], parts[2], parts[3]);
                break;
            case PluginModifierService.NETDATA_STYLE_MY_CLOUD_SHARE:
                // myCloudShare**cloudArchiveId**title**description**screenshot**packageName**identification
                if (parts.length >= 7) service.shareCloudFile(parts[1], parts[2], parts[3], parts[4], parts[5], parts[6]);
                break;
            case PluginModifierService.NETDATA_STYLE_GET_MY_CLOUD_FILE:
                // getMyCloudFile**packageName: the player's own saves of the game
                service.getMyCloudFile((String) msg.obj);
                break;
            case PluginModifierService.NETDATA_STYLE_GET_PLAYER_CLOUD_FILE:
                // getPlayerCloudFile**packageName[**page[**sortType]]: a page of the saves other players shared
                String[] list = msg.obj instanceof String ? new String[]{"", (String) msg.obj} : parts;
                service.getPlayerCloudFile(list[1], list.length > 2 ? list[2] : "1", list.length > 3 ? list[3] : "hot");
                break;
            case PluginModifierService.NETDATA_STYLE_DELETE_CLOUD_FILE:
                // deleteCloudFile**ids (the saves' ids, comma-separated)
                service.deleteCloudFile((String) msg.obj);
                break;
            case PluginModifierService.NETDATA_STYLE_EDIT_CLOUD_NAME:
                // editCloudFileName**packageName**id**name (as the in-game panel's CloudManager.renameCloudArchive)
                service.editCloudFileName(parts[1], parts[2], parts[3]);
                break;
            case PluginModifierService.NETDATA_STYLE_DOWN_MY_CLOUD_FILE:
                // downMyCloudFile**type[**cloudArchiveUrl]: one of the player's own saves (its address from
                // the list the plug-in was given; without one, the game's latest save) into the game
                service.downCloudFile(msg.obj instanceof String ? (String) msg.obj : null, msg.arg1, 0L);
                break;
            case PluginModifierService.NETDATA_STYLE_DOWN_PLAYER_CLOUD_FILE:
                // downPlayerCloudFile**shareId**type: a save another player shared, from the last list sent
                String shareId = (String) msg.obj;
                service.downCloudFile(service.playerCloudFileMap.get(shareId), msg.arg1, parseLong(shareId));
                break;
            default:
                Log.w(TAG, "no handling for kind " + msg.what);
                break;
        }
    }

    private long appIdOf(String packageName) {
        return parseLong(service.getAppId(packageName));
    }

    private static String arg(String[] parts, int index) {
        return index < parts.length ? parts[index] : "0";
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
