package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.view.BmRankingProgressBtn;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 收藏的应用列表：每行显示图标、名称、大小与简介和下载状态，点击打开应用详情；编辑状态下每行可勾选，
 * 勾选的收藏可一并删除（同时删去数据库中的收藏记录）。
 */
public class CollectionListAdapter extends RecyclerView.Adapter<CollectionListAdapter.CollectionVH> {

    private final Context context;
    private final List<AppListInfo> apps = new ArrayList<>();
    private final Set<Integer> selectedIds = new HashSet<>();
    private boolean editMode;

    public CollectionListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AppListInfo> data) {
        apps.clear();
        apps.addAll(data);
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void selectAll() {
        for (AppListInfo app : apps) {
            selectedIds.add(app.getId());
        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public boolean isCheckedAll() {
        return !apps.isEmpty() && selectedIds.size() == apps.size();
    }

    /** Takes the picked apps off the list and out of the saved collections. */
    public void deleteSelected() {
        CollectedEntityDao dao = SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao();
        Iterator<AppListInfo> it = apps.iterator();
        while (it.hasNext()) {
            AppListInfo app = it.next();
            if (selectedIds.contains(app.getId())) {
                dao.queryBuilder().where(CollectedEntityDao.Properties.Appid.eq((long) app.getId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                it.remove();
            }
        }
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void updateProgress(AppInfo info) {
        updateAppInfo(info);
    }

    public void updateState(AppInfo info) {
        updateAppInfo(info);
    }

    /** Rebinds the rows of info's app with its state in the download cache. */
    public void updateAppInfo(AppInfo info) {
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getId() == info.getAppid()) {
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public CollectionVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectionVH(LayoutInflater.from(context).inflate(R.layout.collection_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CollectionVH holder, int position) {
        final AppListInfo app = apps.get(position);
        holder.name.setText(app.getName());
        String size = TextUtils.isEmpty(app.getSizeName()) ? "" : app.getSizeName() + "  ";
        holder.summary.setText(size + (app.getSummary() == null ? "" : app.getSummary()));
        BmImageLoader.displayImage(context, app.getIcon(), holder.icon);
        AppInfo info = app.getDownloadUrl() == null ? null : AppCache.getAppInfo(app.getDownloadUrl());
        if (info != null) {
            holder.download.setText(info);
        } else {
            holder.download.setText(context.getString(R.string.mvprest_download));
        }
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.download.setVisibility(editMode ? View.GONE : View.VISIBLE);
        holder.check.setChecked(selectedIds.contains(app.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    if (!selectedIds.remove(app.getId())) {
                        selectedIds.add(app.getId());
                    }
                    holder.check.setChecked(selectedIds.contains(app.getId()));
                    return;
                }
                Intent intent = new Intent(context, BmAppDetailActivity.class);
                intent.putExtra("appId", String.valueOf(app.getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class CollectionVH extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView icon;
        final TextView name;
        final TextView summary;
        final BmRankingProgressBtn download;

        CollectionVH(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.cb_collection_item);
            icon = itemView.findViewById(R.id.iv_collection_item_icon);
            name = itemView.findViewById(R.id.tv_collection_item_name);
            summary = itemView.findViewById(R.id.tv_collection_item_summary);
            download = itemView.findViewById(R.id.btn_collection_item_download);
        }
    }
}
