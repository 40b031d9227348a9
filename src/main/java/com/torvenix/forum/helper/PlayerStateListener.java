package com.torvenix.forum.helper;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Keeps a post row's cover, play button and replay button in step with its inline player: the
 * cover and play button while the player is idle, none while it plays, the replay button at the end.
 */
public class PlayerStateListener extends BaseVideoView.SimpleOnStateChangeListener {

    private final BaseViewHolder holder;

    public PlayerStateListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean idle = playState == BaseVideoView.STATE_IDLE || playState == BaseVideoView.STATE_ERROR;
        boolean completed = playState == BaseVideoView.STATE_PLAYBACK_COMPLETED;
        set(R.id.img_gv_common_item_cover, idle);
        set(R.id.img_gv_common_item_play, idle);
        set(R.id.tv_replay, completed);
    }

    private void set(int id, boolean visible) {
        View view = holder.getViewOrNull(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
