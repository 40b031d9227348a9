/*
 * Stand-in for the photo picker library the app imports as `photopicker`, which no registry serves:
 * opens the system's image chooser (several at once where the limit allows) for the caller's
 * activity; the caller reads the picked images in onActivityResult under REQUEST_CODE.
 */
package photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPickerLauncher {

    public static final int REQUEST_CODE = 233;

    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static void open(Activity activity, ArrayList<String> photos) {
        openWithLimit(activity, photos, PhotoPickerConfig.maxCount);
    }

    /** limit counts the photos already held, as maxCount does. */
    public static void openWithLimit(Activity activity, ArrayList<String> photos, int limit) {
        int held = photos == null ? 0 : photos.size();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit - held > 1);
        intent.putExtra(EXTRA_MAX_COUNT, limit);
        intent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, photos);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
