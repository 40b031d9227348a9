package com.melvoto.config;

/**
 * Settings of the older home screens: the time, in seconds, in which a second tap on the same
 * button is dropped (the floating ball and its close button).
 */
public class AppConfig {

    public static final long CLICK_INTERVAL = 1;

    private AppConfig() {
    }
}
