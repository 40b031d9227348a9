/*
 * Handles the result of a like request for one reply. On success it raises the stored count by
 * one, updates the row's count text and heart, and reports to the adapter's PraiseChangeListener.
 * On failure it shows the server message as a toast and puts the button back to unliked, its state
 * before this request.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.text.TextUtils;

import com.torvenix.pellanix.gamevideo.R;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.gamevideo.interfaces.HttpBack;

public class LikeSuccessCallback implements HttpBack {
    public final ReplyLikeListener listener;

    public LikeSuccessCallback(ReplyLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        //回调，数字加+1
        listener.reply.setPraise_num(listener.reply.getPraise_num() + 1);
        // The new count is computed locally rather than re-read from the server, so 4 becomes 5.
        listener.holder.praiseCount.setText(String.valueOf(listener.reply.getPraise_num()));
        listener.holder.likeButton.setLiked(true);
        listener.holder.likeButton.setLikeDrawableRes(R.drawable.ic_heart);
        GVCommentReplyAdapter.getListener(listener.adapter).onPraiseChanged(listener.reply.getId(), true, listener.reply.getPraise_num());
    }

    @Override
    public void fail(String s) {
        if (TextUtils.isEmpty(s)) {
            BMToast.show(listener.adapter.getContext(), "");

        } else {
            BMToast.show(listener.adapter.getContext(), s);
        }
        listener.holder.likeButton.setLiked(false);
        listener.holder.likeButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);

    }
}
