package com.torvenix.pellanix.common;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * 延时加载的订阅者：请求全部数据，子类在 onNext 中处理；出错时打印
 */
public abstract class DelayedLoadSubscriber implements FlowableSubscriber<Object> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
