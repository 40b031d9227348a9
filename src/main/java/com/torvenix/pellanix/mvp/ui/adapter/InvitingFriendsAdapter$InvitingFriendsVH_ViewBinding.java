/*
 * Binds the two text views of an invited-friend row, name and time, into their holder fields by
 * resource id, throwing if either is missing or of another type. unbind nulls both fields and the
 * target, and a second unbind throws because the target is already gone.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class InvitingFriendsAdapter$InvitingFriendsVH_ViewBinding implements Unbinder {
    private InvitingFriendsAdapter.InvitingFriendsVH target;

    @UiThread
    public InvitingFriendsAdapter$InvitingFriendsVH_ViewBinding(InvitingFriendsAdapter.InvitingFriendsVH invitingFriendsVH, View view) {
        this.target = invitingFriendsVH;
        invitingFriendsVH.mTxtFriendName = Utils.findRequiredViewAsType(view, R.id.txt_friend_name, "field 'mTxtFriendName'", TextView.class);
        invitingFriendsVH.mTxtFriendTime = Utils.findRequiredViewAsType(view, R.id.txt_friend_time, "field 'mTxtFriendTime'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        InvitingFriendsAdapter.InvitingFriendsVH invitingFriendsVH = this.target;
        if (invitingFriendsVH != null) {
            // Nulling the target first is what lets a repeated call be detected.
            this.target = null;
            invitingFriendsVH.mTxtFriendName = null;
            invitingFriendsVH.mTxtFriendTime = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
