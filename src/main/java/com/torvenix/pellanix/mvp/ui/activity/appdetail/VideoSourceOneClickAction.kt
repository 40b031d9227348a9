package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import proxy.ProxyProvider

class VideoSourceOneClickAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : (View) -> Unit {

    /**
     * Highlights the first tab and clears the second; VideoSourceTwoClickAction applies the
     * reverse styling.
     */
    override fun invoke(it: View) {
        binding.tvVideo.setTextColor(ContextCompat.getColor(activity, R.color.color_323232))
        binding.tvVideo.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
        binding.tvMachineDemoVideo.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        binding.tvMachineDemoVideo.setBackgroundResource(0)
        // Releases the current player before loading the other source, then sets the proxied URL
        // with headers and starts playback.
        binding.videoView.release()
        val proxyUrl = ProxyProvider.getProxy(activity).getProxyUrl(activity.getVideoEntity()?.url)
        val headers = mutableMapOf<String, String>()
        // The Referer header goes with the request for this source, as in
        // VideoSourceTwoClickAction.
        headers["Referer"] = "media.example"
        binding.videoView.setUrl(proxyUrl, headers)
        binding.videoView.start()
    }
}
