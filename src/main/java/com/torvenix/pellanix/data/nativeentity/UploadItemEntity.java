package com.torvenix.pellanix.data.nativeentity;

import android.graphics.Bitmap;

/**
 * 截图上传页的一张图：服务器给的示例图只有 url，用户选的截图只有解码后的 bitmap。
 */
public class UploadItemEntity {

    private String url;
    private Bitmap bitmap;
    private boolean select;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean getSelect() {
        return select;
    }
}
