package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.zhangkongapp.joke.pellanix.R;

/**
 * A personal page's replies: each row shows the reply's text; a tap goes to the page's item
 * listener with the row's position.
 */
public class PersonalOfferAdapter extends BaseRecyclerAdapter<MyReplyItem> {

    public PersonalOfferAdapter(Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return clickableRow(parent, R.layout.dz_item_personal_post);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_post_name)).setText(getList().get(position).content);
    }
}
