/*
 * Tracks how long a package's session stays online and turns that time into cloud state reports,
 * archive grabs and auto backups. Showing the session starts the repeating timer; hiding it arms a
 * one-shot timer that stops the repeating one after one interval. Each tick handles
 * picture-in-picture pausing, then adds the interval to shared PlayState and persisted KvStore
 * counters. handlePlayTime and startUserCloudUpload each pair a persisted counter with an
 * in-memory one and call CloudManager once both reach a configured threshold. Timer fields are
 * replaced under this object's lock, and tasks check they are still current before acting.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import cloud.CloudManager;

import com.syvimex.script.utils.ToolUtils;
import com.torvenix.virutalbox_floating.floatview.FloatJisSuLayoutView;
import com.torvenix.virutalbox_floating.floatview.FloatingMagnetView;

import util.PlayState;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PlaySession {
    /**
     * In-memory auto backup counter. It is seeded on the first call from the persisted value, then
     * advanced by one interval per call; firstUserFlag marks that seeding.
     */
    public long userPlayTime;
    /**
     * Archive grab counter kept the same way, with firstPlayFlag marking its seeding.
     */
    public long playTime;
    public boolean firstUserFlag;
    public boolean firstPlayFlag;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * When set, the next tick reports state 2 and stops the timer. pendingPause records that
     * picture-in-picture was seen, so leaving it sets paused.
     */
    public boolean paused;
    /**
     * False after the hidden timer or a pause stopped the session; the next visible call then
     * reports state 0 before restarting.
     */
    public boolean needRecalculate;
    public boolean pendingPause;

    //计时器
    public Timer hiddenTimer;
    /**
     * One-shot task armed on hide. If it fires before the session is shown again, it stops the
     * main timer.
     */
    public TimerTask hiddenTimerTask;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String packageName;

    public PlaySession() {
        userPlayTime = 0L;
        playTime = 0L;
        firstUserFlag = false;
        firstPlayFlag = false;
        paused = false;
        pendingPause = false;
        needRecalculate = true;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Showing cancels any pending hidden stop and starts the timer only if none is running. A hide
     * and show within one interval therefore keeps the same timer and its counts.
     */
    public synchronized void onVisibilityChanged(boolean visible) {
        if (visible) {
            paused = false;
            pendingPause = false;
            Log.w("onlineTime", "可见");
            stopHiddenTimer();
            if (timer == null) {
                if (!needRecalculate) {
                    needRecalculate = true;
                    Log.w("onlineTime", "重新计算在线..." + System.currentTimeMillis());
                    CloudManager.getInstance().reportOnlineState(packageName, 0);
                }
                startTimer();
            }
        } else {
            Log.w("onlineTime", "不可见");
            // Re-arming on every hide makes the delay count from the latest hide.
            stopHiddenTimer();
            hiddenTimer = new Timer();
            hiddenTimerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (PlaySession.this) {
                        // A task that was already running when stopHiddenTimer cancelled it can
                        // still reach this block, so it acts only if it is still the current task.
                        if (hiddenTimerTask != this) {
                            return;
                        }
                        Log.w("onlineTime", "不可见_销毁");
                        needRecalculate = false;
                        stopTimer();
                        stopHiddenTimer();
                    }
                }
            };
            // The delay equals one online interval, for example 30 s when onlineIntervalSeconds is
            // 30.
            hiddenTimer.schedule(hiddenTimerTask, CloudManager.getInstance().onlineIntervalSeconds * 1000L);
        }
    }

    /**
     * Called by the repeating task each time PlayState.onlineSeconds reaches the check mark.
     */
    public final void updatePlayTime() {
        // When the check is off, PlayState.onlineSeconds is not reset, so every later tick past
        // the mark in startTimer calls this again.
        if (!CloudManager.getInstance().playTimeCheckEnabled) {
            return;
        }
        CloudManager.getInstance().checkPlayTime();
        PlayState.onlineSeconds = CloudManager.getInstance().onlineIntervalSeconds;
    }

    /**
     * Decides on each tick whether enough play time has built up to grab an archive. Stored
     * strings are parsed with a default of 0. playTime2 is the persisted count plus one interval,
     * playTime is the in-memory count, and both must reach the threshold. Below the threshold,
     * playTime2 is saved under the bare package key, so the persisted count grows each tick.
     */
    public final void handlePlayTime() {
        final String packageName = this.packageName;
        int uploadTime = ToolUtils.getStringToInt(KvStore.getString(packageName + "_download_play_time"), 0);
        boolean isDownloaded = KvStore.getBoolean(packageName + "_download_user_cloud");
        int uploadShareId = ToolUtils.getStringToInt(KvStore.getString(packageName + "_upload_share_id"), 0);
        int uploadSharePlayTime = ToolUtils.getStringToInt(KvStore.getString(packageName + "_upload_share_play_time"), 0);
        int playTime1 = ToolUtils.getStringToInt(KvStore.getString(packageName), 0);
        Log.i("onlineTime", "playTime1 = " + playTime1 + "packageName = " + packageName);
        int playTime2 = playTime1 + CloudManager.getInstance().onlineIntervalSeconds;
        // Example with a persisted 240, a 30 s interval and a threshold of 300. The first call
        // gives playTime2 270 and playTime 270, so 270 is saved. The next call gives 300 for both,
        // so the archive is grabbed and playTime resets to 0.
        if (!firstPlayFlag) {
            firstPlayFlag = true;
            playTime = playTime2;
        } else {
            playTime += CloudManager.getInstance().onlineIntervalSeconds;
        }
        Log.i("onlineTime", "playTime2 = " + playTime2 + " , " + playTime);
        // With a stored download play time, the threshold is intervalTime when the
        // downloaded-cloud flag is set and firstGraspTime otherwise, and that threshold is added
        // to the reported time. Without one, a zero share id grabs with firstGraspTime itself, and
        // a nonzero id grabs the shared archive after intervalTime.
        if (uploadTime > 0) {
            Log.i("onlineTime", "表示有下载过存档" + isDownloaded + "  downloadPlayTime = " + uploadTime);
            if (isDownloaded) {
                if (playTime2 >= CloudManager.getInstance().cloudConfig.getIntervalTime() && playTime >= CloudManager.getInstance().cloudConfig.getIntervalTime()) {
                    // A grab leaves the persisted count as it was, so from then on only the reset
                    // in-memory playTime gates the next grab.
                    playTime = 0L;
                    uploadTime += CloudManager.getInstance().cloudConfig.getIntervalTime();
                    CloudManager.getInstance().graspArchive(uploadTime, packageName);
                } else {
                    KvStore.put(packageName, String.valueOf(playTime2));
                }
            } else if (playTime2 >= CloudManager.getInstance().cloudConfig.getFirstGraspTime() && playTime >= CloudManager.getInstance().cloudConfig.getFirstGraspTime()) {
                playTime = 0L;
                uploadTime += CloudManager.getInstance().cloudConfig.getFirstGraspTime();
                CloudManager.getInstance().graspArchive(uploadTime, packageName);
            } else {
                KvStore.put(packageName, String.valueOf(playTime2));
            }
        } else {
            Log.i("onlineTime", "用户还未下载过存档" + uploadShareId + "  uploadSharePlayTime = " + uploadSharePlayTime);
            if (uploadShareId == 0) {
                Log.i("onlineTime", "firstGraspTime = " + CloudManager.getInstance().cloudConfig.getFirstGraspTime());
                if (playTime2 >= CloudManager.getInstance().cloudConfig.getFirstGraspTime() && playTime >= CloudManager.getInstance().cloudConfig.getFirstGraspTime()) {
                    playTime = 0L;
                    final int firstGraspTime = CloudManager.getInstance().cloudConfig.getFirstGraspTime();
                    CloudManager.getInstance().graspArchive(firstGraspTime, packageName);
                } else {
                    KvStore.put(packageName, String.valueOf(playTime2));
                }
            } else {
                Log.i("onlineTime", "intervalTime = " + CloudManager.getInstance().cloudConfig.getIntervalTime());
                if (playTime2 >= CloudManager.getInstance().cloudConfig.getIntervalTime() && playTime >= CloudManager.getInstance().cloudConfig.getIntervalTime()) {
                    playTime = 0L;
                    uploadSharePlayTime += CloudManager.getInstance().cloudConfig.getIntervalTime();
                    // The shared archive receives the stored shared play time plus intervalTime,
                    // so 600 plus 300 gives 900.
                    CloudManager.getInstance().graspSharedArchive(uploadShareId, uploadSharePlayTime, packageName);
                } else {
                    KvStore.put(packageName, String.valueOf(playTime2));
                }
            }
        }
    }

    /**
     * Replaces any running timer with one whose first delay and period both equal one online
     * interval. Each unpaused tick reports state 1, advances the counters and may trigger archive
     * and backup work.
     */
    public final synchronized void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // isInPictureInPictureMode exists from API 24, so older devices skip pause
                // detection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final Activity currentActivity = ActivityTracker.getInstance().getActivity();
                    if (currentActivity != null) {
                        // Leaving picture-in-picture is checked before entering it is recorded.
                        // The tick that first sees picture-in-picture only sets pendingPause, and
                        // a later tick outside it sets paused.
                        if (!currentActivity.isInPictureInPictureMode() && pendingPause) {
                            paused = true;
                            pendingPause = false;
                        }
                        if (currentActivity.isInPictureInPictureMode()) {
                            pendingPause = true;
                        }
                        Log.w("onlineTime", "在线中..." + paused + " , " + currentActivity.isInPictureInPictureMode());
                    }
                }
                Log.w("onlineTime", "在线中..." + System.currentTimeMillis());
                if (paused) {
                    synchronized (PlaySession.this) {
                        // Rechecking under the lock stops a stale task from acting after a
                        // visibility change cleared paused or replaced the timer.
                        if (paused && timerTask == this) {
                            needRecalculate = false;
                            CloudManager.getInstance().reportOnlineState(packageName, 2);
                            stopTimer();
                        }
                    }
                } else {
                    PlayState.onlineSeconds += CloudManager.getInstance().onlineIntervalSeconds;
                    // This fires once the sum reaches or passes the mark. For example, with a 30 s
                    // interval and 5 minutes it fires at 300 s after 10 ticks; after the reset to
                    // 30 the next check comes 9 ticks later.
                    if (PlayState.onlineSeconds >= PlayState.checkIntervalMinutes * 60) {
                        updatePlayTime();
                    }
                    CloudManager.getInstance().reportOnlineState(packageName, 1);
                    if (FloatingMagnetView.getInstance() != null && FloatingMagnetView.getInstance().getJiasuLayout() != null && FloatingMagnetView.getInstance().getJiasuLayout() instanceof FloatJisSuLayoutView) {
                        final FloatJisSuLayoutView jisuLayoutView = (FloatJisSuLayoutView) FloatingMagnetView.getInstance().getJiasuLayout();
                        jisuLayoutView.onOnlineTick();
                    }
                    // The persisted total grows by one interval per unpaused tick, so "120"
                    // becomes "150" with a 30 s interval.
                    int accumulatedPlayTime = ToolUtils.getStringToInt(KvStore.getString(packageName + "_accumulate"), 0) + CloudManager.getInstance().onlineIntervalSeconds;
                    KvStore.put(packageName + "_accumulate", String.valueOf(accumulatedPlayTime));
                    Log.i("onlineTime", "accumulatedPlayTime = " + accumulatedPlayTime);
                    if (CloudManager.getInstance().cloudConfig != null) {
                        final String uploadingPackage = packageName;
                        Objects.requireNonNull(CloudManager.getInstance());
                        // Skipped while an upload for this package is flagged. Otherwise it runs
                        // only when blackFlag is 0, shareFlag is 1, and either graspLimitFlag is 0
                        // or a shared id exists.
                        if (!KvStore.getBoolean(uploadingPackage + "_uploading")) {
                            final int blackFlag = CloudManager.getInstance().cloudConfig.getBlackFlag();
                            final int shareFlag = CloudManager.getInstance().cloudConfig.getShareFlag();
                            final int graspLimitFlag = CloudManager.getInstance().cloudConfig.getGraspLimitFlag();
                            final int uploadShareId = ToolUtils.getStringToInt(KvStore.getString(packageName + "_upload_share_id"), 0);
                            Log.i("onlineTime", "blackFlag = " + blackFlag + " shareFlag = " + shareFlag + "  graspLimitFlag = " + graspLimitFlag + " uploadShareId = " + uploadShareId);
                            if (blackFlag == 0 && shareFlag == 1 && (graspLimitFlag == 0 || uploadShareId > 0)) {
                                handlePlayTime();
                            }
                        }
                    }
                    if (CloudManager.getInstance().cloudConfig != null) {
                        final String backupPackage = packageName;
                        Objects.requireNonNull(CloudManager.getInstance());
                        // Auto backup runs per tick only while this package's switch is stored as
                        // true.
                        if (KvStore.getBoolean(backupPackage + "_auto_backup_switch")) {
                            startUserCloudUpload();
                        }
                    }
                }
            }
        };
        // The long multiply keeps large intervals from overflowing int. An interval of zero makes
        // Timer.schedule throw IllegalArgumentException, because the period must be positive.
        timer.schedule(timerTask, CloudManager.getInstance().onlineIntervalSeconds * 1000L, CloudManager.getInstance().onlineIntervalSeconds * 1000L);
    }

    /**
     * Applies the two-counter scheme of handlePlayTime to auto backups. The first backup is
     * created once both counts reach userFirstGraspTime. Later ones overwrite the saved backup id
     * and url every userIntervalTime, with the upload time advanced by that interval.
     */
    public final void startUserCloudUpload() {
        Log.i("onlineTime", "startUserCloudUpload");
        final String packageName = this.packageName;
        Objects.requireNonNull(CloudManager.getInstance());
        boolean isNotFirstAutoBackup = KvStore.getBoolean(packageName + "_is_not_first_auto_backup");
        int uploadId = ToolUtils.getStringToInt(KvStore.getString(packageName + "_auto_backup_id"), 0);
        String uploadUrl = KvStore.getString(packageName + "_auto_backup_url");
        int uploadTime = ToolUtils.getStringToInt(KvStore.getString(packageName + "_auto_backup_upload_time"), 0);
        // The local userPlayTime shadows the field, and "this." refers to the in-memory counter.
        // Example: a persisted 570 with a 30 s interval gives 600 here.
        int userPlayTime = ToolUtils.getStringToInt(KvStore.getString(packageName + "_auto_backup_time"), 0) + CloudManager.getInstance().onlineIntervalSeconds;
        if (!firstUserFlag) {
            firstUserFlag = true;
            this.userPlayTime = userPlayTime;
        } else {
            this.userPlayTime += CloudManager.getInstance().onlineIntervalSeconds;
        }
        Log.i("onlineTime", "playTime = " + userPlayTime + " , " + this.userPlayTime + ", userFirstGraspTime = " + CloudManager.getInstance().cloudConfig.getUserFirstGraspTime() + ", isNotFirstAutoBackup = " + isNotFirstAutoBackup);
        if (isNotFirstAutoBackup) {
            // With userIntervalTime 600 and both counts at 600, the backup is overwritten and the
            // in-memory counter resets to 0. The persisted count is not rewritten on that path.
            if (userPlayTime >= CloudManager.getInstance().cloudConfig.getUserIntervalTime() && this.userPlayTime >= CloudManager.getInstance().cloudConfig.getUserIntervalTime()) {
                this.userPlayTime = 0L;
                uploadTime += CloudManager.getInstance().cloudConfig.getUserIntervalTime();
                CloudManager.getInstance().overwriteAutoBackup(packageName, uploadId, uploadUrl, uploadTime);
                Log.i("onlineTime", "自动备份存档覆盖:" + uploadTime);
            } else {
                Objects.requireNonNull(CloudManager.getInstance());
                KvStore.put(packageName + "_auto_backup_time", String.valueOf(userPlayTime));
            }
        } else if (userPlayTime >= CloudManager.getInstance().cloudConfig.getUserFirstGraspTime() && this.userPlayTime >= CloudManager.getInstance().cloudConfig.getUserFirstGraspTime()) {
            this.userPlayTime = 0L;
            CloudManager.getInstance().createAutoBackup(packageName, CloudManager.getInstance().cloudConfig.getUserFirstGraspTime());
            Log.i("onlineTime", "自动备份存档");
        } else {
            Objects.requireNonNull(CloudManager.getInstance());
            KvStore.put(packageName + "_auto_backup_time", String.valueOf(userPlayTime));
        }
    }

    /**
     * Synchronized so it cannot interleave with startTimer or the locked checks in the tasks.
     * Nulling timer is what lets onVisibilityChanged start a fresh one.
     */
    public synchronized void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels both the Timer and its task, so a hidden stop that has not yet started never runs.
     */
    public synchronized void stopHiddenTimer() {
        if (hiddenTimer != null) {
            hiddenTimer.cancel();
            hiddenTimer = null;
        }
        if (hiddenTimerTask != null) {
            hiddenTimerTask.cancel();
            hiddenTimerTask = null;
        }
    }

}
