/*
 * Lists shared cloud save archives with screenshot, title, uploader, date and download count,
 * heat, and description. Three pieces of adapter state change how rows look: the recently
 * downloaded path marks a matching row, the mod-install flag picks the download button's
 * background, and the highlight id tints one row. Of the three setters, only setModInstall redraws
 * the list itself. After setRecentFile or setHighlightArchiveId, rows change only when they are
 * bound again.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.utils.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean.CloudArchiveShareVosBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class CloudFileAdapter extends BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder> implements LoadMoreModule {
    private String recentFile;//最近下载的云存档
    private boolean isModInstall;//判断模组设置是否安装模组
    private String mHighlightArchiveId; // 高亮展示的云存档Id

    public String getHighlightArchiveId() {
        return mHighlightArchiveId;
    }

    public void setHighlightArchiveId(String highlightArchiveId) {
        // This does not notify the adapter, so the highlight moves only when rows are rebound.
        mHighlightArchiveId = highlightArchiveId;
    }

    public void setModInstall(boolean modInstall) {
        // Every row's button background depends on this flag, so the whole list is redrawn.
        isModInstall = modInstall;
        notifyDataSetChanged();
    }

    public void setRecentFile(String recentFile) {
        // Like the highlight setter, this does not redraw; the new path applies to rows bound
        // afterward.
        this.recentFile = recentFile;
    }

    public CloudFileAdapter(@Nullable List<CloudArchiveShareVosBean> data, String recentFile) {
        super(R.layout.item_cloud_file, data);
        this.recentFile = recentFile;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudArchiveShareVosBean item) {
        // A null item returns before any view is written.
        if (item == null) {
            return;
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_archive_screenshot);
        BmImageLoader.displayRoundImage(getContext(), item.getArchiveShareScreenshotsUrl(), imageView, 6);
        helper.setText(R.id.tv_file_name, item.getTitle());
        //用户头像
        ImageView ivHeader = (ImageView) helper.getView(R.id.iv_account_head);
        BmGlideUtils.displayCircleImage(getContext(), item.getAvatar(), ivHeader);
        //用户名称
        helper.setText(R.id.tv_account_name, item.getNickname());
        //发布时间
        String shareDate = item.getShareDate();
        int downloadNum = item.getDownloadNum();
        // A count of zero or less shows only the share date. A count of 12 shows the date followed
        // by " · 12次下载".
        if (downloadNum <= 0) {
            helper.setText(R.id.tv_release_time, shareDate);
        } else {
            shareDate += " · " + String.format("%d次下载", item.getDownloadNum());
            helper.setText(R.id.tv_release_time, shareDate);
        }
        //最近下载
        String newCloudArchivePath = item.getNewCloudArchivePath();
        // setGone(false) shows the "recently downloaded" label. The label is shown only when a
        // recent file is set and matches the path.
        if (!TextUtils.isEmpty(recentFile) && TextUtils.equals(recentFile, newCloudArchivePath)) {
            helper.setGone(R.id.tv_recent_down, false);
        } else {
            helper.setGone(R.id.tv_recent_down, true);
        }
        //模组是否安装模拟器
        if (isModInstall) {
            helper.setBackgroundResource(R.id.tv_file_down, com.torvenix.forum.R.drawable.bm_selector_button_newblue);
        } else {
            helper.setBackgroundResource(R.id.tv_file_down, com.torvenix.forum.R.drawable.bm_button_blue_white);
        }
        //文件描述
        String description = item.getDescription();
        helper.setText(R.id.tv_file_content, description);

        int archiveHeat = item.getArchiveHeat();
        // Heat is shown only when positive, for example "35℃" for 35; otherwise the label is
        // hidden.
        if (archiveHeat > 0) {
            helper.setText(R.id.tv_cloud_file_hot, String.format("%d℃", archiveHeat));
            helper.setVisible(R.id.tv_cloud_file_hot, true);
        } else {
            helper.setVisible(R.id.tv_cloud_file_hot, false);
        }

        // The shareId is compared as a string against the stored highlight id. Only the matching row
        // gets the orange background, and every other row is reset to white.
        if (TextUtils.equals(String.valueOf(item.getShareId()), getHighlightArchiveId())) {
            helper.setBackgroundResource(R.id.cl_root_container, com.torvenix.forum.R.drawable.bm_shape_bg_color_fff3ea_r12);
        } else {
            helper.setBackgroundResource(R.id.cl_root_container, com.torvenix.forum.R.drawable.bm_shape_bg_color_white_r12);
        }
    }
}
