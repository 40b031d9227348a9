package com.torvenix.pellanix.rx;

/**
 * A subscriber for one-off Flowables whose caller only handles onNext: it asks for every item and
 * needs no handling of errors or completion (as BaseSubscriber).
 */
public abstract class SimpleObserver<T> extends BaseSubscriber<T> {
}
