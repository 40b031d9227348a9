package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;
import com.zhangkongapp.joke.pellanix.R;

/**
 * A personal page's posts: each row shows a topic's title, summary, time and counts; a tap goes to
 * the page's item listener with the row's position.
 */
public class PersonalPostAdapter extends BaseRecyclerAdapter<TopicInfo> {

    private final Context context;
    protected final Presenter presenter;

    public PersonalPostAdapter(Context context, Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return clickableRow(parent, R.layout.dz_item_personal_post);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicInfo topic = getList().get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_post_name)).setText(topic.post_name);
        TextView introduction = row.findViewById(R.id.tv_post_content_introduction);
        introduction.setVisibility(TextUtils.isEmpty(topic.post_content_introduction) ? View.GONE : View.VISIBLE);
        introduction.setText(topic.post_content_introduction);
        String counts = context.getString(R.string.dz_post_browse_comment,
                topic.browse_num == null ? "0" : topic.browse_num, topic.comment_num == null ? "0" : topic.comment_num);
        ((TextView) row.findViewById(R.id.tv_create_time)).setText(
                TextUtils.isEmpty(topic.create_time) ? counts : topic.create_time + "  " + counts);
    }
}
