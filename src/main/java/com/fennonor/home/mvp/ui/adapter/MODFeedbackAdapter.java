package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.melvoto.mvp.bean.ReportShareBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * MOD反馈弹窗的举报理由列表：每行一个理由，选中的理由打勾；点击一行交给监听者。
 */
public class MODFeedbackAdapter extends RecyclerView.Adapter<MODFeedbackAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<ReportShareBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MODFeedbackAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ReportShareBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_virtual_feedback, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ReportShareBean item = data.get(position);
        holder.reason.setText(item.getReport());
        holder.reason.setChecked(item.isFlag());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView reason;

        Holder(View itemView) {
            super(itemView);
            reason = (CheckedTextView) itemView.findViewById(R.id.feedback_reason);
        }
    }
}
