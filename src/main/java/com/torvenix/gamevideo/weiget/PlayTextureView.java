package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface a feed video plays on. The player's SurfaceTexture moves from one item's view to
 * another: resetTextureView hands this view a texture of its own again (so the player's texture is
 * free), resetTextureView(texture) shows the given texture in this view.
 */
public class PlayTextureView extends TextureView {

    public PlayTextureView(Context context) {
        super(context);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetTextureView() {
        resetTextureView(new SurfaceTexture(false));
    }

    public void resetTextureView(SurfaceTexture surfaceTexture) {
        if (surfaceTexture != null && surfaceTexture != getSurfaceTexture()) {
            setSurfaceTexture(surfaceTexture);
        }
    }
}
