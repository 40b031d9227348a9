/*
 * Turns LikeButton events on a reply row into praise requests through the adapter's presenter.
 * Both requests send the reply id as target_id with target_type 2, on top of the token parameters
 * from GVHttpUtils. flag is 1 for a like and 2 for an unlike, and the matching callback reads this
 * listener's public reply, holder and adapter fields to update the row.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.util.Log;

import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.bean.GVCommentReply;
import com.torvenix.gamevideo.weiget.like.LikeButton;
import com.torvenix.gamevideo.weiget.like.OnLikeListener;

import com.torvenix.gamevideo.utils.GVHttpUtils;

import java.util.Map;

public class ReplyLikeListener implements OnLikeListener {
    public final GVCommentReply reply;
    public final GVCommentReplyAdapter.MyViewHolder holder;
    public final GVCommentReplyAdapter adapter;

    public ReplyLikeListener(GVCommentReplyAdapter adapter, GVCommentReply reply, GVCommentReplyAdapter.MyViewHolder helper) {
        this.adapter=adapter;
        this.reply=reply;
        this.holder=helper;
    }

    @Override
    public void liked(LikeButton likeButton) {
        Log.i(GameVideoApplication.TAG, "liked: "+reply.getId());
        Map<String, String> paramsMap = GVHttpUtils.getParamsWithToken(adapter.getContext());
        paramsMap.put("target_id", String.valueOf(reply.getId()));
        paramsMap.put("target_type", "2");
        paramsMap.put("flag", "1");
        // LikeSuccessCallback adds one to the count on success and restores the unliked heart on
        // failure.
        GVCommentReplyAdapter.getPresenter(adapter).praiseComment(paramsMap, new LikeSuccessCallback(this));
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        Map<String, String> paramsMap = GVHttpUtils.getParamsWithToken(adapter.getContext());
        paramsMap.put("target_id", String.valueOf(reply.getId()));
        paramsMap.put("target_type", "2");
        paramsMap.put("flag", "2");
        // UnlikeSuccessCallback subtracts one from the count on success and restores the liked
        // heart on failure.
        GVCommentReplyAdapter.getPresenter(adapter).praiseComment(paramsMap, new UnlikeSuccessCallback(this));
    }
}
