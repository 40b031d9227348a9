package com.torvenix.forum.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * A forum view: takes its presenter, and ties the presenter's requests to its own lifecycle.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    <R> AutoDisposeConverter<R> bindAutoDispose();
}
