/*
 * Renders a paged list of forum topics as rows that show only the topic title. Each row's click
 * opens that topic's page through the router, using the static openTopic.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;

public class GameForumAdapter extends PageRecyclerViewAdapter<TopicInfo, PageViewHolder> {

    public GameForumAdapter() {
        // Rows use the item_game_forum_head layout.
        super(R.layout.item_game_forum_head, 0);
    }

    @Override
    public PageViewHolder createItemViewHolder(View view, int viewType) {
        // Every row uses the same holder type, whatever the view type.
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(PageViewHolder holder, TopicInfo topicInfo, int position, int viewType) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tvForumName.setText(topicInfo.post_name);
        // The listener is set again on each bind, so a recycled row always opens the topic it
        // currently shows.
        itemViewHolder.itemLayout.setOnClickListener(v -> {
            openTopic(topicInfo, v);
        });
    }

    public static class ItemViewHolder extends PageViewHolder{

        public TextView tvForumName;
        public LinearLayout itemLayout;

        public ItemViewHolder(View view){
            super(view);
            tvForumName = view.findViewById(R.id.tvForumName);
            itemLayout = view.findViewById(R.id.item_layout);
        }
    }

    /**
     * Routes to the topic page with the topic id as the "topicId" extra, the same key that
     * CommunityAdapter uses. The view is only needed for its context.
     */
    public static void openTopic(TopicInfo info,View view) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", info.id);
        ARouterUtils.navigate(bundle, "/ui/TopicActivity", view.getContext());
    }
}
