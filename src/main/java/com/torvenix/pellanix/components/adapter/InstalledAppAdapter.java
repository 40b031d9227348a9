/*
 * Shows installed packages in a RecyclerView with BmInstalledAppItem rows that can launch or
 * uninstall the app. Each bind reads the icon and label from the PackageManager and the size from
 * the APK file on disk. Launching also starts BonusTimeCountService with the package name.
 * Uninstalling asks the system to remove the package and drops the row from the list at once.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.views.items.BmInstalledAppItem;
import com.torvenix.downframework.android.service.BonusTimeCountService;
import com.torvenix.downframework.utils.AppUtil;

import java.io.File;
import java.util.List;

public class InstalledAppAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<PackageInfo> data;
    private Context context;

    public InstalledAppAdapter(Context context) {
        this.context = context;
    }

    public List<PackageInfo> getData() {
        return data;
    }

    /**
     * Keeps the list by reference, so removeItem changes the caller's list too.
     */
    public void setData(List<PackageInfo> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public PackageInfo getItem(int position) {
        return data == null ? null : data.get(position);
    }

    /**
     * Refreshes every row, so the click listeners, which capture their bind-time position, are
     * bound again with the shifted positions.
     */
    public void removeItem(int position) {
        if (data != null) {
            data.remove(position);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BmInstalledAppItem itemView = new BmInstalledAppItem(context);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        BmInstalledAppItem item = (BmInstalledAppItem) holder.getItemView();
        final PackageInfo packageInfo = getItem(position);
        Drawable drawable = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
        String name = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        // The size is the byte length of the APK at publicSourceDir; File.length gives 0 if that
        // file cannot be read.
        File apk = new File(packageInfo.applicationInfo.publicSourceDir);
        long size = apk.length();
        item.setIcon(drawable);
        item.setName(name);
        item.setSize(size);

        holder.getLayoutPosition();

        item.onStartButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.launchApp(context, packageInfo.packageName);

                // The service gets the launched package's name under the "pkgname" extra.
                Intent intent = new Intent(context, BonusTimeCountService.class);
                intent.putExtra("pkgname", packageInfo.packageName);
                context.startService(intent);
                notifyDataSetChanged();
            }
        });
        item.onDeleteButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.uninstallApp(context, packageInfo.packageName);
                // The row is removed right after the uninstall request, without waiting to learn
                // whether the package was actually removed.
                removeItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
