package com.torvenix.pellanix.mvp.ui.adapter.messageCenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息列表：每行显示标题、简介与未读标记（readed 为 "0" 时未读），点击交给 ItemClickListener。
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeVH> {

    public interface ItemClickListener {
        void openDetail(int position);
    }

    private final Context context;
    private final List<NoticeEntity> notices = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<NoticeEntity> data) {
        notices.clear();
        notices.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public NoticeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeVH(LayoutInflater.from(context).inflate(R.layout.notice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final NoticeVH holder, int position) {
        NoticeEntity notice = notices.get(position);
        holder.title.setText(notice.getTitle());
        holder.introduction.setText(notice.getIntroduction());
        holder.unread.setVisibility("0".equals(notice.getReaded()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.openDetail(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    static class NoticeVH extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView introduction;
        final View unread;

        NoticeVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_notice_item_title);
            introduction = itemView.findViewById(R.id.tv_notice_item_introduction);
            unread = itemView.findViewById(R.id.v_notice_item_unread);
        }
    }
}
