package com.pellanix.basecommonlib.utils;

import android.util.Log;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * Base subscriber of the older API calls: it asks for every item as soon as it is subscribed, so
 * a screen only writes onNext (and onError where a failure shows something); an unhandled error
 * is logged.
 */
public abstract class MySubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {
        Log.w("MySubscriber", "request failed", t);
    }

    @Override
    public void onComplete() {
    }
}
