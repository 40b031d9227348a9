// Stand-in for the LoadSir library (com.kingja.loadsir), which no registry serves: a status page
// (loading, error, empty...) that a LoadService shows in the place of its target view. Written from
// the app's callers.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** One status page: its layout, and what a click on it does. */
public abstract class Callback {

    /** Called when the user taps a status page whose onReloadEvent did not consume the tap. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    /** Layout of the page; 0 when the page brings its own view (the success page). */
    protected abstract int onCreateView();

    /** true: the tap is handled here and does not reach the OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The page's view, inflated on first use, with the reload tap wired. */
    public View getRootView(Context context, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null, false);
            final Context ctx = context;
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(ctx, rootView) && listener != null) {
                    listener.onReload(v);
                }
            });
        }
        return rootView;
    }

    /** A fresh page of the same kind, so that each registered target has its own views. */
    public Callback copy() {
        try {
            java.lang.reflect.Constructor<? extends Callback> c = getClass().getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Callback " + getClass() + " needs a no-argument constructor", e);
        }
    }
}
