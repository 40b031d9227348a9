package com.torvenix.pellanix.forum.widget.assninegridview;

import android.content.Context;
import android.widget.ImageView;

import com.torvenix.pellanix.basecommons.utils.ImageLoader;

import java.util.List;

/**
 * The pictures of a post for an AssNineGridView: one cell each, its thumbnail loaded; a tapped
 * cell goes to onImageItemClick, which the list overrides.
 */
public class AssNineGridViewAdapter {
    private final Context context;
    private final List<AssImageInfo> imageInfo;

    public AssNineGridViewAdapter(Context context, List<AssImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<AssImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imageInfo) {
    }

    ImageView createImageView(AssNineGridView grid, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, imageInfo.get(position).getThumbnailUrl(), imageView);
        imageView.setOnClickListener(v -> onImageItemClick(context, grid, position, imageInfo));
        return imageView;
    }
}
