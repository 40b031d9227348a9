/*
 * Lists invited friends in a RecyclerView, one row each with a user name and the day the friend
 * was bound. setBuddies replaces the list and redraws, and getItemCount follows its size.
 * bindBuddy reads the entry at each position and writes both texts, clearing either one when its
 * value is null or empty.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.data.cashflow.BuddyBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class InvitingFriendsAdapter extends RecyclerView.Adapter<InvitingFriendsAdapter.InvitingFriendsVH> {
    private Context context;
    private List<BuddyBean> buddies;

    public InvitingFriendsAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is accepted and makes getItemCount return 0, so bindBuddy is never called
     * against it.
     */
    public void setBuddies(List<BuddyBean> buddies) {
        this.buddies = buddies;
        notifyDataSetChanged();
    }

    @Override
    public InvitingFriendsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBuddyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(InvitingFriendsVH holder, int position) {
        bindBuddy(holder, position);
    }

    @Override
    public int getItemCount() {
        return buddies == null ? 0 : buddies.size();
    }

    public InvitingFriendsVH createBuddyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_invitingfriends_item, parent, false);
        InvitingFriendsVH viewHolder = new InvitingFriendsVH(view);
        return viewHolder;
    }

    public void bindBuddy(InvitingFriendsVH holder, int position) {
        // A null or empty name writes "", so a recycled row never shows the name of a different
        // friend.
        holder.mTxtFriendName.setText(TextUtils.isEmpty(buddies.get(position).getUserName()) ? "" : buddies.get(position).getUserName());
        // Keeps only the text before the first space and appends a fixed suffix: "x y" gives "x"
        // plus the suffix, and a value with no space is kept whole. A value that starts with a
        // space yields an empty first piece, so only the suffix shows.
        holder.mTxtFriendTime.setText(TextUtils.isEmpty(buddies.get(position).getBindingTime()) ? "" : buddies.get(position).getBindingTime().split(" ")[0] + "绑定");
    }

    /**
     * Both text views are bound in the constructor, so they are ready before bindBuddy writes to
     * them.
     */
    static class InvitingFriendsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_friend_name)
        TextView mTxtFriendName;
        @BindView(R.id.txt_friend_time)
        TextView mTxtFriendTime;

        public InvitingFriendsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
