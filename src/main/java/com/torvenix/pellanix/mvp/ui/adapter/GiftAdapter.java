package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.torvenix.pellanix.data.model.appinfo.AppGiftContent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页与搜索页的礼包列表：每行礼包名与内容；已领取的显示兑换码，未领取的可点「领取」。点行打开礼包详情。
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    public interface GiftItemClickListener {
        void openGiftDetail(View view, int position);
    }

    public interface GiftReceiveListener {
        void onGiftReceiveClick(int position);
    }

    /** The search page's name for the row click. */
    public interface OnGiftClickListener extends GiftItemClickListener {
    }

    /** The search page's claim: the row's 「领取」. */
    public interface OnGiftActionListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<GiftBagVoListEntity> gifts = new ArrayList<>();
    private GiftItemClickListener itemClickListener;
    private GiftReceiveListener receiveListener;

    public GiftAdapter(Context context) {
        this.context = context;
    }

    public void setGiftList(List<GiftBagVoListEntity> list) {
        gifts.clear();
        gifts.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnGiftItemClickListener(GiftItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnGiftReceiveListener(GiftReceiveListener listener) {
        receiveListener = listener;
    }

    public void setListener(OnGiftClickListener listener) {
        itemClickListener = listener;
    }

    public void setListener(OnGiftActionListener listener) {
        receiveListener = listener::onItemClick;
    }

    /** The gift search's rows, each shown as the game's gift list shows that gift. */
    public void setData(List<AppGiftContent> list) {
        List<GiftBagVoListEntity> rows = new ArrayList<>();
        for (AppGiftContent content : list) {
            rows.add(content.toGameGiftEntity().getGiftBagVoList().get(0));
        }
        setGiftList(rows);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        GiftBagVoListEntity item = gifts.get(position);
        if (item.getGiftBag() != null) {
            holder.name.setText(item.getGiftBag().getName());
            holder.desc.setText(item.getGiftBag().getIntroduction());
        } else {
            holder.name.setText(null);
            holder.desc.setText(null);
        }
        boolean received = !TextUtils.isEmpty(item.getCdk());
        holder.code.setVisibility(received ? View.VISIBLE : View.GONE);
        holder.code.setText(item.getCdk());
        holder.receive.setText(received ? R.string.received_gift : R.string.receive_gift);
        holder.receive.setEnabled(!received);
        holder.receive.setOnClickListener(v -> {
            if (receiveListener != null) receiveListener.onGiftReceiveClick(position);
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.openGiftDetail(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView desc;
        final TextView code;
        final TextView receive;

        GiftViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_gift_name);
            desc = itemView.findViewById(R.id.item_gift_desc);
            code = itemView.findViewById(R.id.tv_app_gift_code);
            receive = itemView.findViewById(R.id.item_tv_gift_receive);
        }
    }
}
