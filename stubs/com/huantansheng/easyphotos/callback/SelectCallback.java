/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the result of an
 * album opened with AlbumBuilder.start.
 */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
