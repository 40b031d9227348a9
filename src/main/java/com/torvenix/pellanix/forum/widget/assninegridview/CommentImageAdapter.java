package com.torvenix.pellanix.forum.widget.assninegridview;

import android.content.Context;
import android.widget.ImageView;

import com.torvenix.pellanix.basecommons.utils.ImageLoader;

import java.util.List;

/**
 * The pictures of a comment for a CommentAssNineGridView: one cell each, its thumbnail loaded.
 */
public class CommentImageAdapter {
    private final Context context;
    private final List<AssImageInfo> imageInfo;

    public CommentImageAdapter(Context context, List<AssImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public int getCount() {
        return imageInfo == null ? 0 : imageInfo.size();
    }

    public AssImageInfo getItem(int position) {
        return imageInfo.get(position);
    }

    public ImageView createImageView(int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, getItem(position).getThumbnailUrl(), imageView);
        return imageView;
    }
}
