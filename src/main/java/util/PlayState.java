package util;

/**
 * State of the game session that the floating tools share.
 */
public class PlayState {
    /** True while the real-name countdown bar is on screen. */
    public static boolean realNameShowing;
}
