// Stand-in for the Leto mini-game SDK's entry (com.ledong.lib.leto), which no registry serves: it starts nothing and
// loads and opens no mini-game.
package com.ledong.lib.leto;

import android.content.Context;

public final class Leto {
    public static void init(Context context, String leToAppId) {
    }

    /** Opens no game centre. */
    public static void startGameCenter(Context context) {
    }
}
