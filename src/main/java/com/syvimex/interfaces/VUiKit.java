package com.syvimex.interfaces;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small UI helpers of the modifier's screens: work off the main thread whose callbacks come back
 * to it, work posted to the main thread, a pause, dp to px.
 */
public class VUiKit {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Deferrer DEFERRER = new Deferrer();

    public static Deferrer defer() {
        return DEFERRER;
    }

    /** Runs work on a worker thread; its promise is settled on the main thread. */
    public static class Deferrer {
        public Promise<Void, Throwable, Void> when(final Runnable work) {
            final DeferredObject<Void, Throwable, Void> deferred = new DeferredObject<>();
            WORKER.execute(() -> {
                try {
                    work.run();
                    post(() -> deferred.resolve(null));
                } catch (final Throwable t) {
                    post(() -> deferred.reject(t));
                }
            });
            return deferred.promise();
        }
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void sleep(long millis) {
        SystemClock.sleep(millis);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
