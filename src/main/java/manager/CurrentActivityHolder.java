package manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity of the download-observing page now showing. Held weakly so a closed page is not
 * kept alive.
 */
public final class CurrentActivityHolder {

    private static final CurrentActivityHolder INSTANCE = new CurrentActivityHolder();

    private WeakReference<Activity> current;

    private CurrentActivityHolder() {
    }

    public static CurrentActivityHolder getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        current = activity == null ? null : new WeakReference<>(activity);
    }

    public void detach() {
        current = null;
    }
}
