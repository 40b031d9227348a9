package cloud;

import app.util.FloatFlags;

import com.torvenix.virutalbox_floating.bean.AuthBean;

/**
 * Receives the real-name / anti-addiction result of the running game (the float ball sets it),
 * and hears when the real-name window gave way to the play-time countdown bar.
 */
public interface AuthCallback {
    void onAuthResult(AuthBean authBean);

    /**
     * True when the real-name window was closed for the countdown bar: a float ball made later
     * reopens the bar instead of the window.
     */
    default void onAuthChanged(boolean timeDialogShown) {
        FloatFlags.TIME_DIALOG_SHOW = timeDialogShown;
    }
}
