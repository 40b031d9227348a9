package com.torvenix.pellanix.mvp.ui.adapter.messageCenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.data.model.messageCenter.BmMessageEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复和赞、系统消息列表：每行显示未读标记（isRead 为 0 时未读）、消息所指的应用名（无应用时为评论者）
 * 与评论内容，点击交给 ItemClickListener。
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageVH> {

    public interface ItemClickListener {
        void openItem(int position);
    }

    private final Context context;
    private final List<BmMessageEntity> messages = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** The list of one message type (2 replies and likes, 3 system messages). */
    public void setData(List<BmMessageEntity> data, int messageType) {
        messages.clear();
        messages.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageVH(LayoutInflater.from(context).inflate(R.layout.message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageVH holder, int position) {
        BmMessageEntity message = messages.get(position);
        BmMessageEntity.ExtendVoBean extend = message.getExtendVo();
        BmMessageEntity.ExtendVoBean.CmsAppBean app = extend != null ? extend.getCmsApp() : null;
        BmMessageEntity.ExtendVoBean.CommentBean comment = extend != null ? extend.getComment() : null;
        holder.title.setText(app != null ? app.getName() : comment != null ? comment.getAuthor() : "");
        holder.content.setText(comment != null ? comment.getContent() : "");
        holder.unread.setVisibility(message.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.openItem(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageVH extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final View unread;

        MessageVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_message_item_title);
            content = itemView.findViewById(R.id.tv_message_item_content);
            unread = itemView.findViewById(R.id.v_message_item_unread);
        }
    }
}
