/*
 * Shows an app's recent version records; each row has the version, publish date, state text, HTML
 * update notes and a download button linked to the download framework. convert records in
 * downloadMap the adapter position of each record's id. showException and updateProgress take an
 * AppInfo from their caller, use that map to find the row, and refresh it with the AppInfo as the
 * payload. The payload overload then updates only the button's progress and status and leaves the
 * rest of the row alone. Ids enter the map only when a row is bound, so updates for records that
 * were never drawn are ignored.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.pellanix.basecommonlib.utils.BMToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppCurrencyVersionRecordsEntity;
import listener.NoDoubleClickListener;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import event.AppInfoEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.AppDownloadUtils;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 最近更新
 */

public class RecentUpdatesAdapter extends BaseQuickAdapter<AppCurrencyVersionRecordsEntity, BaseViewHolder> {
    /**
     * Maps a record id to its adapter position, header rows included. Entries are written during
     * binding, overwritten when a record is bound at a new position, and never removed.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();

    public RecentUpdatesAdapter(@Nullable List<AppCurrencyVersionRecordsEntity> data) {
        super(R.layout.recent_update_item, data);
    }

    /**
     * Builds a fresh AppInfo from the record, refreshes its status against the sandbox install
     * check, and paints the button from it. The click listener captures this AppInfo and this
     * record, so a click acts on the state from this bind.
     */
    private void downloadButton(BmDetailProgressNewButton progressBtnDownload, AppCurrencyVersionRecordsEntity data) {
        final AppInfo info = BuildAppInfoBiz.buildAppInfoFromEntityId(data.getAndroidPackage(), data.getName(), data.getIcon(), data.getStartMode(), data.getId());
        GetAppListUtils.refreshAppStatus(getContext(), info, MODInstalledAppUtils.isAppInstalled(info.getApppackagename()));
        progressBtnDownload.updateProgress(info.getProgress());
        progressBtnDownload.updateStatus(info);
        progressBtnDownload.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // 2: installed
                if (info.getAppstatus() == 2) {
                    // For an installed status, both the system install check and the sandbox check
                    // are consulted. Only when both report the app absent is the status reset to
                    // 0, a toast shown and a sticky AppInfoEvent posted, and the click stops
                    // there.
                    boolean installed = AppUtil.isAppInstalled(getContext(), info.getApppackagename());
                    boolean appInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                    if (!installed && !appInstalled) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        info.setAppstatus(0);
                        EventBus.getDefault().postSticky(new AppInfoEvent(info));
                        return;
                    }

                }
                // A download starts only when write access to external storage is granted.
                // Otherwise a settings dialog is built with request code 125, and building it
                // requires the adapter's context to be an Activity.
                if (EasyPermissions.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    AppDownloadUtils.startDownloadTask(getContext(), info, progressBtnDownload, data.getJumpUrl());
                } else {
                    new AppSettingsDialog.Builder((Activity) getContext())
                            .setTitle(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements))
                            .setRationale(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                            .setPositiveButton(getContext().getString(com.torvenix.basecommonres.R.string.setting))
                            .setNegativeButton(getContext().getString(com.torvenix.basecommonres.R.string.no))
                            .setRequestCode(125)
                            .build()
                            .show();
                }
            }
        });
    }

    /**
     * 下载出错，App状态恢复
     */
    public void showException(final AppInfo info) {
        // The recorded position minus the header count gives the data index, and the id check
        // skips the refresh if the list has changed since the position was stored. With 1 header
        // and a recorded position of 3, the index is 2, and the row refreshes only if record 2
        // still has that id.
        if (info == null || !downloadMap.containsKey(info.getAppid())) return;
        int position = downloadMap.get(info.getAppid());
        int index = position - getHeaderLayoutCount();
        if (index >= 0 && index < getData().size() && info.getAppid() == getData().get(index).getId()) {
            notifyItemChanged(position, info);
        }
    }

    public void updateProgress(final AppInfo info) {
        if (info == null || !downloadMap.containsKey(info.getAppid())) return;
        int position = downloadMap.get(info.getAppid());
        // A state of -1 or an installed status redraws the whole list instead of one row, so every
        // button is rebuilt through convert.
        if (info.getState() == -1 || info.getAppstatus() == 2) {
            notifyDataSetChanged();
            return;
        }
        int index = position - getHeaderLayoutCount();
        if (index >= 0 && index < getData().size() && info.getAppid() == getData().get(index).getId()) {
            notifyItemChanged(position, info);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AppCurrencyVersionRecordsEntity recentUpdatesBean) {
        // The position comes from indexOf, so it depends on how records compare for equality.
        int position = getData().indexOf(recentUpdatesBean);
        if (position < getData().size()) {
            AppCurrencyVersionRecordsEntity recentUpdatesBean1 = getData().get(position);
            if (null != recentUpdatesBean1 && null != recentUpdatesBean1.getAndroidPackage()) {
                downloadMap.put(recentUpdatesBean1.getId(), position + getHeaderLayoutCount());
            }
        }
        // 显示版本和更新时间
        boolean isEmptyTime = TextUtils.isEmpty(recentUpdatesBean.getPublishTime());
        // Only the part of the publish time before the first space is kept; each part that is
        // present is preceded by three spaces.
        String updateStr = isEmptyTime ? "" : "   " + recentUpdatesBean.getPublishTime().split(" ")[0];
        String state = TextUtils.isEmpty(recentUpdatesBean.getStateStr()) ? "" : "   " + recentUpdatesBean.getStateStr();
        // When a publish time exists, the line is version, date and state; when it is missing, the
        // date part is left out.
        if (!isEmptyTime) {
            baseViewHolder.setText(R.id.tv_versionCode, "版本" + recentUpdatesBean.getAndroidPackage().getVersion() + updateStr
                    + state);
        } else {
            baseViewHolder.setText(R.id.tv_versionCode, "版本" + recentUpdatesBean.getAndroidPackage().getVersion() + state);
        }
        // 显示更新内容
        if (!TextUtils.isEmpty(recentUpdatesBean.getUpdateContent())){
            // Update notes are rendered as HTML. Empty notes clear the text view.
            baseViewHolder.setText(com.torvenix.forum.R.id.tv_content, Html.fromHtml(recentUpdatesBean.getUpdateContent()));
        } else {
            baseViewHolder.setText(com.torvenix.forum.R.id.tv_content, "");
        }
        //下载/更新按钮
        BmDetailProgressNewButton downloadBtn = baseViewHolder.getView(R.id.id_apk_down);
        downloadButton(downloadBtn, recentUpdatesBean);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppCurrencyVersionRecordsEntity item, @NotNull List<?> payloads) {
        if (payloads.isEmpty()) {
            super.convert(helper, item, payloads);
        } else {
            // When several updates are merged, only the last payload is used. An AppInfo payload
            // touches only the button; any other payload goes to the base convert.
            Object payloadItem = payloads.get(payloads.size() - 1);
            if (payloadItem instanceof AppInfo) {
                AppInfo info = (AppInfo) payloadItem;
                 BmDetailProgressNewButton downloadBtn = helper.getView(R.id.id_apk_down);
                 downloadBtn.updateProgress(info.getProgress());
                 downloadBtn.updateStatus(info);
            } else {
                super.convert(helper, item, payloads);
            }
        }
    }


}
