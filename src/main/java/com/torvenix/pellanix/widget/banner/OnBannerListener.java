package com.torvenix.pellanix.widget.banner;

/**
 * 轮播图被点击：position 为被点的第几张
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
