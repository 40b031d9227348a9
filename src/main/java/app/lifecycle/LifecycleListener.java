/*
 * Four lifecycle callbacks, as LifecycleFragment forwards them to its listener.
 */
package app.lifecycle;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();

    void onDestroyView();
}
