package util;

/**
 * The parts of the auto-clicker's dialogs and panel that DialogTheme draws.
 */
public final class DrawableIds {
    public static final int DIALOG_BACKGROUND = 1;
    public static final int NEGATIVE_BUTTON_BACKGROUND = 2;
    public static final int POSITIVE_BUTTON_BACKGROUND = 3;
    public static final int SINGLE_BUTTON_BACKGROUND = 4;
    public static final int INPUT_BACKGROUND = 5;
    public static final int CHECK_ON = 6;
    public static final int CHECK_OFF = 7;
    public static final int CLOSE = 8;
    public static final int CLOSE_ICON = 9;
    /** the auto-clicker panel's run button: start, and stop while it runs */
    public static final int ICON_START = 10;
    public static final int ICON_STOP = 11;

    private DrawableIds() {
    }
}
