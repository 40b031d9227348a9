/*
 * On a tap, restyles the two line labels: the first gets white text with no background, the second
 * dark text on a white rounded shape. It then restarts the player from the video entity's URL
 * through a local proxy, sending a Referer header.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import a9.MapFactory
import yu.ProxyHelper

class VideoPlayerStyleClickAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity,
) : (View) -> Unit {

    override fun invoke(v: View) {
        binding.tvSecondLine.setTextColor(ContextCompat.getColor(activity, R.color.color_323232))
        binding.tvSecondLine.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
        binding.tvFirstLine.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        binding.tvFirstLine.setBackgroundResource(0)
        // Restart playback through the local proxy URL with a Referer header
        binding.videoPlayer.release()
        // If there is no video entity, the URL passed to the proxy is null.
        val proxyUrl = ProxyHelper.getProxy(activity).getProxyUrl(activity.videoEntity?.url)
        val headers = MapFactory.create("Referer", "media.example")
        binding.videoPlayer.setUrl(proxyUrl, headers)
        binding.videoPlayer.start()
    }
}
