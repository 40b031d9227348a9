package util;

/**
 * State of the game session that the floating tools share.
 */
public class PlayState {
    /** True while the real-name countdown bar is on screen. */
    public static boolean realNameShowing;
    /** Seconds online since the last play-time check. */
    public static int onlineSeconds;
    /** Minutes between two play-time (anti-addiction) checks. */
    public static int checkIntervalMinutes = 5;
}
