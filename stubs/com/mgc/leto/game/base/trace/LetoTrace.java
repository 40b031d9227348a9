// Stand-in for the Leto mini-game SDK's log switch (com.mgc.leto.game.base.trace), which no registry serves; the SDK
// stand-in logs nothing.
package com.mgc.leto.game.base.trace;

public final class LetoTrace {
    public static void setDebugMode(boolean open) {
    }
}
