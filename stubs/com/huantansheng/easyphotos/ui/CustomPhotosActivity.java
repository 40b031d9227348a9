/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the one-photo
 * picker screen. It opens the system's image chooser and hands the chosen image back to its caller
 * as a Photo under RESULT_PHOTO; a cancelled choice returns RESULT_CANCELED.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huantansheng.easyphotos.models.album.entity.Photo;

public class CustomPhotosActivity extends Activity {

    public static final String RESULT_PHOTO = "keyOfEasyPhotosResult";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_PHOTO, new Photo(data.getData())));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
