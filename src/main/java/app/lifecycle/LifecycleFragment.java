/*
 * Forwards the fragment's start, stop, destroy and view-destroy callbacks to an optional listener,
 * each after the framework's own handling; only start and destroy are also logged.
 */
package app.lifecycle;

import android.app.Fragment;
import th.LifecycleLog;

public class LifecycleFragment extends Fragment {
    /**
     * Public, so it can be assigned directly as well as through setListener.
     */
    public LifecycleListener listener;

    public void setListener(LifecycleListener listener) {
        this.listener = listener;

    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleLog.log("onStart: ");
        // With no listener set, or after setListener(null), the event is simply dropped.
        if (listener != null) {
            listener.onStart();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleLog.log("onDestroy: ");
        if (listener != null) {
            listener.onDestroy();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }
}
