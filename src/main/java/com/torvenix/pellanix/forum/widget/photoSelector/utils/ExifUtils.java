/*
 * Overwrites a fixed set of EXIF tags in an image file with the string "0" and writes them back
 * into the same file. The tags cover capture time, camera make and model, GPS position, altitude
 * and time stamps, and several exposure settings. Any other tags are left as they were.
 */
package com.torvenix.pellanix.forum.widget.photoSelector.utils;

import android.media.ExifInterface;
import android.os.Build;

import java.io.IOException;

public class ExifUtils {
   /**
    * The path must name an image that ExifInterface can both read and rewrite. The constructor
    * throws IOException when the file cannot be opened or parsed, and that exception reaches the
    * catch below.
    */
   public static void clearExifData(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
           exif.setAttribute(ExifInterface.TAG_DATETIME, "0");
           exif.setAttribute(ExifInterface.TAG_MAKE, "0");
           exif.setAttribute(ExifInterface.TAG_MODEL, "0");
           exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "0");
           exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "0");
           exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "0");
           exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "0");
           exif.setAttribute(ExifInterface.TAG_F_NUMBER, "0");
           exif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "0");
           exif.setAttribute(ExifInterface.TAG_SUBSEC_TIME, "0");

            // These two sub-second tags are set only on API 23 (M) and later. On older releases
            // they keep their original values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               exif.setAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL, "0");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               exif.setAttribute(ExifInterface.TAG_SUBSEC_TIME_DIGITIZED, "0");
            }

           exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, "0");
           exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, "0");
           exif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, "0");
           exif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, "0");
           exif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, "0");
           exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "0");
           exif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, "0");

           // Nothing reaches the file until this call. If opening or saving fails, the error is
           // printed and passed on to the caller as an unchecked exception.
           exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("Could not clear EXIF data", e);
      }
   }
}
