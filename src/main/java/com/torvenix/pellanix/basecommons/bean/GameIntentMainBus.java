package com.torvenix.pellanix.basecommons.bean;

/**
 * Event asking the main screen to open the game video part: type 0 its home, 1 publishing.
 */
public class GameIntentMainBus {

    private final int type;

    public GameIntentMainBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
