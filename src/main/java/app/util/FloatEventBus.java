package app.util;

import android.view.View;

/**
 * Hands the float ball the changes its menu pages report: a page shown or hidden (to resize the
 * window) and the speed panel being opened (0), closed (1) or dropped (2).
 */
public class FloatEventBus {
    private static final FloatEventBus INSTANCE = new FloatEventBus();

    public interface LocationListener {
        void onLocationChanged(View layoutView, boolean isVisible, int arg, int width);
    }

    public interface SpeedStateListener {
        void onSpeedStateChanged(int arg);
    }

    private LocationListener locationListener;
    private SpeedStateListener speedStateListener;

    public static FloatEventBus getInstance() {
        return INSTANCE;
    }

    public void setLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }

    public void setSpeedStateListener(SpeedStateListener listener) {
        this.speedStateListener = listener;
    }

    /** Tells the float ball's window that a panel changed size or visibility. */
    public void notifyLocation(View layoutView, boolean isVisible, int arg, int width) {
        if (locationListener != null) {
            locationListener.onLocationChanged(layoutView, isVisible, arg, width);
        }
    }

    /** 0 opens the speed window, 1 hides it, 2 closes it. */
    public void notifySpeedState(int arg) {
        if (speedStateListener != null) {
            speedStateListener.onSpeedStateChanged(arg);
        }
    }
}
