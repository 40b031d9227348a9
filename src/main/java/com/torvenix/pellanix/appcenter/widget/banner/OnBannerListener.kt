package com.torvenix.pellanix.appcenter.widget.banner

/** A tap on the banner page at [position] of the banner's list. */
interface OnBannerListener {
    fun onBannerClick(position: Int)
}
