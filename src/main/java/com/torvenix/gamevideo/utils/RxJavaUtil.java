package com.torvenix.gamevideo.utils;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a piece of work on an IO thread and hands its result (or its error) back on the main thread.
 */
public class RxJavaUtil {

    public interface OnRxAndroidListener<T> {
        /** Runs off the main thread; may return null. */
        T doInBackground() throws Exception;

        /** Main thread: the result of doInBackground (null when it gave none). */
        void onFinish(T result);

        /** Main thread: what doInBackground threw. */
        void onError(Throwable e);
    }

    public static <T> Disposable executeRxTask(final OnRxAndroidListener<T> listener) {
        return Maybe.fromCallable(listener::doInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onFinish, listener::onError, () -> listener.onFinish(null));
    }
}
