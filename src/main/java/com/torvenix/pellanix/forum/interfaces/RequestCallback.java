/*
 * Generic asynchronous result callback: onSuccess carries the typed result and onFailure carries a
 * message string.
 */
package com.torvenix.pellanix.forum.interfaces;

/**
 * 数据请求回调
 */

public interface RequestCallback<T> {

    void onSuccess(T info);

    void onFailure(String str);
}
