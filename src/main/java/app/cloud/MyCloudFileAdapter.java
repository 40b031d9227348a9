/*
 * Backs a list of cloud archive entries whose rows switch between a normal layout, a multi-select
 * layout and a cover-pick layout, chosen by `type`. Rows are built from a named asset layout, and
 * their views are cached in a ViewHolder2; getView then binds icons, text and click handlers for
 * each position. Selection is shared through selectedFiles, which is keyed by row position, and
 * through selectedPosition; setType resets both. Download clicks on auto-backup archives can open
 * an unlock dialog with ad and VIP options; other clicks open a confirmation dialog that leads to
 * onSyncDialogClick, which saves state, starts the download and exits the game.
 */
package app.cloud;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import constant.Constants;
import app.cloud.archive.FloatViewController;
import app.ui.TipDialog;
import app.util.ActivityTracker;
import app.util.DrawableHelper;
import app.util.KvStore;

import cloud.CloudManager;

import com.syvimex.script.utils.AssetsUtils;
import com.gf.p.bean.MyCloudFileEntity;
import com.google.gson.Gson;
import com.torvenix.pellanix.basecommons.bean.adv.AdvInfoEntity;
import com.torvenix.pellanix.basecommons.utils.AdvConfigHelper;
import com.torvenix.pellanix.basecommons.utils.ConfigManager;
import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.torvenix.virutalbox_floating.bean.VipAdFreeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyCloudFileAdapter extends BaseAdapter {

    /**
     * Intent extra set to true by openAdActivity when it launches the ad activity.
     */
    public static final String EXTRA_IS_ARCHIVE = "isArchive";

    /**
     * 1 正常样式，2，选择删除样式， 3，设置封面
     */
    public static int TYPE_NORMAL = 1;
    /**
     * Compared with `type` in getView; any value other than TYPE_SELECT or TYPE_COVER falls
     * through to the normal layout.
     */
    public static int TYPE_SELECT = 2;
    public static int TYPE_COVER = 3;
    //当前状态类型
    public int type = TYPE_NORMAL;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 文件列表对象
     */
    public List<MyCloudFileEntity> files;
    /**
     * 封面选中图标
     */
    public Drawable coverSelectedIcon;
    /**
     * 下载按钮背景
     */
    public Drawable downloadBackground;
    /**
     * 选择删除默认背景图
     */
    public Drawable payUnselectedIcon;
    /**
     * 选择删除背景选中图
     */
    public Drawable paySelectedIcon;
    /**
     * 编辑名称
     */
    public Drawable editNameIcon;
    /**
     * 分享
     */
    public Drawable shareIcon;
    /**
     * 锁
     */
    public Drawable lockIcon;
    /**
     * 回调事件
     */
    public FileActionListener listener;
    //当前选择的是第几个
    public int selectedPosition = 0;
    //当前所有选择的文件
    public Map<Integer, MyCloudFileEntity> selectedFiles;
    /**
     * 创建MyCloudFileAdapter
     *
     * @param context
     * @param files
     */
    public MyCloudFileAdapter(Context context, List<MyCloudFileEntity> files, boolean showShare,String gamePackageName) {
        // The drawables below are loaded once here, and every row shares them instead of loading
        // them on each bind.
        this.context = context;
        this.files = files;
        this.showShare = showShare;
        this.gamePackageName = gamePackageName;
        // Created here so the selection methods and getView can call the map without building it
        // first.
        selectedFiles = new HashMap<>();
        coverSelectedIcon = DrawableHelper.getInstance().getDrawable("bm_magic_icon_cloud_file_selected");

        downloadBackground = DrawableHelper.getInstance().createRoundedDrawable(context, "#0089FF", 14);
        payUnselectedIcon = DrawableHelper.getInstance().getDrawable("bm_magic_icon_pay_unselect");
        paySelectedIcon = DrawableHelper.getInstance().getDrawable("bm_magic_icon_pay_select");
        editNameIcon = DrawableHelper.getInstance().getDrawable("ic_edit_cloud_name");
        shareIcon = DrawableHelper.getInstance().getDrawable("ic_share_cloud");
        lockIcon = DrawableHelper.getInstance().getDrawable("icon_magic_lock");
    }

    /**
     * Falls back to a default bean with an empty free list when the cached JSON is missing, empty
     * or fails to parse, so callers can call getAdFreeList().contains directly; getView calls this
     * on every bind, which means a fresh Gson parse for each row.
     */
    public VipAdFreeBean getVipAdFreeBean() {
        String cachedJson = ConfigManager.INSTANCE.getString("vip_ad_free_bean");
        if ((cachedJson == null) || cachedJson.isEmpty()) {
            return createDefaultVipBean();
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(cachedJson, VipAdFreeBean.class);
        } catch (Exception e) {
            Log.e("FloatJisSuLayoutView", "Failed to parse VipAdFreeBean from JSON", e);
            return createDefaultVipBean();
        }
    }


    /**
     * Package used in the ComponentName of the ad activity and the VIP center activity launched by
     * this adapter.
     */
    public String gamePackageName;
    //是否显示分享图标
    public boolean showShare;
    /**
     * Set only by toggleSelectAll and cleared by setType and clearSelection; single-item changes
     * to selectedFiles do not update it.
     */
    public boolean allSelected = false;

    /**
     * Flips allSelected and then adds or removes keys 0..size-1; for example, with 3 files and
     * index 1 already selected, selecting all adds keys 0 and 2, sets changes to true and
     * refreshes; with an empty list the flag still flips but nothing is redrawn.
     */
    public void toggleSelectAll() {
        boolean changes = false;

        if (allSelected) {
            // 已经全部选中->取消全选
            allSelected = false;

            // 清空所有选择
            if (files != null && !files.isEmpty()) {
                for (int i = 0; i < files.size(); i++) {
                    if (selectedFiles.containsKey(i)) {
                        selectedFiles.remove(i);
                        changes = true;
                    }
                }
            }
        } else {
            // 没有全部选中->全选
            allSelected = true;

            // 选中所有项目
            if (files != null && !files.isEmpty()) {
                for (int i = 0; i < files.size(); i++) {
                    if (!selectedFiles.containsKey(i)) {
                        selectedFiles.put(i, files.get(i));
                        changes = true;
                    }
                }
            }
        }

        // 如果有变化更新列表
        if (changes) {
            notifyDataSetChanged();
        }
    }

    /**
     * Does not call notifyDataSetChanged, and selectedFiles keys are positions, so after a swap
     * those keys may point at different rows than the entities they hold.
     */
    public void setFiles(List<MyCloudFileEntity> files) {
        this.files = files;
    }

    public void setListener(FileActionListener listener) {
        this.listener = listener;
    }

    /**
     * 选择框布局点击更改背景图
     *
     * @param position
     */
    public void setSelectedPosition(int position) {
        // The refresh moves the cover check icon, which in cover mode getView shows only on
        // selectedPosition.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 设置当前模块的状态TYPE_NORMAL , TYPE_SELECT , TYPE_COVER
     *
     * @param type
     */
    public void setType(int type) {
        // A mode change always starts with no selection, cover position 0 and allSelected false,
        // so state from the previous mode is never carried over.
        this.type = type;
        selectedPosition = 0;
        allSelected = false;
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty so the ListView shows no rows.
        return files != null ? files.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return files != null ? files.get(position) : null;
    }


    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    public int getType() {
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.w("my_cloud", "position:" + position + " , " + convertView + " , " + parent);
       
        ViewHolder2 holder;
        // Read once per bind and captured by the download lambda, so a config change only reaches
        // a row once it is bound again.
        VipAdFreeBean adFreeBean = getVipAdFreeBean();
        
        if (convertView == null) {
            holder = new ViewHolder2();
            // Views are found by tag strings in the asset layout, and the holder is stored as the
            // view's tag so recycled rows skip these lookups.
            convertView = AssetsUtils.getLayout("item_my_cloud_mod");
            if (convertView != null) {
                holder.fileNameView = convertView.findViewWithTag("tv_file_name");
                holder.editNameIcon = convertView.findViewWithTag("iv_edit_name");
                holder.releaseTimeView = convertView.findViewWithTag("tv_release_time");
                holder.downloadView = convertView.findViewWithTag("tv_file_down");
                holder.shareIcon = convertView.findViewWithTag("iv_share_cloud");
                holder.checkBox = convertView.findViewWithTag("cb_select_file");
                holder.coverSelectionIcon = convertView.findViewWithTag("iv_cover_selection");
                holder.lockIcon = convertView.findViewWithTag("iv_lock");
                convertView.setTag(holder);
            }
        } else {
            // A recycled row reuses the holder set when it was first inflated.
            holder = (ViewHolder2) convertView.getTag();
        }
        
        // Every click lambda below captures this entity, which is why the handlers are set again
        // on each bind.
        MyCloudFileEntity entity = files.get(position);

        // 设置图标
        holder.editNameIcon.setImageDrawable(editNameIcon);
        holder.shareIcon.setImageDrawable(shareIcon);
        holder.coverSelectionIcon.setImageDrawable(coverSelectedIcon);
        holder.lockIcon.setImageDrawable(lockIcon);
        holder.downloadView.setBackground(downloadBackground);

        holder.fileNameView.setText(entity.getArchiveName());
        if (entity.getType() == Constants.ARCHIVE_TYPE_AUTO_BACKUP) {
            // The interval is divided by 60 with integer division, so 1800 shows as 30 minutes and
            // 90 shows as 1.
            int userIntervalTime = CloudManager.getInstance().archiveConfig.getUserIntervalTime();
            holder.releaseTimeView.setText(entity.getUploadDate()
                    + "  每次间隔" + userIntervalTime / 60 + "分钟");
            holder.fileNameView.setTextColor(Color.parseColor("#0089FF"));
        } else {
            holder.releaseTimeView.setText(entity.getUploadDate());
            holder.fileNameView.setTextColor(Color.parseColor("#323232"));
        }

        // Listeners are replaced on every bind so that a recycled row never acts on the entity it
        // showed before.
        holder.downloadView.setOnClickListener((view) -> onDownloadClick(adFreeBean, entity, view));
        holder.editNameIcon.setOnClickListener(v -> showRenameDialog(entity, v));
        holder.shareIcon.setOnClickListener((view) -> onShareClick(entity, view));
        
        // Select mode shows only the name and the check image, which reflects whether
        // selectedFiles holds this position.
        if (type == TYPE_SELECT) {
            /**
             * 进入选择删除样式， 将下载按钮隐藏， 选择框显示
             */
            holder.downloadView.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.coverSelectionIcon.setVisibility(View.GONE);
            holder.fileNameView.setVisibility(View.VISIBLE);
            holder.editNameIcon.setVisibility(View.GONE);
            holder.shareIcon.setVisibility(View.GONE);
            //判断选择框当前选中的
            if (selectedFiles.containsKey(position)) {
                holder.checkBox.setImageDrawable(paySelectedIcon);
            } else {
                holder.checkBox.setImageDrawable(payUnselectedIcon);
            }
        } else if (type == TYPE_COVER) {
            /**
             * 进入设置封面样式， 将下载按钮隐藏， 设置封面按钮显示
             */
            holder.downloadView.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.fileNameView.setVisibility(View.VISIBLE);
            holder.editNameIcon.setVisibility(View.GONE);
            holder.shareIcon.setVisibility(View.GONE);
            if (position == selectedPosition) {
                holder.coverSelectionIcon.setVisibility(View.VISIBLE);
            } else {
                holder.coverSelectionIcon.setVisibility(View.GONE);
            }
        } else {
            /**
             * 普通状态， 隐藏选择框和图标选择，显示下载按钮
             */
            holder.downloadView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.coverSelectionIcon.setVisibility(View.GONE);
            holder.fileNameView.setVisibility(View.VISIBLE);
            // Normal mode: the share icon depends on the constructor flag, and the lock and edit
            // icons depend on the archive type below.
            holder.shareIcon.setVisibility(showShare ? View.VISIBLE : View.GONE);

            Log.i("wzy", "WATCH_ADS = " + ConfigManager.INSTANCE.getBoolean(context.getPackageName() + CloudManager.getInstance().WATCH_ADS)
                    + " archiveDownloadAdFree = " + adFreeBean.getAdFreeList().contains("archiveDownloadAdFree")
                    + " advInfo = " + (AdvConfigHelper.INSTANCE.getObject("archive_download_ad", AdvInfoEntity.class) == null)
                    + " adFree = " + ConfigManager.INSTANCE.getBoolean("ad_free_time"));
            // The lock shows on an auto-backup row only when ad config exists, the free list lacks
            // archiveDownloadAdFree, and neither WATCH_ADS nor ad_free_time is set; these are the
            // same conditions under which onDownloadClick opens the unlock dialog, and auto-backup
            // archives also hide the rename icon.
            if (entity.getType() == Constants.ARCHIVE_TYPE_AUTO_BACKUP) {
                if (AdvConfigHelper.INSTANCE.getObject("archive_download_ad", AdvInfoEntity.class) == null
                        || adFreeBean.getAdFreeList().contains("archiveDownloadAdFree")
                        || ConfigManager.INSTANCE.getBoolean(context.getPackageName() + CloudManager.getInstance().WATCH_ADS)
                        || ConfigManager.INSTANCE.getBoolean("ad_free_time")) {
                    holder.lockIcon.setVisibility(View.GONE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
                holder.editNameIcon.setVisibility(View.GONE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
                holder.editNameIcon.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * 重置选择状态和选中文件
     */
    public void clearSelection() {
        // Unlike setType, this neither resets selectedPosition nor redraws the list.
        allSelected = false;
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
    }

    /**
     * Returns the cover choice only in cover mode; otherwise, or when selectedPosition is past the
     * end of the list, it returns null.
     */
    public MyCloudFileEntity getSelectedEntity() {
        if (type == TYPE_COVER
                && getFiles().size() > selectedPosition) {
            return getFiles().get(selectedPosition);
        }
        return null;
    }

    /**
     * 获取当前data数据
     *
     * @return
     */
    public List<MyCloudFileEntity> getFiles() {
        return files;
    }
    /**
     * Time of the last accepted download confirmation click, used for the 500 ms debounce in
     * onDownloadClick.
     */
    public long lastClickTime;

    /**
     * The open unlock dialog, used to avoid showing it twice; onDialogDismissed sets it back to
     * null.
     */
    public FloatViewController dialog;
    
    /**
     * Fallback with receive state 0, VIP level 0 and an empty free list, so contains checks return
     * false.
     */
    public final VipAdFreeBean createDefaultVipBean() {
        VipAdFreeBean bean = new VipAdFreeBean();
        bean.setReceiveState(0);
        bean.setAdFreeList(new ArrayList<>());
        bean.setVipLevel(0);
        return bean;
    }
    /**
     * 获取当前选择的文件
     *
     * @return
     */
    public Map<Integer, MyCloudFileEntity> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * 获取选中文件的id（以逗号分隔），并清空选择
     *
     * @return
     */
    public String getSelectedIds() {
        // Joins the selected ids with commas in HashMap key order, which is not guaranteed to be
        // ascending, skips null entries and then clears the map; ids 12 and 7 can give "12,7" or
        // "7,12", and an empty selection gives "". allSelected is not reset and the list is not
        // redrawn.
        StringBuffer selectIds = new StringBuffer();
        if (selectedFiles != null && !selectedFiles.isEmpty()) {
            Set<Integer> keySet = selectedFiles.keySet();
            for (int key : keySet) {
                MyCloudFileEntity entity = selectedFiles.get(key);
                if (entity == null) continue;
                // Checking the buffer for emptiness decides whether a comma is needed before the
                // id.
                if (TextUtils.isEmpty(selectIds)) {
                    selectIds.append(entity.getId());
                } else {
                    selectIds.append(",").append(entity.getId());
                }
            }
            selectedFiles.clear();
        }
        return selectIds.toString();
    }

    /**
     * Per adapter instance, so the VIP toast appears at most once for as long as this adapter
     * lives.
     */
    public boolean vipToastShown = false;
    
    public final void openAdActivity(MyCloudFileEntity entity, Activity activity, FloatViewController dialog) {
        // Reports the ad event with code "1" and then launches the ad activity in gamePackageName,
        // passing this app's package name; it dismisses the dialog stored in the field, not the
        // parameter.
        CloudManager.getInstance().reportArchiveAdv("1",context.getPackageName(), String.valueOf(entity.getId()));

        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(gamePackageName,
                "com.torvenix.pellanix.ad.SandboxExternalAdvActivity");
        intent.setComponent(componentName);
        intent.putExtra(EXTRA_IS_ARCHIVE,true);
        intent.putExtra("gamePackageName",context.getPackageName());
        activity.startActivity(intent);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * 打开VIP中心界面
     */
    public final void openVipCenter(Activity activity, FloatViewController dialog) {
        // Launches the VIP center activity by explicit component in gamePackageName and dismisses
        // the stored unlock dialog.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(gamePackageName,
                "com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity");
        intent.setComponent(componentName);
        activity.startActivity(intent);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * 关闭广告回调
     */
    public final void onCloseClick(FloatViewController dialog) {
        Log.w("wzy", "========setOnCloseClickListener");
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * 对话框消失时的处理
     */
    public final void onDialogDismissed(DialogInterface dialog) {
        // Clearing the reference lets the next download click build a new unlock dialog.
        this.dialog = null;
    }
    /**
     * 同步对话框点击事件处理
     */
    public final void onSyncDialogClick(MyCloudFileEntity entity, TipDialog dialog, int actionType) {
        // Only actionType 3 continues; any other action closes with nothing stored.
        if (actionType == 3) {
            Log.i("my_cloud_share", "playTime = " + entity.getPlayTime());
            // The play time, the user-cloud flag and the removal of WATCH_ADS are all written
            // before exitGame; removing WATCH_ADS means the next auto-backup download shows the
            // unlock dialog again.
            String key = context.getPackageName() + CloudManager.getInstance().WATCH_DOWN_PLAY_TIME;
            KvStore.put(key,
                    String.valueOf(entity.getPlayTime()));
            KvStore.put(context.getPackageName() + CloudManager.getInstance().WATCH_USER_CLOUD, true);
            ConfigManager.INSTANCE.remove(context.getPackageName() + CloudManager.getInstance().WATCH_ADS);
            CloudManager.getInstance().downloadArchive(true, entity.getId(),
                    entity.getCloudArchiveUrl());
            CloudManager.getInstance().exitGame();
        }
    }

    /**
     * 下载按钮点击处理
     */
    public final void onDownloadClick(VipAdFreeBean adFreeBean, MyCloudFileEntity entity, View view) {
        // Per-package key whose boolean value, when set, skips the unlock dialog for auto-backup
        // downloads.
        String key = context.getPackageName() + CloudManager.getInstance().WATCH_ADS;
        Log.d("wzy", "click key:" + key);

        // 是否需要观看广告
        if (AdvConfigHelper.INSTANCE.getObject("archive_download_ad", AdvInfoEntity.class) != null
                && !adFreeBean.getAdFreeList().contains("archiveDownloadAdFree")){
            if (entity.getType() == Constants.ARCHIVE_TYPE_AUTO_BACKUP
                    && !ConfigManager.INSTANCE.getBoolean(key)
                    && !ConfigManager.INSTANCE.getBoolean("ad_free_time")) {
                // 获取当前的上下文
                Activity activity = ActivityTracker.getInstance().getActivity();
                // 检查对话框是否已经显示
                if (activity != null){
                    // A tap while the dialog is showing does nothing, so a second dialog never
                    // stacks on top.
                    if (dialog != null && dialog.isShowing()) {
                        return; // 对话框已显示，直接返回
                    }
                    try {
                        dialog = FloatViewController.create(activity,false)
                                .setStyle(0)
                                .setOnWatchAdClickListener(dia -> openAdActivity(entity, activity, dia))
                                .setOnVipClickListener(dia -> openVipCenter(activity,dia))
                                .setOnCloseClickListener(dia -> onCloseClick(dia));
                        dialog.setTitle("下载自动备份存档");
                        dialog.setWatchAdText("看广告解锁下载");
                        // The VIP option is shown, with the user's VIP level, only when the
                        // archiveDownloadAdFreeSwitch flag is on.
                        if (ConfigManager.INSTANCE.getBoolean("archiveDownloadAdFreeSwitch")){
                            dialog.showVipOption(adFreeBean.getVipLevel());
                        }else {
                            dialog.hideVipOption();
                        }
                        dialog.show();
                        dialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returns even when no activity is tracked, so a gated download never reaches the
                // confirmation dialog.
                return;
            }
        }
        // Free-list users with ad config present get the toast once per adapter instance; the
        // download then continues.
        if (adFreeBean.getAdFreeList().contains("archiveDownloadAdFree")&& AdvConfigHelper.INSTANCE.getObject("archive_download_ad", AdvInfoEntity.class) != null){
            if (!vipToastShown){
                ToastUtils.show("已享VIP特权，免广告");
                vipToastShown = true; // 标记已显示提示
            }
        }
        // 防止频繁点击
        if (System.currentTimeMillis() - lastClickTime <= 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null){
            TipDialog dialog = TipDialog.create(activity, 1, true);
            dialog.setTitle("存档下载提醒")
                    .setConfirmText("退出游戏并下载")
                    .setCancelText("取消")
                    .setMessageText("下载云存档需退出游戏，且将会覆盖本地存档，重新启动游戏即可看到最新存档信息，是否确认退出游戏并同步下载？");
            dialog.getMessageView().setVisibility(View.VISIBLE);
            dialog.getMessageView().setText("为避免本地存档被覆盖，建议先上传本地存档至云端保存。");
            // The confirm path is in onSyncDialogClick, which receives the entity captured here.
            dialog.setActionListener((dialog1, actionType) -> {
                onSyncDialogClick(entity, dialog1,actionType);
            });
            dialog.show();
        }
    }

    /**
     * 重命名确认回调
     */
    public final void onRenameConfirm(TipDialog dialog, Activity activity, MyCloudFileEntity entity, TipDialog clickedDialog, int actionType) {
        // A name shorter than 2 characters shows a toast and returns, leaving the dialog state and
        // keyboard as they are.
        if (actionType == 3) {
            String newName = dialog.getInputText();
            if (newName.length() < 2){
                Toast.makeText(activity,"标题不能小于2个字符",Toast.LENGTH_SHORT).show();
                return;
            }
            // The listener is used without a null check, so setListener must be called before a
            // rename is confirmed.
            if (!TextUtils.isEmpty(newName) ) {
                // 通知回调
                listener.onRename(entity.getId(), newName);
            }
        }
        // 隐藏键盘
        new Handler().postDelayed(() -> hideKeyboard(activity), 200);
    }
    
    /**
     * 显示重命名对话框
     */
    public final void showRenameDialog(MyCloudFileEntity entity, View view) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null){
            // The current name is used as the hint, and the input is focused before showing so
            // typing can begin at once.
            TipDialog dialog = TipDialog.create(activity, 6, true);
            dialog.setTitle("修改云存档名称")
                    .setMessageText("")
                    .setInputHint(entity.getArchiveName())
                    .setConfirmText("确定")
                    .setCancelText("取消");
            dialog.setActionListener((clickedDialog, actionType) -> {
                onRenameConfirm(dialog, activity, entity, clickedDialog, actionType);
            });
            dialog.getInputView().requestFocus();
            dialog.show();
        }
    }

    /**
     * 分享按钮点击处理
     */
    public final void onShareClick(MyCloudFileEntity entity, View view) {
        // Auto-backup archives are shared with an empty title; others pass their archive name. As
        // with rename, the listener must already be set.
        if (entity.getType() == Constants.ARCHIVE_TYPE_AUTO_BACKUP) {
            listener.onShare(entity.getId(), "", entity.getIdentification());
        } else {
            listener.onShare(entity.getId(), entity.getArchiveName(), entity.getIdentification());
        }
    }
    
    /**
     * Hides the soft keyboard using the token of the activity's decor view window.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Caches the row views found by tag so getView avoids repeated lookups on recycled rows.
     */
    public static class ViewHolder2 {
        public ImageView checkBox;
        public ImageView coverSelectionIcon;
        public ImageView editNameIcon;
        public ImageView shareIcon;
        public ImageView lockIcon;
        public TextView releaseTimeView;
        public TextView downloadView;
        public TextView fileNameView;
    }

    /**
     * Receives rename and share requests with the archive id; the adapter performs neither action
     * itself.
     */
    public interface FileActionListener {
        void onRename(long id, String newName);
        void onShare(long id, String title, String code);
    }

}
