/*
 * Empty implementations of every LifecycleListener callback, so subclasses override only the
 * events they need.
 */
package app.lifecycle;

public abstract class LifecycleListenerAdapter implements LifecycleListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDestroyView() {
    }
}
