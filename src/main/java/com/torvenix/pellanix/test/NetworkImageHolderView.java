package com.torvenix.pellanix.test;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvenix.pellanix.data.netbean.ViewFlowEntity;
import com.torvenix.pellanix.widgets.convenientbanner.ConvenientBanner;

import java.util.List;

/**
 * One page of the home banner: an image filling the page, loaded from the banner's url.
 */
public class NetworkImageHolderView implements ConvenientBanner.Holder<ViewFlowEntity> {

    private final List<ViewFlowEntity> banners;
    private ImageView imageView;

    public NetworkImageHolderView(List<ViewFlowEntity> banners) {
        this.banners = banners;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ViewFlowEntity data) {
        ImageLoader.getInstance().displayImage(banners.get(position).getBannerUrl(), imageView);
    }
}
