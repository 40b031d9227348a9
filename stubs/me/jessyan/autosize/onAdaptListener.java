// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: scales the density so
// that a design width in dp fills the screen width. Written from the app's callers.
package me.jessyan.autosize;

import android.app.Activity;

/** Called around the density change of each adapted Activity. */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
