/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the image engine
 * the album is created with. The stand-in album is the system chooser, which draws its own
 * thumbnails, so the engine is only the one instance the callers hand over.
 */
package com.huantansheng.easyphotos.engine;

public class GlideEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
