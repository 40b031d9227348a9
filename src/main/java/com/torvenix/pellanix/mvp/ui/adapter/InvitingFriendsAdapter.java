/*
 * Lists invited friends, showing each IncomeDetailsEntity's nickname and the day part of its
 * creation time followed by "绑定".
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class InvitingFriendsAdapter extends BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder> implements LoadMoreModule {

    public InvitingFriendsAdapter(@Nullable List<IncomeDetailsEntity> data) {
        super(R.layout.activity_invitingfriends_item, data);

    }


    @Override
    protected void convert(BaseViewHolder holder, IncomeDetailsEntity invitingFriends) {
        holder.setText(R.id.txt_friend_name,invitingFriends.getNickname());
        // An empty or null time gives empty text. Otherwise the text before the first space is
        // kept, so "a b" becomes "a绑定", and a time without a space is kept whole.
        holder.setText(R.id.txt_friend_time,TextUtils.isEmpty(invitingFriends.getCreateTime())?"":invitingFriends.getCreateTime().split(" ")[0]+"绑定");
    }

}
