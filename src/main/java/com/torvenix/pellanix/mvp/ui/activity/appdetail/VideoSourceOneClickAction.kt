/*
 * Switches the video area to the trailer source. It highlights the trailer tab, clears the
 * real-machine tab, and reloads the player with the trailer URL through a local proxy.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import videoplayer.ProxyUtils

class VideoSourceOneClickAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        binding.tvTrailer.setTextColor(ContextCompat.getColor(activity, R.color.color_323232))
        binding.tvTrailer.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
        binding.tvRealMachineTrial.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        // Resource 0 removes the background, undoing the highlight the other source action
        // applies.
        binding.tvRealMachineTrial.setBackgroundResource(0)
        // Releases the current playback before the new URL is set, so the player restarts on the
        // new source.
        binding.dkPlayer.release()
        // Uses videoEntity.url. If videoEntity is null, null is handed to getProxyUrl.
        val proxyUrl = ProxyUtils.getProxy(activity).getProxyUrl(activity.videoEntity?.url)
        val headers = mutableMapOf<String, String>()
        // This Referer header goes with the stream request; the second-source action sends the
        // same value.
        headers["Referer"] = "media.example"
        binding.dkPlayer.setUrl(proxyUrl, headers)
        binding.dkPlayer.start()
    }
}
