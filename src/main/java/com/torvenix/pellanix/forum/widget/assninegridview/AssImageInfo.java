package com.torvenix.pellanix.forum.widget.assninegridview;

/**
 * One picture of a comment's grid: its thumbnail address and the size (dp) of its cell.
 */
public class AssImageInfo {
    private String thumbnailUrl;
    private int imageViewWidth;
    private int imageViewHeight;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getImageViewWidth() {
        return imageViewWidth;
    }

    public void setImageViewWidth(int imageViewWidth) {
        this.imageViewWidth = imageViewWidth;
    }

    public int getImageViewHeight() {
        return imageViewHeight;
    }

    public void setImageViewHeight(int imageViewHeight) {
        this.imageViewHeight = imageViewHeight;
    }
}
