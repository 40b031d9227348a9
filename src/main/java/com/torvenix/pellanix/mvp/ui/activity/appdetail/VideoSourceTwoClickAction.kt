/*
 * Switches the video area to the real-machine demo. It highlights that tab, clears the trailer
 * tab, and reloads the player through the local proxy.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import videoplayer.ProxyUtils

class VideoSourceTwoClickAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        binding.tvTrailer.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF))
        // Resource 0 strips the trailer tab's highlight background set by the first-source action.
        binding.tvTrailer.setBackgroundResource(0)
        binding.tvRealMachineTrial.setTextColor(ContextCompat.getColor(activity, R.color.color_323232))
        binding.tvRealMachineTrial.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
        // The player is released before the new source is set, so the previous stream stops first.
        binding.dkPlayer.release()
        // Uses machineDemoVideoUrl instead of url. If videoEntity is null, null reaches
        // getProxyUrl.
        val proxyUrl = ProxyUtils.getProxy(activity).getProxyUrl(activity.videoEntity?.machineDemoVideoUrl)
        val headers = mutableMapOf<String, String>()
        // Uses the same Referer header as the trailer source.
        headers["Referer"] = "media.example"
        binding.dkPlayer.setUrl(proxyUrl, headers)
        binding.dkPlayer.start()
    }
}
