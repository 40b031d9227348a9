/*
 * Builds a camera intent whose output is a timestamped JPEG in the public DCIM folder, and
 * remembers that file's path in currentPhotoPath. Call getTakePictureIntent first, because
 * galleryAddPic and getCurrentPhotoPath only read the path it records. onSaveInstanceState and
 * onRestoreInstanceState carry the path across activity recreation, so a result that arrives after
 * recreation can still find the photo.
 */
package com.torvenix.pellanix.forum.widget.photoSelector.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {
    public static final int REQUEST_IMAGE_CAPTURE = 0x1;
    /**
     * Bundle key under which currentPhotoPath is saved and restored.
     */
    public static final String KEY_CURRENT_PHOTO_PATH = "mCurrentPhotoPath";
    public Context context;
    /**
     * Null until a capture intent is built or a saved state is restored. It is written by
     * createImageFile and onRestoreInstanceState.
     */
    public String currentPhotoPath;

    public ImageCaptureManager(Context context) {
       this.context = context;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Log.e("TAG", "Throwing Errors...." + storageDir.getAbsolutePath());
        // mkdir creates only the last directory level. If it fails, an IOException with no message
        // is thrown and no path is recorded.
        if(!storageDir.exists()) {
            boolean result = storageDir.mkdir();
            if (!result) {
                Log.e("TAG", "Throwing Errors....");
                throw new IOException();
            }
        }
        File image = new File(storageDir, imageFileName);
        // Only the path is recorded here, because new File does not create anything on disk. The
        // file itself is written later by the camera app.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * If no camera activity resolves, the intent is returned without EXTRA_OUTPUT and
     * currentPhotoPath keeps its old value. An IOException from createImageFile is passed on to
     * the caller.
     */
    public Intent getTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            if (photoFile != null) {
                // From Android N onward a content URI is needed. FileProvider.getUriForFile
                // requires a provider registered under the authority packageName +
                // ".FileProvider", and before N a plain file URI is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
            }
        }
        return takePictureIntent;
    }

    public void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // With a null or empty path the method returns without broadcasting, so it does nothing
        // before a capture intent has been built.
        if(TextUtils.isEmpty(currentPhotoPath))
            return;
        // 生成一个文件
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);

        Log.e("TAG", "contentUri...." + contentUri);
        mediaScanIntent.setData(contentUri);
        // 发送广播，通知图库更新
        context.sendBroadcast(mediaScanIntent);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * Restore the current photo path from the saved state, if present
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // If the key is absent, the current value is kept rather than reset to null.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_PHOTO_PATH)) {
            currentPhotoPath = savedInstanceState.getString(KEY_CURRENT_PHOTO_PATH);
        }
    }

    /**
     * Save the current photo path into the given state
     */
    public void onSaveInstanceState(Bundle outState) {
        // A null path is not stored, so a later restore leaves the field unchanged.
        if (outState != null && currentPhotoPath != null) {
            outState.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath);
        }
    }
}
