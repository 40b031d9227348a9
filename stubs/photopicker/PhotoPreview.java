/*
 * Stand-in for the photo picker library the app imports as `photopicker`, which no registry serves:
 * the preview builder; start() shows the current photo in the system's image viewer.
 */
package photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class PhotoPreview {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private ArrayList<String> photos = new ArrayList<>();

        private int mode;

        private int currentItem;

        public Builder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public void start(Activity activity) {
            if (photos == null || currentItem < 0 || currentItem >= photos.size()) {
                return;
            }
            String path = photos.get(currentItem);
            Uri uri;
            if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("content://")) {
                uri = Uri.parse(path);
            } else {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(path));
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no image viewer on the device
            }
        }
    }
}
