package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a click on to {@link #onNoDoubleClick(View)} only when the last
 * click it passed on was at least {@link #MIN_CLICK_DELAY_TIME} ms ago, so that a double tap on a
 * download or jump button acts once.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 1000L;

    private long lastClickTime;
    private boolean clicked;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (!clicked || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            clicked = true;
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
