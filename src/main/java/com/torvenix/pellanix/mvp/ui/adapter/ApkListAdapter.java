package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可分享的已安装应用：首字母分组，图标、名称、版本和大小；点击交给监听。
 */
public class ApkListAdapter extends RecyclerView.Adapter<ApkListAdapter.ApkHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<ApkListBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public ApkListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ApkListBean> apps) {
        data.clear();
        if (apps != null) data.addAll(apps);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ApkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApkHolder(LayoutInflater.from(context).inflate(R.layout.item_share_apk, parent, false));
    }

    @Override
    public void onBindViewHolder(ApkHolder holder, int position) {
        ApkListBean app = data.get(position);
        // The letter heads the first app of its group only.
        boolean first = position == 0 || !String.valueOf(app.getLetters()).equals(String.valueOf(data.get(position - 1).getLetters()));
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.letter.setText(app.getLetters());
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getName());
        holder.info.setText(context.getString(R.string.share_apk_info, app.getAppVersion(), app.getAppSize() / 1024f / 1024f));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ApkHolder extends RecyclerView.ViewHolder {
        final TextView letter;
        final ImageView icon;
        final TextView name;
        final TextView info;

        ApkHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.tv_share_apk_letter);
            icon = itemView.findViewById(R.id.iv_share_apk_icon);
            name = itemView.findViewById(R.id.tv_share_apk_name);
            info = itemView.findViewById(R.id.tv_share_apk_info);
        }
    }
}
