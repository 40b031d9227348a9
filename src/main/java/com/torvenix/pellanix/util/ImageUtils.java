package com.torvenix.pellanix.util;

import android.content.Context;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.widget.banner.ImageLoader;

/**
 * 轮播图的图片加载：一项轮播数据显示它的图片
 */
public class ImageUtils extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof BmHomeBannerData) {
            BmImageLoader.displayImage(context, ((BmHomeBannerData) path).getImgUrl(), imageView);
        }
    }
}
