package com.torvenix.pellanix.util;

import android.content.Context;

/**
 * Stand-in for the holder that starts the Pangle ad SDK, which is not rebuilt here: it starts no
 * SDK, so no Pangle ad is ever loaded.
 */
public final class TTAdManagerHolder {

    private TTAdManagerHolder() {
    }

    public static void init(Context context) {
    }
}
