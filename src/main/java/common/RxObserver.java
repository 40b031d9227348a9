package common;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * A Flowable subscriber whose callbacks are all optional: it asks for every item at once and
 * does nothing with them unless a subclass overrides onNext, onError or onComplete.
 */
public class RxObserver<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
