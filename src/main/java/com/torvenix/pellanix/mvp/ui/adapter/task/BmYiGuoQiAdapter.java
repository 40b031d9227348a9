package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The expired vouchers (已过期) in the coupon row: title, validity, scope and condition. Without
 * showAll it shows at most two, as the card bag's preview; a tap reports the row's position.
 */
public class BmYiGuoQiAdapter extends RecyclerView.Adapter<BmYiGuoQiAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final LayoutInflater inflater;
    private final boolean showAll;
    private final List<CashCouponBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BmYiGuoQiAdapter(Context context, boolean showAll) {
        this.inflater = LayoutInflater.from(context);
        this.showAll = showAll;
    }

    public void setData(List<CashCouponBean> vouchers) {
        data.clear();
        if (vouchers != null) {
            data.addAll(vouchers);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.bm_cashcoupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        CashCouponBean bean = data.get(position);
        holder.title.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        holder.time.setText(TextUtils.isEmpty(bean.getValidityStr()) ? "" : bean.getValidityStr());
        holder.scope.setText(TextUtils.isEmpty(bean.getSuitScopeStr()) ? "" : bean.getSuitScopeStr());
        holder.type.setText(TextUtils.isEmpty(bean.getExpireStr()) ? "" : bean.getExpireStr());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return showAll ? data.size() : Math.min(2, data.size());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView scope;
        final TextView type;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.bm_cashcoupon_title);
            time = itemView.findViewById(R.id.bm_cashcoupon_time);
            scope = itemView.findViewById(R.id.bm_cashcoupon_scope);
            type = itemView.findViewById(R.id.bm_cashcoupon_type);
        }
    }
}
