package util;

/**
 * The parts of the auto-clicker's dialogs that DialogTheme draws.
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

    private DrawableIds() {
    }
}
