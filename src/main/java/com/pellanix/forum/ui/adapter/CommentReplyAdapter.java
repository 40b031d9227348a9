package com.pellanix.forum.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.torvenix.pellanix.forum.bean.Comment;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The replies under a comment, each on the topic's comment row (name, content, time); a tap goes to
 * the page's item listener with the row's position.
 */
public class CommentReplyAdapter extends BaseRecyclerAdapter<Comment> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return clickableRow(parent, R.layout.dz_item_topic_comment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, list.get(position));
    }

    /** Fills a comment row (also the comment page's head) with the comment's author, content and time. */
    public static void bind(View row, Comment comment) {
        ((TextView) row.findViewById(R.id.tv_comment_name)).setText(comment.user_nick);
        ((TextView) row.findViewById(R.id.tv_comment_content))
                .setText(TextUtils.isEmpty(comment.content) ? "" : Html.fromHtml(comment.content));
        ((TextView) row.findViewById(R.id.tv_comment_time)).setText(comment.create_time);
    }
}
