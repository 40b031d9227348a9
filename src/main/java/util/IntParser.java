package util;

/**
 * Whole numbers typed into the auto-clicker's fields.
 */
public class IntParser {

    /** The number in text (surrounding blanks ignored), or fallback when it is empty or not a whole number. */
    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
