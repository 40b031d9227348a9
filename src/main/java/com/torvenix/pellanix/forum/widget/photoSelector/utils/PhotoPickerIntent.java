/*
 * Static helpers that store photo picker options on an intent as extras under fixed keys. The
 * screen that receives the intent must read these exact keys.
 */
package com.torvenix.pellanix.forum.widget.photoSelector.utils;

import android.content.Intent;

import java.util.ArrayList;

public class PhotoPickerIntent {
   public static void setShowCamera(Intent intent, boolean isShow) {
       intent.putExtra("SHOW_CAMERA", isShow);
   }

   public static void setMaxCount(Intent intent, int maxCount) {
       intent.putExtra("MAX_COUNT", maxCount);
   }

   public static void setColumn(Intent intent, int column) {
       // Unlike the other keys, this one is lowercase, so a reader must use "column" exactly.
       intent.putExtra("column", column);
   }

   public static void setShowGif(Intent intent, boolean isShow) {
       intent.putExtra("SHOW_GIF", isShow);
   }

   public static void setOriginalPhotos(Intent pickerIntent, ArrayList<String> originalPhotos) {
       pickerIntent.putExtra("ORIGINAL_PHOTOS", originalPhotos);
   }
}
