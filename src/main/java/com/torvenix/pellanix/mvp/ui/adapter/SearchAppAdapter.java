package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.view.BmRankingProgressBtn;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的应用列表：每行显示图标、名称、大小与简介和下载状态，点击打开应用详情。
 */
public class SearchAppAdapter extends RecyclerView.Adapter<SearchAppAdapter.AppVH> {

    private final Activity activity;
    private final List<AppListInfo> apps = new ArrayList<>();

    public SearchAppAdapter(Activity activity, String title) {
        this.activity = activity;
    }

    public void setData(List<AppListInfo> data) {
        apps.clear();
        apps.addAll(data);
        notifyDataSetChanged();
    }

    /** The row of the app that downloads from info's address shows its progress. */
    public void updateProgress(AppInfo info) {
        updateStatus(info.getDownloadUrl());
    }

    /** Rebinds the rows of the app at url with its state in the download cache. */
    public void updateStatus(String url) {
        for (int i = 0; i < apps.size(); i++) {
            if (TextUtils.equals(url, apps.get(i).getDownloadUrl())) {
                notifyItemChanged(i);
            }
        }
    }

    /** The download of url is gone: its rows show the plain download button again. */
    public void removeStatus(String url) {
        updateStatus(url);
    }

    @NonNull
    @Override
    public AppVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppVH(LayoutInflater.from(activity).inflate(R.layout.search_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppVH holder, int position) {
        final AppListInfo app = apps.get(position);
        holder.name.setText(app.getName());
        String size = TextUtils.isEmpty(app.getSizeName()) ? "" : app.getSizeName() + "  ";
        holder.summary.setText(size + (app.getSummary() == null ? "" : app.getSummary()));
        BmImageLoader.displayImage(activity, app.getIcon(), holder.icon);
        AppInfo info = app.getDownloadUrl() == null ? null : AppCache.getAppInfo(app.getDownloadUrl());
        if (info != null) {
            holder.download.setText(info);
        } else {
            holder.download.setText(activity.getString(R.string.mvprest_download));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BmAppDetailActivity.class);
                intent.putExtra("appId", String.valueOf(app.getId()));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppVH extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView summary;
        final BmRankingProgressBtn download;

        AppVH(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_search_app_icon);
            name = itemView.findViewById(R.id.tv_search_app_name);
            summary = itemView.findViewById(R.id.tv_search_app_summary);
            download = itemView.findViewById(R.id.btn_search_app_download);
        }
    }
}
