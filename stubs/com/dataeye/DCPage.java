package com.dataeye;

/**
 * Stand-in for the DataEye analytics SDK's page calls (no registry serves the SDK): accepts the
 * calls and reports nothing.
 */
public final class DCPage {

    private DCPage() {
    }

    public static void onEntry(String pageName) {
    }

    public static void onExit(String pageName) {
    }
}
