/*
 * Stand-in for the photo picker library the app imports as `photopicker`, which no registry serves:
 * the one setting its callers read, how many photos a pick may hold at most.
 */
package photopicker;

public class PhotoPickerConfig {

    public static int maxCount = 9;
}
