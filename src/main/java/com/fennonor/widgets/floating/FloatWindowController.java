package com.fennonor.widgets.floating;

/**
 * Whether the modifier's floating window may show: shown while the modifier's home is in front,
 * hidden while the root edition takes over.
 */
public class FloatWindowController {

    private static boolean showing;

    public static void show() {
        showing = true;
    }

    public static void hide() {
        showing = false;
    }
}
