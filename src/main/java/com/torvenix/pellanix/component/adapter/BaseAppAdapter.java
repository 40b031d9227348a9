package com.torvenix.pellanix.component.adapter;

import android.content.Context;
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
import com.torvenix.pellanix.business.AppDownloadHelper;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.view.BmRankingProgressBtn;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app rows of the older paged lists: icon, name, size and summary, and the download button
 * with the app's state in the download cache. A row opens the app's detail, its button starts
 * the download.
 */
public abstract class BaseAppAdapter extends RecyclerView.Adapter<BaseAppAdapter.AppVH> {

    protected final Context context;
    protected final String title;
    protected final EventBus eventBus;
    protected final CommonClient api;
    protected final List<AppListInfo> apps = new ArrayList<>();

    protected BaseAppAdapter(Context context, String title, EventBus eventBus, CommonClient api) {
        this.context = context;
        this.title = title;
        this.eventBus = eventBus;
        this.api = api;
    }

    public void setData(List<AppListInfo> data) {
        apps.clear();
        apps.addAll(data);
        notifyDataSetChanged();
    }

    /** The rows of the app that downloads from info's address show its new state. */
    public void updateAppInfo(AppInfo info) {
        notifyUrl(info.getDownloadUrl());
    }

    /** The rows of the app that downloads from url show that its download began. */
    public void onDownloadStarted(String url) {
        notifyUrl(url);
    }

    public void notifyCancelled(String url) {
        notifyUrl(url);
    }

    public void notifyRemoved(String url) {
        notifyUrl(url);
    }

    private void notifyUrl(String url) {
        for (int i = 0; i < apps.size(); i++) {
            if (TextUtils.equals(url, apps.get(i).getDownloadUrl())) {
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public AppVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppVH(LayoutInflater.from(context).inflate(R.layout.search_app_item, parent, false));
    }

    /** The name as the row shows it; a ranking numbers it. */
    protected CharSequence nameOf(AppListInfo app, int position) {
        return app.getName();
    }

    @Override
    public void onBindViewHolder(@NonNull final AppVH holder, int position) {
        final AppListInfo app = apps.get(position);
        holder.name.setText(nameOf(app, position));
        String size = TextUtils.isEmpty(app.getSizeName()) ? "" : app.getSizeName() + "  ";
        holder.summary.setText(size + (app.getSummary() == null ? "" : app.getSummary()));
        BmImageLoader.displayImage(context, app.getIcon(), holder.icon);
        AppInfo info = app.getDownloadUrl() == null ? null : AppCache.getAppInfo(app.getDownloadUrl());
        if (info != null) {
            holder.download.setText(info);
        } else {
            holder.download.setText(context.getString(R.string.mvprest_download));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BmAppDetailActivity.class);
                intent.putExtra("appId", String.valueOf(app.getId()));
                context.startActivity(intent);
            }
        });
        holder.download.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfo appInfo = AppDownloadHelper.createAppInfo(app.getDownloadUrl(), app.getName(), app.getIcon(),
                        app.getId(), app.getPackageName(), app.getVersionCode(), "0");
                AppDownloadHelper.startDownload(context, appInfo, holder.download);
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
