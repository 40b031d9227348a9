/*
 * Drives a one-second local online tick for the floating layout from a single shared instance.
 * onVisible resets the elapsed count and starts the timer only when none is running. startTimer
 * tells the layout that local online time has begun and replaces any old timer. Each tick forwards
 * to onLocalOnlineTick while the layout is a FloatJisSuLayoutView. Ticks run on the
 * java.util.Timer thread, not on the main thread.
 */
package app.util;

import android.util.Log;

import com.torvenix.virutalbox_floating.floatview.FloatJisSuLayoutView;
import com.torvenix.virutalbox_floating.floatview.FloatingMagnetView;

import java.util.Timer;
import java.util.TimerTask;

public class OnlineTimer {
    public final int maxSeconds = 900;
    public int elapsedSeconds;
    public Timer timer;
    public TimerTask timerTask;

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily and only once.
     */
    public static class InstanceHolder {
        public static final OnlineTimer instance = new OnlineTimer();

        public static OnlineTimer getInstance() {
            return instance;
        }
    }

    public static OnlineTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    public OnlineTimer() {
        elapsedSeconds = 0;
    }

    public void onVisible() {
        Log.w("onlineTime", "可见");
        elapsedSeconds = 0;
        if(timer == null){
            startTimer();
        }
    }

    public final void startTimer() {
        if (FloatingMagnetView.getInstance() != null && FloatingMagnetView.getInstance().getJiasuLayout() != null
                && FloatingMagnetView.getInstance().getJiasuLayout() instanceof FloatJisSuLayoutView) {
            FloatJisSuLayoutView jisuLayoutView = (FloatJisSuLayoutView) FloatingMagnetView.getInstance().getJiasuLayout();
            jisuLayoutView.startLocalOnline();
        }
        // Cancelling first means repeated calls never leave two timers ticking.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Once elapsedSeconds reaches 900 the task cancels its own timer. stopTimer nulls
                // timer, so a later onVisible can start a new one.
                if (elapsedSeconds >= maxSeconds) {
                    stopTimer();
                } else {
                    Log.w("onlineTime", "本地在线中..." + System.currentTimeMillis());
                    if (FloatingMagnetView.getInstance() == null || FloatingMagnetView.getInstance().getJiasuLayout() == null) {
                        return;
                    }
                    if (!(FloatingMagnetView.getInstance().getJiasuLayout() instanceof FloatJisSuLayoutView)) {
                        return;
                    }
                    FloatJisSuLayoutView jisuLayoutView = (FloatJisSuLayoutView) FloatingMagnetView.getInstance().getJiasuLayout();
                    jisuLayoutView.onLocalOnlineTick();
                }
            }
        };

        //1000就是1秒执行一次
        timer.schedule(timerTask, 1000, 1000);
    }

    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
