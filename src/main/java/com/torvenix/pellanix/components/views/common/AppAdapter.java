package com.torvenix.pellanix.components.views.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.data.nativeentity.hacker.RunningAppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * The running apps that the floating window can open: icon and label a row.
 */
public class AppAdapter extends BaseAdapter {
    private final Context context;
    private final List<RunningAppInfo> list;

    public AppAdapter(Context context, List<RunningAppInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.alert_item_data, null);
        }
        RunningAppInfo info = list.get(position);
        ((ImageView) convertView.findViewById(R.id.alert_item_icon)).setImageDrawable(info.getAppIcon());
        ((TextView) convertView.findViewById(R.id.alert_item_content)).setText(info.getProcessName());
        return convertView;
    }
}
