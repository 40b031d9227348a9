/*
 * Stand-in for the image picker library the app imports as `picker.ImagePicker`, which no registry
 * serves: the builder keeps the caller's choices and start() opens the system's image chooser
 * (several at once where maxCount allows) for the caller's activity; the caller reads the picked
 * images in onActivityResult under its request code.
 */
package picker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class ImagePicker {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SELECTED = "SELECTED";

    private int maxCount = 1;
    private boolean showCamera;
    private boolean showVideo;
    private boolean showImage = true;
    private ArrayList<String> selected = new ArrayList<>();

    public static ImagePicker create() {
        return new ImagePicker();
    }

    public ImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker selectedList(ArrayList<String> selected) {
        this.selected = selected == null ? new ArrayList<String>() : selected;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (showImage && showVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType(showVideo ? "video/*" : "image/*");
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount - selected.size() > 1);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        activity.startActivityForResult(intent, requestCode);
    }
}
