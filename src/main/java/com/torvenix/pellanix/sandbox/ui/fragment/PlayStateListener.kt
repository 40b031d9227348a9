/*
 * Sends a tracking event when the banner video at a fixed position starts playing, labelled with
 * that adapter item's app name.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.torvenix.pellanix.basecommons.utils.TrackUtils
import xyz.doikki.videoplayer.player.BaseVideoView

class PlayStateListener(private val position: Int,
                        private val fragment: SandboxHomeFragment) : BaseVideoView.SimpleOnStateChangeListener() {
    override fun onPlayStateChanged(playState: Int) {
        // A null adapter or null data counts as size 0, so no event is sent; every other play
        // state is ignored.
        if (playState == BaseVideoView.STATE_PLAYING && position >= 0 && position < (fragment.mBannerAdapter?.data?.size?:0)) {
            TrackUtils.onEvent(
                fragment.context,
                "沙箱主页视频展示",
                fragment.mBannerAdapter?.getItem(position)?.app?.name
            )
        }

    }
}
