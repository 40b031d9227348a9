/*
 * Renders cloud archive shares as rows and marks the row whose archive path equals the stored
 * recent-file value. The recent-file string is the only state. It is set at construction and can
 * be replaced through setRecentFile, which triggers no refresh, so rows already bound keep their
 * badge until they are bound again.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.utils.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlayerFileListAdapter extends BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder> implements
        LoadMoreModule {
    /**
     * Path of the archive to badge; when it is null or empty, no row shows the badge.
     */
    private String recentFile;

    public PlayerFileListAdapter(@Nullable List<CloudArchiveShareVosBean> data, String recentFile) {
        super(R.layout.item_player_file, data);
        this.recentFile = recentFile;
    }

    public void setRecentFile(String recentFile) {
        this.recentFile = recentFile;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, CloudArchiveShareVosBean item) {
        // A null item returns before anything is written, so the row keeps the recycled holder's
        // previous content.
        if (item == null) return;
        BmImageLoader.displayRoundImage(getContext(),item.getArchiveShareScreenshotsUrl(), (ImageView) helper.getView(R.id.iv_archive_screenshot),6);
        helper.setText(R.id.tv_file_name, item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_account_head);
        BmGlideUtils.displayCircleImage(getContext(), item.getAvatar(), imageView);
        helper.setText(R.id.tv_account_name, item.getNickname());
        String shareDate = item.getShareDate();
        int downloadNum = item.getDownloadNum();
        // With no downloads only the share date is shown; with 12 downloads the line reads the
        // date, then " · ", then "12次下载".
        if (downloadNum <= 0) {
            helper.setText(R.id.tv_release_time, shareDate);
        } else {
            String downloadNumStr = String.format("%s · %s", shareDate, String.format("%d次下载", downloadNum));
            helper.setText(R.id.tv_release_time, downloadNumStr);
        }
        // The badge is shown only when a recent file is set and matches the item's path.
        if (!TextUtils.isEmpty(recentFile) && TextUtils.equals(recentFile, item.getNewCloudArchivePath())) {
            helper.setGone(R.id.tv_recent_down, false);
        } else {
            helper.setGone(R.id.tv_recent_down, true);
        }
        helper.setText(R.id.tv_file_content, item.getDescription());
        // The heat label is toggled with setVisible rather than setGone, so a hidden label still
        // takes up its space in the layout.
        if (item.getArchiveHeat() > 0) {
            helper.setText(R.id.tv_cloud_file_hot, String.format("%d℃", item.getArchiveHeat()));
            helper.setVisible(R.id.tv_cloud_file_hot, true);
        } else {
            helper.setVisible(R.id.tv_cloud_file_hot, false);
        }
    }
}
