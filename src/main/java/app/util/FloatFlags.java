package app.util;

/**
 * Which floating windows the float ball shows beside itself.
 */
public class FloatFlags {
    /** The real-name / anti-addiction window. */
    public static boolean AUTH_SHOW;
    /** The play-time countdown bar instead of the real-name window. */
    public static boolean TIME_DIALOG_SHOW;
    /** The speed panel. */
    public static boolean SPEED_SHOW;
}
