/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: createAlbum gives
 * the builder of a picker that runs on the system's chooser.
 */
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.GlideEngine;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /** The camera and the engine are taken and not used: the system chooser offers its own. */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera,
                                           boolean useSystemCamera, GlideEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
