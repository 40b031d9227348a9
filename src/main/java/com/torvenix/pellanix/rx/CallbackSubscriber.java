package com.torvenix.pellanix.rx;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A Flowable subscriber that takes every item: the caller handles onNext; errors and the end are
 * dropped unless it overrides them.
 */
public abstract class CallbackSubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
