/*
 * Callback for an asynchronous request: onSuccess receives the result entity, and fail receives an
 * error message.
 */
package com.torvenix.gamevideo.interfaces;

public interface HttpBack<T> {
    void onSuccess(T entity);
    void fail(String msg);
}
