package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import proxy.ProxyProvider

class VideoSourceTwoClickAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : (View) -> Unit {

    /**
     * Highlights the demo tab and clears the first, the mirror of VideoSourceOneClickAction.
     */
    override fun invoke(it: View) {
        binding.tvVideo.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        binding.tvVideo.setBackgroundResource(0)
        binding.tvMachineDemoVideo.setTextColor(ContextCompat.getColor(activity, R.color.color_323232))
        binding.tvMachineDemoVideo.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
        // Releases the current player before switching, then loads the machine demo URL through
        // the proxy and starts playback.
        binding.videoView.release()
        val proxyUrl = ProxyProvider.getProxy(activity).getProxyUrl(activity.getVideoEntity()?.machineDemoVideoUrl)
        val headers = mutableMapOf<String, String>()
        // The Referer header matches VideoSourceOneClickAction, so both sources send the same
        // headers.
        headers["Referer"] = "media.example"
        binding.videoView.setUrl(proxyUrl, headers)
        binding.videoView.start()
    }
}
